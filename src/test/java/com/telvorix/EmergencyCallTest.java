/*
 * Clicks the side menu's emergency icon and checks that it places a call to the clinic's emergency
 * number. It also checks that the count Phone.parseCount reports for "Actions"/"Emergency" rises
 * by exactly one.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.telvorix.activity.LibMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the emergency call from the side menu. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyCallTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	@Test
	public void theMenusEmergencyIconCallsTheClinicsEmergencyNumber() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// Read before the click, so the assertion at the end checks for exactly one more.
		int calls = Phone.parseCount("Actions", "Emergency");
		activity.findViewById(R.id.ivEmmergencyMenu).performClick();
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:5550100", call.getDataString());
		// The click must be counted once, neither skipped nor doubled.
		assertEquals(calls + 1, Phone.parseCount("Actions", "Emergency"));
	}
}
