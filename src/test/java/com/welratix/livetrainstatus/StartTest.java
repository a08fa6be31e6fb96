/*
 * Checks the launcher screen with and without a network. Online, all six buttons show with text,
 * no toast appears and back finishes the app. Offline, a toast appears at start, and each network
 * link raises the no-connection dialog instead of starting a screen; that dialog's positive button
 * opens system settings.
 */
package com.welratix.livetrainstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.provider.Settings;
import android.widget.Button;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Job 1, the start, and job 2, the main screen's offline dialog. */
public class StartTest extends ScreenTest {
	/**
	 * R.id.irctc is not among these links, so the offline loop expects no dialog from it.
	 */
	static final int[] LINKS = { R.id.livestatus, R.id.indianrail, R.id.eTrain, R.id.railradar, R.id.help };

	@Test
	public void launcherOpensTheSixButtonsAndBackClosesTheApp() throws Exception {
		Activity main = launch();
		assertTrue(main instanceof LiveTrainStatus);
		for (int id : new int[] { R.id.livestatus, R.id.irctc, R.id.indianrail, R.id.eTrain, R.id.railradar, R.id.help }) {
			Button button = (Button) main.findViewById(id);
			assertTrue(button.isShown());
			assertFalse(button.getText().toString().isEmpty());
		}
		assertNull(ShadowToast.getTextOfLatestToast());
		// true means the screen handled back itself, and it must then be finishing.
		assertTrue(back(main));
		assertTrue(main.isFinishing());
	}

	@Test
	public void offlineTheStartToastsAndEachLinkShowsTheNetworkDialog() throws Exception {
		offline();
		Activity main = launch();
		assertEquals("No Internet connection!", ShadowToast.getTextOfLatestToast());
		for (int id : LINKS) {
			main.findViewById(id).performClick();
			idle();
			assertEquals("No Internet Connection", title(dialog()));
			assertNull(shadowOf(main).getNextStartedActivity());
			dialog().dismiss();
		}
		main.findViewById(R.id.livestatus).performClick();
		// The positive button must start the system settings screen.
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());
	}
}
