package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PnrItemClickListener implements AdapterView.OnItemClickListener {
    final GetPnr pnrScreen;

    PnrItemClickListener(GetPnr activity) {
        pnrScreen = activity;
    }

    /**
     * Reopens a saved PNR from history.
     */
    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The position indexes GetPnr.pnrList directly, so that list must keep the adapter's row
        // order.
        PNRWeb.pnrNumber = (String) GetPnr.pnrList.get(position);
        PNRWeb.loadFromFile = true;
        pnrScreen.startActivity(new Intent(pnrScreen, PNRWeb.class));
    }
}
