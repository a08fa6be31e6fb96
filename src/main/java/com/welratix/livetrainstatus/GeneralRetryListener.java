/*
 * Handles the error dialog's Retry button by reloading the owning activity's WebView, which
 * repeats the failed load.
 */
package com.welratix.livetrainstatus;

import android.content.DialogInterface;

class GeneralRetryListener implements DialogInterface.OnClickListener {
	final GeneralWebViewClient client;

	GeneralRetryListener(GeneralWebViewClient client) {
		this.client = client;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		client.activity.webView.reload();
	}
}
