package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Closes the Irctcweb screen when the dialog button it is attached to is pressed.
 */
class IrctcWebDismissListener implements DialogInterface.OnClickListener {
    final Irctcweb webScreen;

    IrctcWebDismissListener(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        webScreen.finish();
    }
}
