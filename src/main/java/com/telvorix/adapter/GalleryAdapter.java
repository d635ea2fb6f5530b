/*
 * Shows a list of gallery models as rows, each with an image decoded from its file path and a
 * delete icon. Rows are inflated once and then reused through a holder kept in the view's tag, so
 * the id lookups run only when a row is first created. A tap on a row's delete icon goes back to
 * the owning Gallery fragment with that row's position, and the fragment does the removal.
 */
package com.telvorix.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.telvorix.R;
import com.telvorix.fragment.Gallery;
import com.telvorix.model.GalleryModel;

import java.util.ArrayList;

public class GalleryAdapter extends BaseAdapter {
	private Context context;
	private Gallery act;
	private ArrayList<GalleryModel> ArGalleryList;
	public GalleryAdapter(Context con, ArrayList<GalleryModel> ArGalleryList,
			Gallery act) {
		super();
		this.context = con;
		this.ArGalleryList = ArGalleryList;
		this.act = act;
	}

	@Override
	public int getCount() {
		
		Log.e("Size", String.valueOf(this.ArGalleryList.size()));
		// The list is the caller's own instance, so the count follows any change the caller makes
		// to it.
		return this.ArGalleryList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the model at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			LayoutInflater li = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = li.inflate(R.layout.gallery_layout_list, null);
			viewholder = new ViewHolder();

			viewholder.imgItem = (ImageView) convertView
					.findViewById(R.id.img_gallery);
			viewholder.imgdelete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			// The holder is stored in the tag so that a recycled row reaches its ImageViews
			// through the else branch.
			convertView.setTag(viewholder);

		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		Log.e("IMGPATH", this.ArGalleryList.get(position).getImagePath());
		// An empty path clears the image; without this a recycled row would keep showing the
		// bitmap of the row it last held.
		if (!this.ArGalleryList.get(position).getImagePath().isEmpty()) {
			// Decoded again on every bind, with no cache kept.
			final Bitmap b = BitmapFactory.decodeFile(ArGalleryList
					.get(position).getImagePath());
			viewholder.imgItem.setImageBitmap(b);
		} else {
			viewholder.imgItem.setImageDrawable(null);
		}
		// A new listener replaces the old one on each bind, so a recycled view always reports its
		// current position.
		viewholder.imgdelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				act.OnDeleteSdcardImage(position);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		public ImageView imgItem, imgdelete;
	}
}
