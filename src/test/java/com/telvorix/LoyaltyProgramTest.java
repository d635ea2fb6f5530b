/*
 * Checks the loyalty program screen against the portal's loyalty_program record for this clinic
 * and device. setUp marks the device as joined, set overwrites one field of the record, and open
 * taps the menu entry and waits until the total-earned text is filled. Tests then read the pie
 * chart, progress bar, texts and redeem button colour. They also press redeem, follow any
 * RedeemActivity start and inspect toasts and the requests the portal received. set changes only
 * the portal, so a screen that is already open is opened again to pick up new values.
 */
package com.telvorix;

import static com.telvorix.Phone.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;

import com.github.mikephil.charting.charts.PieChart;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.RedeemActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 14: the loyalty program. */
@RunWith(RobolectricTestRunner.class)
public class LoyaltyProgramTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		// Registers the device as joined to loyalty before each test, so every test starts as a
		// joined user.
		Phone.portal.join(Phone.CLINIC, Phone.DEVICE_ID, "JoinLoyalty");
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private static void set(String field, String value) throws Exception {
		// Field values are strings, such as "1" and "0" for the flags used below.
		Phone.portal.setRecord("loyalty_program", Phone.CLINIC, Phone.DEVICE_ID, field, value);
	}

	static void open(LibMainActivity activity) throws Exception {
		// Package-visible so QrScannerTest can reuse it; non-empty text in txt_totalearn is the
		// sign that the portal's figures have arrived.
		Phone.openProgram(activity, "Loyalty Program", R.id.txt_totalearn);
	}

	@Test
	public void joinedUserSeesThePortalsFiguresAndRedeemsWhenTheGoalsAreMet() throws Exception {
		set("Rewards_Current", "5");
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		PieChart chart = (PieChart) activity.findViewById(R.id.chart1);
		// With isFinace left on, amounts carry a dollar sign and two decimals; the third test
		// turns it off and the same figures read "12.5" and "30 To Date".
		assertEquals("$12.50", chart.getCenterText());
		assertEquals(Color.parseColor("#2e7d32"), chart.getHoleColor());
		// Pet Pix grey (1 of 3), Download in its colour
		assertEquals(Arrays.asList(Color.parseColor("#f0eff5"), Color.parseColor("#ff9800")),
				chart.getData().getDataSet().getColors().subList(2, 4));
		// The visit bar shows the Rewards_Current value set above, 5.
		assertEquals(5, ((ProgressBar) activity.findViewById(R.id.progressBar_visit)).getProgress());
		assertEquals("$ 30.00 To Date", text(activity, R.id.txt_totalearn));
		View redeem = activity.findViewById(R.id.btn_redeemaward);
		// The redeem button takes the same green as the chart hole once the goals are met.
		assertEquals(Color.parseColor("#2e7d32"), ((ColorDrawable) redeem.getBackground()).getColor());

		redeem.performClick();
		// Waits because RedeemActivity is started only after background work ends, not within the
		// click.
		Activity redeemed = Phone.followWhenStarted(activity, RedeemActivity.class);
		assertEquals("Your reward of $12.50 has been redeemed.", ShadowToast.getTextOfLatestToast());
		assertEquals("$ 12.50", text(redeemed, R.id.txt_amount));
	}

	@Test
	public void redeemWaitsForTheGoalsOrWithRedeemAnyTimeForAValue() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		activity.findViewById(R.id.btn_redeemaward).performClick();
		// With the record's defaults the goals are not met, so redeem shows only this refusal
		// toast.
		assertEquals("You have not earned minimum points for redeem.", ShadowToast.getTextOfLatestToast());

		set("redeem_any_time", "1");
		set("Current_value", "0");
		open(activity);
		activity.findViewById(R.id.btn_redeemaward).performClick();
		// The second press shows one more toast, two in all, and sends no redemption to the
		// portal, because Current_value is 0 even with redeem_any_time on.
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(Phone.portal.requests("add_loyalty_redemption").isEmpty());

		set("Current_value", "3");
		open(activity);
		activity.findViewById(R.id.btn_redeemaward).performClick();
		Phone.followWhenStarted(activity, RedeemActivity.class);
		// The redemption request carries the current value, "3", as EarnedReward.
		assertEquals("3", Phone.portal.requests("add_loyalty_redemption").get(0).get("EarnedReward"));
	}

	@Test
	public void inactiveGoalsAreHiddenAndPointsHaveNoDollarSign() throws Exception {
		// Turning off three goals and the finance flag hides those goals' rows and drops the
		// dollar formatting.
		for (String field : new String[] { "Engagement_active", "Petpix_active", "Download_active", "isFinace" }) {
			set(field, "0");
		}
		LibMainActivity activity = Phone.firstLaunch();
		open(activity);
		for (int id : new int[] { R.id.txt_review, R.id.linear_progressbarReview, R.id.label_petpix,
				R.id.linear_progressbarPetPix, R.id.label_download, R.id.linear_progressbarDownload }) {
			assertEquals(View.GONE, activity.findViewById(id).getVisibility());
		}
		PieChart chart = (PieChart) activity.findViewById(R.id.chart1);
		// Only one slice colour remains, where the first test's data set has at least four.
		assertEquals(1, chart.getData().getDataSet().getColors().size());
		assertEquals("12.5", chart.getCenterText());
		assertEquals("30 To Date", text(activity, R.id.txt_totalearn));

		activity.findViewById(R.id.btn_moreinformation).performClick();
		// More information starts its activity directly, so follow can build it without waiting.
		Activity information = Phone.follow(activity);
		assertEquals("About the Loyalty Program", text(information, R.id.txt_title));
		assertTrue(text(information, R.id.txt_description).startsWith("Scan the clinic's"));
	}
}
