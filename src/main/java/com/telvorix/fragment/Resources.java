/*
 * Builds a screen with a header logo and a column of tappable rows, loaded by a background
 * request. onCreateView shows a dialog that cannot be cancelled and passes HomeUtils.getData two
 * empty lists, an empty map and the handler. On message 0 the handler closes the dialog, and
 * setData reads the header logo from the detail map, then setBottomData adds one row per bottom
 * entry. Tapping a row's label opens WebContent with that entry's web link. Message 100 closes the
 * dialog and shows an alert.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.activity.WebContent;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.utility.HomeUtils;
import com.telvorix.utility.ProjectUtils;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class Resources extends Fragment implements View.OnClickListener {

	private View v;
	// Activity obj
	private FragmentActivity mActivity;
	// Progress dialog
	private ProgressDialog pd;
	// Widget
	private LinearLayout llHomeBottom;
	// Image handling
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	// HashMap
	private HashMap<String, String> otherDetailHashMap;
	/**
	 * Each entry is read under the keys background, icon, label and web_link when its row is built
	 * and clicked.
	 */
	private ArrayList<HashMap<String, String>> bottomArrayList;
	private ArrayList<HashMap<String, String>> rightArrayList;
	// Strings
	private String str_HeadreLogo = "";
	// Widgets
	private ImageView ivHomeLogo;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast means the host activity must be a FragmentActivity, or attaching throws
		// ClassCastException.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout root's own layout parameters are not applied.
		v = inflater.inflate(R.layout.resources, null);
		getWidgetReferences();
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		otherDetailHashMap = new HashMap<String, String>();
		bottomArrayList = new ArrayList<HashMap<String, String>>();
		rightArrayList = new ArrayList<HashMap<String, String>>();
		pd = ProgressDialog.show(mActivity, "Please wait", "Loading..");
		// The dialog can't be dismissed with the back button, so only the handler's messages close
		// it.
		pd.setCancelable(false);
		HomeUtils.getData(mActivity, handler, 0, bottomArrayList,
				rightArrayList, otherDetailHashMap, false);
		return v;
	}

	/**
	 * This method gets references from widgets
	 */
	private void getWidgetReferences() {
		ivHomeLogo = (ImageView) v.findViewById(R.id.ivHomeLogo);
		llHomeBottom = (LinearLayout) v.findViewById(R.id.llHomeBottom);
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				pd.dismiss();
				setData();
			} else if (msg.what == 100) {
				pd.dismiss();
				Utils.showAlert(mActivity, "Alert", "Invalid data");
			}
		};
	};

	private void setData() {
		// The logo address is read from the detail map under the key HeadreLogo, spelled as it
		// stands.
		str_HeadreLogo = otherDetailHashMap.get("HeadreLogo");
		ProjectUtils.setImage(str_HeadreLogo, imageLoader, ivHomeLogo, options,
				mActivity, FileConstants.PREFIX_HOME, Constants.width);
		setBottomData();
	}

	/**
	 * Adds one row per bottom item, each opening its web link when tapped
	 */
	private void setBottomData() {
		LayoutInflater inflater = (LayoutInflater) mActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// One row is inflated per bottom entry, so an empty list adds no rows.
		for (int i = 0; i < bottomArrayList.size(); i++) {
			View bottomView = inflater.inflate(R.layout.home_bottom, null);
			ImageView ivHomeBottom = (ImageView) bottomView
					.findViewById(R.id.ivHomeBottom);
			// The background is loaded without a width argument, while the icon below is sized to
			// a ninth of Constants.width, so a width of 1080 gives 120.
			ProjectUtils.setImage(bottomArrayList.get(i).get("background"),
					imageLoader, ivHomeBottom, options, mActivity,
					FileConstants.PREFIX_HOME);

			ImageView ivHomeBottomLeft = (ImageView) bottomView
					.findViewById(R.id.ivHomeBottomLeft);
			ProjectUtils.setImage(bottomArrayList.get(i).get("icon"),
					imageLoader, ivHomeBottomLeft, options, mActivity,
					FileConstants.PREFIX_HOME, Constants.width / 9);

			TextView tvHomeBottom = (TextView) bottomView
					.findViewById(R.id.tvHomeBottom);
			// Every entry needs a label, because it is upper-cased before display.
			tvHomeBottom.setText(bottomArrayList.get(i).get("label")
					.toUpperCase());
			// The row index is stored as the tag so the click handler can find the entry; it is
			// read back through toString and parseInt.
			tvHomeBottom.setTag(i);
			tvHomeBottom.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int tag = Integer.parseInt(v.getTag().toString());
					Intent intent = new Intent(mActivity, WebContent.class);
					// The link is looked up at click time, so bottomArrayList must keep the same
					// order as the rows.
					intent.putExtra("path", bottomArrayList.get(tag).get(
							"web_link"));
					startActivity(intent);
				}
			});
			// Rows are appended in list order without clearing the container, so each call adds
			// another full set.
			llHomeBottom.addView(bottomView);
		}
	}
	@Override
	public void onClick(View v) {

	}
}
