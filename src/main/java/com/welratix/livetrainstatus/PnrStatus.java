/*
 * Fetches one PNR's status as JSON over HTTP and shows it or an error dialog. onCreate and the
 * refresh menu item call fetchStatus, which shows a progress dialog and starts PnrStatusFetchTask.
 * The task runs downloadPage off the UI thread and hands the text to PnrStatusParseRunnable, which
 * dismisses progressDialog and fills the screen. downloadPage reports failure in its return value
 * instead of throwing. Both error dialogs retry by restarting the activity, and the restart
 * rebuilds pnrUrl from the static pnrNumber.
 */
package com.welratix.livetrainstatus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONObject;

public class PnrStatus extends Activity {
	/**
	 * Shared by every instance. It must be set before the activity is created, because pnrUrl
	 * reads it during construction; if it is still null, the URL ends in "null".
	 */
	static String pnrNumber;
	static String placeholder = "x";
	JSONObject pnrData;
    ProgressDialog progressDialog;
	/**
	 * Built once per instance, so a later change to pnrNumber reaches only a new instance, such as
	 * the one a retry listener starts.
	 */
	final String pnrUrl = "http://pnrapi.example/api/v1.0/pnr/"+pnrNumber;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fetchStatus(pnrUrl);
	}
	
	/**
	 * The progress dialog is indeterminate and cancellable. Its cancel listener, attached after
	 * the task starts, cancels the task and finishes the activity.
	 */
	private void fetchStatus(String url) {
		progressDialog = ProgressDialog.show(PnrStatus.this,
				"Please wait...", "Retrieving data...", true,
				true);
		PnrStatusFetchTask task = new PnrStatusFetchTask(this);
		task.execute(url);
		progressDialog.setOnCancelListener(new PnrStatusCancelListener(this, task));
		
	}


	/**
	 * Blocking GET called from the fetch task's background thread. It returns the body on HTTP
	 * 200, and "error" on any other status or on any exception during the request. If reading the
	 * body throws an IOException, it returns "Error" instead.
	 */
	final String downloadPage(String url) {
	    StringBuffer sb = new StringBuffer("");
	    try {
	    	HttpGet httpget = new HttpGet(url);
	    	HttpParams params = new BasicHttpParams();
	    	int timeoutConnection = 30000;
            HttpConnectionParams.setConnectionTimeout(params, timeoutConnection);
            int timeoutSocket = 30000;
            HttpConnectionParams.setSoTimeout(params, timeoutSocket);
	    	HttpClient client = new DefaultHttpClient(params);
	    	HttpResponse response = client.execute(httpget);
	    	if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	    		HttpEntity entity = response.getEntity();
	    		InputStream iStream = entity.getContent();
	    		InputStreamReader iStreamReader = new InputStreamReader(iStream);
				String tempData = "";
	    		int cc = 0;
	    		char[] data = new char[2000];
	    		try {
					// read returns -1 at end of stream, which ends the loop, and the chunks are
					// appended in order. For example, a 4500-character body can arrive as reads of
					// 2000, 2000 and 500.
					while((cc = iStreamReader.read(data)) > 0) {
						String chunk = String.copyValueOf(data, 0, cc);
						tempData += chunk;
						data = new char[2000];
					}
					iStream.close();
					sb.append(tempData);
		    	} catch (IOException e) {
					Log.d("Networking", e.getLocalizedMessage());
					// This differs in case from "error", so the parser tries it as JSON and ends
					// in its input-error branch.
					return "Error";
				}
	    	} else {
	    		sb.append("error");
	    	}
		} catch (Exception e) {
			Log.d("Networking", e.getLocalizedMessage());
			return "error";
		}
	    return sb.toString();
	}


	public void showNetworkError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);	
		 builder.setMessage("Network Error !");
		    builder.setPositiveButton("Retry", new PnrStatusNetworkRetryListener(this));
		    builder.setNegativeButton("Exit", new PnrStatusNetworkExitListener(this));
		    AlertDialog dialog = builder.create();
		    dialog.show();	
	}
	public void showInputError() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);	
		 builder.setMessage("Error, Check PNR!!!");
		    builder.setPositiveButton("Retry", new PnrStatusInputRetryListener(this));
		    builder.setNegativeButton("Exit", new PnrStatusInputExitListener(this));
		    AlertDialog dialog = builder.create();
		    dialog.show();	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.live_train_status, menu);
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Refresh fetches pnrUrl again, and back and exit both finish the activity. Every item, known
	 * or not, is reported as handled.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle presses on the action bar items
		switch (item.getItemId()) {
		case R.id.action_refresh:
			fetchStatus(pnrUrl);
			break;
		case R.id.action_back:
			finish();
			break;
		case R.id.action_exit:
			finish();
			break;
		default:
			break;
		}
		return true;
	}
}
