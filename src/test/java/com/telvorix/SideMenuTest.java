/*
 * Checks the side menu. entries joins each row's text into one string with newlines, swipe and
 * menuOpen drive and observe slMainMenu, and screen names the fragment shown in llMain.
 * launchWithMenu rewrites flags in the stubbed main_menu_new.json and hands the result to the
 * portal stub before launch, so the menu rows follow those flags.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the side menu. */
@RunWith(RobolectricTestRunner.class)
public class SideMenuTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private static String screen(LibMainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.llMain).getClass().getSimpleName();
	}

	private static boolean menuOpen(Activity activity) {
		// The menu animates, so the clock is advanced by a second before its visibility is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return activity.findViewById(R.id.slMainMenu).getVisibility() == View.VISIBLE;
	}

	private static void swipe(Activity activity, float fromX, float toX) {
		View content = activity.findViewById(R.id.llMain);
		long now = SystemClock.uptimeMillis();
		// Finger down at fromX and up at toX 150 ms later. A swipe from 20 to 300 runs rightwards
		// from the left edge.
		content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		content.dispatchTouchEvent(MotionEvent.obtain(now, now + 150, MotionEvent.ACTION_UP, toX, 110, 0));
	}

	private static String entries(Activity activity) {
		ViewGroup menu = Phone.menu(activity);
		String entries = "";
		for (int i = 0; i < menu.getChildCount(); i++) {
			TextView text = (TextView) menu.getChildAt(i).findViewById(R.id.tvMenuText);
			if (text == null) {
				text = (TextView) menu.getChildAt(i).findViewById(R.id.txt_RewardProgram);
			}
			// Rows with neither text view add nothing, not even a newline. Text is trimmed before
			// joining.
			entries += text == null ? "" : text.getText().toString().trim() + "\n";
		}
		return entries;
	}

	@Test
	public void theIconAndASwipeOpenTheMenuAndEachItemOpensItsScreen() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// With the stubbed menu as it stands, the last rows are Scanner and then both join offers.
		assertTrue(entries(activity).endsWith("Scanner\nJoin Rewards\nJoin Loyalty\n"));
		activity.findViewById(R.id.ivHeaderMenu).performClick();
		assertFalse(menuOpen(activity));
		swipe(activity, 20, 300);
		assertTrue(menuOpen(activity));

		// Clearing makes getNextStartedActivity see only activities started by the loop below.
		shadowOf(activity).clearNextStartedActivities();
		String[] items = { "Clinic Information", "Resources", "Social Networks", "Pet Pix", "Gallery", "Clinic News",
				"Set Appointments", "Visit Our Website", "Scanner" };
		String[] screens = { "Home", "Resources", "SocialNetwork", "ChooseCategory", "Gallery", "News", "Form",
				"WebContent", "QrCode" };
		// items and screens pair by index. An item either starts an activity whose class name ends
		// with the screen name, or replaces the fragment in llMain with one of that simple name.
		for (int i = 0; i < items.length; i++) {
			Phone.tapMenuItem(activity, items[i]);
			// "Please wait" covers the screen until it has loaded
			Phone.waitFor(new Callable<Boolean>() {
				public Boolean call() {
					return ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing();
				}
			});
			// Choosing an item closes the menu, and the header icon then reopens it for the next
			// item.
			assertFalse(menuOpen(activity));
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertTrue(items[i], (started == null ? screen(activity) : started.getComponent().getClassName())
					.endsWith(screens[i]));
			activity.findViewById(R.id.ivHeaderMenu).performClick();
			assertTrue(menuOpen(activity));
		}
		activity.findViewById(R.id.ivHeaderSettings).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Settings", screen(activity));
	}

	/** Starts with the portal's menu of these flags: name, value, ... */
	private static LibMainActivity launchWithMenu(String... flags) throws Exception {
		String menu = new String(Files.readAllBytes(Paths.get("stubs/portal/data/main_menu_new.json")), "UTF-8");
		for (int i = 0; i < flags.length; i += 2) {
			// flags are name and value pairs. Only a quoted single digit is replaced, so
			// ("reward", "0") turns "reward": "1" into "reward":"0". A flag missing from the file
			// changes nothing, and an odd number of arguments throws when flags[i + 1] is read.
			menu = menu.replaceAll("\"" + flags[i] + "\":\\s*\"\\d\"", "\"" + flags[i] + "\":\"" + flags[i + 1] + "\"");
		}
		Phone.portal.setAnswer("main_menu_new", menu);
		return Phone.firstLaunch();
	}

	@Test
	public void theProgramEntriesFollowThePortal() throws Exception {
		// "reward" 0 is the rewards program on
		LibMainActivity activity = launchWithMenu("reward", "0", "JoinRewards", "1", "isloyalty", "0");
		// With the program joined, the join offers give way to a single Rewards Program entry.
		assertTrue(entries(activity).endsWith("Scanner\nRewards Program\n"));
		Phone.tapMenuItem(activity, "Rewards Program");
		assertEquals("InterMount", screen(activity));
		activity.finish();
		activity = launchWithMenu("reward", "1", "isloyalty", "1", "JoinLoyalty", "1");
		assertTrue(entries(activity).endsWith("Scanner\nLoyalty Program\n"));
		Phone.tapMenuItem(activity, "Loyalty Program");
		assertEquals("Loyaltyfragment", screen(activity));
	}

	@Test
	public void aClinicWithSeveralLocationsListsThemUnderClinicInformation() throws Exception {
		// A USER_NAME stored in the default preferences before launch selects the account whose
		// menu lists several locations.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("USER_NAME", "alliance").commit();
		LibMainActivity activity = Phone.firstLaunch();
		assertTrue(entries(activity).startsWith(
				"Clinic News\nClinic Information\n- Maple Animal Hospital\n- Birch Pet Hospital\nResources\n"));
		// the heading opens nothing, a location opens its Clinic Information
		Phone.tapMenuItem(activity, "Clinic Information");
		// The Clinic Information heading is only a label, so the News screen stays.
		assertEquals("News", screen(activity));
		Phone.tapMenuItem(activity, "- Birch Pet Hospital");
		assertEquals("Home", screen(activity));
		// Choosing a location switches Constants.USER_NAME to that location's account.
		assertEquals("ahop", Constants.USER_NAME);
	}
}
