/*
 * When online, sets the static General.homeUrl to the second entry of sourceUrls before starting
 * General. Offline, it shows the no-internet dialog, and exceptions are swallowed.
 */
package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

class TrainRouteLinkClickListener implements View.OnClickListener {
	final LiveTrainStatus activity;

	TrainRouteLinkClickListener(LiveTrainStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.isOnline()) {
				General.homeUrl = activity.sourceUrls[1];
				activity.startActivity(new Intent(activity, General.class));
			} else {
				activity.showNoInternetDialog();
			}
		} catch (Exception e) {
		}
	}
}
