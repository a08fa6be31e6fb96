/*
 * Front screen for PNR lookups: it lists PNR numbers saved earlier and hands search, open, delete
 * and long-press actions to listener classes. onCreate fills the static pnrList through
 * PNRWeb.loadPnrList and binds it to the ListView through pnrAdapter. It then reads oldpnr.txt
 * into pnrText and pulls trainNumber and pnrNumber out of that text. pnrList and pnrNumber are
 * static and shared with PNRWeb and PnrStatus. onRestart redraws the adapter so entries PNRWeb
 * added while it was in front show up.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

@SuppressLint("SdCardPath")
public class GetPnr extends Activity {

	@SuppressLint("SdCardPath")
	private static String storageDir = "/data/data/com.welratix.livetrainstatus/files/";

	private static String oldPnrFileName = "oldpnr.txt";
	/**
	 * Full text of oldpnr.txt as last read, with each line ending in "\n". savePnrs writes it back
	 * unchanged.
	 */
	public String pnrText = new String("");
	ArrayAdapter pnrAdapter;
	String selectedPnr;
	private ListView pnrListView;

	/**
	 * Set by loadPnrs from the last matching line of the file. The status menu item passes
	 * pnrNumber on to PnrStatus.
	 */
	public static String trainNumber = new String(), pnrNumber = new String();
	/**
	 * The adapter holds this same list object, and PNRWeb adds to it in place. Changes therefore
	 * show only after notifyDataSetChanged.
	 */
	public static ArrayList pnrList = new ArrayList();

	/**
	 * The Delete button passes the chosen PNR and its list position to PnrDeleteConfirmListener.
	 * Cancelling goes to PnrCancelListener.
	 */
	void showDeleteDialog(final String pnr, final int item) {
		AlertDialog alertDialog = new AlertDialog.Builder(this).create();
		// Setting Dialog Title
		alertDialog.setTitle("Alert");
		// Setting Dialog Message
		alertDialog.setMessage("Delete this PNR and Details");
		// Setting Delete Button
		alertDialog.setButton("Delete",
				new PnrDeleteConfirmListener(this, item, pnr));
		alertDialog.setOnCancelListener(new PnrCancelListener(this));

		// Showing Alert Message
		alertDialog.show();

	}

	/**
	 * Returns true only when an active network exists and reports itself connected; with no active
	 * network the result is false.
	 */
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
		alertDialog.setButton("Network Settings",
				new PnrSettingsClickListener(this));
		alertDialog.setOnCancelListener(new PnrDialogCancelListener(this));

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Any exception from the copy is swallowed, so the file can stay missing. loadPnrs then reads
	 * nothing.
	 */
	public void ensurePnrFile() {
		if (!pnrFileExists())
			try {
				copyPnrFile();
			} catch (Exception e) {
			}
	}

	public boolean pnrFileExists() {
		File f = new File(storageDir + oldPnrFileName);
		return f.exists();
	}

	public void copyPnrFile() throws IOException {
		InputStream myInput;
		myInput = this.openFileInput(storageDir + oldPnrFileName);
		String outfilename = new String(storageDir + oldPnrFileName);

		OutputStream fos = new FileOutputStream(outfilename);
		byte[] buf = new byte[1024];
		int len;
		// Copies in chunks of up to 1024 bytes until read returns 0 or -1.
		while ((len = myInput.read(buf)) > 0) {
			fos.write(buf, 0, len);
		}
		fos.flush();
		fos.close();
		myInput.close();

	}

	public void loadPnrs() {
		String filename = storageDir + oldPnrFileName;
		// If the file cannot be opened, pnrText and both fields keep their previous values. A read
		// error partway through leaves only the lines read so far.
		try {
			FileReader fis = new FileReader(filename);
			BufferedReader buff = new BufferedReader(fis);

			pnrText = new String();
			String pnrs = new String();
			while (true) {
				pnrs = buff.readLine();
				if (pnrs == null)
					break;
				// The value is the last space-separated word of the line
				if (pnrs.matches("Train Number:(.*)"))
					trainNumber = pnrs.substring(pnrs.lastIndexOf(" ") + 1,
							pnrs.length());
				if (pnrs.matches("PNR:(.*)"))
					pnrNumber = pnrs.substring(pnrs.lastIndexOf(" ") + 1,
							pnrs.length());

				pnrText += pnrs + "\n";
			}
			buff.close();

		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}
		return;
	}

	public void savePnrs() throws FileNotFoundException {

		String filename;
		filename = storageDir + oldPnrFileName;
		// PrintWriter creates or truncates the file, so pnrText replaces its whole content.
		PrintWriter out = new PrintWriter(filename);
		out.print(pnrText);
		out.close();

	}

	public void refreshPnrs() {
		// Reads nothing itself; pnrList must already hold the new entries.
		pnrAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pnrcheckstart);
		pnrListView = (ListView) findViewById(R.id.pnrlist);
		b_2 adRequest;
		AdView adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new d_2().a();
		adView.a(adRequest);

		EditText pnrInfo = (EditText) findViewById(R.id.pnr);
		Button searchPnr = (Button) findViewById(R.id.check);

		// A failed read is only logged, leaving pnrList with whatever it held before, which is
		// empty on a first start.
		try {
			PNRWeb.loadPnrList();
		} catch (Exception e) {
			e.printStackTrace();
		}

		pnrAdapter = new PnrListAdapter(
				this,GetPnr.this, android.R.layout.simple_list_item_1,
				pnrList);
		pnrListView.setAdapter(pnrAdapter);
		pnrListView.setOnItemClickListener(new PnrItemClickListener(
				GetPnr.this));

		pnrListView.setOnItemLongClickListener(new PnrItemLongClickListener(
				this));

		searchPnr.setOnClickListener(new PnrSearchClickListener(GetPnr.this,
				pnrInfo));

		// Order matters: the file must exist before loadPnrs reads it, and the redraw comes after
		// the adapter is bound.
		ensurePnrFile();
		loadPnrs();
		refreshPnrs();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.pnr_menu, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back always finishes this screen instead of using the default key handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		} else {

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.action_status:
			// PnrStatus reads its own static field, so that field must be set before the activity
			// starts.
			PnrStatus.pnrNumber = pnrNumber;
			startActivity(new Intent(this, PnrStatus.class));
			break;
		case R.id.action_exit:
			finish();

			break;
		case R.id.action_back:
			finish();

			break;
		default:
			return true;
		}
		return true;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs on return from another screen, for example after PNRWeb added a PNR to pnrList.
		// Errors here are ignored.
		try {
			loadPnrs();
			refreshPnrs();
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
