/*
 * Loads the fixed address in liveUrl into a WebView. onCreate allows pinch zoom with hidden
 * on-screen controls, installs LiveWebChromeClient, loads the page and then swaps in
 * LiveWebViewClient. Back steps through page history until none is left and then closes the
 * screen. The options menu reuses the live_train_status menu for refresh, back and exit.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

public class Liveweb extends Activity {
	WebView webView;
	final Activity activity = this;
	/**
	 * Static and package-visible, so other classes in the package can change the address before
	 * this activity starts.
	 */
	static String liveUrl = "http://enquiry.indianrail.gov.in/mntes";

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede setContentView, because window features cannot be requested once content is
		// set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.liveweb);
		b_2 adRequest;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new d_2().a();
		adView.a(adRequest);
		webView = (WebView) this.findViewById(R.id.liveweb);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		// Pinch zoom stays on while the zoom buttons are hidden. This call needs API 11, hence the
		// NewApi suppression.
		webView.getSettings().setDisplayZoomControls(false);
		// Replaced by LiveWebViewClient right after loadUrl.
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new LiveWebChromeClient(this));

		webView.loadUrl(liveUrl);
		webView.setWebViewClient(new LiveWebViewClient(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.live_train_status, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key code is BACK button and if the webview can go back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Go back in webview history
			webView.goBack();
			return true;
		}
		// Otherwise let the system handle the event
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_refresh:

			webView.reload();
			break;
		case R.id.action_exit:

			finish();
			break;
		case R.id.action_back:

			// goBack does nothing when history is empty, so this item never closes the screen,
			// unlike the Back key.
			webView.goBack();

			break;
		default:
			return true;
		}
		return true;
	}
}
