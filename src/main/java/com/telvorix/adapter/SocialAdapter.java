/*
 * Builds one icon view per entry of a list of string maps, loading each entry's TAG_ICON URL
 * through the shared image loader with memory and disk caching. Entries without an icon show an
 * empty image. Every icon except the one at selectedPosition is drawn at 40% opacity.
 * selectedPosition starts at 0, so the first entry counts as chosen until setPosition is called.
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
import com.telvorix.fragment.SocialNetwork;

import java.util.ArrayList;
import java.util.HashMap;

public class SocialAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, not copied, so changes to the caller's list appear after the adapter is
	 * refreshed.
	 */
	private ArrayList<HashMap<String, String>> socialList;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	// Position of the chosen network
	private int selectedPosition;

	public SocialAdapter(Context context, ArrayList<HashMap<String, String>> socialList) {
		super();
		this.context = context;
		this.socialList = socialList;
		imageLoader = ImageLoader.getInstance();
		// Both caches are on, so a recycled row shows its icon again without downloading it a
		// second time.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
	}

	/** Marks the network at this position as the chosen one. */
	public void setPosition(int position) {
		// Only records the index; getView reads it, so the list must be redrawn before the dimming
		// changes.
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return socialList.size();
	}

	@Override
	public Object getItem(int position) {
		return socialList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position itself.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every later step must set both the image and the alpha, or a
		// recycled row keeps the last entry's look.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.social_menu, parent, false);
		}
		ImageView ivSocialMenu = (ImageView) convertView
				.findViewById(R.id.ivSocialMenu);
		String icon = socialList.get(position).get(SocialNetwork.TAG_ICON);
		if (icon == null) {
			// The empty first and last entries show nothing
			ivSocialMenu.setImageDrawable(null);
		} else {
			// Loading is asynchronous; the view shows the icon once the loader delivers it.
			imageLoader.displayImage(icon, ivSocialMenu, options);
		}
		// Chosen icon fully opaque, the others dimmed
		ivSocialMenu.setAlpha(position == selectedPosition ? 1f : 0.4f);
		return convertView;
	}
}
