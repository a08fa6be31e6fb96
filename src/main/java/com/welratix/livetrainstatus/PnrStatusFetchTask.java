/*
 * Runs downloadPage for the first URL on the background thread. onPostExecute passes the text to
 * PnrStatusParseRunnable through runOnUiThread, which runs the runnable at once because it is
 * already on the UI thread.
 */
package com.welratix.livetrainstatus;

import android.os.AsyncTask;

class PnrStatusFetchTask extends AsyncTask<String, Void, String> {
	final PnrStatus activity;

	PnrStatusFetchTask(PnrStatus activity) {
		this.activity = activity;
	}

	protected String fetchPnrStatus(String... urls) {
		return activity.downloadPage(urls[0]);
	}

	protected void showStatus(String result) {
		activity.runOnUiThread(new PnrStatusParseRunnable(this, result));
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchPnrStatus(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showStatus(result);
	}
}
