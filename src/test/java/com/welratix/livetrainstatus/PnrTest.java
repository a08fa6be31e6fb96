/*
 * Drives the PNR search end to end. A test types into GetPnr, taps check and lets PNRWeb's held
 * fetch run against the local server. It then reads what landed in the files directory and in
 * GetPnr's static list. Each saved page is named after its PNR plus .html, and PNRLIST keeps one
 * PNR per line, so tests read both files directly. Other tests cover going offline, a server
 * error, a cancelled wait, reopening and deleting from history, and ad views surviving PNRWeb's
 * lifecycle.
 */
package com.welratix.livetrainstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Arrays;

import org.json.JSONObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Jobs 6 to 8, the PNR check, details and history, and job 10, the ads. */
public class PnrTest extends ScreenTest {
	/**
	 * A is served in most tests. B is left unserved, which the server answers as flushed, except
	 * where a test needs two saved entries.
	 */
	static final String A = "2145678901", B = "4512345678";

	@Test
	public void pnrCheckTakesOnlyTenAsciiDigitsOtherThan1234567890() throws Exception {
		GetPnr getPnr = tap(launch(), R.id.help);
		// Five inputs must all be refused with the same toast and no started screen: empty, nine
		// digits, a letter O in place of a zero, full-width digits, and the one excluded ten-digit
		// value.
		for (String typed : new String[] { "", "123456789", "21456789O1", "１２３４５６７８９０", "1234567890" }) {
			// Cleared each round so the toast read below belongs to this tap.
			ShadowToast.reset();
			type(getPnr, typed);
			getPnr.findViewById(R.id.check).performClick();
			assertEquals(typed, "Enter a Valid PNR!", ShadowToast.getTextOfLatestToast());
			assertNull(shadowOf(getPnr).getNextStartedActivity());
		}
		type(getPnr, A);
		getPnr.findViewById(R.id.check).performClick();
		assertEquals(PNRWeb.class.getName(), shadowOf(getPnr).getNextStartedActivity().getComponent().getClassName());
		// The typed number must also be copied into PNRWeb's static field.
		assertEquals(A, PNRWeb.pnrNumber);

		// With a valid PNR still typed, going offline must swap the start for the no-connection
		// dialog.
		offline();
		getPnr.findViewById(R.id.check).performClick();
		assertEquals("No Internet Connection", title(dialog()));
		assertNull(shadowOf(getPnr).getNextStartedActivity());
	}

	@Test
	public void pnrDetailsAreFetchedSavedOnceAndShown() throws Exception {
		serve(booking(A, false, "S1", "CNF"));
		GetPnr getPnr = tap(launch(), R.id.help);
		type(getPnr, A);
		PNRWeb web = tap(getPnr, R.id.check);
		// The wait dialog is up before fetch(), because the request is still held in the paused
		// executor.
		assertEquals("Please wait...", shadowOf(web.pd).getTitle());
		fetch();
		assertTrue(read(A + ".html").contains("12951 RAJDHANI EXP"));
		assertEquals(A + "\n", read("PNRLIST"));
		assertEquals(Arrays.asList(A), GetPnr.pnrList);
		// The web view must load the saved file, not the fetched text.
		assertEquals("file://" + FILES + A + ".html", shadowOf(web.webView).getLastLoadedUrl());

		// The details button and the refresh menu each fetch again, which each new progress dialog
		// shows. PNRLIST still holds A once, so refetching a saved PNR adds no duplicate line.
		web.findViewById(R.id.pnrdetail).performClick();
		assertNotNull(web.pd);
		fetch();
		shadowOf(web).clickMenuItem(R.id.action_refresh);
		assertNotNull(web.pd);
		fetch();
		assertEquals(A + "\n", read("PNRLIST"));
	}

	@Test
	public void aFlushedPnrIsShownButNotSaved() throws Exception {
		serve(booking(A, false, "S1", "CNF"));
		// B is not served, so the server returns a page marked FLUSHED.
		PNRWeb web = search(tap(launch(), R.id.help), B);
		// The flushed page is loaded as data, not from a file, and nothing is written or listed.
		assertTrue(shadowOf(web.webView).getLastLoadData().data.contains("FLUSHED"));
		assertFalse(new File(FILES + B + ".html").exists());
		// read() throws for an absent file, so this also proves PNRLIST exists when it lists
		// nothing.
		assertEquals("", read("PNRLIST"));
		assertTrue(GetPnr.pnrList.isEmpty());
	}

