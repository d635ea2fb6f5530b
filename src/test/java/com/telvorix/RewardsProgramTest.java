/*
 * Exercises the rewards program screen against the portal stub. setUp joins the test device,
 * earned rewrites the device's program_json record before the screen is opened, and open navigates
 * to the program. Tests then read amounts, bars and toasts, or follow the redeem button into
 * RedeemActivity. The order of earned calls and opens matters: a record changed after opening is
 * what the portal answers at redeem time, while the screen still shows the earlier value.
 */
package com.telvorix;

import static com.telvorix.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.RedeemActivity;
import com.telvorix.fragment.News;
import com.telvorix.fragment.Settings;
import com.telvorix.utility.SettingUtils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/** Job 13: the rewards program. */
@RunWith(RobolectricTestRunner.class)
public class RewardsProgramTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		// Each test starts as a member of the program; the not-joined test changes only the
		// phone's local flag.
		Phone.portal.join(Phone.CLINIC, Phone.DEVICE_ID, "JoinRewards");
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private static void earned(String field, String value) throws Exception {
		Phone.portal.setRecord("program_json", Phone.CLINIC, Phone.DEVICE_ID, field, value);
	}

	private static void open(LibMainActivity activity) throws Exception {
		Phone.openProgram(activity, "Rewards Program", R.id.txt_totalredeem);
	}

	/** Checks a bar's maximum, progress, colour and its five labels. */
	private static void assertBar(Activity activity, int id, int labels, int max, int progress, String color) {
		ProgressBar bar = (ProgressBar) activity.findViewById(id);
		// Maximum and progress are compared as one "max/progress" string, so a failure shows both
		// values.
		assertEquals(max + "/" + progress, bar.getMax() + "/" + bar.getProgress());
		LayerDrawable layers = (LayerDrawable) bar.getProgressDrawable();
		// The colour is read from the filter on the progress layer, not from the background layer.
		assertEquals(Color.parseColor(color),
				((PorterDuffColorFilter) layers.findDrawableByLayerId(android.R.id.progress).getColorFilter()).getColor());
		for (int i = 0; i < 5; i++) {
			TextView label = (TextView) ((ViewGroup) activity.findViewById(labels)).getChildAt(i);
			// The labels split the maximum into fifths using integer division. For a maximum of
			// 300 they read $60, $120, $180, $240 and $300; for 100 they read $20 to $100.
			assertEquals("$" + max / 5 * (i + 1), label.getText().toString());
		}
	}

	@Test
	public void joinedUserRedeemsWhatWasEarned() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		assertEquals("$40", text(activity, R.id.txt_cashback_price));
		assertEquals("Springfield Animal Shelter", text(activity, R.id.txt_charityheader));

		activity.findViewById(R.id.btn_redeemaward).performClick();
		final Activity redeem = Phone.followWhenStarted(activity, RedeemActivity.class);
		// The toast is shown as RedeemActivity is started, so it is already present when the
		// activity is reached.
		assertEquals("Your reward of $40 has been redeemed.", ShadowToast.getTextOfLatestToast());
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text(redeem, R.id.txt_termandcondition).equals("Terms of Redemption");
			}
		});
		assertEquals("$ 40.00", text(redeem, R.id.txt_amount));

		redeem.finish();
		open(activity);
		// After redeeming, reopening the program shows the $40 as redeemed and nothing left to
		// redeem.
		assertEquals("Total of $40 Redeemed", text(activity, R.id.txt_totalredeem));
		assertEquals("$0", text(activity, R.id.txt_cashback_price));
	}

	@Test
	public void notJoinedShowsTheProgramHeaderAndTheJoinPrompt() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// the user left the program in Settings; the menu still offers it
		SettingUtils.StorevalueJoinReward(activity, SettingUtils.SharedJoinReward(activity), "0");
		// The program is opened once for each join-dialog button. Each time the redeem button is
		// hidden, and the last pass taps join now, which restarts LibMainActivity and leaves
		// Settings in llMain.
		for (int button : new int[] { R.id.btn_dialog_joinlater, R.id.btn_dialog_joinnow }) {
			Phone.openProgram(activity, "Rewards Program", R.id.txt_header);
			assertEquals("Maple Grove Rewards", text(activity, R.id.txt_header));
			assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_redeemaward).getVisibility());
			ShadowDialog.getLatestDialog().findViewById(button).performClick();
		}
		assertEquals(LibMainActivity.class.getName(), Phone.lastStarted(activity));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof Settings);
	}

	@Test
	public void barsScaleToTheNextHundredAndNoCharityShareHidesTheCharity() throws Exception {
		// An Amount of 250 gives the first bar a maximum of 300, the next hundred above it. A
		// charity share of 0 hides both charity views.
		earned("Amount", "250");
		earned("charity_pr", "0");
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		assertBar(activity, R.id.progressBar_first, R.id.li_firstProgressbarbottomText, 300, 250, "#4caf50");
		assertBar(activity, R.id.progressBar_second, R.id.li_secondProgressbarbottomText, 100, 15, "#2196f3");
		assertEquals(View.GONE, activity.findViewById(R.id.txt_charityheader).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.img_charity).getVisibility());

		activity.findViewById(R.id.btn_moreinformation).performClick();
		Activity information = Phone.follow(activity);
		assertEquals("How Rewards Work", text(information, R.id.txt_title));
		assertTrue(text(information, R.id.txt_description).startsWith("Rewards are earned"));
	}

	@Test
	public void redeemIsRefusedWithNothingEarned() throws Exception {
		earned("Amount", "0");
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		activity.findViewById(R.id.btn_redeemaward).performClick();
		assertEquals("No Redeem Found", ShadowToast.getTextOfLatestToast());
		// The zero amount is refused before any request, so add_redemption stays empty.
		assertTrue(Phone.portal.requests("add_redemption").isEmpty());

		// what the screen shows was redeemed meanwhile: the portal refuses, the user stays
		earned("Amount", "25");
		// The screen loads with 25 and the record then drops to 0, so the screen's own check
		// passes and the portal's refusal toast is what the user sees.
		open(activity);
		earned("Amount", "0");
		activity.findViewById(R.id.btn_redeemaward).performClick();
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "You have no reward to redeem.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertNotEquals(RedeemActivity.class.getName(), Phone.lastStarted(activity));
	}

	@Test
	public void leavingBeforeTheProgramLoadsDropsItsLateAnswer() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// the program's load waits until the user has left for Clinic News
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		Phone.tapMenuItem(activity, "Rewards Program");
		Phone.tapMenuItem(activity, "Clinic News");
		background.runAll();
		// Idling delivers the late result on the main thread, and News must still be the fragment
		// in llMain.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.llMain) instanceof News);
	}
}
