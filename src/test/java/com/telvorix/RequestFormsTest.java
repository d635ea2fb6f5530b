/*
 * Drives the request forms end to end: each test launches the main activity through Phone, opens a
 * form from the side menu or from the Clinic Information icons, fills fields found by tag inside
 * llFormMain, submits, and reads what the portal stub recorded under "jason_email". The helpers
 * share one layout rule: the form's fields are the children of llFormMain, and the last child is
 * the submit button. In the appointment and medications forms the second-to-last child holds the
 * contact message or the photo row. After each click the main looper is idled so that dialogs,
 * toasts and results appear before they are checked.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 9: request forms (Appointment, Medications with a photo, Boarding, Grooming). */
@RunWith(RobolectricTestRunner.class)
public class RequestFormsTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	@Test
	public void appointmentFromTheMenuIsSentToThePortal() throws Exception {
		LibMainActivity main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Set Appointments");
		// The menu tap only starts the form, so open is used to wait until the fields have been
		// built before any of them is looked up.
		Activity form = open(main);
		assertEquals("Appointment", ((TextView) form.findViewById(R.id.tvSubHeaderText)).getText().toString());
		ViewGroup fields = (ViewGroup) form.findViewById(R.id.llFormMain);
		// Child 1 of the field list is a WebView holding the portal's top message, read back as
		// the HTML last passed to loadDataWithBaseURL.
		assertTrue(message(fields.getChildAt(1)).contains("Request an appointment"));
		// The second-to-last child is another WebView, which here carries the clinic's phone
		// number.
		assertTrue(message(fields.getChildAt(fields.getChildCount() - 2)).contains("555-0100"));
		// The phonenumber field must bring up the phone keyboard, not plain text input.
		assertEquals(InputType.TYPE_CLASS_PHONE, field(form, "phonenumber").getInputType());
		field(form, "firstname").setText("Jane");
		field(form, "emailaddress").setText("jane@example.com");
		field(form, "comments").setText("Limping & off food");

		// The date field is a Button tagged like the text fields. Clicking it opens a date picker,
		// and confirming that opens a time picker, so the two dialogs are answered in turn.
		Button date = (Button) fields.findViewWithTag("firstdatetime");
		date.performClick();
		DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		datePicker.updateDate(2031, Calendar.MAY, 20);
		tap(datePicker, DialogInterface.BUTTON_POSITIVE);
		TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		timePicker.updateTime(9, 30);
		tap(timePicker, DialogInterface.BUTTON_POSITIVE);
		Calendar picked = Calendar.getInstance();
		// Example: 20 May 2031 at 9:30. The expected label formats the same moment with
		// Constants.REQUEST_DATE_FORMAT, so the check does not depend on that format's pattern.
		picked.set(2031, Calendar.MAY, 20, 9, 30);
		String when = Constants.REQUEST_DATE_FORMAT.format(picked.getTime());
		assertEquals(when, date.getText().toString());

		submit(form);
		// sent(1) also proves that exactly one request reached the portal.
		AlertDialog thanks = sent(1);
		// Each recorded request is a map from posted field name to value, and index 0 is the first
		// request.
		Map<String, String> sent = Phone.portal.requests("jason_email").get(0);
		assertEquals("Appointment", sent.get("Type"));
		assertEquals("Jane", sent.get("firstname"));
		assertEquals("jane@example.com", sent.get("emailaddress"));
		assertEquals("Limping & off food", sent.get("comments"));
		assertEquals(when, sent.get("firstdatetime"));
		// The second date was never picked, so it is posted as an empty string rather than left
		// out.
		assertEquals("", sent.get("seconddatetime"));
		// username is added by the form from the clinic account; the user never types it.
		assertEquals(Phone.CLINIC, sent.get("username"));
		// These are the defaults when no choice is tapped: client "new", cat "1" and dog "0". The
		// next test flips each of them.
		assertEquals("new", sent.get("client"));
		assertEquals("1", sent.get("cat"));
		assertEquals("0", sent.get("dog"));
		assertTrue(shadowOf(thanks).getMessage().toString().startsWith("Thank You for Your Inquiry."));
		// Confirming the thank-you alert finishes the form with RESULT_OK and a redirect extra
		// naming the screen the main activity should show next.
		tap(thanks, DialogInterface.BUTTON_POSITIVE);
		assertTrue(form.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		assertEquals("clinic-news", shadowOf(form).getResultIntent().getStringExtra("redirect"));
	}

	@Test
	public void anEmptyFormIsRefusedAndTheChoicesPostWhatWasTapped() throws Exception {
		LibMainActivity main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Set Appointments");
		Activity form = open(main);
		// The untouched form is refused with a toast. The later sent(1) proves this attempt posted
		// nothing.
		submit(form);
		assertEquals("Please fill the information", ShadowToast.getTextOfLatestToast());

		ViewGroup fields = (ViewGroup) form.findViewById(R.id.llFormMain);
		((ViewGroup) fields.findViewWithTag("client")).getChildAt(1).performClick();
		// Cat and dog are toggles, so tapping each flips cat from 1 to 0 and dog from 0 to 1.
		fields.findViewWithTag("cat").performClick();
		fields.findViewWithTag("dog").performClick();
		field(form, "petname").setText("Rex");
		submit(form);
		sent(1);
		Map<String, String> sent = Phone.portal.requests("jason_email").get(0);
		assertEquals("Rex", sent.get("petname"));
		assertEquals("existing", sent.get("client"));
		assertEquals("0", sent.get("cat"));
		assertEquals("1", sent.get("dog"));
	}

	@Test
	public void aRefusedOrUnreadableAnswerIsShownAndTheFormStaysOpen() throws Exception {
		LibMainActivity main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Set Appointments");
		Activity form = open(main);
		field(form, "firstname").setText("Jane");
		// Replacing this endpoint's answer makes the portal refuse. A Status other than success is
		// shown word for word in the alert.
		Phone.portal.setAnswer("jason_email", "{\"Data\":{\"Status\":\"Failed\"}}");
		submit(form);
		assertEquals("Failed", shadowOf(sent(1)).getMessage().toString());
		// An answer with no Status at all shows "Invalid data". sent(2) counts both attempts,
		// because recorded requests build up over the test.
		Phone.portal.setAnswer("jason_email", "{\"Data\":{}}");
		submit(form);
		assertEquals("Invalid data", shadowOf(sent(2)).getMessage().toString());
		// Neither refusal finishes the form, so the user can still send it again.
		assertFalse(form.isFinishing());
	}

	@Test
	public void aFormThePortalSendsIncompleteShowsInvalidData() throws Exception {
		LibMainActivity main = Phone.firstLaunch();
		// formappointment_json supplies the form's definition, and an answer with only a
		// TopMessage cannot be shown as a form. follow is used instead of open, because open waits
		// for fields.
		Phone.portal.setAnswer("formappointment_json", "{\"Data\":{\"TopMessage\":\"Request an appointment\"}}");
		Phone.tapMenuItem(main, "Set Appointments");
		Phone.follow(main);
		Phone.waitForAlert("Invalid data");
	}

	@Test
	public void clinicInformationFormsReturnWhereThePortalSaysAndMedicationsTakesAPhoto() throws Exception {
		final LibMainActivity main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Clinic Information");
		final ViewGroup icons = (ViewGroup) main.findViewById(R.id.llHomeRight);
		// The Clinic Information icons are added after loading, so the test waits for llHomeRight
		// to have children before finding icons by tag.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return icons.getChildCount() > 0;
			}
		});

		// Boarding: the clinic's location comes decoded; the portal sends the client back to Clinic Information
		icons.findViewWithTag(4).performClick();
		// Icon tags are Integer objects. findViewWithTag compares them with equals, so 4 opens
		// Boarding and 3 opens Medications; a String "4" would match nothing.
		Activity boarding = open(main);
		// The location field comes filled in before the user types anything.
		assertEquals("Maple Grove", field(boarding, "location").getText().toString());
		submit(boarding);
		tap(sent(1), DialogInterface.BUTTON_POSITIVE);
		assertEquals("Boarding", Phone.portal.requests("jason_email").get(0).get("Type"));
		// handBack hands the finished form's result and redirect to the main activity. No news
		// screen follows for this answer.
		handBack(main, boarding);
		assertNull(Phone.shownNews(main));

		icons.findViewWithTag(3).performClick();
		Activity medications = open(main);
		ViewGroup fields = (ViewGroup) medications.findViewById(R.id.llFormMain);
		// The photo row is the second-to-last child, a group whose first child is the ImageView
		// that opens the source chooser.
		ImageView photo = (ImageView) ((ViewGroup) fields.getChildAt(fields.getChildCount() - 2)).getChildAt(0);
		// the camera writes the picture where the form asked
		photo.performClick();
		// Item 0 of the chooser is the camera; item 1, used further down, is the library.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
		Intent camera = shadowOf(medications).getNextStartedActivity();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A real PNG is written at the file path from EXTRA_OUTPUT, because the form reads the
		// picture from there when the result comes back.
		picture(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
		// The result carries no data intent, so the form has to use the output path it chose
		// itself.
		shadowOf(medications).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(photo.getDrawable());

		// a picture chosen from the library, found through the media provider
		final File chosen = picture(new File(Environment.getExternalStorageDirectory(), "Pictures/pill.png"));
		// Registers a provider under the "media" authority. Any query gets back one row holding
		// the chosen file's absolute path, which lets the form turn a content Uri into a file
		// path.
		ShadowContentResolver.registerProviderInternal("media", new ContentProvider() {
			public boolean onCreate() {
				return true;
			}

			public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
				// The row has one value, so this works only when the caller asks for a single
				// column; MatrixCursor rejects a row of any other length.
				MatrixCursor cursor = new MatrixCursor(columns);
				cursor.addRow(new Object[] { chosen.getAbsolutePath() });
				return cursor;
			}

			public String getType(Uri uri) {
				return "image/png";
			}

			// The write operations exist only because ContentProvider requires them; they return
			// no data.
			public Uri insert(Uri uri, ContentValues values) {
				return null;
			}

			public int delete(Uri uri, String selection, String[] args) {
				return 0;
			}

			public int update(Uri uri, ContentValues values, String selection, String[] args) {
				return 0;
			}
		});
		// Clearing the drawable makes the next assertNotNull prove that the library pick loaded a
		// picture, not the earlier camera shot.
		photo.setImageDrawable(null);
		photo.performClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent library = shadowOf(medications).getNextStartedActivity();
		// The started intent is a chooser that wraps the ACTION_GET_CONTENT intent in
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) library.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// The returned Uri uses the "media" authority, so the fake provider above resolves it.
		shadowOf(medications).receiveResult(library, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertNotNull(photo.getDrawable());

		field(medications, "medication").setText("Carprofen 75 mg");
		submit(medications);
		tap(sent(2), DialogInterface.BUTTON_POSITIVE);
		// This is the second request, at index 1. Its image field carries the resolved file path,
		// not the content Uri.
		Map<String, String> sent = Phone.portal.requests("jason_email").get(1);
		assertEquals("Medications", sent.get("Type"));
		assertEquals(chosen.getAbsolutePath(), sent.get("image"));
		handBack(main, medications);
		// Unlike Boarding, the Medications result leads to a news screen, which appears later and
		// so is waited for.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.shownNews(main) != null;
			}
		});
	}

	/** Follows the form that activity started and waits until its fields are shown. */
	private static Activity open(LibMainActivity main) throws Exception {
		Activity form = Phone.follow(main);
		final ViewGroup fields = (ViewGroup) form.findViewById(R.id.llFormMain);
		// The fields are built after the form's definition loads, so an empty llFormMain means it
		// has not loaded yet.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return fields.getChildCount() > 0;
			}
		});
		return form;
	}

	private static EditText field(Activity form, String name) {
		// A field's tag is also the name under which its value is posted, as with firstname.
		return (EditText) form.findViewById(R.id.llFormMain).findViewWithTag(name);
	}

	private static void submit(Activity form) {
		ViewGroup fields = (ViewGroup) form.findViewById(R.id.llFormMain);
		fields.getChildAt(fields.getChildCount() - 1).performClick();
		// Idling runs the click's posted work, such as the toast or the progress dialog, before
		// the caller checks it.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits until the portal has count requests and the thank-you alert shows; returns the alert. */
	private static AlertDialog sent(final int count) throws Exception {
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog latest = ShadowDialog.getLatestDialog();
				// All three conditions must hold together. Checking only the request count could
				// return the progress dialog that is still showing before the portal's answer.
				return Phone.portal.requests("jason_email").size() == count && !(latest instanceof ProgressDialog)
						&& latest.isShowing();
			}
		});
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	private static String message(View webView) {
		return shadowOf((WebView) webView).getLastLoadDataWithBaseURL().data;
	}

	private static void tap(AlertDialog dialog, int button) {
		// The dialog must already be showing for getButton to return its button. Idling then runs
		// whatever the button's listener posted.
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Android hands the finished form's result back to the activity that started it. */
	private static void handBack(LibMainActivity main, Activity form) {
		// The form's own starting intent is passed back as the request, and the result code and
		// data are whatever the form set when it finished.
		shadowOf(main).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// Writes a 40 by 30 PNG. The quality argument of 100 has no effect, because PNG
		// compression is lossless.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}
}
