package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.io.File;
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
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.shownNews(activity) != null;
			}
		});
	}

	@Test
	public void firstLaunchKeepsThePortalContentAndALaterStartReadsIt() throws Exception {
		LibMainActivity activity = Phone.launch();
		waitForNews(activity);
		assertTrue(Phone.shownNews(activity).contains("Every Saturday in April we offer walk-in rabies"));
		for (String file : KEPT) {
			assertTrue(file, new File(Constants.FOLDER_PATH + "com.telvorix" + file).exists());
		}
		assertEquals(1, Phone.portal.requests("clinical_news_json").size());

		Phone.portal.stop();
		activity.finish();
		LibMainActivity later = Phone.launch();
		waitForNews(later);
		assertTrue(Phone.shownNews(later).contains("Dr. Park joins our team"));
	}

	@Test
	public void withoutACardNothingIsDownloaded() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Phone.launch();
		Thread.sleep(500);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(Phone.portal.requests("main_menu_new").isEmpty());
		assertFalse(new File(Constants.FOLDER_PATH + "com.telvorix" + FileConstants.MENU).exists());
	}
}
