package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system Settings screen from a dialog button on the Irctc screen, so the user can turn
 * networking on.
 */
class IrctcSettingsClickListener implements DialogInterface.OnClickListener {
    final Irctc irctcScreen;

    IrctcSettingsClickListener(Irctc activity) {
        irctcScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The intent is implicit, so the system resolves the Settings activity.
        irctcScreen.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
