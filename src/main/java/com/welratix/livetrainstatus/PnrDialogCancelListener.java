package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Handles a dialog being cancelled on the GetPnr screen; it takes no action.
 */
class PnrDialogCancelListener implements DialogInterface.OnCancelListener {
    final GetPnr pnrScreen;

    PnrDialogCancelListener(GetPnr activity) {
        pnrScreen = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
