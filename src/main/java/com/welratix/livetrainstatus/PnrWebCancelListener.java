/*
 * When the progress dialog is cancelled, cancels the page fetch task with interruption, so
 * onPostExecute is skipped, and then finishes PNRWeb. With a null task, nothing happens.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.os.AsyncTask;

class PnrWebCancelListener implements DialogInterface.OnCancelListener {
	final PNRWeb activity;
	private AsyncTask task;

	public PnrWebCancelListener(PNRWeb activity, AsyncTask task) {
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