	@Test
	public void aFailedFetchOffersRetryAndExitAndCancellingCloses() throws Exception {
		// No serve() call here, so nothing listens and every fetch fails.
		GetPnr getPnr = tap(launch(), R.id.help);
		PNRWeb web = search(getPnr, A);
		assertEquals("Network Error !", shadowOf(dialog()).getMessage());
		// Positive is the retry: it closes this screen and starts a new PNRWeb.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(web.isFinishing());
		assertEquals(PNRWeb.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());

		PNRWeb again = search(getPnr, A);
		// Negative only exits, and the failed PNR is never listed.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(again.isFinishing());
		assertTrue(GetPnr.pnrList.isEmpty());

		type(getPnr, A);
		PNRWeb waiting = tap(getPnr, R.id.check);
		waiting.pd.cancel();
		// idle() lets the dialog's cancel message reach its listener before the check.
		idle();
		assertTrue(waiting.isFinishing());
	}

	@Test
	public void aServerErrorKeepsTheSavedPageAndAddsNoPnr() throws Exception {
		serve(booking(A, false, "S1", "CNF"));
		GetPnr getPnr = tap(launch(), R.id.help);
		search(getPnr, A);
		// The first server must be stopped before serve() binds the same port again.
		stopTheServer();
		JSONObject brokenA = booking(A, false), brokenB = booking(B, false);
		brokenA.remove("passenger");
		brokenB.remove("passenger");
		// Without passenger, page() throws, so the server answers 500 for both PNRs.
		serve(brokenA, brokenB);
		search(getPnr, A);
		// A 500 shows as a network error, but A's earlier page stays on disk. B was never saved,
		// so it gets no file and no PNRLIST line.
		assertEquals("Network Error !", shadowOf(dialog()).getMessage());
		assertTrue(read(A + ".html").contains("12951 RAJDHANI EXP"));
		search(getPnr, B);
		assertFalse(new File(FILES + B + ".html").exists());
		assertEquals(A + "\n", read("PNRLIST"));
	}

	@Test
	public void historyListsReopensAndDeletesSavedPnrs() throws Exception {
		serve(booking(A, false, "S1", "CNF"), booking(B, true, "B2", "RAC 4"));
		ActivityController<? extends Activity> screen = pnrScreen();
		GetPnr getPnr = (GetPnr) screen.get();
		search(getPnr, A);
		search(getPnr, B);
		// The list is checked after a restart, so it must still hold both searches in search
		// order.
		screen.pause().stop().restart().start().resume();
		ListView list = (ListView) getPnr.findViewById(R.id.pnrlist);
		assertEquals(2, list.getCount());
		assertEquals(A, list.getItemAtPosition(0));
		assertEquals(B, list.getItemAtPosition(1));

		// With the server down, tapping A's row must still work: no progress dialog is made and
		// the saved file is loaded.
		stopTheServer();
		list.performItemClick(null, 0, 0);
		PNRWeb saved = (PNRWeb) open(shadowOf(getPnr).getNextStartedActivity());
		assertNull(saved.pd);
		assertEquals("file://" + FILES + A + ".html", shadowOf(saved.webView).getLastLoadedUrl());

		type(getPnr, B);
		PNRWeb searched = tap(getPnr, R.id.check);
		assertNotNull("a search after a history tap fetches again", searched.pd);

		// Long-pressing row 0 asks to delete. Confirming removes A from the list, from PNRLIST and
		// from disk, while B's file stays.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		assertEquals("Delete this PNR and Details", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(1, list.getCount());
		assertEquals(B + "\n", read("PNRLIST"));
		assertFalse(new File(FILES + A + ".html").exists());
		assertTrue(new File(FILES + B + ".html").exists());
	}

	@Test
	public void adScreensLoadTheirAdAndPnrWebPausesResumesAndDestroysIt() throws Exception {
		Activity main = launch();
		// Each of these three screens must inflate an AdView under R.id.adView.
		for (int link : new int[] { R.id.livestatus, R.id.railradar, R.id.help }) {
			assertTrue(tap(main, link).findViewById(R.id.adView) instanceof AdView);
		}
		serve(booking(A, false, "S1", "CNF"));
		GetPnr getPnr = tap(main, R.id.help);
		type(getPnr, A);
		getPnr.findViewById(R.id.check).performClick();
		ActivityController<? extends Activity> web = control(shadowOf(getPnr).getNextStartedActivity());
		// isShown needs the view and every parent to be visible on an attached window, so the ad
		// is really laid out on PNRWeb.
		assertTrue(web.get().findViewById(R.id.adView).isShown());
		// Runs the full lifecycle with a resume in between. Each step must pass without an
		// exception and the screen must end destroyed.
		web.pause().resume().pause().stop().destroy();
		assertTrue(web.get().isDestroyed());
	}
}
