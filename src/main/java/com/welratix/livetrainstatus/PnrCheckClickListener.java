/*
 * Opens the GetPnr screen when isOnline reports a connection, and otherwise shows the no-internet
 * dialog. Any exception is swallowed, so a failed click does nothing.
 */
package com.welratix.livetrainstatus;

import android.content.Intent;
import android.view.View;

class PnrCheckClickListener implements View.OnClickListener {
	final LiveTrainStatus activity;

	PnrCheckClickListener(LiveTrainStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			if (activity.isOnline()) {
				activity.startActivity(new Intent(activity,
						GetPnr.class));
			} else {
				activity.showNoInternetDialog();
			}
		} catch (Exception e) {
		}
	}
}
