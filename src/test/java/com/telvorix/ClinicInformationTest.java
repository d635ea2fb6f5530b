/*
 * Robolectric tests for the clinic information screen opened from the side menu. Each test runs
 * between Phone.setUp and Phone.tearDown. The helpers open the screen after a first launch, click
 * a view and take the activity it started, find right-hand icons in rows of two, read the HTML of
 * the latest alert dialog, and hand a form result back. The tests cover the header, the
 * description, the map, call, mail and link intents, every kind of right icon, form redirects, a
 * blank title, and an invalid answer with nothing kept.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvorix.activity.Form;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.WebContent;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.fragment.Home;
import com.telvorix.fragment.News;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: Clinic Information. */
@RunWith(RobolectricTestRunner.class)
public class ClinicInformationTest {

	/**
	 * Set by openClinicInformation; tap and afterResult read it, so they work only after the
	 * screen has been opened.
	 */
	private LibMainActivity activity;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private ViewGroup openClinicInformation() throws Exception {
		activity = Phone.firstLaunch();
		Phone.tapMenuItem(activity, "Clinic Information");
		// Returns the container of right-icon rows once it has children.
		return Phone.waitForChildren(activity, R.id.llHomeRight);
	}

	private Intent tap(View view) {
		view.performClick();
		// getNextStartedActivity takes the intent off the queue, so each tap sees only the start
		// it caused, or null if nothing started.
		return shadowOf(activity).getNextStartedActivity();
	}

	// right icons are laid two to a row
	private View rightIcon(ViewGroup rows, int index) {
		// Index 5, for example, is row 2, second column.
		return ((ViewGroup) rows.getChildAt(index / 2)).getChildAt(index % 2);
	}

	private String dialogPage() {
		// The dialog's view is a WebView whose page was set with loadDataWithBaseURL.
		WebView page = (WebView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		return shadowOf(page).getLastLoadDataWithBaseURL().data;
	}

	private Fragment afterResult(Intent form, String redirect) {
		// Feeds the form's start back as if it returned RESULT_OK with a "redirect" extra.
		shadowOf(activity).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra("redirect", redirect));
		// Runs the posted work, so the fragment in llMain has changed before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.llMain);
	}

