/*
 * Shows the images of the category entries held in the shared ChooseCategory.selectedCategoryList,
 * one at a time in a large ImageView with a Gallery strip of thumbnails below it. Tapping a
 * thumbnail, or swiping the large image left or right, calls loadImage, which keeps
 * currentPosition in step with the image on screen. A back button swaps this fragment for a new
 * ChooseCategory. A "tap to use" button opens PictureEditor and passes it the current index into
 * the same shared list.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.telvorix.R;
import com.telvorix.adapter.GalleryImageAdapter;
import com.telvorix.listener.OnSwipeTouchListener;

public class SelectedCategory extends Fragment {

	// Root view
	private View v;

	// Activity obj
	private FragmentActivity mActivity;

	// Image handling
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private GalleryImageAdapter galleryImageAdapter;

	// Current position
	private int currentPosition = 0;

	// Progress dialog
	private ProgressDialog pd;

	// Widgets
	private ImageView ivSelectedCategoryImage;
	private Gallery gSelectedCategory;
	private Button btnSelectedCategoryBackToGallery, btnTapToUse;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires the host activity to be a FragmentActivity; any other host throws
		// ClassCastException here.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// The activity reference is only valid between onAttach and onDetach.
		mActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.selected_category, container, false);

		// Initialize image handling
		imageLoader = ImageLoader.getInstance();
		// A loading drawable is shown while a picture downloads, and results are kept in both
		// memory and disk caches.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading).cacheInMemory(true)
				.cacheOnDisc(true).build();

		ivSelectedCategoryImage = (ImageView) v
				.findViewById(R.id.ivSelectedCategoryImage);
		gSelectedCategory = (Gallery) v.findViewById(R.id.gSelectedCategory);

		// The gallery gets an adapter only when the shared list has entries; otherwise the strip
		// is left empty.
		if (ChooseCategory.selectedCategoryList.size() > 0
				&& ChooseCategory.selectedCategoryList != null) {
			galleryImageAdapter = new GalleryImageAdapter(mActivity);
			gSelectedCategory.setAdapter(galleryImageAdapter);
		}

		gSelectedCategory
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
							int position, long id) {
						loadImage(position);
					}

				});

		btnSelectedCategoryBackToGallery = (Button) v
				.findViewById(R.id.btnSelectedCategoryBackToGallery);
		btnSelectedCategoryBackToGallery
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Replaces whatever is in the llMain container with a fresh
						// ChooseCategory; no back-stack entry is added.
						FragmentTransaction fragmentTransaction = mActivity
								.getSupportFragmentManager()
								.beginTransaction();
						ChooseCategory fragment = new ChooseCategory();
						fragmentTransaction.replace(R.id.llMain, fragment);
						fragmentTransaction.commit();
					}
				});

		btnTapToUse = (Button) v.findViewById(R.id.btnSelectedCategoryTapToUse);
		btnTapToUse.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mActivity, PictureEditor.class);
				// The extra is the index into ChooseCategory.selectedCategoryList, under the key
				// "position".
				intent.putExtra("position", currentPosition);
				startActivity(intent);
			}
		});

		currentPosition = 0;

		// Each new view starts on the first entry, so the shared list must hold at least one item
		// here, or get(0) throws.
		loadImage(0);
		ivSelectedCategoryImage.setOnTouchListener(new OnSwipeTouchListener() {
			@Override
			public void onSwipeRight() {
				// Index 0 is a floor, so a right swipe on the first image reloads that same image.
				if (currentPosition > 0) {
					currentPosition--;
				}
				loadImage(currentPosition);
				// Keeps the thumbnail strip's selection aligned with the large image.
				gSelectedCategory.setSelection(currentPosition);
			}

			@Override
			public void onSwipeLeft() {
				// The last index is a ceiling: with 3 entries at index 2, a left swipe stays on 2.
				if (currentPosition < ChooseCategory.selectedCategoryList
						.size() - 1) {
					currentPosition++;
				}
				loadImage(currentPosition);
				gSelectedCategory.setSelection(currentPosition);
			}

			@Override
			public void onSwipeTop() {

			}

			@Override
			public void onSwipeBottom() {

			}

		});

		return v;
	}

	/**
	 * Stores the position first, so later swipes move from the shown image. It reads TAG_IMAGEPATH
	 * from that entry, encodes spaces (for example "a b.jpg" becomes "a%20b.jpg") and hands the
	 * URL to the image loader together with a progress-dialog listener.
	 */
	private void loadImage(final int position) {
		currentPosition = position;
		String url = ChooseCategory.selectedCategoryList.get(position).get(
				ChooseCategory.TAG_IMAGEPATH);
		Log.e("URL------------>", url);
		url = url.replaceAll(" ", "%20");
		imageLoader.displayImage(url, ivSelectedCategoryImage, options,
				new ImageLoadingListener() {
					@Override
					public void onLoadingStarted(String imageUri, View view) {
						// Any earlier dialog is dismissed before a new one is shown, so quick
						// swipes leave only one dialog on screen.
						if (pd != null) {
							pd.dismiss();
						}
						pd = ProgressDialog.show(mActivity, "Please wait",
								"Loading..");
					}

					@Override
					public void onLoadingFailed(String imageUri, View view,
							FailReason failReason) {
						// Each of the three end states closes the dialog opened in
						// onLoadingStarted.
						pd.dismiss();
					}

					@Override
					public void onLoadingComplete(String imageUri, View view,
							Bitmap loadedImage) {
						pd.dismiss();
					}

					@Override
					public void onLoadingCancelled(String imageUri, View view) {
						pd.dismiss();
					}
				});
	}
}
