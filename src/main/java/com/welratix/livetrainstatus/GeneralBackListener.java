/*
 * Handles the negative button of the page-load error dialog. It steps the WebView back one page
 * when there is history, and otherwise closes the activity.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;
import android.webkit.WebView;

class GeneralBackListener implements DialogInterface.OnClickListener {
	final GeneralWebViewClient client;
	private final WebView webView;

	GeneralBackListener(GeneralWebViewClient client, WebView webView) {
		this.client = client;
		this.webView = webView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			client.activity.finish();
		}
	}
}