	@Test
	public void clinicInformationShowsTheClinicAndItsIconsAndLinksWork() throws Exception {
		openClinicInformation();
		Phone.waitForPicture((ImageView) activity.findViewById(R.id.ivHomeLogo));
		Phone.waitForPicture((ImageView) activity.findViewById(R.id.ivHomePicture));
		TextView title = (TextView) activity.findViewById(R.id.tvHomeTitle);
		assertEquals("Welcome to Maple Grove", title.getText().toString());
		assertEquals(View.VISIBLE, title.getVisibility());
		assertTrue(shadowOf((WebView) activity.findViewById(R.id.wvHomeDescription)).getLastLoadData().data
				.contains("cared for the pets of Springfield"));

		// The map link is built from the address with spaces written as '+'.
		assertEquals("http://maps.google.com/maps?q=1200+Maple+Grove+Road,+Springfield",
				tap(activity.findViewById(R.id.ivHomeMap)).getDataString());
		Intent call = tap(activity.findViewById(R.id.ivHomePhone));
		// Action and data are joined so one assertion checks both.
		assertEquals(Intent.ACTION_CALL + " tel:5550142", call.getAction() + " " + call.getDataString());
		// The mail intent is wrapped in a chooser; EXTRA_INTENT holds the inner send intent.
		Intent mail = tap(activity.findViewById(R.id.ivHomeEmail)).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("office@maplegrovevet.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Takes the second bottom link, at child index 1.
		View link = ((ViewGroup) activity.findViewById(R.id.llHomeBottom)).getChildAt(1).findViewById(R.id.tvHomeBottom);
		// The link's URL travels in the "path" extra.
		assertEquals("http://www.maplegrovevet.example/services", tap(link).getStringExtra("path"));
	}

	@Test
	public void eachKindOfRightIconDoesWhatItsEntrySays() throws Exception {
		ViewGroup rows = openClinicInformation();
		// Entry 0 is a web page, opened in WebContent with its URL in "path".
		Intent web = tap(rightIcon(rows, 0));
		assertEquals(WebContent.class.getName() + " http://www.maplegrovevet.example/pharmacy",
				web.getComponent().getClassName() + " " + web.getStringExtra("path"));
		Intent mail = tap(rightIcon(rows, 1)).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("office@maplegrovevet.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// Columns are form type, URL prefix and kept-file name; icons 2 to 5 come in this order.
		String[][] forms = { { "Appointment", Constants.FORM_APPOINTMENT_URL, FileConstants.FORM_APPOINTMENT },
				{ "Medications", Constants.FORM_MEDICATION_URL, FileConstants.FORM_MEDICATION },
				{ "Boarding", Constants.FORM_BOARDING_URL, FileConstants.FORM_BOARDING },
				{ "Grooming", Constants.FORM_GROOMING_URL, FileConstants.FORM_GROOMING } };
		Intent form = null;
		for (int i = 0; i < forms.length; i++) {
			form = tap(rightIcon(rows, 2 + i));
			assertEquals(Form.class.getName(), form.getComponent().getClassName());
			assertEquals(forms[i][0], form.getStringExtra("type"));
			// The form URL is the prefix, then the clinic, device id and devicetype=ANDROID.
			assertEquals(forms[i][1] + Phone.CLINIC + "&deviceid=" + Phone.DEVICE_ID + "&devicetype=ANDROID",
					form.getStringExtra("form_url"));
			assertEquals(forms[i][2], form.getStringExtra("file_name"));
		}

		// Icons 6 and 7 open dialogs, not activities, so they are clicked directly instead of
		// through tap.
		rightIcon(rows, 6).performClick();
		assertTrue(dialogPage().contains("Monday - Friday: 7:30am - 6:00pm"));
		rightIcon(rows, 7).performClick();
		assertTrue(dialogPage().contains("After-Hours Emergency"));
		// Icon 8 starts an SMS to the clinic's number.
		Intent sms = tap(rightIcon(rows, 8));
		assertEquals(Intent.ACTION_SENDTO + " smsto:5550143", sms.getAction() + " " + sms.getDataString());
		// nine icons: the last row's second place stays empty
		assertEquals(View.INVISIBLE, rightIcon(rows, 9).getVisibility());

		// a form's redirect elsewhere brings back the news
		assertTrue(afterResult(form, "clinic-information") instanceof Home);
		// form still holds the last form started in the loop; a "clinic-news" redirect puts News
		// in llMain.
		assertTrue(afterResult(form, "clinic-news") instanceof News);
	}

	@Test
	public void anEmptyTopTitleIsHidden() throws Exception {
		// Replaces the title with a single space, so a title of only whitespace must count as
		// empty and be hidden with GONE.
		String home = new String(Files.readAllBytes(Paths.get("stubs/portal/data/home_json.json")), "UTF-8");
		Phone.portal.setAnswer("home_json", home.replace("Welcome to Maple Grove", " "));
		openClinicInformation();
		assertEquals(View.GONE, activity.findViewById(R.id.tvHomeTitle).getVisibility());
	}

	@Test
	public void anInvalidAnswerWithNothingKeptShowsInvalidData() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// Deletes the kept home copy, so a failed download has nothing to fall back on; the path
		// is built as in ProjectUtils.getJsonObject.
		new File(Constants.FOLDER_PATH + "com.telvorix" + FileConstants.HOME).delete();
		// A non-JSON answer makes the download fail.
		Phone.portal.setAnswer("home_json", "<html>Service Unavailable</html>");
		Phone.tapMenuItem(activity, "Clinic Information");
		Phone.waitForAlert("Invalid data");
	}
}
