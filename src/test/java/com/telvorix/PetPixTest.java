/*
 * Drives Pet Pix from the side menu. setUp launches the app and opens Pet Pix, and openCategory
 * taps a category and waits for its template grid. tapToUse and openEditor press Tap to use, then
 * read or follow the PictureEditor intent it starts. Photos come in as answers to the editor's
 * started intents: through the shadow content resolver for the library, or as a file written at
 * the camera's output uri. Tests check the shown image's 40 px width, the saved files, the gallery
 * after a save, swipe limits, recreation and cancel.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.fragment.ChooseCategory;
import com.telvorix.fragment.PictureEditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 10: Pet Pix, categories, templates and the picture editor. */
@RunWith(RobolectricTestRunner.class)
public class PetPixTest {

	/**
	 * Set to the freshly launched activity in each setUp; the helpers read views and started
	 * intents from it.
	 */
	private LibMainActivity main;

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		main = Phone.firstLaunch();
		Phone.tapMenuItem(main, "Pet Pix");
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	private void openCategory(int position, int templates) throws Exception {
		// The category list is expected to hold 2 categories; here category 0 has 3 templates and
		// category 1 has 2.
		Phone.tapItem(Phone.waitForItems(main, R.id.llChooseCategoryList, 2), position);
		Phone.waitForItems(main, R.id.gSelectedCategory, templates);
	}

