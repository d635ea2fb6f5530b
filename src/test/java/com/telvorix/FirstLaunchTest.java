/*
 * Tests the app's start. A first launch keeps every portal file, a later launch shows changed
 * portal content, and a launch with the portal stopped still shows news from the kept copy. A menu
 * answer that cannot be parsed stops the launch before news is requested, and without external
 * storage nothing is requested or written.
 */
package com.telvorix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** Job 1: start and first launch. */
@RunWith(RobolectricTestRunner.class)
public class FirstLaunchTest {

	/**
	 * Each file must exist under FOLDER_PATH plus the package name after the first launch.
	 */
	private static final String[] KEPT = { FileConstants.MENU, FileConstants.NEWS, FileConstants.HOME,
			FileConstants.FORM_APPOINTMENT, FileConstants.FORM_BOARDING, FileConstants.FORM_GROOMING,
			FileConstants.FORM_MEDICATION, FileConstants.SETTING };

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private void waitForNews(final LibMainActivity activity) throws Exception {
		// News is loaded asynchronously; this blocks until any news is shown.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.shownNews(activity) != null;
			}
		});
	}

	@Test
	public void firstLaunchKeepsThePortalContentALaterStartShowsItsChangesAndOfflineTheKeptCopy()
			throws Exception {
		LibMainActivity activity = Phone.launch();
		waitForNews(activity);
		assertTrue(Phone.shownNews(activity).contains("Every Saturday in April we offer walk-in rabies"));
		for (String file : KEPT) {
			// The file name is the assertion message, so a failure names the missing file.
			assertTrue(file, new File(Constants.FOLDER_PATH + "com.telvorix" + file).exists());
		}

		String news = new String(Files.readAllBytes(Paths.get("stubs/portal/data/clinical_news_json.json")), "UTF-8");
		// Only the portal's answer changes; the later launch must show the new title instead of
		// the kept one.
		Phone.portal.setAnswer("clinical_news_json", news.replace("Spring Vaccination Clinic", "Closed on Monday"));
		activity.finish();
		LibMainActivity later = Phone.launch();
		waitForNews(later);
		assertTrue(Phone.shownNews(later).contains("Closed on Monday"));

		// With the portal stopped, the next launch can only show kept content.
		Phone.portal.stop();
		later.finish();
		LibMainActivity offline = Phone.launch();
		waitForNews(offline);
		assertTrue(Phone.shownNews(offline).contains("Dr. Park joins our team"));
	}

	@Test
	public void aMenuThatCantBeLoadedStopsTheFirstLaunch() throws Exception {
		Phone.portal.setAnswer("main_menu_new", "<html>Service Unavailable</html>");
		Phone.launch();
		Phone.waitForAlert("Invalid data");
		// The wait and the idle let background and posted work finish, so an absent news request
		// really means none was made.
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Phone.portal.requests("clinical_news_json").isEmpty());
	}

	@Test
	public void withoutACardNothingIsDownloaded() throws Exception {
		// Reports the card as removed before launch.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Phone.launch();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Phone.portal.requests("main_menu_new").isEmpty());
		assertFalse(new File(Constants.FOLDER_PATH + "com.telvorix" + FileConstants.MENU).exists());
	}
}
