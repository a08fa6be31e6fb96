/*
 * Checks the screen that GetPnr's status menu item opens. Each test serves bookings and reaches
 * GetPnr through the main screen. It then lets status() click the menu item, open the started
 * PnrStatus and run its held fetch. The assertions pin the exact label text, the live-status and
 * SMS buttons, how PnrStatusParseRunnable treats error, empty and full replies, and the dialogs
 * for an unknown PNR and an unreachable server. GetPnr.pnrNumber and trainNumber are statics
 * shared across screens, so tests set or clear them directly to steer which PNR is asked for.
 */
package com.welratix.livetrainstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** Job 9: the PNR status screen, reached from GetPnr's menu. */
public class PnrStatusTest extends ScreenTest {
	static final String A = "2145678901";

	/**
	 * The cast throws ClassCastException if the id names a view that is not a TextView.
	 */
	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/**
	 * Order matters here. The menu click must come before open(), which takes the intent that
	 * click started. fetch() must follow open(), because the screen's request waits in the paused
	 * executor until then.
	 */
	PnrStatus status(Activity getPnr) throws Exception {
		shadowOf(getPnr).clickMenuItem(R.id.action_status);
		PnrStatus status = (PnrStatus) open(shadowOf(getPnr).getNextStartedActivity());
		fetch();
		return status;
	}

	@Test
	public void statusShowsTheLastSearchedPnrAndItsButtonsWork() throws Exception {
		// Seats alternate seat and status, so this gives two passengers, S1 23 with CNF and S2 40
		// with RAC 3. They appear below as two lines of text11.
		serve(booking(A, true, "S1 23", "CNF", "S2 40", "RAC 3"));
		ActivityController<? extends Activity> screen = pnrScreen();
		GetPnr getPnr = (GetPnr) screen.get();
		search(getPnr, A);
		// GetPnr goes through a full stop and restart before the status screen opens, so the
		// searched PNR must survive that pass.
		screen.pause().stop().restart().start().resume();

		PnrStatus status = status(getPnr);
		assertEquals("PNR No:  " + A, text(status, R.id.text1));
		assertEquals("Train No: 12951", text(status, R.id.text2));
		assertEquals("Train Name:  RAJDHANI EXP", text(status, R.id.text3));
		assertEquals("Travel Date:  20-12-2026", text(status, R.id.text4));
		assertEquals("From: MUMBAI CENTRAL - MMCT  Time: 17:00", text(status, R.id.text5));
		assertEquals("To:   NEW DELHI - NDLS  Time: 08:32", text(status, R.id.text6));
		assertEquals("Reserved Upto:  NEW DELHI - NDLS", text(status, R.id.text7));
		assertEquals("Boarding Point:  BORIVALI - BVI", text(status, R.id.text8));
		assertEquals("Class:   3A", text(status, R.id.text9));
		assertEquals("Charting Status:  Chart Prepared", text(status, R.id.text10));
		// text11 holds a heading, a blank line, then one line per passenger, with seat and status
		// joined by four spaces.
		assertEquals("Passanger: \n\nS1 23    CNF\nS2 40    RAC 3", text(status, R.id.text11));

		Liveweb live = tap(status, R.id.golive);
		assertEquals("http://enquiry.indianrail.gov.in/mntes", shadowOf(live.webView).getLastLoadedUrl());

		status.findViewById(R.id.sms).performClick();
		assertTrue(read("oldpnr.txt").contains("Train Number: 12951\n"));
		// Both statics are cleared before the restart, so the values asserted after it must be
		// restored by GetPnr itself and not left over from the search.
		GetPnr.pnrNumber = "";
		GetPnr.trainNumber = "";
		screen.pause().stop().restart().start().resume();
		assertEquals(A, GetPnr.pnrNumber);
		assertEquals("12951", GetPnr.trainNumber);
	}

	@Test
	public void theParseTellsChartingEmptyDataAndOtherStatusesApart() throws Exception {
		// chart_prepared is false and no seats are given, so the screen must say Chart not
		// Prepared and list no passengers.
		serve(booking(A, false));
		Activity getPnr = pnrScreen().get();
		// Set directly instead of searching, since status() only needs this static to know which
		// PNR to fetch.
		GetPnr.pnrNumber = A;
		PnrStatus status = status(getPnr);
		assertEquals("Charting Status:  Chart not Prepared", text(status, R.id.text10));
		assertEquals("Passanger: \n", text(status, R.id.text11));

		// The parse step is run by hand on the test thread with crafted replies, outside the held
		// executor.
		PnrStatusFetchTask task = new PnrStatusFetchTask(status);
		// A non-OK status must change nothing: no dialog shows, and text9 keeps the value from the
		// real fetch.
		new PnrStatusParseRunnable(task, "{\"status\":\"ERROR\",\"data\":{}}").run();
		assertFalse(dialog().isShowing());
		assertEquals("Class:   3A", text(status, R.id.text9));

		// OK with empty data counts as a bad PNR. The positive button closes this screen and
		// starts a fresh PnrStatus as a retry.
		new PnrStatusParseRunnable(task, "{\"status\":\"OK\",\"data\":{}}").run();
		assertEquals("Error, Check PNR!!!", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(status.isFinishing());
		assertEquals(PnrStatus.class.getName(), shadowOf(status).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnknownPnrAndAStoppedServerGetTheirDialogs() throws Exception {
		serve(booking(A, false));
		ActivityController<? extends Activity> screen = pnrScreen();
		// No booking is served under this PNR, so the server's reply carries empty data and the
		// bad-PNR dialog appears.
		GetPnr.pnrNumber = "4512345678";
		PnrStatus unknown = status(screen.get());
		assertEquals("Error, Check PNR!!!", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(unknown.isFinishing());

		// With the server down the next fetch cannot connect, which the screen must report as a
		// network error rather than a bad PNR.
		stopTheServer();
		PnrStatus offline = status(screen.get());
		assertEquals("Network Error !", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(offline.isFinishing());
	}
}
