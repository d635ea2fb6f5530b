/*
 * Feeds a list view with category names, one text row for each string in the list given to the
 * constructor.
 */
package com.telvorix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvorix.R;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Held by reference, so changes to the caller's list show after notifyDataSetChanged.
	 */
	private ArrayList<String> categoryNameList;

	public CategoryAdapter(Context context, ArrayList<String> categoryNameList) {
		super();
		this.context = context;
		this.categoryNameList = categoryNameList;
	}

	@Override
	public int getCount() {
		return categoryNameList.size();
	}

	@Override
	public Object getItem(int position) {
		return categoryNameList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is used as the id, so ids do not stay the same when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is passed in, and a new row is inflated only
		// otherwise. The text is set on every call so a reused row shows the current name.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.choose_category_inflater, parent, false);
		}
		TextView tvChooseCategoryName = (TextView) convertView
				.findViewById(R.id.tvChooseCategoryName);
		tvChooseCategoryName.setText(categoryNameList.get(position));
		return convertView;
	}
}
