/*
 * Retries by finishing PNRWeb and restarting it from its own intent. Before that, it puts
 * pnrNumber under the key read from the extra named by pnrNumber.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;

class PnrWebRetryListener implements DialogInterface.OnClickListener {
	final PNRWeb activity;

	PnrWebRetryListener(PNRWeb activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = activity.getIntent();
		intent.putExtra(intent.getStringExtra(PNRWeb.pnrNumber),
				PNRWeb.pnrNumber);
		activity.finish();
		activity.startActivity(intent);
	}
}
