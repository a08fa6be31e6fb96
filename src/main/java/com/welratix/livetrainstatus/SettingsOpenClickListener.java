/*
 * Dialog button that opens the system Settings screen through Settings.ACTION_SETTINGS. The
 * current activity is not finished and stays beneath it.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

class SettingsOpenClickListener implements DialogInterface.OnClickListener {
	final LiveTrainStatus activity;

	SettingsOpenClickListener(LiveTrainStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
	}
}
