/*
 * Main menu of the app: each of six buttons gets its own listener, which opens a status page, a
 * site or the PNR screen. onCreate shows the same layout online or offline and only warns with a
 * toast when there is no connection. Back calls finishAffinity, which closes this activity and
 * every activity below it in the task. finishAffinity exists from API 16, hence the NewApi
 * suppression.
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
import android.widget.Button;
import android.widget.Toast;

public class LiveTrainStatus extends Activity {
	/**
	 * The third entry is the same literal General compares homeUrl against to switch the user
	 * agent, so the two must stay in step.
	 */
	public String[] sourceUrls = { "http://m.indiarailinfo.com/",
			"http://m.etrain.info/in", "http://railradar.railyatri.in/",
			"http://erail.in/" };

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
		alertDialog.setButton("Network Settings", new SettingsOpenClickListener(
						LiveTrainStatus.this));
		// The only button opens settings through SettingsOpenClickListener, and cancelling goes to
		// NoOpCancelListener.
		alertDialog
				.setOnCancelListener(new NoOpCancelListener(this));

		// Showing Alert Message
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// Both branches set the same layout, so the screen looks the same offline and only the
		// toast differs.
		if (netInfo != null && netInfo.isConnected()) {
			setContentView(R.layout.text);
		} else {
			setContentView(R.layout.text);
			Toast.makeText(getBaseContext(), "No Internet connection!",
					Toast.LENGTH_LONG).show();
		}

		Button live = (Button) findViewById(R.id.livestatus);
		Button irctc = (Button) findViewById(R.id.irctc);

		Button indianrail = (Button) findViewById(R.id.indianrail);
		Button eTrain = (Button) findViewById(R.id.eTrain);
		Button railradar = (Button) findViewById(R.id.railradar);
		// The button with id help is the one that opens the PNR check.
		Button pnrCheck = (Button) findViewById(R.id.help);
		irctc.setOnClickListener(new LiveStatusOpenIrctcListener(
				this));

		live.setOnClickListener(new LiveStatusOpenLiveWebListener(this));
		indianrail.setOnClickListener(new TrainInfoLinkClickListener(this));
		eTrain.setOnClickListener(new TrainRouteLinkClickListener(this));
		railradar.setOnClickListener(new RailRadarLinkClickListener(this));
		pnrCheck.setOnClickListener(new PnrCheckClickListener(
				LiveTrainStatus.this));
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Clears the whole task instead of returning to an earlier screen, so Back here always
			// leaves all of the app's activities.
			finishAffinity();
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

}
