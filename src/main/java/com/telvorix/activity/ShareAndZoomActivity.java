/*
 * Shows one gallery image full size and lets the user share it. The image comes from the shared
 * Constants.ArGalleryViewList at Constants.Selectposition.
 * Constants.checkPersionalorCommunityGallery decides whether imagePath is a local file, decoded
 * directly, or a remote image loaded through the image loader.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.constants.Constants;

import java.io.File;

public class ShareAndZoomActivity extends Activity {

	// File path (personal gallery) or URL (community gallery)
	private String imagePath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shareandzoom);

		ImageView imgzoom = (ImageView) findViewById(R.id.img_zoom);
		ImageView ivHeaderShare = (ImageView) findViewById(R.id.ivHeaderShare);
		ImageView ivHeaderback = (ImageView) findViewById(R.id.ivHeaderback);

		// The caller must set the list and the position before starting this screen. A position
		// out of range throws here.
		imagePath = Constants.ArGalleryViewList.get(Constants.Selectposition).getImagePath();
		if (Constants.checkPersionalorCommunityGallery == 0) {
			// The whole file is decoded on the main thread. decodeFile returns null if the file
			// can't be read, which leaves the view empty.
			imgzoom.setImageBitmap(BitmapFactory.decodeFile(imagePath));
		} else {
			DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
					.cacheOnDisc(true).build();
			ImageLoader.getInstance().displayImage(imagePath, imgzoom, options);
		}

		ivHeaderShare.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent share = new Intent(Intent.ACTION_SEND);
				// A local file is shared as an image stream. A remote image is shared as its URL
				// in plain text.
				if (Constants.checkPersionalorCommunityGallery == 0) {
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
				} else {
					share.setType("text/plain");
					share.putExtra(Intent.EXTRA_TEXT, imagePath);
				}
				// The chooser lets the user pick the target app each time.
				startActivity(Intent.createChooser(share, "Share Image"));
			}
		});

		ivHeaderback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}
}
