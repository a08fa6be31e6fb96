package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system Settings screen from a dialog button on the GetPnr screen, so the user can fix
 * connectivity.
 */
class PnrSettingsClickListener implements DialogInterface.OnClickListener {
    final GetPnr pnrScreen;

    PnrSettingsClickListener(GetPnr activity) {
        pnrScreen = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        pnrScreen.startActivity(new Intent(Settings.ACTION_SETTINGS));
    }
}
