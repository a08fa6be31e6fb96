/*
 * Cancel listener whose onCancel is empty, so cancelling its dialog runs no extra action beyond
 * closing it.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;

class NoOpCancelListener implements DialogInterface.OnCancelListener {
	@SuppressWarnings("unused")
	final LiveTrainStatus activity;

	NoOpCancelListener(LiveTrainStatus activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
	}
}
