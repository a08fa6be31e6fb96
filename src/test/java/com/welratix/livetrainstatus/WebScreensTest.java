/*
 * Checks the Liveweb, General and Irctcweb screens: which address each loads, which links their
 * WebViewClient keeps (false) or hands off (true), and how progress reaches the window bar. It
 * also checks what the error dialog, refresh and back do. Liveweb and General share one checker,
 * which calls their clients directly and counts reload and goBack calls on the shadow web view.
 * Irctcweb differs: only error codes from -14 to 0 raise its dialog, retry checks the network
 * first, and back asks before quitting.
 */
package com.welratix.livetrainstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Jobs 3 to 5: the live status, train site and IRCTC web screens. */
public class WebScreensTest extends ScreenTest {

	@Test
	public void liveStatusLoadsMntesAndLetsOnlyItsLinksThrough() throws Exception {
		Liveweb live = tap(launch(), R.id.livestatus);
		WebViewClient client = shadowOf(live.webView).getWebViewClient();
		assertEquals("http://enquiry.indianrail.gov.in/mntes", shadowOf(live.webView).getLastLoadedUrl());
		// Only addresses under the live-status path stay in the view; another path on the same
		// host, or another site, is handed off.
		assertFalse(client.shouldOverrideUrlLoading(live.webView, "http://enquiry.indianrail.gov.in/mntes/q?t=1"));
		assertTrue(client.shouldOverrideUrlLoading(live.webView, "http://enquiry.indianrail.gov.in/other"));
		assertTrue(client.shouldOverrideUrlLoading(live.webView, "http://m.etrain.info/in"));
		checkErrorDialogMenuAndBackKey(live, live.webView);
	}

	@Test
	public void trainSitesOpenGeneralOnTheirAddresses() throws Exception {
		General info = tap(launch(), R.id.indianrail);
		assertEquals("http://m.indiarailinfo.com/", shadowOf(info.webView).getLastLoadedUrl());
		General route = tap(launch(), R.id.eTrain);
		assertEquals("http://m.etrain.info/in", shadowOf(route.webView).getLastLoadedUrl());
		General radar = tap(launch(), R.id.railradar);
		assertEquals("http://railradar.railyatri.in/", shadowOf(radar.webView).getLastLoadedUrl());
		// Only the radar screen gets this user agent, so the setting depends on which address
		// General opened.
		assertEquals("Mozilla/5.0", radar.webView.getSettings().getUserAgentString());
		assertFalse("Mozilla/5.0".equals(info.webView.getSettings().getUserAgentString()));
		Bundle state = new Bundle();
		radar.onSaveInstanceState(state);
		// Nulling the static before recreating proves the address comes back from the saved
		// bundle.
		General.homeUrl = null;
		General recreated = Robolectric.buildActivity(General.class).setup(state).get();
		assertEquals("http://railradar.railyatri.in/", shadowOf(recreated.webView).getLastLoadedUrl());

		WebViewClient client = shadowOf(radar.webView).getWebViewClient();
		// Whichever site opened, all three of General's sites stay in the view. A bare host
		// without the m. prefix or an https address is handed off, so the match covers scheme and
		// exact host.
		for (String url : new String[] { "http://m.indiarailinfo.com/train/1", "http://m.etrain.info/in?q=2",
				"http://railradar.railyatri.in/map" }) {
			assertFalse(url, client.shouldOverrideUrlLoading(radar.webView, url));
		}
		assertTrue(client.shouldOverrideUrlLoading(radar.webView, "http://indiarailinfo.com/"));
		assertTrue(client.shouldOverrideUrlLoading(radar.webView, "https://m.etrain.info/in"));
		checkErrorDialogMenuAndBackKey(radar, radar.webView);
	}

	/** The window's progress bar, which the chrome clients fill from 0 to 10000. */
	static int windowProgress(Activity screen) {
		// This bar belongs to the platform's window layout, so it is looked up by its android id
		// name.
		int bar = screen.getResources().getIdentifier("progress_horizontal", "id", "android");
		return ((ProgressBar) screen.getWindow().getDecorView().findViewById(bar)).getProgress();
	}

