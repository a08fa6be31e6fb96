/*
 * Base for the screen tests. Before each test it routes AsyncTask work into a paused executor,
 * empties the app's files directory and resets the statics that screens share. After each test it
 * stops any server that was started. Helpers start activities from real intents through
 * Robolectric controllers, so a test moves between screens by reading the intent the last tap
 * started. Background fetches never run on their own: fetch() must be called once the screen that
 * queued them is open. idle() flushes main-looper messages such as click results and dialog
 * callbacks.
 */
package com.welratix.livetrainstatus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import pnrserver.PnrServer;

/** Drives the app as a user would: from the launcher's intent, through taps, keys and dialogs. */
@RunWith(RobolectricTestRunner.class)
abstract class ScreenTest {
	/** The app's files directory, which the code names outright; on a device it exists. */
	static final String FILES = "/data/data/com.welratix.livetrainstatus/files/";

	/**
	 * Set by serve() and read by stopTheServer(). A second serve() replaces the reference, so the
	 * earlier server must be stopped first or binding the port again throws.
	 */
	private PnrServer server;
	/** Holds the screens' background fetches until fetch() lets them run. */
	private final PausedExecutorService fetches = new PausedExecutorService();

	@Before
	public void emptyTheDevice() {
		// Must run before any screen starts, so every AsyncTask the tests trigger waits in
		// fetches.
		ShadowPausedAsyncTask.overrideExecutor(fetches);
		File files = new File(FILES);
		// mkdirs comes first because listFiles() returns null for a missing directory, which the
		// loop would fail on.
		files.mkdirs();
		for (File file : files.listFiles()) {
			file.delete();
		}
		// These statics outlive a test within the same JVM, so leftovers would carry PNRs from one
		// test into the next.
		GetPnr.pnrList.clear();
		GetPnr.pnrNumber = "";
		GetPnr.trainNumber = "";
		PNRWeb.loadFromFile = false;
	}

	@After
	public void stopTheServer() {
		// Null when a test never served, as in the offline and failure tests.
		if (server != null) {
			server.stop();
		}
	}

	/** Starts the stand-in PNR server with these bookings. */
	void serve(JSONObject... bookings) throws Exception {
		Map<String, JSONObject> byPnr = new HashMap<>();
		for (JSONObject booking : bookings) {
			// Keyed by pnr_number, so a later booking with the same PNR replaces an earlier one.
			byPnr.put(booking.getString("pnr_number"), booking);
		}
		server = new PnrServer(byPnr);
	}

	/** A booking record; seats holds each passenger's seat and status in turn. */
	static JSONObject booking(String pnr, boolean chartPrepared, String... seats) throws JSONException {
		JSONArray passengers = new JSONArray();
		// Seats are read two at a time. S1, CNF gives one passenger, none gives an empty array,
		// and an odd count throws on the last index.
		for (int i = 0; i < seats.length; i += 2) {
			passengers.put(new JSONObject().put("seat_number", seats[i]).put("status", seats[i + 1]));
		}
		// Everything but the PNR, chart flag and passengers is fixed, which is why tests can
		// assert exact train, class and station text.
		return new JSONObject().put("pnr_number", pnr).put("train_name", "RAJDHANI EXP")
				.put("train_number", "12951").put("class", "3A").put("chart_prepared", chartPrepared)
				.put("travel_date", new JSONObject().put("date", "20-12-2026"))
				.put("from", station("MUMBAI CENTRAL", "MMCT", "17:00")).put("board", station("BORIVALI", "BVI", "17:23"))
				.put("to", station("NEW DELHI", "NDLS", "08:32")).put("alight", station("NEW DELHI", "NDLS", "08:32"))
				.put("passenger", passengers);
	}

	private static JSONObject station(String name, String code, String time) throws JSONException {
		return new JSONObject().put("name", name).put("code", code).put("time", time);
	}

	static String read(String name) throws IOException {
		// Decoded with the platform default charset. It throws if the file is absent, so reading
		// an empty string also proves the file exists.
		return new String(Files.readAllBytes(new File(FILES + name).toPath()));
	}

	/** Starts the app as Android's launcher does, from the manifest's launch intent. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The first screen comes from the manifest's launcher entry rather than a named class.
		return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	static Activity open(Intent intent) throws Exception {
		return control(intent).get();
	}

	/** Starts the screen that the intent names, keeping its lifecycle in hand. */
	static ActivityController<? extends Activity> control(Intent intent) throws Exception {
		// The class is taken from the intent's component, so an intent without one fails here.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so the returned screen is
		// fully shown.
		return Robolectric.buildActivity(screen, intent).setup();
	}

	/** Opens GetPnr from the main screen and keeps its lifecycle in hand. */
	static ActivityController<? extends Activity> pnrScreen() throws Exception {
		Activity main = launch();
		main.findViewById(R.id.help).performClick();
		return control(shadowOf(main).getNextStartedActivity());
	}

	static void type(Activity getPnr, String pnr) {
		((EditText) getPnr.findViewById(R.id.pnr)).setText(pnr);
	}

	/** Searches a PNR on GetPnr and lets PNRWeb's fetch finish. */
	PNRWeb search(Activity getPnr, String pnr) throws Exception {
		type(getPnr, pnr);
		// tap() has already idled, so the screen is open but its fetch is still held.
		PNRWeb web = tap(getPnr, R.id.check);
		fetch();
		return web;
	}

	/** Taps a view and opens the screen that the tap started. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T tap(Activity from, int id) throws Exception {
		from.findViewById(id).performClick();
		// Idling before reading the next started activity lets click handlers that post work
		// finish first.
		idle();
		// The unchecked cast lets callers name the screen they expect. A wrong guess fails at the
		// caller's assignment with ClassCastException.
		return (T) open(shadowOf(from).getNextStartedActivity());
	}

	static void offline() {
		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes later connectivity checks in this test see no connection.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	static boolean back(Activity screen) {
		// Returns the screen's own onKeyDown result, so true means the screen handled back itself.
		return screen.onKeyDown(KeyEvent.KEYCODE_BACK,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static AlertDialog dialog() {
		// This is the latest dialog made anywhere in the test, so callers read it right after the
		// step that raised it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static CharSequence title(AlertDialog dialog) {
		return shadowOf(dialog).getTitle();
	}

	static void press(AlertDialog dialog, int which) {
		// getButton gives null until the dialog has been shown, so this only works on a shown
		// dialog.
		dialog.getButton(which).performClick();
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the waiting background fetches and shows their results. */
	void fetch() {
		// Queued tasks run on this thread, and idle() then delivers the results they posted to the
		// main looper.
		fetches.runAll();
		idle();
	}
}
