/*
 * Shows one PNR's details, either from an HTML file saved earlier or fetched from the web. Callers
 * set the static pnrNumber and loadFromFile before starting this activity. fetchDetails runs
 * PnrWebFetchTask behind a progress dialog. fetchUrl downloads a page and passes successful bodies
 * to saveResponse, which stores them as "<pnr>.html" in storageDir. The first time a PNR is
 * stored, it is also added to GetPnr.pnrList and to the PNRLIST file. GetPnr uses the static
 * savePnrList and loadPnrList to keep that list across runs.
 */
package com.welratix.livetrainstatus;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.b_2;
import com.google.android.gms.ads.d_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class PNRWeb extends Activity {

	WebView webView;
	@SuppressLint("SdCardPath")
	private static String storageDir = "/data/data/com.welratix.livetrainstatus/files/";
	/**
	 * When true, onCreate shows the stored file and makes no network request; when false, it
	 * fetches.
	 */
	public static boolean loadFromFile = false;
	ProgressDialog pd;
	private AdView adView;
	static String pnrNumber;
	/**
	 * These field initialisers copy the static pnrNumber when the activity object is built.
	 * Changing pnrNumber afterwards does not affect them.
	 */
	private String currentPnr = pnrNumber;

	/**
	 * If pnrNumber is null at that moment, the URL ends in the text "null".
	 */
	String detailsUrl = "http://erail.in/Rail/getPNRStatusAsynch.aspx?Data="
			+ pnrNumber;

	/**
	 * Rewrites the whole list file from GetPnr.pnrList, one entry per line. IO errors are only
	 * logged.
	 */
	public static void savePnrList(){
		try {
			FileWriter myWriter;
			myWriter = new FileWriter(new File(storageDir + "PNRLIST"));
			for(int i=0;i<GetPnr.pnrList.size();i++)
			{
				myWriter.write((String)GetPnr.pnrList.get(i)+"\n");
			}
			myWriter.flush();
			myWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Replaces pnrList with the file's lines, in order and with duplicates kept. When the file is
	 * missing, it creates an empty one and leaves pnrList untouched.
	 */
	public static void loadPnrList() throws IOException{
		File f=new File(storageDir + "PNRLIST");
		if (f.exists()) {
			BufferedReader buff=new BufferedReader(new FileReader(storageDir + "PNRLIST"));
			GetPnr.pnrList.clear();
			String pnrs = null;
			while((pnrs=buff.readLine())!=null){
				GetPnr.pnrList.add(pnrs);
			}
			buff.close();
		}
		else{
			f.createNewFile();
		}
		
		
	}

	final void fetchDetails(String urlString) {
		// The final true makes the dialog cancelable.
		pd = ProgressDialog.show(this, "Please wait...",
				"Retrieving data...", true, true);
		PnrWebFetchTask detailsFetcher = new PnrWebFetchTask(this);
		detailsFetcher.execute(urlString);
		// Attached after execute, but a cancel can only arrive on this same main thread once this
		// method returns. The listener is given the running task.
		pd.setOnCancelListener(new PnrWebCancelListener(this,detailsFetcher));
	}

	/**
	 * Returns the body on HTTP 200 and "error" for any other status or a failed request. It
	 * returns "Error" if reading the body fails, so callers comparing results must allow for both
	 * spellings.
	 */
	final String fetchUrl(String urlString) {
		StringBuffer jsonState = new StringBuffer("");
		String resultStr = "error";
		try {
			HttpGet method = new HttpGet(urlString);
			HttpParams params = new BasicHttpParams();
			// Both timeouts are 30000 ms, one for connecting and one for waiting on data.
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			HttpClient client = new DefaultHttpClient(params);
			HttpResponse response = client.execute(method);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				InputStream instream = entity.getContent();
				InputStreamReader reader = new InputStreamReader(instream);
				String jsonLine = "";
				int pos = 0;
				int maxSize = 2000;
				char[] resultArr = new char[maxSize];
				try {
					// Reads up to 2000 characters at a time; a 4500-character body comes in reads
					// of 2000, 2000 and 500 before read returns -1.
					while ((pos = reader.read(resultArr)) > 0) {
						String tempStr = String.copyValueOf(resultArr, 0, pos);
						jsonLine += tempStr;
						resultArr = new char[maxSize];
					}
					instream.close();
					jsonState.append(jsonLine);
				} catch (IOException e) {
					Log.d("Networking", e.getLocalizedMessage());
					return "Error";
				}
			} else {
				return "error";
			}
		} catch (Exception e) {
			Log.d("Networking", e.getLocalizedMessage());
			return "error";
		}
		resultStr = jsonState.toString();
		// Responses marked FLUSHED are not saved
		if(!resultStr.contains("FLUSHED"))
		saveResponse(jsonState.toString());
		return jsonState.toString();
	}

	public void showNetworkErrorDialog() {

		// Use the Builder class for convenient dialog construction
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Network Error !");
		builder.setPositiveButton("Retry",
				new PnrWebRetryListener(this));
		builder.setNegativeButton("Exit",
				new PnrWebExitListener(this));

		// Create the AlertDialog object and show it
		AlertDialog ad = builder.create();
		ad.show();
	}

	public void saveResponse(String response) {
		
		// The first save for a PNR creates its file and adds it to the list. Later saves only
		// overwrite the file, so this path never lists the same PNR twice.
		if (hasSavedHtml() == false) {
			try {
				saveNewPnr(response);
			} catch (Exception e) {
			}
		} else
		{
			try {
				writeHtml(response);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Canonicalises both the directory and "<pnr>.html" and rejects any result outside the
	 * directory. For example, "1234567890" maps to storageDir/1234567890.html, while "../x"
	 * resolves above storageDir and throws IOException.
	 */
	private static File pnrHtmlFile(String pnr) throws IOException {
		File base = new File(storageDir).getCanonicalFile();
		File f = new File(base, pnr + ".html").getCanonicalFile();
		if (!f.getPath().startsWith(base.getPath() + File.separator)) {
			throw new IOException("Invalid PNR: " + pnr);
		}
		return f;
	}

	public void writeHtml(String resp) throws IOException {
		OutputStream htmlOutput;
		File htmlFile = pnrHtmlFile(currentPnr);
		htmlOutput = new FileOutputStream(htmlFile);
		htmlOutput.write(resp.getBytes());
		htmlOutput.flush();
		htmlOutput.close();
	}

	public boolean hasSavedHtml() {
		try {
			File f = pnrHtmlFile(currentPnr);
			return f.exists();
		} catch (IOException e) {
			// A rejected name counts as no saved file. saveResponse then calls saveNewPnr, which
			// hits the same exception, and that exception is swallowed.
			return false;
		}
	}

	public void saveNewPnr(String resp) throws IOException {
		OutputStream htmlOutput;
		File htmlFile = pnrHtmlFile(currentPnr);
		htmlOutput = new FileOutputStream(htmlFile);
		htmlOutput.write(resp.getBytes());
		// Adding to the shared list and rewriting PNRLIST is what makes the PNR appear on GetPnr's
		// screen at its next redraw.
		GetPnr.pnrList.add(currentPnr);
		savePnrList();
		htmlOutput.flush();
		htmlOutput.close();
	}


	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pnrsearch);
		b_2 adRequest;
		Button pnrDetails = (Button) findViewById(R.id.pnrdetail);
		pnrDetails.setText("Details of PNR : " + pnrNumber);

		adView = (AdView) this.findViewById(R.id.adView);
		adRequest = new d_2().a();
		adView.a(adRequest);

		if (loadFromFile) {
			webView = (WebView) this.findViewById(R.id.pnrsearch);
			webView.getSettings().setLoadWithOverviewMode(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setDisplayZoomControls(false);
			webView.setWebViewClient(new WebViewClient());

			try {
				// Builds a file URL from the same checked path, so the stored page loads from
				// disk.
				String url = "file://" + pnrHtmlFile(pnrNumber).getPath();
				webView.loadUrl(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			fetchDetails(detailsUrl);
		}
		pnrDetails.setOnClickListener(new PnrWebRefreshClickListener(this));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.live_train_status, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.a();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		// Back always closes this screen; it does not step through WebView history.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();
		} else {

			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_refresh:
			fetchDetails(detailsUrl);
			break;
		case R.id.action_exit:

			// Closes every activity in the task, unlike Back and action_back, which close only
			// this one.
			finishAffinity();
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
	public void onPause() {
		if (adView != null) {
			adView.b();
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.c();
		}
	}

}