	/** The progress, the error dialog, the menu and the back key, which Liveweb and General share. */
	private static void checkErrorDialogMenuAndBackKey(Activity screen, WebView webView) {
		ShadowWebView web = shadowOf(webView);
		// Progress 45 becomes 4500, a factor of 100 into the bar's 0 to 10000 range.
		web.getWebChromeClient().onProgressChanged(webView, 45);
		assertEquals(4500, windowProgress(screen));
		// -2 is WebViewClient.ERROR_HOST_LOOKUP, and the description is shown unchanged as the
		// message.
		web.getWebViewClient().onReceivedError(webView, -2, "host lookup failed", "http://x/");
		assertEquals("Error!!", title(dialog()));
		assertEquals("host lookup failed", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// The positive button reloads once, and refresh below reloads again.
		assertEquals(1, web.getReloadInvocations());

		shadowOf(screen).clickMenuItem(R.id.action_refresh);
		assertEquals(2, web.getReloadInvocations());
		// Three entries let the back key and the back menu each go back once.
		web.pushEntryToHistory("http://a/");
		web.pushEntryToHistory("http://b/");
		web.pushEntryToHistory("http://c/");
		assertTrue(back(screen));
		assertEquals(1, web.getGoBackInvocations());
		shadowOf(screen).clickMenuItem(R.id.action_back);
		assertEquals(2, web.getGoBackInvocations());

		// Pushing d gives the negative button a page to return to, so it goes back and the screen
		// stays. The next error, with nothing pushed, makes negative finish the screen.
		web.getWebViewClient().onReceivedError(webView, -6, "refused", "http://x/");
		web.pushEntryToHistory("http://d/");
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertEquals(3, web.getGoBackInvocations());
		assertFalse(screen.isFinishing());
		web.getWebViewClient().onReceivedError(webView, -6, "refused", "http://x/");
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(screen.isFinishing());
	}

	@Test
	public void irctcButtonsOpenItsTwoSites() throws Exception {
		Irctc irctc = tap(launch(), R.id.irctc);
		Irctcweb mobile = tap(irctc, R.id.mobileirctc);
		assertEquals("https://www.irctc.co.in/mobile", shadowOf(mobile.webView).getLastLoadedUrl());
		Irctcweb desktop = tap(irctc, R.id.desktopirctc);
		assertEquals("https://www.irctc.co.in/", shadowOf(desktop.webView).getLastLoadedUrl());
		// 70 becomes 7000, the same factor of 100 as the other web screens.
		shadowOf(desktop.webView).getWebChromeClient().onProgressChanged(desktop.webView, 70);
		assertEquals(7000, windowProgress(desktop));
		// Pages on the same site must stay in the view.
		assertFalse(shadowOf(desktop.webView).getWebViewClient()
				.shouldOverrideUrlLoading(desktop.webView, "https://www.irctc.co.in/eticketing"));
	}

	@Test
	public void irctcOfflineShowsItsDialogInsteadOfTheSite() throws Exception {
		Irctc irctc = tap(launch(), R.id.irctc);
		// Going offline after this screen opened shows the check happens on the button tap.
		offline();
		irctc.findViewById(R.id.desktopirctc).performClick();
		assertEquals("No Internet Connection", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("android.settings.SETTINGS", shadowOf(irctc).getNextStartedActivity().getAction());
		// Only the settings intent was started; the site screen never was.
		assertNull(shadowOf(irctc).getNextStartedActivity());
	}

	@Test
	public void irctcErrorsFromMinus14To0GetTheDialogAndRetryChecksTheNetwork() throws Exception {
		Irctcweb web = tap(tap(launch(), R.id.irctc), R.id.mobileirctc);
		WebViewClient client = shadowOf(web.webView).getWebViewClient();
		// Codes 1 and -15 fall outside -14 to 0, so neither raises a dialog.
		client.onReceivedError(web.webView, 1, "other", "https://www.irctc.co.in/a");
		client.onReceivedError(web.webView, -15, "other", "https://www.irctc.co.in/a");
		assertNull(dialog());

		client.onReceivedError(web.webView, -14, "not found", "https://www.irctc.co.in/b");
		assertEquals("Error!!", title(dialog()));
		// The message is the description, a colon and the code.
		assertEquals("not found: -14", shadowOf(dialog()).getMessage());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		// Retry loads the failing address, not the page first opened.
		assertEquals("https://www.irctc.co.in/b", shadowOf(web.webView).getLastLoadedUrl());

		// 0 is the top of the range. With the network gone, retry loads nothing and raises the
		// no-connection dialog instead, whose negative closes the screen.
		client.onReceivedError(web.webView, 0, "unknown", "https://www.irctc.co.in/c");
		offline();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("https://www.irctc.co.in/b", shadowOf(web.webView).getLastLoadedUrl());
		assertEquals("No Internet Connection", title(dialog()));
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(web.isFinishing());
	}

	@Test
	public void irctcBackWithHistoryAsksBeforeQuitting() throws Exception {
		Irctcweb web = tap(tap(launch(), R.id.irctc), R.id.mobileirctc);
		// With two entries the view can go back, yet back still asks to quit.
		shadowOf(web.webView).pushEntryToHistory("https://www.irctc.co.in/a");
		shadowOf(web.webView).pushEntryToHistory("https://www.irctc.co.in/b");
		assertTrue(back(web));
		assertEquals("Confirm Quit!!", title(dialog()));
		// Negative keeps the screen and does not go back either.
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(web.isFinishing());
		assertEquals(0, shadowOf(web.webView).getGoBackInvocations());
		back(web);
		// Positive quits.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(web.isFinishing());
	}
}
