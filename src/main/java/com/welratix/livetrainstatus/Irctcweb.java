/*
 * Loads the address in the static pageUrl into a WebView. Callers set pageUrl before starting this
 * activity, and nothing restores it from saved state. onCreate enables zoom and wide viewport,
 * installs the chrome client, loads the page and then swaps in IrctcWebViewClient. While there is
 * history, Back asks for confirmation instead of going back a page. With no history, Back falls
 * through to the default and closes the screen.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class Irctcweb extends Activity {
	final Activity activity = this;
	/**
	 * Static and null until a caller sets it; onCreate loads whatever it holds at that moment.
	 */
	public static String pageUrl = null;
	WebView webView;

	boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	void showNoInternetDialog() {
		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("No Internet Connection");
		builder.setMessage("Internet Connection is not Available");
		builder.setPositiveButton("Settings", new IrctcWebSettingsClickListener(
				this));
		// Only the two buttons are wired up, and no cancel listener is set, so Back simply
		// dismisses the dialog.
		builder.setNegativeButton("NO", new IrctcWebDismissListener(this));
		builder.show();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);

		setContentView(R.layout.irctcw);
		webView = (WebView) this.findViewById(R.id.irctcwe);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebViewClient(new WebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new IrctcWebChromeClient(this));

		webView.loadUrl(pageUrl);
		webView.setWebViewClient(new IrctcWebViewClient(this));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key code is BACK button and if the webview can go back
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			// Ask whether to return to the irctc screen
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle("Confirm Quit!!");
			builder.setMessage("Redirect to irctc Screen ?");
			builder
					// Add action buttons
					.setPositiveButton("YES",
							new IrctcWebFinishListener(this))
					.setNegativeButton("NO",
							new IrctcDialogCancelListener(this));
			builder.show();
			return true;
		}
		// Otherwise let the system handle the event
		return super.onKeyDown(keyCode, event);
	}
}
