package com.welratix.livetrainstatus;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Lists saved PNRs on the GetPnr screen by using ArrayAdapter's own row views and changing only
 * their text colour to white. The rows show the items from the list passed in, so changes to that
 * list appear after notifyDataSetChanged.
 */
class PnrListAdapter extends ArrayAdapter {
    final GetPnr pnrScreen;

    PnrListAdapter(GetPnr activity, Context context, int listItemLayoutId,
                   List pnrItems) {
        super(context, listItemLayoutId, pnrItems);
        pnrScreen = activity;
    }

    @Override
    public View getView(int itemPosition, View convertView, ViewGroup parent) {
        // The base adapter creates or reuses the row and fills its text.
        View view = super.getView(itemPosition, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setTextColor(Color.WHITE);
        // The row layout must contain android.R.id.text1, and the colour is set on every call
        // because reused rows could otherwise keep an older style.
        return view;
    }
}
