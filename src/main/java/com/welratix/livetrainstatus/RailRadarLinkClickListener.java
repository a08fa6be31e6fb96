/*
 * When online, sets the static General.homeUrl to a fixed address before starting General, so the
 * value is in place when General launches. Offline, it shows the no-internet dialog, and
 * exceptions are swallowed.
 */
package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

class RailRadarLinkClickListener implements View.OnClickListener {
	final LiveTrainStatus activity;

	RailRadarLinkClickListener(LiveTrainStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.isOnline()) {
				General.homeUrl = "http://railradar.railyatri.in/";
				activity.startActivity(new Intent(activity,
						General.class));
			} else {
				activity.showNoInternetDialog();
			}
		} catch (Exception e) {
		}
	}
}
