/*
 * Runs on the UI thread after PnrWebFetchTask finishes. It dismisses the progress dialog in pd,
 * then either shows the page in the pnrsearch WebView or, for the "error" marker, the
 * network-error dialog.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PnrWebDisplayRunnable implements Runnable {
	final PnrWebFetchTask task;
	private final String result;

	PnrWebDisplayRunnable(PnrWebFetchTask task, String result) {
		this.task = task;
		this.result = result;
	}

	@Override
	@SuppressLint("NewApi")
	public void run() {
		if (task.activity.pd != null) {
			task.activity.pd.dismiss();
			task.activity.pd = null;
		}
		if (!result.equals("error")) {
			try {
				task.activity.webView = (WebView) task.activity
						.findViewById(R.id.pnrsearch);
				// The page starts zoomed out to fit its width, with pinch zoom enabled and the
				// on-screen zoom buttons hidden.
				task.activity.webView.getSettings()
						.setLoadWithOverviewMode(true);
				task.activity.webView.getSettings().setUseWideViewPort(true);
				task.activity.webView.getSettings().setSupportZoom(true);
				task.activity.webView.getSettings()
						.setBuiltInZoomControls(true);
				task.activity.webView.getSettings()
						.setDisplayZoomControls(false);

				task.activity.webView.setWebViewClient(new WebViewClient());
				String filePath = "file:///data/data/com.welratix.livetrainstatus/files/"
						+ PNRWeb.pnrNumber + ".html";
				// Unless the result contains "FLUSHED", loads the local file named after
				// PNRWeb.pnrNumber with an .html suffix; otherwise renders the fetched text
				// itself.
				if (!result.contains("FLUSHED"))
					task.activity.webView.loadUrl(filePath);
				else
					task.activity.webView.loadData(result, "text/html",
							"UTF-8");
			} catch (Exception e) {
				// A failure here is only logged, and the dialog is already dismissed.
				e.printStackTrace();
			}
		} else {
			task.activity.showNetworkErrorDialog();
		}
	}
}
