/*
 * Shows a news screen whose header image and body text come from a background request.
 * onCreateView opens a progress dialog and passes a fresh map and this fragment's handler to
 * NewsUtils.getNewsData. When the handler gets message 0, it copies the logo and description from
 * that map, closes the dialog and fills the views. Message 100 closes the dialog and shows an
 * alert instead. The map must hold its entries by the time message 0 arrives, because nothing else
 * fills it.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.utility.NewsUtils;
import com.telvorix.utility.ProjectUtils;
import com.telvorix.utility.Utils;

import java.util.HashMap;

public class News extends Fragment {

	private View v;
	// Activity obj
	private Activity mActivity;
	// Progress dialog
	private ProgressDialog pd;
	// Widgets
	private WebView wv;
	private ImageView imgHome;

	// Image handling
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	/**
	 * Both start empty and are overwritten from the map only on message 0, so setData runs with
	 * whatever the request stored.
	 */
	private String str_logo = "", str_Description = "";

	// Hash map
	private HashMap<String, String> newsHashmap;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Kept so the dialog, image loading and alerts have a context, since onCreateView and the
		// handler run after attach.
		mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared on detach, so a handler message that arrives after detach has no activity to
		// work with.
		mActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.news, container, false);

		// Get widgets
		wv = (WebView) v.findViewById(R.id.webView1);
		imgHome = (ImageView) v.findViewById(R.id.imgMainHome);

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading).cacheInMemory(true)
				.cacheOnDisc(true).build();
		pd = ProgressDialog.show(mActivity, "Please wait", "Loading..");
		newsHashmap = new HashMap<String, String>();
		// The map is new and empty here, so the handler depends on this call to fill it under the
		// keys logo and Description.
		NewsUtils.getNewsData(handler, 0, newsHashmap, mActivity, false);
		return v;
	};

	/**
	 * The no-argument Handler binds to the looper of the thread creating the fragment, so
	 * handleMessage runs on that thread and can touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				str_logo = newsHashmap.get("logo");
				str_Description = newsHashmap.get("Description");
				pd.dismiss();
				// Only the success path nulls the dialog; the error path leaves it set.
				pd = null;
				setData();
			} else if (msg.what == 100) {
				pd.dismiss();
				Utils.showAlert(mActivity, "Alert", "Invalid data");
			}

		};

	};

	private void setData() {
		ProjectUtils.setImage(str_logo, imageLoader, imgHome, options,
				mActivity, FileConstants.PREFIX_NEWS, Constants.width);
		// The non-breaking-space entity is replaced first, and toString of the parsed HTML keeps
		// only the text, so "<p>A&nbsp;B</p>" loads as the plain text "A B".
		String str = Html.fromHtml(
				str_Description.replaceAll("&nbsp;", " ")).toString();
		wv.loadData(str, "text/html", null);
		// The menu broadcast is sent only while the main activity's static isNewsClicked flag is
		// false.
		if(!LibMainActivity.isNewsClicked) {
			Utils.startBroadcast(mActivity, "get menu");
		}
	}
}
