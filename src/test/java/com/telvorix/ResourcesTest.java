/*
 * Checks the Resources screen: each bottom link must carry the label at its index in LABELS and
 * load a web page whose URL ends with the PAGES entry at the same index. The two arrays must
 * therefore stay in the same order and length.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: Resources. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	private static final String[] LABELS = { "PET HEALTH LIBRARY", "OUR SERVICES", "MEET OUR TEAM" };
	private static final String[] PAGES = { "pet-health-library", "services", "team" };

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	@Test
	public void eachBottomLinkOpensItsPage() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		Phone.tapMenuItem(activity, "Resources");
		// The links are built after loading, so the test waits for children. A missing or extra
		// link fails the count before any click.
		ViewGroup links = Phone.waitForChildren(activity, R.id.llHomeBottom);
		assertEquals(LABELS.length, links.getChildCount());
		for (int i = 0; i < LABELS.length; i++) {
			TextView link = (TextView) links.getChildAt(i).findViewById(R.id.tvHomeBottom);
			assertEquals(LABELS[i], link.getText().toString());
			link.performClick();
			// Each link starts a new activity, and the URL its WebView last loaded is compared.
			Activity page = Phone.follow(activity);
			assertEquals("http://www.maplegrovevet.example/" + PAGES[i],
					shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
		}
	}
}
