/*
 * Feeds a grid with thumbnails for the entries in ChooseCategory.selectedCategoryList, a static
 * list of maps. The list is read on every call, so the adapter holds no data of its own. Each
 * thumbnail URL is read from the key ChooseCategory.TAG_THUMB_IMAGEPATH and loaded asynchronously
 * with memory and disc caching.
 */
package com.telvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.fragment.ChooseCategory;

public class GalleryImageAdapter extends BaseAdapter {

	private Context context;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public GalleryImageAdapter(Context context) {
		super();
		this.context = context;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		// The count follows the static list at call time, so notifyDataSetChanged must be called
		// after that list changes.
		return ChooseCategory.selectedCategoryList.size();
	}

	@Override
	public Object getItem(int position) {
		return ChooseCategory.selectedCategoryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.gallery_inflater, parent, false);
		}
		ImageView ivGalleryInflater = (ImageView) convertView
				.findViewById(R.id.ivGalleryInflater);
		String url = ChooseCategory.selectedCategoryList.get(position).get(
				ChooseCategory.TAG_THUMB_IMAGEPATH);
		// Spaces become %20 so a URL with spaces still loads; for example "a b.jpg" becomes
		// "a%20b.jpg". Other characters pass unchanged. A missing key gives null, which throws
		// here.
		imageLoader.displayImage(url.replaceAll(" ", "%20"), ivGalleryInflater, options);
		return convertView;
	}
}
