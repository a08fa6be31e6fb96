/*
 * Refresh button; it calls fetchDetails again with the activity's detailsUrl.
 */
package com.welratix.livetrainstatus;

import android.view.View;

class PnrWebRefreshClickListener implements View.OnClickListener {
	final PNRWeb activity;

	PnrWebRefreshClickListener(PNRWeb activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.fetchDetails(activity.detailsUrl);
	}

}
