/*
 * Tests the two join dialogs that appear at first launch. Each test starts from Phone.setUp's
 * install state and launches with Phone.firstLaunch. It finds a showing dialog by the program name
 * in its text, taps one of its buttons and idles the main looper so the click's posted work
 * finishes before the asserts. One test follows the later, join-now and close paths and the menu's
 * second ask. The other shows that the remember box keeps only the rewards dialog away after a
 * relaunch.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.fragment.Settings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: the join rewards / join loyalty dialogs. */
@RunWith(RobolectricTestRunner.class)
public class JoinDialogsTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	/** The showing join dialog of that program, null if none. */
	private static Dialog joinDialog(String program) {
		// getShownDialogs can still list dialogs that were dismissed, so the isShowing check keeps
		// only current ones; the first match in list order wins.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing() && says(dialog.getWindow().getDecorView(), program)) {
				return dialog;
			}
		}
		return null;
	}

	private static boolean says(View view, String text) {
		// Walks the view tree depth-first and is true if any TextView at or below view contains
		// text as a substring, not only as its whole text.
		boolean says = view instanceof TextView && ((TextView) view).getText().toString().contains(text);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			says |= says(((ViewGroup) view).getChildAt(i), text);
		}
		return says;
	}

	private static void tap(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		// Runs the tasks the click posted, so dismissals and fragment transactions are done before
		// the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void joinNowLeadsToSettingsAndLaterOrCloseJustGoAway() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		Dialog loyalty = joinDialog("Loyalty Program");
		tap(loyalty, R.id.btn_dialog_joinlater);
		assertFalse(loyalty.isShowing());
		Dialog rewards = joinDialog("Rewards Program");
		tap(rewards, R.id.btn_dialog_joinnow);
		assertFalse(rewards.isShowing());
		// Join now replaces the content of llMain with the Settings fragment.
		assertEquals(Settings.class, activity.getSupportFragmentManager().findFragmentById(R.id.llMain).getClass());

		// the menu's Join entry asks again, without "never show again"
		activity.findViewById(R.id.ivHeaderMenu).performClick();
		Phone.tapMenuItem(activity, "Join Loyalty");
		Dialog asked = joinDialog("Loyalty Program");
		assertEquals(View.GONE, asked.findViewById(R.id.linear_bottombutton).getVisibility());
		tap(asked, R.id.btn_dialog_close);
		assertFalse(asked.isShowing());
	}

	@Test
	public void neverShowAgainKeepsOnlyThatDialogAwayOnTheNextStart() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		Dialog rewards = joinDialog("Rewards Program");
		// Ticking the remember box alone dismisses the dialog, with no join button pressed.
		tap(rewards, R.id.check_remember);
		assertFalse(rewards.isShowing());

		activity.finish();
		// Clears the list of shown dialogs so joinDialog sees only the second launch; the
		// remembered choice must outlive the finished activity, since setUp is not run again.
		ShadowDialog.reset();
		Phone.firstLaunch();
		assertNull(joinDialog("Rewards Program"));
		assertNotNull(joinDialog("Loyalty Program"));
	}
}
