/*
 * Lays a template picture over a user photo and lets the user save or share the combined image.
 * onCreate takes the template URL from ChooseCategory.selectedCategoryList at the intent's
 * "position" and loads it into the upper view. The photo comes either from the camera, which
 * writes to imagePath, or from a picked content URI, and onActivityResult decodes it into the
 * lower view. imagePath is carried across recreation through the saved state. The share dialog
 * composes both views with getComposedPicture; each share route first writes a JPEG file through
 * getShareIntent, and saving to the app posts the JPEG as Base64 on a worker thread.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PictureEditor extends Activity {

	/**
	 * The two request codes tell onActivityResult whether to read the camera file or the returned
	 * URI.
	 */
	private static final int CAPTURE_IMAGE = 0;
	private static final int PICK_IMAGE = 1;

	// Photo area, photo (under) and template (over)
	private FrameLayout llPictureEditorMain;
	/**
	 * ivPhoto sits under ivTemplate in the frame; getComposedPicture reads their current drawables
	 * in that same order.
	 */
	private ImageView ivPhoto, ivTemplate;

	// File the camera writes to
	private String imagePath = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.picture_editor);
		if (savedInstanceState != null) {
			// Restores the camera's target path, so a result that arrives in a recreated activity
			// still decodes the right file.
			imagePath = savedInstanceState.getString("imagePath");
		}

		llPictureEditorMain = (FrameLayout) findViewById(R.id.llPictureEditorMain);
		ivPhoto = (ImageView) findViewById(R.id.imageView1);
		ivTemplate = (ImageView) findViewById(R.id.imageView2);

		// Defaults to 0 when the extra is absent; the index must be valid for the static list, or
		// get throws.
		int position = getIntent().getIntExtra("position", 0);
		// The static list must already be filled before this activity starts.
		String url = ChooseCategory.selectedCategoryList.get(position).get(ChooseCategory.TAG_IMAGEPATH);
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		// Only spaces are escaped, for example "a b.png" becomes "a%20b.png"; other characters
		// pass through unchanged.
		ImageLoader.getInstance().displayImage(url.replaceAll(" ", "%20"), ivTemplate, options);

		Button btnChoosePhoto = (Button) findViewById(R.id.btnPictureEditorChoosePhoto);
		btnChoosePhoto.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showPhotoDialog();
			}
		});
		Button btnShareAndSave = (Button) findViewById(R.id.btnPictureEditorShareAndSave);
		btnShareAndSave.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showShareDialog();
			}
		});
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// the camera may return to a new editor
		outState.putString("imagePath", imagePath);
	}

	/**
	 * Asks for a photo from the camera or the library
	 */
	private void showPhotoDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.phototaker);
		Button btnPhCamera = (Button) dialog.findViewById(R.id.btnPhCamera);
		Button btnPhLibrary = (Button) dialog.findViewById(R.id.btnPhLibrary);
		Button btnPhCancel = (Button) dialog.findViewById(R.id.btnPhCancel);
		btnPhCamera.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// The current time in milliseconds gives each capture its own file name.
				File file = new File(Environment.getExternalStorageDirectory(),
						"image" + System.currentTimeMillis() + ".jpg");
				// Set before the camera starts, because both onActivityResult and
				// onSaveInstanceState read it.
				imagePath = file.getAbsolutePath();
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// With EXTRA_OUTPUT the camera writes the full-size image to this file, so the
				// capture result is read from the file and not from the returned intent.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
				startActivityForResult(intent, CAPTURE_IMAGE);
			}
		});
		btnPhLibrary.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("image/*");
				startActivityForResult(intent, PICK_IMAGE);
			}
		});
		btnPhCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture or pick leaves the current photo in place.
		if (resultCode != RESULT_OK) {
			return;
		}
		Bitmap photo = null;
		if (requestCode == CAPTURE_IMAGE) {
			// decodeFile returns null when the file is missing or cannot be decoded; the check
			// below then keeps the old photo.
			photo = BitmapFactory.decodeFile(imagePath);
		} else if (requestCode == PICK_IMAGE && data != null && data.getData() != null) {
			try {
				InputStream in = getContentResolver().openInputStream(data.getData());
				photo = BitmapFactory.decodeStream(in);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The photo view changes only when decoding produced a bitmap.
		if (photo != null) {
			ivPhoto.setImageBitmap(photo);
		}
	}

	/**
	 * Offers to save or share the composed picture
	 */
	private void showShareDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.share);
		TextView txtSaveToPhone = (TextView) dialog.findViewById(R.id.txtSaveToPhone);
		TextView txtSaveToApp = (TextView) dialog.findViewById(R.id.txtSaveToApp);
		TextView txtMail = (TextView) dialog.findViewById(R.id.txtMail);
		TextView txtSMS = (TextView) dialog.findViewById(R.id.txtSMS);
		TextView txtFacebook = (TextView) dialog.findViewById(R.id.txtFacebook);
		TextView txtTwitter = (TextView) dialog.findViewById(R.id.txtTwitter);
		Button btnCancle = (Button) dialog.findViewById(R.id.btnCancle);

		txtSaveToPhone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Writes a new time-stamped JPEG to the company folder.
				savePicture();
				Utils.showToast(PictureEditor.this, "Saved to phone");
			}
		});
		txtSaveToApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				saveToApp();
			}
		});
		txtMail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// getShareIntent saves a file every time, so each share also leaves a copy in the
				// folder.
				Intent intent = getShareIntent();
				// The mail goes to a single recipient taken from Constants.sendMail.
				intent.putExtra(Intent.EXTRA_EMAIL, new String[] { Constants.sendMail });
				intent.putExtra(Intent.EXTRA_SUBJECT, Constants.Subject);
				startActivity(Intent.createChooser(intent, "Send mail"));
			}
		});
		txtSMS.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = getShareIntent();
				// "sms_body" carries the message text for messaging apps.
				intent.putExtra("sms_body", Constants.Subject);
				startActivity(Intent.createChooser(intent, "Send SMS"));
			}
		});
		txtFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Same image intent as the other routes; the chooser lists every app that accepts
				// image/jpeg.
				startActivity(Intent.createChooser(getShareIntent(), "Share on Facebook"));
			}
		});
		txtTwitter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				startActivity(Intent.createChooser(getShareIntent(), "Share on Twitter"));
			}
		});
		btnCancle.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Returns the photo with the template drawn over it, the size of the
	 * template (or of the photo area while the template is not loaded)
	 */
	private Bitmap getComposedPicture() {
		Bitmap photo = getBitmap(ivPhoto);
		Bitmap template = getBitmap(ivTemplate);
		// The output takes the template's size. For example, a 600x800 template gives a 600x800
		// picture with the photo stretched to fill it. Without a template, the frame's current
		// size is used.
		int width = template != null ? template.getWidth() : llPictureEditorMain.getWidth();
		int height = template != null ? template.getHeight() : llPictureEditorMain.getHeight();
		// createBitmap rejects a width or height of 0, which the frame reports before layout, so
		// each side is at least 1 pixel.
		Bitmap picture = Bitmap.createBitmap(Math.max(width, 1), Math.max(height, 1),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(picture);
		if (photo != null) {
			// A null source rect draws the whole photo, scaled to the target rect without keeping
			// its aspect ratio.
			canvas.drawBitmap(photo, null, new Rect(0, 0, width, height), null);
		}
		if (template != null) {
			// The template is drawn second at its natural size, so it covers the photo except
			// where it is transparent.
			canvas.drawBitmap(template, 0, 0, null);
		}
		return picture;
	}

	private Bitmap getBitmap(ImageView iv) {
		Drawable drawable = iv.getDrawable();
		// Only a BitmapDrawable yields a bitmap; an empty view or any other drawable type gives
		// null, and that layer is skipped.
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		return null;
	}

	private byte[] getJpeg() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// The composition is encoded at JPEG quality 100.
		getComposedPicture().compress(Bitmap.CompressFormat.JPEG, 100, baos);
		return baos.toByteArray();
	}

	/**
	 * Writes the composed picture to the company folder and returns the file
	 */
	private File savePicture() {
		// Saves into the trimmed company name under external storage; mkdirs does nothing when the
		// folder already exists.
		File folder = new File(Environment.getExternalStorageDirectory(), Constants.COMPANY_NAME.trim());
		folder.mkdirs();
		File file = new File(folder, System.currentTimeMillis() + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(getJpeg());
			} finally {
				// Closing in finally releases the file even when the write fails.
				out.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The file is returned even when the write failed.
		return file;
	}

	/**
	 * Saves the picture, then returns an intent handing it on
	 */
	private Intent getShareIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/jpeg");
		// Shared as a file URI to the JPEG just written.
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(savePicture()));
		return intent;
	}

	/**
	 * Posts the picture to the app's community gallery
	 */
	private void saveToApp() {
		// Encoded on the UI thread before the worker starts, because getJpeg reads the image
		// views. NO_WRAP keeps the Base64 text on a single line.
		final String image = Base64.encodeToString(getJpeg(), Base64.NO_WRAP);
		new Thread(new Runnable() {
			public void run() {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
				nameValuePairs.add(new BasicNameValuePair("image", image));
				// Runs off the main thread, where Android forbids network access.
				JSONObject json = new JSONParser().post(Constants.ADD_GALLERY, nameValuePairs);
				// Used when there is no reply or the reply lacks Data.Message.
				String message = "Invalid data";
				if (json != null) {
					try {
						// Expects a reply of the form {"Data":{"Message":...}}.
						message = json.getJSONObject("Data").getString("Message");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				final String msg = message;
				// Toasts must be shown on the UI thread.
				runOnUiThread(new Runnable() {
					public void run() {
						Utils.showToast(PictureEditor.this, msg);
					}
				});
			}
		}).start();
	}
}
