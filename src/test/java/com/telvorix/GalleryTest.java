/*
 * Tests the gallery screen. Own pictures are read from the company folder on external storage,
 * where PictureEditor saves, and community pictures come from the portal. Both open in
 * ShareAndZoomActivity for viewing and sharing. The tests also cover deleting after a yes/no
 * question, empty-folder and empty-community messages, and a refused community answer.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.ShareAndZoomActivity;
import com.telvorix.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 11: my pictures, the community gallery and ShareAndZoomActivity. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/**
	 * Each test sets this before using the helpers.
	 */
	private LibMainActivity main;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private File folder() {
		// The same folder PictureEditor.savePicture writes to.
		return new File(Environment.getExternalStorageDirectory(), Constants.COMPANY_NAME.trim());
	}

	/** Puts pictures of those widths in the folder Pet Pix saves to. */
	private void savePictures(int... widths) throws Exception {
		folder().mkdirs();
		for (int i = 0; i < widths.length; i++) {
			FileOutputStream out = new FileOutputStream(new File(folder(), "pet" + i + ".jpg"));
			// Pictures are 20 pixels high with the given widths, so each is recognisable by width:
			// pet0 is 30 and pet1 is 50.
			Bitmap.createBitmap(widths[i], 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		}
	}

	private AdapterView<?> grid(int count) throws Exception {
		// Waits until the grid shows count items.
		return Phone.waitForItems(main, R.id.gridview, count);
	}

	private Activity open(AdapterView<?> grid, int position) throws Exception {
		Phone.tapItem(grid, position);
		// Returns the activity the tapped item started.
		return Phone.follow(main);
	}

	private Intent share(Activity zoom) {
		zoom.findViewById(R.id.ivHeaderShare).performClick();
		// Sharing goes through a chooser; this unwraps the inner intent.
		return (Intent) shadowOf(zoom).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
	}

	private void tap(int id) {
		main.findViewById(id).performClick();
		// Runs the work the click posted before the test continues.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void myPicturesAndTheCommunitysOpenToViewAndShare() throws Exception {
		main = Phone.firstLaunch();
		savePictures(30, 50);
		Phone.tapMenuItem(main, "Gallery");
		// Item 1 is expected to be pet1.jpg, as checked by its width of 50 and by the shared file.
		Activity mine = open(grid(2), 1);
		assertTrue(mine instanceof ShareAndZoomActivity);
		assertEquals(50, ((ImageView) mine.findViewById(R.id.img_zoom)).getDrawable().getIntrinsicWidth());
		Intent sent = share(mine);
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(Uri.fromFile(new File(folder(), "pet1.jpg")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		mine.findViewById(R.id.ivHeaderback).performClick();
		// The back icon finishes the viewer.
		assertTrue(mine.isFinishing());

		// Switches to the community gallery.
		tap(R.id.btn_second);
		final Activity theirs = open(grid(2), 0);
		// Community pictures load asynchronously, so the test waits for the drawable.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) theirs.findViewById(R.id.img_zoom)).getDrawable() != null;
			}
		});
		assertEquals("http://admin.clinicportal.example/vetapp/uploads/gallery/community-1.jpg",
				share(theirs).getStringExtra(Intent.EXTRA_TEXT));
		tap(R.id.btn_first);
		// Back on own pictures, both saved files are listed again.
		grid(2);
	}

	@Test
	public void deleteAsksFirstAndAnEmptyFolderShowsNoImageFound() throws Exception {
		main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Gallery");
		// The folder is still empty here, which gives this message.
		assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
		savePictures(30, 50);
		// Reloads own pictures after files were written.
		tap(R.id.btn_first);
		AdapterView<?> grid = grid(2);
		// A new view for item 0 gives access to its delete icon.
		grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// Answering no closes the question and keeps the file.
		ask.findViewById(R.id.btnNo).performClick();
		assertFalse(ask.isShowing());
		assertTrue(new File(folder(), "pet0.jpg").exists());
		// Deletes the first item twice; after each yes, the grid and the folder shrink to 1 and
		// then 0.
		for (int left = 1; left >= 0; left--) {
			grid.getAdapter().getView(0, null, grid).findViewById(R.id.img_delete).performClick();
			ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
			grid = grid(left);
			assertEquals(left, folder().list().length);
		}
		assertEquals("No Image Found", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aRefusedCommunityAnswerShowsItsMessage() throws Exception {
		// Stored before launch, so the community request uses this user name, whose answer the
		// portal refuses.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("USER_NAME", "cedarhill").commit();
		main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Gallery");
		tap(R.id.btn_second);
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The community's message differs in case from the own-folder message.
				return "No image found".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		// A refused answer leaves the grid empty.
		assertEquals(0, grid(0).getCount());
	}
}
