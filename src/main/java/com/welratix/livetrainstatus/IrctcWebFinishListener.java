package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Finishes the Irctcweb activity when its dialog button is pressed.
 */
class IrctcWebFinishListener implements DialogInterface.OnClickListener {
    final Irctcweb webScreen;

    IrctcWebFinishListener(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        webScreen.finish();
    }
}
