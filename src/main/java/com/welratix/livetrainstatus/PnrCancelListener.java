package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Handles a dialog being cancelled on the GetPnr screen; the handler does nothing.
 */
class PnrCancelListener implements DialogInterface.OnCancelListener {
    final GetPnr pnrScreen;

    PnrCancelListener(GetPnr activity) {
        pnrScreen = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
