/*
 * When the progress dialog is cancelled, cancels the fetch task with interruption, so
 * onPostExecute is skipped, and then finishes the activity. With a null task, nothing happens.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.os.AsyncTask;

class PnrStatusCancelListener implements DialogInterface.OnCancelListener {
	final PnrStatus activity;
	private AsyncTask task;

	public PnrStatusCancelListener(PnrStatus activity, AsyncTask task) {
		this.activity = activity;
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		if (task != null) {
			task.cancel(true);
			activity.finish();
		}
	}
}
