/*
 * Runs the app under Robolectric, opens Social Networks and checks the network strip: its six
 * entries, the default Facebook page, a tapped Twitter entry with its colour and dimmed
 * neighbours, and how selecting an empty end entry falls back to the nearest network. Phone sets
 * up and tears down around each test. The fields activity and strip are filled by the test before
 * the helpers read them.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 7: Social Networks. */
@RunWith(RobolectricTestRunner.class)
public class SocialNetworksTest {

	private LibMainActivity activity;
	private Gallery strip;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	/**
	 * The hex colour is turned into an ARGB int by Color.parseColor so it can match the
	 * ColorDrawable's colour. The page checked is the first child of main_content, and its URL
	 * comes from the Robolectric WebView shadow.
	 */
	private void assertShown(String name, String color, String url) {
		assertEquals(name, ((TextView) activity.findViewById(R.id.txt_socialName)).getText().toString());
		assertEquals(Color.parseColor(color),
				((ColorDrawable) activity.findViewById(R.id.linear_socialName).getBackground()).getColor());
		WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.main_content)).getChildAt(0);
		assertEquals(url, shadowOf(page).getLastLoadedUrl());
	}

	/**
	 * A Gallery keeps children only for visible entries, so the child index is the adapter
	 * position less the first visible position: with first visible 1, position 4 is child 3.
	 */
	private View icon(int position) {
		return strip.getChildAt(position - strip.getFirstVisiblePosition());
	}

	@Test
	public void choosingANetworkShowsItsPageNameAndColourAndTheEndsStepBack() throws Exception {
		activity = Phone.firstLaunch();
		Phone.tapMenuItem(activity, "Social Networks");
		strip = (Gallery) Phone.waitForChildren(activity, R.id.gSocial);
		// four networks between an empty entry at each end
		assertEquals(6, strip.getAdapter().getCount());
		Phone.waitForPicture((ImageView) icon(4));
		// No entry has been tapped yet, so the page shown here is the one the strip opens on.
		assertShown("Facebook", "#3b5a9b", "https://www.facebook.com/maplegrovevet");
		// The click is followed by idling the main looper, so work posted by the click has run
		// before the next checks.
		strip.performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		assertShown("Twitter", "#23aae2", "https://twitter.com/maplegrovevet");
		// the chosen icon is marked, the others dimmed
		assertEquals(1f, icon(2).getAlpha(), 0f);
		assertEquals(0.4f, icon(1).getAlpha(), 0f);

		// Position 5 is the empty trailing entry; the next checks expect the selection to move
		// back to 4. In the same way, position 0 is expected to move to 1.
		strip.setSelection(5);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, strip.getSelectedItemPosition());
		assertShown("Youtube", "#d61526", "https://www.youtube.com/user/maplegrovevet");
		strip.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, strip.getSelectedItemPosition());
	}
}
