package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system Settings screen from a dialog on the Irctcweb screen, for example so the user
 * can restore connectivity.
 */
class IrctcWebSettingsClickListener implements DialogInterface.OnClickListener {
    final Irctcweb webScreen;

    IrctcWebSettingsClickListener(Irctcweb activity) {
        webScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        webScreen.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
