package com.welratix.livetrainstatus;

import android.view.View;
import android.widget.AdapterView;

/**
 * Asks the GetPnr screen to confirm deleting the PNR that was long-pressed, passing both its text
 * and its list position.
 */
class PnrItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final GetPnr pnrScreen;

    PnrItemLongClickListener(GetPnr activity) {
        pnrScreen = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        pnrScreen.showDeleteDialog((String) GetPnr.pnrList.get(position), position);
        // Returning true consumes the long press, so a normal item click does not also open the
        // PNR.
        return true;
    }
}
