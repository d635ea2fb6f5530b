/*
 * Opens Clinic News after a first launch, waits for the logo to get a picture, and checks that a
 * known news item is shown. It then checks that Constants carry the clinic's name, mail addresses
 * and website.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: Clinic News. */
@RunWith(RobolectricTestRunner.class)
public class ClinicNewsTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	@Test
	public void clinicNewsShowsTheLogoAndTheNewsAndKeepsTheClinicsDetails() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		Phone.tapMenuItem(activity, "Clinic News");
		// Image loading is asynchronous, so the assertions wait for the logo.
		Phone.waitForPicture((ImageView) activity.findViewById(R.id.imgMainHome));
		assertTrue(Phone.shownNews(activity).contains("Ask us about a free heartworm test"));
		// These constants are compile-time values and need no screen.
		assertEquals("Maple Grove Veterinary Clinic", Constants.COMPANY_NAME);
		assertEquals("appointments@maplegrovevet.example", Constants.EMAIL);
		assertEquals("office@maplegrovevet.example", Constants.ADMINISTRATION_EMAIL);
		assertEquals("http://www.maplegrovevet.example", Constants.WEBSITE_URL);
	}
}
