/*
 * Feeds a grid with community gallery images, one cell for each GalleryModel in the list passed
 * in. Each model's image path is loaded asynchronously through the shared image loader with memory
 * and disc caching.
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
import com.telvorix.fragment.CommunityGalleryFragment;
import com.telvorix.model.GalleryModel;

import java.util.ArrayList;

public class communityGalleryAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GalleryModel> ArGalleryList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public communityGalleryAdapter(Context con, ArrayList<GalleryModel> ArGalleryList,
			CommunityGalleryFragment act) {
		super();
		this.context = con;
		// The caller's list is kept by reference, so adding to it and then calling
		// notifyDataSetChanged updates the grid.
		this.ArGalleryList = ArGalleryList;
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	@Override
	public int getCount() {
		return ArGalleryList.size();
	}

	@Override
	public Object getItem(int position) {
		return ArGalleryList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids change when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new cell is inflated only when no recycled one is given. The image is set on every
		// call so a reused cell shows the right picture.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.communitygallery_gridview_row, parent, false);
		}
		ImageView imgGallery = (ImageView) convertView.findViewById(R.id.img_gallery);
		// The path is passed as it is, so spaces in it are not escaped, unlike in the thumbnail
		// adapter.
		imageLoader.displayImage(ArGalleryList.get(position).getImagePath(), imgGallery, options);
		return convertView;
	}
}
