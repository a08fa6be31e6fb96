/*
 * Entry screen with two buttons that each open a site page through its own link listener. onCreate
 * shows the same layout online or offline and only adds a toast when there is no connection.
 * isOnline and showNoInternetDialog give the listeners a connectivity check and a dialog whose
 * button leads to network settings.
 */
package com.welratix.livetrainstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

public class Irctc extends Activity {

	String irctcUrls[] = { "https://www.irctc.co.in/mobile","https://www.irctc.co.in/"};

	boolean isOnline() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnected()) {
			return true;
		}
		return false;
	}

	void showNoInternetDialog() {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();

		// Setting Dialog Title
		alertDialog.setTitle("No Internet Connection");

		// Setting Dialog Message
		alertDialog.setMessage("Internet Connection is not Available");

		// Setting Network Settings Button
		alertDialog.setButton("Network Settings", new IrctcSettingsClickListener(
				this));
		// Back or a touch outside the dialog goes to IrctcCancelListener; the dialog has no other
		// button.
		alertDialog.setOnCancelListener(new IrctcCancelListener(this));

		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ConnectivityManager cm = (ConnectivityManager) this
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Both branches set the same layout, so the screen looks the same offline and only the
		// toast differs.
		if (netInfo != null && netInfo.isConnected()) {
			setContentView(R.layout.irctc);
		} else {
			setContentView(R.layout.irctc);
			Toast.makeText(getBaseContext(), "No Internet connection!",
					Toast.LENGTH_LONG).show();
		}
		Button mobileirctc = (Button) findViewById(R.id.mobileirctc);
		Button desktopirctc = (Button) findViewById(R.id.desktopirctc);
		mobileirctc.setOnClickListener(new IrctcFirstLinkListener(
				this));
		desktopirctc
				.setOnClickListener(new IrctcSecondLinkListener(this));

	}
}
