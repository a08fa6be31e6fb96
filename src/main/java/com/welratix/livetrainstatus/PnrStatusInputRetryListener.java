/*
 * Retries by restarting the activity from its own intent, so a new instance fetches again. Before
 * that, it puts pnrNumber into the intent under the key read from the extra named by pnrNumber.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.content.Intent;

class PnrStatusInputRetryListener implements
		DialogInterface.OnClickListener {
	final PnrStatus activity;

	PnrStatusInputRetryListener(PnrStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = activity.getIntent();
		intent.putExtra(intent.getStringExtra(PnrStatus.pnrNumber),
				PnrStatus.pnrNumber);
		activity.finish();
		activity.startActivity(intent);
	}
}
