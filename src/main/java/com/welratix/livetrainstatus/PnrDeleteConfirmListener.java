package com.welratix.livetrainstatus;

import android.content.DialogInterface;

import java.io.File;

/**
 * Deletes a saved PNR after the user confirms: it removes the PNR from the shared list, saves the
 * list, refreshes the list view and deletes the PNR's stored HTML page.
 */
class PnrDeleteConfirmListener implements DialogInterface.OnClickListener {
    final GetPnr pnrScreen;
    private final int position;
    private final String pnrNumber;

    PnrDeleteConfirmListener(GetPnr activity, int position, String pnr) {
        pnrScreen = activity;
        this.position = position;
        pnrNumber = pnr;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Removing by index means position must still match pnrList; the entry is removed before
        // saving so the saved list no longer holds it.
        GetPnr.pnrList.remove(position);
        PNRWeb.savePnrList();
        pnrScreen.pnrAdapter.notifyDataSetChanged();
        File file = new File("/data/data/com.welratix.livetrainstatus/files/" + pnrNumber + ".html");
        // The result of delete is ignored, so a missing file causes no error.
        file.delete();
    }
}