	private void swipe(float dx) {
		View image = main.findViewById(R.id.ivSelectedCategoryImage);
		// A touch down and a touch up 100 ms later, dx apart: positive dx moves to the previous
		// template and negative to the next. In the swipe test, from template 0 a right swipe
		// stays at 0, and three left swipes stop at 2 of 3. A 40 px swipe changes nothing, and a
		// right swipe of 300 returns to 1.
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
		image.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200 + dx, 210, 0));
	}

	/** Taps Tap to use; returns the template position the editor is given. */
	private int tapToUse() {
		main.findViewById(R.id.btnSelectedCategoryTapToUse).performClick();
		// Takes the started intent off the queue; -1 means the intent has no position extra.
		return shadowOf(main).getNextStartedActivity().getIntExtra("position", -1);
	}

	private Activity openEditor() throws Exception {
		openCategory(0, 3);
		main.findViewById(R.id.btnSelectedCategoryTapToUse).performClick();
		return Phone.follow(main);
	}

	private void tapInDialog(Activity activity, int button, int id) {
		activity.findViewById(button).performClick();
		// The latest dialog is the chooser the button just opened; idling lets the chosen item's
		// work run.
		ShadowDialog.getLatestDialog().findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aPhotoUnderATemplateIsSavedToThePhoneAndToTheApp() throws Exception {
		final Activity editor = openEditor();
		// Waits until the template image has loaded before a photo is chosen.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((ImageView) editor.findViewById(R.id.imageView2)).getDrawable() != null;
			}
		});
		tapInDialog(editor, R.id.btnPictureEditorChoosePhoto, R.id.btnPhLibrary);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// A 40 by 30 PNG; its width of 40 is what shows later that imageView1 holds this photo.
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		Uri photo = Uri.parse("content://media/7");
		// Opening the content uri now yields the PNG bytes.
		shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		// The next started activity is the library picker; it is answered with the photo's uri as
		// data.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_OK,
				new Intent().setData(photo));
		assertEquals(40, ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable().getIntrinsicWidth());

		tapInDialog(editor, R.id.btnPictureEditorShareAndSave, R.id.txtSaveToPhone);
		// Saving to the phone writes into a folder named after the trimmed COMPANY_NAME; exactly
		// one decodable image is expected there.
		File[] saved = new File(Environment.getExternalStorageDirectory(), Constants.COMPANY_NAME.trim()).listFiles();
		assertEquals(1, saved.length);
		assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));

		tapInDialog(editor, R.id.btnPictureEditorShareAndSave, R.id.txtSaveToApp);
		// Saving to the app completes in the background, so the test waits for the confirmation
		// toast.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Your picture has been added to the gallery.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		editor.finish();
		Phone.tapMenuItem(main, "Gallery");
		Phone.waitForItems(main, R.id.gridview, 1);
		main.findViewById(R.id.btn_second).performClick();
		// After btn_second the grid holds 3 items, and the third is the uploaded picture.
		Phone.waitForItems(main, R.id.gridview, 3);
		assertTrue(Constants.ArGalleryViewList.get(2).getImagePath().endsWith("/vetapp/uploads/gallery/1001.jpg"));
	}

	@Test
	public void aPhotoTakenWhileTheEditorWasRecreatedIsShown() throws Exception {
		openCategory(0, 3);
		main.findViewById(R.id.btnSelectedCategoryTapToUse).performClick();
		// Built by hand through a controller so the same editor can be recreated below.
		ActivityController<PictureEditor> controller = Robolectric.buildActivity(PictureEditor.class,
				shadowOf(main).getNextStartedActivity()).setup();
		// below Android 11 the camera's file uri goes through a media store, which is not here
		main.getApplicationInfo().targetSdkVersion = 30;
		tapInDialog(controller.get(), R.id.btnPictureEditorChoosePhoto, R.id.btnPhCamera);
		Intent camera = shadowOf(controller.get()).getNextStartedActivity();
		// the camera writes its photo while the editor is recreated
		FileOutputStream photo = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, photo);
		photo.close();
		// The result goes to the new instance, which can show the photo only if the output
		// location survives recreation.
		Activity editor = controller.recreate().get();
		// The camera result has no data, so the editor must read the photo from the output file.
		shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
		assertEquals(40, ((ImageView) editor.findViewById(R.id.imageView1)).getDrawable().getIntrinsicWidth());
	}

	@Test
	public void templatesAreTheChosenCategorysAndBackToGalleryListsTheCategories() throws Exception {
		assertEquals("Cats", Phone.waitForItems(main, R.id.llChooseCategoryList, 2).getAdapter().getItem(1));
		openCategory(1, 2);
		// selectedCategoryList holds the templates of the chosen category, here Cats.
		assertEquals("Nap Queen", ChooseCategory.selectedCategoryList.get(1).get(ChooseCategory.TAG_TEMPLATENAME));
		Phone.tapItem(Phone.waitForItems(main, R.id.gSelectedCategory, 2), 1);
		// Tapping grid item 1 selects it, so the editor is given position 1.
		assertEquals(1, tapToUse());
		// Back to gallery returns to the category list; category 0 then shows its own 3 templates,
		// not the 2 from Cats.
		main.findViewById(R.id.btnSelectedCategoryBackToGallery).performClick();
		openCategory(0, 3);
	}

	@Test
	public void swipesStayWithinTheCategorysTemplatesAndLeaveNoPleaseWait() throws Exception {
		openCategory(0, 3);
		swipe(300);
		assertEquals(0, tapToUse());
		swipe(-300);
		swipe(-300);
		swipe(-300);
		assertEquals(2, tapToUse());
		swipe(40);
		assertEquals(2, tapToUse());
		swipe(300);
		assertEquals(1, tapToUse());
		// The swipes may start loads with a progress dialog; none may still be showing once the
		// work settles.
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog dialog : ShadowDialog.getShownDialogs()) {
					if (dialog instanceof ProgressDialog && dialog.isShowing()) {
						return false;
					}
				}
				return true;
			}
		});
	}

	@Test
	public void cancelInThePhotoChooserLeavesTheEditorAsItWas() throws Exception {
		Activity editor = openEditor();
		// Clears earlier starts, so the null check below sees only what cancel might start.
		shadowOf(editor).clearNextStartedActivities();
		tapInDialog(editor, R.id.btnPictureEditorChoosePhoto, R.id.btnPhCancel);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(editor).getNextStartedActivity());
		tapInDialog(editor, R.id.btnPictureEditorChoosePhoto, R.id.btnPhLibrary);
		// A cancelled pick leaves imageView1 without a drawable.
		shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertNull(((ImageView) editor.findViewById(R.id.imageView1)).getDrawable());
	}
}
