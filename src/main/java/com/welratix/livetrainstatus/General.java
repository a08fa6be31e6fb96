/*
 * Loads one web page into a WebView and lets the user browse from it, with the address taken from
 * the static homeUrl. A caller sets homeUrl before this activity starts, and onSaveInstanceState
 * and onCreate carry it across recreation. onCreate configures the view, installs the chrome
 * client, loads the page and then swaps in GeneralWebViewClient. The options menu and the Back key
 * then act on the same webView field to refresh, step through history or exit.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

public class General extends Activity {

	WebView webView;
	final Activity activity = this;
	/**
	 * Static, so every instance shares it and it outlives the activity. It is saved and restored
	 * under the key "homeUrl".
	 */
	public static String homeUrl = null;

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null)
			homeUrl = savedInstanceState.getString("homeUrl");
		// requestFeature must run before setContentView, because Android throws once content has
		// been set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.general);
		b_2 adRequest;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new d_2().a();
		adView.a(adRequest);
		webView = (WebView) this.findViewById(R.id.general);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setSupportZoom(true);
		// This plain client is replaced after loadUrl further down, so it only covers the moment
		// before that swap.
		webView.setWebViewClient(new WebViewClient());
		WebSettings websettings = webView.getSettings();
		// Only this exact address gets the short user agent string; every other homeUrl keeps the
		// WebView default.
		if (homeUrl.equals("http://railradar.railyatri.in/")) {
			websettings.setUserAgentString("Mozilla/5.0");
		}

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebChromeClient(new GeneralWebChromeClient(this));

		webView.loadUrl(homeUrl);
		webView.setWebViewClient(new GeneralWebViewClient(this));
		

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the read at the top of onCreate, so a recreated activity reloads the same
		// page.
		outState.putString("homeUrl", homeUrl);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.live_train_status, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Refresh reloads the current page, and Back steps one page back, doing nothing when there
		// is no history. Exit finishes the activity, and unknown items are still reported as
		// handled.
		case R.id.action_refresh:
			webView.reload();

			break;
		case R.id.action_exit:
			finish();

			break;
		case R.id.action_back:
			webView.goBack();

			break;
		default:
			return true;
		}
		return true;

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key code is BACK button and if the webview can go back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Go back in webview history
			webView.clearCache(true);
			webView.goBack();
			 return true;
		}
		// Otherwise let the system handle the event
		return super.onKeyDown(keyCode, event);
	}

}
