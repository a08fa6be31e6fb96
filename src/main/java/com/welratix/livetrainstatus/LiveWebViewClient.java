/*
 * Keeps the live-status WebView on one site path and turns page-load errors into a dialog that
 * offers Retry or going back.
 */
package com.welratix.livetrainstatus;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LiveWebViewClient extends WebViewClient {
	final Liveweb activity;

	LiveWebViewClient(Liveweb activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle("Error!!");
		alertDialog.setMessage(description);
		alertDialog.setPositiveButton("Retry",
				new LiveWebRetryListener(this));
		alertDialog.setNegativeButton("NO", 
				new LiveWebBackListener(this, webView));
		alertDialog.show();
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Only http URLs that begin with this prefix, trailing slash included, return false and
		// load. Every other link returns true and is not opened.
		if (!url.equals("http://enquiry.indianrail.gov.in/mntes/")
				&& !url.startsWith("http://enquiry.indianrail.gov.in/mntes/"))
			return true;

		else
			return false;
	}
}
