/*
 * Covers the Settings screen. openSettings taps the header icon and waits until llSettingMain has
 * children; fields are then found by tag, and the form's last child submits it. Saving and joining
 * answer asynchronously, so waitForToast, answerYes and dialog poll the toasts and dialogs
 * Robolectric recorded. Posts are checked through Phone.portal.requests. Several tests finish the
 * activity and launch again to see values the portal stored come back on the next load.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 12: Settings, the profile, the switches and joining the programs. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	/** Opens Settings with the header's settings icon and waits for the profile fields. */
	private LibMainActivity openSettings(final LibMainActivity activity) throws Exception {
		activity.findViewById(R.id.ivHeaderSettings).performClick();
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ViewGroup form = form(activity);
				// The form view is null until the Settings layout is in place, and empty until its
				// fields are built.
				return form != null && form.getChildCount() > 0;
			}
		});
		return activity;
	}

	private ViewGroup form(Activity activity) {
		return (ViewGroup) activity.findViewById(R.id.llSettingMain);
	}

	private EditText field(Activity activity, String name) {
		return (EditText) form(activity).findViewWithTag(name);
	}

	private void fillRequired(Activity activity) {
		field(activity, "firstname").setText("Jane");
		field(activity, "lastname").setText("Doe Smith");
		field(activity, "phonenumber").setText("5550123");
		field(activity, "emailaddress").setText("jane@example.com");
	}

	private void submit(Activity activity) {
		ViewGroup form = form(activity);
		form.getChildAt(form.getChildCount() - 1).performClick();
	}

	private void waitForToast(final String text) throws Exception {
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// showedToast matches any toast shown so far, not only the latest, so a toast that
				// quickly follows does not hide the one awaited.
				return ShadowToast.showedToast(text);
			}
		});
	}

	/** Waits for the dialog of that header and taps its Yes. */
	private void answerYes(final String header) throws Exception {
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return dialog(header) != null;
			}
		});
		// The dialog is looked up again after the wait, and its Yes button is tapped.
		dialog(header).findViewById(R.id.btn_yes).performClick();
	}

	private Dialog dialog(String header) {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			TextView text = (TextView) dialog.findViewById(R.id.alert_header);
			// Only showing dialogs with an alert_header view match, so an earlier dismissed dialog
			// with the same header is skipped. The first match wins.
			if (dialog.isShowing() && text != null && text.getText().toString().equals(header)) {
				return dialog;
			}
		}
		return null;
	}

	private boolean menuShows(Activity activity, String title) {
		ViewGroup menu = Phone.menu(activity);
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView text = (TextView) menu.getChildAt(i).findViewById(R.id.txt_RewardProgram);
			// Rows without a txt_RewardProgram view are skipped, so only program entries are
			// compared with the title.
			if (text != null && text.getText().toString().equals(title)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void profileSubmittedThenRewardsJoinedShowsRewardsProgramOnTheNextStart() throws Exception {
		LibMainActivity activity = openSettings(Phone.firstLaunch());
		fillRequired(activity);
		submit(activity);
		waitForToast("Your details have been saved.");
		// Saving comes first: the join question appears only after the save toast, and the offer
		// to go to Rewards follows the join toast.
		answerYes("Would you like to join the Rewards Program?");
		waitForToast("You have joined the Rewards Program.");
		assertNotNull(dialog("Would you like to go to Rewards now?"));
		assertEquals("Jane", Phone.portal.requests("set_user_detail").get(0).get("firstname"));
		assertEquals("1", Phone.portal.requests("set_redemption").get(0).get("JoinRewards"));

		activity.finish();
		// A new launch reloads from the portal, so the menu entry, the last name and the checked
		// box all come from what was posted.
		LibMainActivity later = Phone.firstLaunch();
		assertTrue(menuShows(later, "Rewards Program"));
		openSettings(later);
		assertEquals("Doe Smith", field(later, "lastname").getText().toString());
		assertTrue(((CheckBox) later.findViewById(R.id.checkbox_setting_joinrewardprogram)).isChecked());
		// leaving the program
		later.findViewById(R.id.checkbox_setting_joinrewardprogram).performClick();
		waitForToast("You have left the Rewards Program.");
		// Leaving is the second set_redemption request, at index 1, and it posts "0".
		assertEquals("0", Phone.portal.requests("set_redemption").get(1).get("JoinRewards"));
	}

	@Test
	public void theRequiredFieldsAreStarredAndChecked() throws Exception {
		LibMainActivity activity = openSettings(Phone.firstLaunch());
		int stars = 0;
		for (int i = 0; i < form(activity).getChildCount(); i++) {
			View child = form(activity).getChildAt(i);
			// EditText extends TextView, so it is excluded. A star is a plain TextView whose text
			// is exactly "*", one for each required field.
			if (child instanceof TextView && !(child instanceof EditText) && "*".equals(((TextView) child).getText().toString())) {
				stars++;
			}
		}
		assertEquals(4, stars);
		submit(activity);
		// A form with nothing filled gets the generic toast.
		assertEquals("Please fill the information", ShadowToast.getTextOfLatestToast());
		field(activity, "firstname").setText("Jane");
		field(activity, "lastname").setText("Doe");
		field(activity, "zip").setText("12345");
		submit(activity);
		// Filling some fields but not every starred one gets a different toast, and neither
		// attempt posts set_user_detail.
		assertEquals("Please fill in the required information/fields.", ShadowToast.getTextOfLatestToast());
		assertTrue(Phone.portal.requests("set_user_detail").isEmpty());
	}

	@Test
	public void joiningIsRefusedUntilTheProfileWasSubmitted() throws Exception {
		// the portal has this phone in the program, but no profile was submitted from it
		Phone.portal.join(Phone.CLINIC, Phone.DEVICE_ID, "JoinRewards");
		LibMainActivity activity = openSettings(Phone.firstLaunch());
		CheckBox join = (CheckBox) activity.findViewById(R.id.checkbox_setting_joinrewardprogram);
		join.performClick();
		// The first tap unchecks the box the portal reported as joined, so the device leaves.
		waitForToast("You have left the Rewards Program.");
		join.performClick();
		// The second tap tries to join before any profile was submitted; it is refused and the box
		// stays unchecked. The expected text has two spaces and must match exactly.
		assertEquals("Please submit  the form", ShadowToast.getTextOfLatestToast());
		assertFalse(join.isChecked());
	}

	@Test
	public void aSwitchIsPostedAndReturnedOnTheNextLoad() throws Exception {
		LibMainActivity activity = openSettings(Phone.firstLaunch());
		CheckBox push = (CheckBox) activity.findViewById(R.id.checkbox_setting_Notification);
		assertTrue(push.isChecked());
		push.performClick();
		waitForToast("Push notifications are turned off.");
		// Turning push off posts isPush "0" to change_notification.
		assertEquals("0", Phone.portal.requests("change_notification").get(0).get("isPush"));

		activity.finish();
		LibMainActivity later = Phone.firstLaunch();
		openSettings(later);
		assertFalse(((CheckBox) later.findViewById(R.id.checkbox_setting_Notification)).isChecked());
		// On the next load push stays off, while the email switch, which was never touched, is
		// still on.
		assertTrue(((CheckBox) later.findViewById(R.id.checkbox_setting_isemail)).isChecked());
	}
}
