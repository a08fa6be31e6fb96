/*
 * Passes the WebView's 0 to 100 load progress to the activity's progress indicator multiplied by
 * 100, so 45 becomes 4500.
 */
package com.welratix.livetrainstatus;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class GeneralWebChromeClient extends WebChromeClient {
	final General general;

	GeneralWebChromeClient(General general) {
		this.general = general;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		general.activity.setProgress(progress * 100);
	}
}
