/*
 * Opens Visit Our Website from the menu and follows the screen it starts. It checks that the
 * WebView loaded the clinic's address and that the vetapp VisitWebsite count rose by one. It then
 * checks that the back button closes the page.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.telvorix.activity.LibMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 8: Visit Our Website, shown by WebContent. */
@RunWith(RobolectricTestRunner.class)
public class VisitOurWebsiteTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	@Test
	public void theClinicsWebsiteIsShownAndBackClosesIt() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// The count is read before the tap, so only the rise caused by this visit is checked,
		// whatever earlier steps recorded.
		int visits = Phone.parseCount("vetapp", "VisitWebsite");
		Phone.tapMenuItem(activity, "Visit Our Website");
		Activity page = Phone.follow(activity);
		WebView web = (WebView) page.findViewById(R.id.webview);
		assertEquals("http://www.maplegrovevet.example", shadowOf(web).getLastLoadedUrl());
		assertEquals(visits + 1, Phone.parseCount("vetapp", "VisitWebsite"));
		page.findViewById(R.id.btnSubHeaderBack).performClick();
		// isFinishing is true once finish has been called on the page.
		assertTrue(page.isFinishing());
	}
}
