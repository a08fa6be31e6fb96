package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Handles a dialog being cancelled on the Irctc screen; the handler takes no action.
 */
class IrctcCancelListener implements DialogInterface.OnCancelListener {
    final Irctc irctcScreen;

    IrctcCancelListener(Irctc activity) {
        irctcScreen = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
