/*
 * Runs fetchUrl for the first URL on the background thread. onPostExecute hands the text to
 * PnrWebDisplayRunnable through runOnUiThread, which runs at once on the UI thread.
 */
package com.welratix.livetrainstatus;

import android.os.AsyncTask;

class PnrWebFetchTask extends AsyncTask<String, Void, String> {
	final PNRWeb activity;

	PnrWebFetchTask(PNRWeb activity) {
		this.activity = activity;
	}

	protected String fetchPage(String... urls) {
		return activity.fetchUrl(urls[0]);
	}

	protected void showPage(String result) {
		activity.runOnUiThread(new PnrWebDisplayRunnable(this, result));
	}

	@Override
	protected String doInBackground(String... params) {
		return fetchPage(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showPage(result);
	}
}
