package com.welratix.livetrainstatus;

import android.content.DialogInterface;

/**
 * Dismisses a dialog on the Irctcweb screen when its button is pressed, by cancelling it.
 */
class IrctcDialogCancelListener implements DialogInterface.OnClickListener {
    final Irctcweb webScreen;

    IrctcDialogCancelListener(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // Cancelling rather than dismissing also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
