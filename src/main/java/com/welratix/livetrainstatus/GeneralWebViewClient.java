/*
 * Keeps the WebView on three site prefixes and turns page-load errors into a dialog that offers
 * Retry or going back.
 */
package com.welratix.livetrainstatus;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class GeneralWebViewClient extends WebViewClient {
	final General activity;

	GeneralWebViewClient(General activity) {
		this.activity = activity;
	}

	/**
	 * Retry reloads the activity's WebView. NO steps back a page, or closes the activity when
	 * there is no history.
	 */
	@Override
	public void onReceivedError(WebView webView, int errorCode,
			String description, String failingUrl) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
		alertDialog.setTitle("Error!!");
		alertDialog.setMessage(description);
		alertDialog.setPositiveButton("Retry",
				new GeneralRetryListener(this));
		alertDialog.setNegativeButton("NO",
				new GeneralBackListener(this, webView));
		alertDialog.show();
		super.onReceivedError(webView, errorCode, description, failingUrl);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning false lets the WebView load the link itself, and true stops it. An https link
		// to one of these hosts does not match any prefix, so it is blocked.
		if (url.equals("http://m.etrain.info/in")
				|| url.startsWith("http://m.etrain.info/in")) {
			return false;
		} else if (url.equals("http://m.indiarailinfo.com/")
				|| url.startsWith("http://m.indiarailinfo.com/")) {
			return false;
		} else if (url.equals("http://railradar.railyatri.in/")
				|| url.startsWith("http://railradar.railyatri.in/")) {
			return false;
		} else {
			return true;
		}
	}
}
