/*
 * Downloads a list of social-site links and icons on a background thread, then shows them in a
 * Gallery whose selected entry is loaded into an embedded HTML5WebView. The worker thread fills
 * socialList and posts a result code to a Handler, which builds the gallery only after a
 * successful parse. The list is padded with one empty map at each end. Selecting a padding slot
 * moves the selection inward, while selecting a real entry loads its URL, highlights it in the
 * adapter and recolours and renames the toolbar.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.adapter.SocialAdapter;
import com.telvorix.constants.Constants;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;
import com.telvorix.widget.HTML5WebView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SocialNetwork extends Fragment implements View.OnClickListener {

	// Root view
	private View v;
	// Gallery
	private Gallery gSocial;
	// Adapter
	private SocialAdapter socialAdapter;
	// Activiy object
	private Activity mActivity;
	// Web view
	private HTML5WebView mWebView;
	// Array list
	private ArrayList<HashMap<String, String>> socialList;
	// Image loader
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	// JSON Tags
	public static final String TAG_DATA = "Data", TAG_ICON = "Icon",
			TAG_URL = "URL";
	// Widgets
	private LinearLayout linearSocial, llSocialWeb;
	private TextView txtSocialName;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.social, container, false);

		getWidgetReferences();
		bindEventHandlers();

		// getWidgetReferences must run first, since llSocialWeb is only assigned there.
		mWebView = new HTML5WebView(mActivity);
		llSocialWeb.addView(mWebView.getLayout());
		gSocial = (Gallery) v.findViewById(R.id.gSocial);
		socialList = new ArrayList<HashMap<String, String>>();
		// When offline no request is made, so socialList stays empty and the gallery never gets an
		// adapter.
		if (Utils.isOnline(mActivity)) {
			getData();
		}
		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		return v;
	}

	/**
	 * This handler handle the response of getData() method
	 */
	private Handler handler = new Handler() {
		// Runs each result code sent by getData: 0 after a successful parse, and 100 when the
		// response is missing or cannot be parsed.
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 0) {
				// The two padding maps are always present after a parse, so a size above 2 means
				// at least one real link; for example, a single link gives size 3.
				if (socialList.size() > 2) {
					setSocialMenu();
				}
			} else if (msg.what == 100) {
				Utils.showAlert(mActivity, "Alert", "Invalid data");
			}
		};
	};

	/**
	 * This method set data in gallery
	 */
	private void setSocialMenu() {
		// Index 1 is the first real entry, since index 0 is the leading blank map.
		if (socialList.size() > 1) {
			mWebView.loadUrl(socialList.get(1).get(TAG_URL));
		}

		socialAdapter = new SocialAdapter(mActivity, socialList);
		gSocial.setAdapter(socialAdapter);
		// Starts on index 1 so the blank leading slot is never the initial selection.
		gSocial.setSelection(1);
		gSocial.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
					int position, long id) {

				onItemSelectedOrCliked(position);
			}
		});

		// Listening for selection as well as clicks lets scrolling through the gallery switch
		// pages, not only tapping.
		gSocial.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				onItemSelectedOrCliked(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}

		});

	}

	/**
	 * This method invokes on itemselect or perform click on image
	 * 
	 * @param position
	 */
	private void onItemSelectedOrCliked(int position) {
		// The ends are padding with no URL. They push the selection one step inward: with 4 links
		// (size 6), position 5 moves to 4 and position 0 moves to 1.
		if (position == 0) {
			gSocial.setSelection(position + 1);
		} else if (position == socialList.size() - 1) {
			gSocial.setSelection(position - 1);
		} else {
			// A real entry loads its page, tells the adapter which position to highlight, redraws
			// the gallery and updates the toolbar.
			mWebView.loadUrl(socialList.get(position).get(TAG_URL));
			socialAdapter.setPosition(position);
			socialAdapter.notifyDataSetChanged();
			setToolbar(socialList.get(position).get(TAG_URL));
		}
	}

	/**
	 * This method set color and text to toolbar of web view
	 * 
	 * @param source
	 *            Its source url
	 */
	private void setToolbar(String source) {
		// The URL is matched by substring in this order and the first match wins; a URL matching
		// none of the checks leaves the toolbar as it was.
		if (source.contains("facebook")) {
			linearSocial.setBackgroundColor(Color.parseColor("#3b5a9b"));
			txtSocialName.setText("Facebook");
		} else if (source.contains("pinterest")) {
			linearSocial.setBackgroundColor(Color.parseColor("#cd1d27"));
			txtSocialName.setText("Pinterest");
		} else if (source.contains("twitter")) {
			linearSocial.setBackgroundColor(Color.parseColor("#23aae2"));
			txtSocialName.setText("Twitter");
		} else if (source.contains("google")) {
			linearSocial.setBackgroundColor(Color.parseColor("#ea402f"));
			txtSocialName.setText("Google +");
		} else if (source.contains("instagram")) {
			linearSocial.setBackgroundColor(Color.parseColor("#4f7fa5"));
			txtSocialName.setText("Instagram");
		} else if (source.contains("youtube")) {
			linearSocial.setBackgroundColor(Color.parseColor("#d61526"));
			txtSocialName.setText("Youtube");
		} else if (source.contains("feed")) {
			linearSocial.setBackgroundColor(Color.parseColor("#ec592e"));
			txtSocialName.setText("Feed");
		}
	}

	/**
	 * This method gets data from server
	 */
	private void getData() {
		// The dialog is created on the calling thread before the worker starts. The worker
		// dismisses it after either outcome of the fetch.
		final ProgressDialog pd = ProgressDialog.show(mActivity,
				"Please wait", "Loading..");
		new Thread(new Runnable() {
			@Override
			public void run() {

				JSONParser jParser = new JSONParser();
				JSONObject json = jParser
						.getJSONFromUrlByGet(Constants.SOCIAL_URL);
				if (json != null) {
					try {
						JSONArray Data = json.getJSONArray(TAG_DATA);
						// Leading blank map, so that the real entries start at index 1.
						socialList.add(new HashMap<String, String>());
						for (int i = 0; i < Data.length(); i++) {

							HashMap<String, String> tempHashMap = new HashMap<String, String>();
							JSONObject Data_obj = Data.getJSONObject(i);
							// A missing URL or Icon key throws JSONException, which leads to code
							// 100. Entries added before the failure stay in socialList.
							String str_URL = Data_obj.getString(TAG_URL);
							String str_Icon = Data_obj.getString(TAG_ICON);
							tempHashMap.put(TAG_ICON, str_Icon);
							tempHashMap.put(TAG_URL, str_URL);
							socialList.add(tempHashMap);

						}
						// Trailing blank map; only after it is added is success posted, so the
						// handler sees the full padded list.
						socialList.add(new HashMap<String, String>());
						handler.sendEmptyMessage(0);

					} catch (JSONException e) {
						handler.sendEmptyMessage(100);
						e.printStackTrace();
					}

				} else {
					handler.sendEmptyMessage(100);
				}
				pd.dismiss();

			}
		}).start();
	}

	/**
	 * This method gets references of widgets
	 */
	private void getWidgetReferences() {

		llSocialWeb = (LinearLayout) v.findViewById(R.id.llSocialWeb);
		linearSocial = (LinearLayout) v.findViewById(R.id.linear_socialName);
		txtSocialName = (TextView) v.findViewById(R.id.txt_socialName);
	}

	/**
	 * This method set the event handlers
	 */
	private void bindEventHandlers() {

	}

	@Override
	public void onClick(View v) {
		// Sends the "close menu" broadcast through Utils when a view using this fragment as its
		// click listener is clicked.
		Utils.startBroadcast(mActivity, "close menu");
	}

}
