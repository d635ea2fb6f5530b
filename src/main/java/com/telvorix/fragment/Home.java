/*
 * Builds the home screen from data that HomeUtils.getData loads asynchronously. onCreateView shows
 * a non-cancelable progress dialog and passes the empty lists and map together with the handler.
 * When the handler receives message 0, setData reads otherDetailHashMap for the header, contact
 * icons and HTML description, then rowAcross rightArrayList and bottomArrayList to inflate
 * tappable icon rows. Taps open web pages, email, forms, an SMS composer, the dialer or in-place
 * HTML dialogs, and most of them log a Parse column update. A form launched with request code 1
 * can send back a redirect that replaces this fragment with News.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.activity.Form;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.WebContent;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.constants.ParseConstants;
import com.telvorix.utility.HomeUtils;
import com.telvorix.utility.ProjectUtils;
import com.telvorix.utility.Utils;
import com.telvorix.widget.MyImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class Home extends Fragment implements View.OnClickListener {
	private MyImageView ivHomeMap, ivHomePhone, ivHomeEmail;

	private ImageView ivHomeLogo;

	private LinearLayout llHomeRight, llHomeBottom;

	private TextView tvHomeTitle;
	private ImageView ivHomePicture;
	private WebView wvHomeDescription;
	
	private ScrollView scrollView1;
	private View v;
	
	/**
	 * Set in onAttach and cleared in onDetach, so every use of it assumes the fragment is still
	 * attached.
	 */
	private FragmentActivity mActivity;
	
	private ImageLoader imageLoader;

	private DisplayImageOptions options;

	/**
	 * Each map is one icon entry; the code reads the keys icon, web_link, email_link, form,
	 * buisness_hour_page, emergency_page, sms, background and label from these maps.
	 */
	private ArrayList<HashMap<String, String>> bottomArrayList, rightArrayList;

	private HashMap<String, String> otherDetailHashMap;

	private String str_google_map_url = "";

	private String str_Email = "";

	private String str_PhoneIcon = "";

	private String str_email_icon = "";

	private String str_PhoneNumber = "";

	private String str_google_map_icon = "";

	private String str_Description = "";

	private String str_TopTitle = "";

	private String str_Pic = "";

	private String str_HeadreLogo = "";
	
	/**
	 * Shown in onCreateView and dismissed only when the handler receives message 0 or 100.
	 */
	private ProgressDialog pd;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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
		super.onCreateView(inflater, container, savedInstanceState);
		v = inflater.inflate(R.layout.home, container, false);
		
		getWidgetReferences();
		
		// The image options cache in memory and on disk, and they are shared by every setImage
		// call in setData and the row builders.
		imageLoader = ImageLoader.getInstance();

		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		bottomArrayList = new ArrayList<HashMap<String, String>>();
		rightArrayList = new ArrayList<HashMap<String, String>>();
		otherDetailHashMap = new HashMap<String, String>();
		
		pd = ProgressDialog.show(mActivity, "Please wait", "Loading..");
		pd.setCancelable(false);

		// The lists and map are still empty at this point; setData reads them only after message 0
		// reaches the handler.
		HomeUtils.getData(mActivity,handler,0, bottomArrayList, rightArrayList,otherDetailHashMap, false);
		
		return v;
	}

	private void getWidgetReferences() {
		
		ivHomeMap = (MyImageView) v.findViewById(R.id.ivHomeMap);
		ivHomeLogo = (ImageView) v.findViewById(R.id.ivHomeLogo);
		ivHomePicture = (ImageView) v.findViewById(R.id.ivHomePicture);
		ivHomePhone = (MyImageView) v.findViewById(R.id.ivHomePhone);
		ivHomeEmail = (MyImageView) v.findViewById(R.id.ivHomeEmail);
		llHomeRight = (LinearLayout) v.findViewById(R.id.llHomeRight);

		llHomeBottom = (LinearLayout) v.findViewById(R.id.llHomeBottom);
		
		wvHomeDescription = (WebView) v.findViewById(R.id.wvHomeDescription);
		wvHomeDescription.setBackgroundColor(Color.parseColor("#aaaaaa"));

		tvHomeTitle = (TextView) v.findViewById(R.id.tvHomeTitle);

		scrollView1 = (ScrollView) v.findViewById(R.id.scrollView1);

		// The parameter v here is the ScrollView itself; touching it re-enables interception by
		// the description's parent, so the outer scroll takes over again.
		scrollView1.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            v.findViewById(R.id.wvHomeDescription).getParent().requestDisallowInterceptTouchEvent( false );

	            return false;
	        }
	    });

		// While a finger is on the WebView, its parent is told not to intercept, so the
		// description scrolls instead of the page. Both listeners return false so normal touch
		// handling still runs.
		wvHomeDescription.setOnTouchListener(new View.OnTouchListener() {
	        @Override
	        public boolean onTouch(View v, MotionEvent event) {

	            v.getParent().requestDisallowInterceptTouchEvent(true);

	            return false;
	        }
	    });
	}

	/**
	 * Runs once per load from the handler and fills the views from the map. Sizes derive from
	 * Constants.width: at a width of 720, the logo gets 720, the picture 288 (720/2.5) and each
	 * contact icon 90 (720/8).
	 */
	private void setData() {		
		str_google_map_url = otherDetailHashMap.get("google_map_url");
		str_Email = otherDetailHashMap.get("Email");
		str_PhoneIcon = otherDetailHashMap.get("PhoneIcon");
		str_email_icon = otherDetailHashMap.get("email_icon");
		str_PhoneNumber = otherDetailHashMap.get("PhoneNumber");
		str_google_map_icon = otherDetailHashMap.get("google_map_icon");
		str_Description = otherDetailHashMap.get("Description");
		str_TopTitle = otherDetailHashMap.get("TopTitle");
		str_Pic = otherDetailHashMap.get("Pic");
		str_HeadreLogo = otherDetailHashMap.get("HeadreLogo");

		ProjectUtils.setImage(str_HeadreLogo, imageLoader, ivHomeLogo, options, mActivity, FileConstants.PREFIX_HOME, Constants.width);
		ProjectUtils.setImage(str_google_map_icon, imageLoader, ivHomeMap, options, mActivity, FileConstants.PREFIX_HOME);
		ProjectUtils.setImage(str_email_icon, imageLoader, ivHomeEmail, options, mActivity, FileConstants.PREFIX_HOME);
		ProjectUtils.setImage(str_Pic, imageLoader, ivHomePicture, options, mActivity, FileConstants.PREFIX_HOME, (int)(Constants.width/2.5));
		ProjectUtils.setImage(str_PhoneIcon, imageLoader, ivHomePhone, options, mActivity, FileConstants.PREFIX_HOME);
		
		ivHomeMap.setLayoutParams(Constants.width/8);
		ivHomeEmail.setLayoutParams(Constants.width/8);
		ivHomePhone.setLayoutParams(Constants.width/8);

		tvHomeTitle.setText(str_TopTitle);

		// A blank or whitespace-only title hides the TextView instead of leaving an empty gap.
		if(str_TopTitle.trim().equalsIgnoreCase("")){
			tvHomeTitle.setVisibility(View.GONE);
		}
		// Every &nbsp; entity is replaced with a plain space before the HTML is loaded.
		wvHomeDescription.loadData(str_Description.replaceAll("&nbsp;", " "),"text/html", null);

		setRightData();
		setBottomData();
		
		bindEventHandlers();
	}

	/**
	 * Rows are appended to llHomeRight, and each icon is 1/4.5 of the width, for example 160 at a
	 * width of 720. The view tag stores the entry's list index, which is parsed back into an int
	 * on click.
	 */
	private void setRightData() {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Each row holds two icons, so the index advances twice per iteration
		for (int i = 0; i < rightArrayList.size(); i++) {
			View rightView = inflater.inflate(R.layout.home_right, null);
			final MyImageView ivHomeRight1 = (MyImageView) rightView.findViewById(R.id.ivHomeRight1);
			
			ProjectUtils.setImage(rightArrayList.get(i).get("icon"),imageLoader, ivHomeRight1, options, mActivity,FileConstants.PREFIX_HOME);

			ivHomeRight1.setTag(i);
			ivHomeRight1.setLayoutParams((int)(Constants.width/4.5));
			
		    ivHomeRight1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int tag = Integer.parseInt(v.getTag().toString());
					onRightIconClicked(tag);
				}
			});
						
			final MyImageView ivHomeRight2 = (MyImageView) rightView .findViewById(R.id.ivHomeRight2);
			ivHomeRight2.setLayoutParams((int)(Constants.width/4.5));

			
			// With three entries, row one shows indices 0 and 1; row two shows index 2, and its
			// second icon is hidden.
			i++;
			if (i < rightArrayList.size()) {
				ProjectUtils.setImage(rightArrayList.get(i).get("icon"),imageLoader, ivHomeRight2, options, mActivity,FileConstants.PREFIX_HOME);
				
				ivHomeRight2.setTag(i);
				ivHomeRight2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						int tag = Integer.parseInt(v.getTag().toString());
						onRightIconClicked(tag);
					}
				});
			}
			else{
				// INVISIBLE rather than GONE, so the lone icon keeps its column position instead
				// of stretching or shifting.
				ivHomeRight2.setVisibility(View.INVISIBLE);
			}
			
			llHomeRight.addView(rightView);
		}
	}

	/**
	 * Each bottom entry gets its own row: a background image, a left icon sized width/9 (80 at a
	 * width of 720) and an upper-cased label.
	 */
	private void setBottomData() {
		LayoutInflater inflater = (LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		for (int i = 0; i < bottomArrayList.size(); i++) {
			View bottomView = inflater.inflate(R.layout.home_bottom, null);
			final ImageView ivHomeBottom = (ImageView) bottomView.findViewById(R.id.ivHomeBottom);
			ProjectUtils.setImage(bottomArrayList.get(i).get("background"),imageLoader, ivHomeBottom, options, mActivity,FileConstants.PREFIX_HOME);
			
			final ImageView ivHomeBottomLeft = (ImageView) bottomView.findViewById(R.id.ivHomeBottomLeft);
			ProjectUtils.setImage(bottomArrayList.get(i).get("icon"), imageLoader, ivHomeBottomLeft, options, mActivity, FileConstants.PREFIX_HOME, Constants.width/9);
			
			final TextView tvHomeBottom = (TextView) bottomView.findViewById(R.id.tvHomeBottom);
			tvHomeBottom.setText(bottomArrayList.get(i).get("label").toUpperCase());
			
			tvHomeBottom.setTag(i);
			// Only the label is clickable; it opens that entry's web_link in WebContent and logs
			// no Parse update.
			tvHomeBottom.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int tag = Integer.parseInt(v.getTag().toString());
					
					Intent intent = new Intent(mActivity,WebContent.class);
					intent.putExtra("path", bottomArrayList.get(tag).get("web_link"));
					startActivity(intent);
				}
			});
			
			llHomeBottom.addView(bottomView);
		}
	}

	private void bindEventHandlers() {
		ivHomeEmail.setOnClickListener(this);
		ivHomeMap.setOnClickListener(this);
		ivHomePhone.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Matches by view identity against the three contact icons; any other view is ignored.
		if (v == ivHomeEmail) {
			onEmailClicked(str_Email);
		} else if (v == ivHomePhone) {
			onPhoneClicked();

		} else if (v == ivHomeMap) {
			onMapClicked();

		}
	}

	private void onMapClicked() {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(str_google_map_url));
		startActivity(intent);
		Utils.updateParseColumn(ParseConstants.OBJECTID_ACTIONS, ParseConstants.TAP_FOR_DIRECTIONS);
	}

	private void onPhoneClicked() {
		// ACTION_CALL places the call directly without showing the dialer, and the number string
		// is passed to Uri.parse unchanged.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(str_PhoneNumber));
		startActivity(callIntent);
		Utils.updateParseColumn(ParseConstants.OBJECTID_ACTIONS, ParseConstants.TAP_TO_CALL);
	}

	/**
	 * Sends to a single address with fixed subject and body text, through a chooser. The Parse
	 * CONTACT update runs after the try, so it is logged even when no mail app was found.
	 */
	private void onEmailClicked(String email) {
		Intent i = new Intent(Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
		i.putExtra(Intent.EXTRA_SUBJECT, "subject of email");
		i.putExtra(Intent.EXTRA_TEXT, "body of email");
		try {
		    startActivity(Intent.createChooser(i, "Send mail..."));
		} catch (ActivityNotFoundException ex) {
		    Toast.makeText(mActivity, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
		Utils.updateParseColumn(ParseConstants.OBJECTID_ACTIONS, ParseConstants.CONTACT);
	}
	
	/**
	 * Only the first non-empty field acts, in the order web_link, email_link, form, business-hour
	 * page, emergency page, sms. An entry with both email_link and form opens only email. If all
	 * are empty, nothing happens.
	 */
	private void onRightIconClicked(int position) {
		HashMap<String, String> hashMap = rightArrayList.get(position);

		if (!hashMap.get("web_link").equalsIgnoreCase("")) {

			Intent intent = new Intent(mActivity, WebContent.class);
			intent.putExtra("path", hashMap.get("web_link"));
			startActivity(intent);
			Utils.updateParseColumn(ParseConstants.OBJECTID, ParseConstants.WEBSITE_VISITS);

		} else if (!hashMap.get("email_link").equalsIgnoreCase("")) {

			onEmailClicked(hashMap.get("email_link"));

		} else if (!hashMap.get("form").equalsIgnoreCase("")) {

			openForm(hashMap.get("form"));

		} else if (!hashMap.get("buisness_hour_page").equalsIgnoreCase("")) {
			showWebDialog(hashMap.get("buisness_hour_page"));
			
		} else if (!hashMap.get("emergency_page").equalsIgnoreCase("")) {
			showWebDialog(hashMap.get("emergency_page"));
			Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.EMERGENCY);
		} else if (!hashMap.get("sms").equalsIgnoreCase("")) {
			Uri sms_uri = Uri.parse("smsto:"+hashMap.get("sms"));
			Intent sms_intent = new Intent(Intent.ACTION_SENDTO,sms_uri);
			startActivity(sms_intent);
		} 

	}

	/**
	 * Form names match case-insensitively. The URL is the form's base plus USER_NAME, then
	 * "&deviceid=", DEVICE_ID and "&devicetype=ANDROID", so user u1 on device d9 ends in
	 * "u1&deviceid=d9&devicetype=ANDROID". An unmatched name still opens Form, with only the type
	 * extra.
	 */
	private void openForm(String formName) {
		Intent intent = new Intent(mActivity, Form.class);
		intent.putExtra("type", formName);

		if (formName.equalsIgnoreCase("Appointment")) {
			intent.putExtra("form_url", Constants.FORM_APPOINTMENT_URL+ Constants.USER_NAME+"&deviceid="+Constants.DEVICE_ID+"&devicetype=ANDROID");
			intent.putExtra("file_name", FileConstants.FORM_APPOINTMENT);
			Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.APPOINTMENT);
		} else if (formName.equalsIgnoreCase("Medications")) {
			intent.putExtra("form_url", Constants.FORM_MEDICATION_URL+ Constants.USER_NAME+"&deviceid="+Constants.DEVICE_ID+"&devicetype=ANDROID");
			intent.putExtra("file_name", FileConstants.FORM_MEDICATION);
			Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.MEDS);
		} else if (formName.equalsIgnoreCase("Boarding")) {
			intent.putExtra("form_url", Constants.FORM_BOARDING_URL+ Constants.USER_NAME+"&deviceid="+Constants.DEVICE_ID+"&devicetype=ANDROID");
			intent.putExtra("file_name", FileConstants.FORM_BOARDING);
			Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.BOARDING);
		} else if (formName.equalsIgnoreCase("Grooming")) {
			intent.putExtra("form_url", Constants.FORM_GROOMING_URL+ Constants.USER_NAME+"&deviceid="+Constants.DEVICE_ID+"&devicetype=ANDROID");
			intent.putExtra("file_name", FileConstants.FORM_GROOMING);
			Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.GROOMING);
		}

		// Request code 1 is the value onActivityResult checks before reading the redirect extra.
		startActivityForResult(intent, 1);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == Activity.RESULT_OK && requestCode == 1) {
			// Any redirect other than an empty string or "clinic-information" switches the main
			// container to News, after setting the static LibMainActivity.isNewsClicked flag; the
			// two excluded values leave the home screen in place.
			if (!data.getStringExtra("redirect").equalsIgnoreCase("clinic-information")
					&& !data.getStringExtra("redirect").equalsIgnoreCase("")) {
				
				LibMainActivity.isNewsClicked = true;
				
				FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
				Fragment fragment = new News();
				fragmentTransaction.replace(R.id.llMain, fragment);
				fragmentTransaction.commit();
			}
		}
	}
	
	/**
	 * The HTML goes into a throwaway WebView inside an AlertDialog, with &nbsp; replaced by a
	 * space and an empty base URL.
	 */
	private void showWebDialog(String webData) {
		AlertDialog.Builder alert = new AlertDialog.Builder(mActivity);
		WebView wv = new WebView(mActivity);
		wv.loadDataWithBaseURL("", webData.replaceAll("&nbsp;", " "),"text/html", "UTF-8", "");
		
		wv.setWebViewClient(new InternalWebViewClient());
		
		alert.setView(wv);
		alert.show();
	}
	
	/**
	 * Returning true for every URL keeps links from navigating inside the dialog. Only URLs
	 * containing "tel:" act, opening the dialer pre-filled (ACTION_DIAL) rather than calling.
	 */
	private class InternalWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			if(url.indexOf("tel:") > -1)
		    {
		    	startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		    }
			return true;
		}
		
	}
	
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that built
	 * the fragment. Message 0 means the data is ready, 100 means the data was invalid, and any
	 * other code leaves the progress dialog showing.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				pd.dismiss();
				
				setData();
			}else if(msg.what == 100){
				pd.dismiss();
				
				Utils.showAlert(mActivity, "Alert", "Invalid data");
			}
		}
	};
}
