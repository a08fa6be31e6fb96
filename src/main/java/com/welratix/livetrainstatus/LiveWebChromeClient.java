/*
 * Passes the WebView's 0 to 100 load progress to the activity held by Liveweb multiplied by 100,
 * so 60 becomes 6000.
 */
package com.welratix.livetrainstatus;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class LiveWebChromeClient extends WebChromeClient {
	final Liveweb activity;

	LiveWebChromeClient(Liveweb activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		activity.activity.setProgress(progress * 100);
	}
}
