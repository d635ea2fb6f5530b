/*
 * Runs the app's main screen: a sliding side menu next to a content area where each screen is
 * swapped in as a fragment. On start it checks runtime permissions, then runs a fixed setup chain
 * (device id, Parse push, screen width, endpoint constants, collections, views, listeners, swipe
 * handling) and ends in LoadData. Menu rows are fetched through MenuUtils into three shared
 * collections, and a Handler receives the result to build and open the menu and possibly show join
 * prompts. On first run a second Handler chains several downloads, each posting the next message
 * code, then marks the data as saved and shows news. The "close menu" and "get menu" broadcasts
 * let other code close or reload the menu while the activity is resumed.
 */
package com.telvorix.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseAnalytics;
import com.parse.ParseException;
import com.parse.ParseInstallation;
import com.parse.ParseObject;
import com.parse.PushService;
import com.parse.SaveCallback;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.constants.ParseConstants;
import com.telvorix.constants.PreferenceConstants;
import com.telvorix.fragment.ChooseCategory;
import com.telvorix.fragment.Gallery;
import com.telvorix.fragment.Home;
import com.telvorix.fragment.InterMount;
import com.telvorix.fragment.Loyaltyfragment;
import com.telvorix.fragment.News;
import com.telvorix.fragment.Resources;
import com.telvorix.fragment.Settings;
import com.telvorix.fragment.SocialNetwork;
import com.telvorix.listener.OnSwipeTouchListener;
import com.telvorix.utility.FormUtils;
import com.telvorix.utility.HomeUtils;
import com.telvorix.utility.MenuUtils;
import com.telvorix.utility.NewsUtils;
import com.telvorix.utility.ProjectUtils;
import com.telvorix.utility.SettingUtils;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

public class LibMainActivity extends FragmentActivity {

	/**
	 * limain is found by R.id.llMain, the same container every fragment transaction replaces, and
	 * it also takes the swipe gestures; llMainMenu holds the rows built by setMenuData;
	 * llMainContent is shifted by its left margin to reveal the menu.
	 */
	private LinearLayout limain, llMainMenu, llMainContent;

	/**
	 * Static, and assigned again each time getWidgetReferences runs.
	 */
	public static ImageView ivHeaderSettings;
	private ScrollView slMainMenu;
	private ImageView ivHeaderMenu;
	/**
	 * Shared progress dialog; null means none is showing. LoadData and startProgress both check it
	 * so only one dialog exists at a time, and dismissProgress sets it back to null.
	 */
	private ProgressDialog pd;
	/**
	 * Fraction of the screen width the content moves right when the menu opens; on a 720 px wide
	 * screen the left margin becomes 720 * 0.75 = 540.
	 */
	private float MENU_WIDTH = 0.75f;
	/**
	 * Read by closeMenu, which does nothing when it is false, and by the header menu button to
	 * choose between open and close.
	 */
	private boolean isMenuOpened = false;
	/**
	 * Matched in onRequestPermissionsResult to recognise the answer to this activity's request.
	 */
	private final int REQUEST_CODE_ASK_PERMISSIONS = 123;
	/**
	 * Requested together in one call; onRequestPermissionsResult checks the results by index 0 to
	 * 4, so changing the count or order here needs the same change there.
	 */
	String[] PERMISSIONS = { Manifest.permission.GET_ACCOUNTS, Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA };

	/**
	 * Registered in onResume and unregistered in onPause, so these actions only reach the activity
	 * while it is in the foreground.
	 */
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();

			if (action != null) {

				// Exact match for the close action, while the reload action below ignores case.
				if (action.equals("close menu")) {

					closeMenu();
				}
				if (action.equalsIgnoreCase("get menu")) {
					// Reloading through handler means a successful fetch reopens the menu and may
					// show the join prompts.
					getMenuItems(handler, 0);
					// COMPANY_NAME is trimmed before display; it must be non-null here or trim
					// throws.
					txtHeader.setText(Constants.COMPANY_NAME.trim());
				}
			}
		}
	};

	private IntentFilter intentFilter;

	/**
	 * One map per top-level menu row, read for the keys "Title", "Icon" and "Value". These three
	 * collections are created once in intializeValues and passed by reference to MenuUtils, so
	 * they are cleared and refilled, never replaced.
	 */
	private ArrayList<HashMap<String, String>> menuListHeader;
	/**
	 * Keyed by integer; filled and cleared together with menuListHeader.
	 */
	private HashMap<Integer, ArrayList<HashMap<String, String>>> menuHashmapContent;
	/**
	 * Holds the emergency row's "Icon" and "PhoneNumber" entries.
	 */
	private HashMap<String, String> emmergencyMenuHashMap;

	private ImageLoader imageLoader;

	private DisplayImageOptions options;
	public static ParseObject parseObject;
	/**
	 * Set to true when Clinic News is picked from the menu; nothing in this class sets it back to
	 * false.
	 */
	public static boolean isNewsClicked = false;
	private TextView txtHeader;
	private SharedPreferences appPreferences;
	/**
	 * Stores the "never" key for the join-reward prompt; the value "2" stops ShowJoinRewardDialog
	 * from showing it.
	 */
	private SharedPreferences sharedprefrencenever;
	/**
	 * Same "never" rule as above, in a separate store for the loyalty prompt.
	 */
	private SharedPreferences sharedprefrenceloyaltynever;
	/**
	 * Join status read through SettingUtils; setMenuData treats "1" as joined and the dialogs are
	 * offered only for "0".
	 */
	private SharedPreferences sharedjoinreward;
	private SharedPreferences sharedjoinLoyalty;

	/**
	 * Saves the current Parse installation in the background and, when the save callback runs,
	 * copies the installation's "deviceToken" field into Constants.DEVICE_TOKEN.
	 */
	private void GetParseDeviceToken() {
		ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
			public void done(ParseException e) {

				Constants.DEVICE_TOKEN = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before getWidgetReferences, which looks up views in this layout.
		setContentView(R.layout.activity_main);

		// Below API 23 permissions are granted at install, so setup runs at once; from 23 it runs
		// here only if all five are already granted, otherwise it waits for
		// onRequestPermissionsResult.
		if (Build.VERSION.SDK_INT >= 23) {
			if (hasPermissions(PERMISSIONS)) {
				// Order matters: the device id must exist before initializeConstants embeds it in
				// URLs, initializeConstants sets appPreferences that LoadData reads,
				// intializeValues creates the collections getMenuItems fills, and
				// getWidgetReferences must precede the listener setup that uses the views.
				GetDeviceID();
				initializeParse();
				getWidth();
				initializeConstants();
				intializeValues();
				getWidgetReferences();
				bindClickListener();
				TouchLinearEvent();
				LoadData();
			} else {
				requestPermissions(PERMISSIONS, REQUEST_CODE_ASK_PERMISSIONS);
			}
		} else {
			GetDeviceID();
			initializeParse();
			getWidth();
			initializeConstants();
			intializeValues();
			getWidgetReferences();
			bindClickListener();
			TouchLinearEvent();
			LoadData();
		}

	}

	/**
	 * Swiping right opens the menu and swiping left closes it; vertical swipes do nothing.
	 */
	private void TouchLinearEvent() {
		limain.setOnTouchListener(new OnSwipeTouchListener() {
			public void onSwipeTop() {

			}

			public void onSwipeRight() {
				openMenu();
			}

			public void onSwipeLeft() {
				closeMenu();
			}

			public void onSwipeBottom() {

			}

		});
	}

	/**
	 * If a previous run saved all data (IS_JSON_DATA_SAVED true), goes straight to the News
	 * screen. Otherwise it starts the download chain only when the device is online, media is
	 * mounted and space is available; if any check fails nothing loads and no message is shown.
	 */
	private void LoadData() {
		boolean isJsonDataSaved = appPreferences.getBoolean(PreferenceConstants.IS_JSON_DATA_SAVED, false);
		if (isJsonDataSaved) {
			onNewsClicked();
		} else {
			if (Utils.isOnline(LibMainActivity.this) && Utils.isMediaMounted(LibMainActivity.this)
					&& Utils.isSpaceAvailable(LibMainActivity.this)) {
				// Creating pd here first means startProgress, called inside getMenuItems, sees a
				// non-null dialog and keeps this longer first-run message.
				if (pd == null) {
					pd = ProgressDialog.show(LibMainActivity.this, "Alert",
							"Please wait for full upload. The first time, this may take a minute or two.", false,
							false);
				}
				// Passing jsonHandler with code 0 makes the menu fetch the first step of the
				// download chain instead of opening the menu.
				getMenuItems(jsonHandler, 0);
			}
		}
	}

	/**
	 * Shown only when the user has not chosen "never" (stored "2"), the join status is "0", and
	 * the menu data's reward flag is "0"; all are compared as strings.
	 */
	private void ShowJoinRewardDialog() {
		if (!sharedprefrencenever.getString("never", "").equalsIgnoreCase("2")
				&& SettingUtils.getSharedJoinProgramOnOff(LibMainActivity.this, sharedjoinreward).equalsIgnoreCase("0")
				&& Constants.REWARD_FROM_MENUJSON.equalsIgnoreCase("0")) {
			AlertDialogForJoinReward();
		}
	}

	/**
	 * Unlike the reward prompt, this needs the loyalty program flag to be "1".
	 */
	private void ShowLoyaltyDialog() {
		if (!sharedprefrenceloyaltynever.getString("never", "").equalsIgnoreCase("2") && SettingUtils
				.getSharedJoinLoyaltyProgramOnOff(LibMainActivity.this, sharedjoinLoyalty).equalsIgnoreCase("0")
				&& Constants.ISLOYALTYPROGRAM.equalsIgnoreCase("1")) {
			AlertDialogForLoyalty();
		}
	}

	/**
	 * Join now opens the Settings fragment and closes the menu; later and close only dismiss.
	 * Ticking the remember box stores "never" = "2" and dismisses, so ShowJoinRewardDialog never
	 * shows it again.
	 */
	private void AlertDialogForJoinReward() {
		final Dialog dialog = new Dialog(LibMainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not dismiss it; the user must press one of the buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_joinreward);

		final Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		final Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		final Button btnclose = (Button) dialog.findViewById(R.id.btn_dialog_close);
		final CheckBox checBox = (CheckBox) dialog.findViewById(R.id.check_remember);

		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onSettingClicked();
				closeMenu();
				dialog.dismiss();

			}
		});

		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		checBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only a tick writes the preference; clearing the box changes nothing.
				if (checBox.isChecked()) {
					SharedPreferences.Editor edit = sharedprefrencenever.edit();
					edit.putString("never", "2");
					edit.commit();
					dialog.dismiss();
				}
			}
		});

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Same flow as the reward prompt, but with the loyalty layout and its own "never" store, so
	 * the two choices are remembered separately.
	 */
	private void AlertDialogForLoyalty() {
		final Dialog dialog = new Dialog(LibMainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_loyalty);

		final Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		final Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		final Button btnclose = (Button) dialog.findViewById(R.id.btn_dialog_close);
		final CheckBox checBox = (CheckBox) dialog.findViewById(R.id.check_remember);

		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				onSettingClicked();
				closeMenu();
				dialog.dismiss();

			}
		});

		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		checBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checBox.isChecked()) {
					SharedPreferences.Editor edit = sharedprefrenceloyaltynever.edit();
					edit.putString("never", "2");
					edit.commit();
					dialog.dismiss();
				}
			}
		});

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * The menu icon toggles the menu using isMenuOpened; the settings icon closes the menu first
	 * and then shows Settings.
	 */
	private void bindClickListener() {
		ivHeaderMenu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (!isMenuOpened) {
					openMenu();
				} else {
					closeMenu();
				}
			}
		});

		ivHeaderSettings.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {

				closeMenu();
				onSettingClicked();
			}
		});
	}

	/**
	 * Besides creating the empty collections, registers the two broadcast actions the receiver
	 * handles and sets up image loading with memory and disk caching for menu icons.
	 */
	private void intializeValues() {
		menuListHeader = new ArrayList<HashMap<String, String>>();
		menuHashmapContent = new HashMap<Integer, ArrayList<HashMap<String, String>>>();
		emmergencyMenuHashMap = new HashMap<String, String>();

		intentFilter = new IntentFilter();
		intentFilter.addAction("close menu");
		intentFilter.addAction("get menu");

		// Counts an app open in Parse each time the setup chain runs.
		Utils.updateParseColumn(ParseConstants.OBJECTID, ParseConstants.APP_OPENS);

		imageLoader = ImageLoader.getInstance();
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).build();
	}

	/**
	 * Besides finding the views, opens the four preference stores used by the join prompts and the
	 * menu's reward and loyalty rows.
	 */
	private void getWidgetReferences() {
		sharedprefrencenever = getSharedPreferences("NeverShowdialog", Context.MODE_PRIVATE);
		sharedprefrenceloyaltynever = getSharedPreferences("NeverShowloyaltydialog", Context.MODE_PRIVATE);
		sharedjoinreward = SettingUtils.SharedJoinReward(LibMainActivity.this);
		sharedjoinLoyalty = SettingUtils.SharedJoinLoyalty(LibMainActivity.this);
		llMainMenu = (LinearLayout) findViewById(R.id.llMainMenu);
		limain = (LinearLayout) findViewById(R.id.llMain);
		slMainMenu = (ScrollView) findViewById(R.id.slMainMenu);
		ivHeaderMenu = (ImageView) findViewById(R.id.ivHeaderMenu);
		llMainContent = (LinearLayout) findViewById(R.id.llMainContent);
		ivHeaderSettings = (ImageView) findViewById(R.id.ivHeaderSettings);
		txtHeader = (TextView) findViewById(R.id.tvHeader);
	}

	/**
	 * Sets this activity as the default target for push notifications, saves the installation to
	 * pick up the device token, and records the app open. Any exception is shown as a toast and
	 * logged, and setup continues.
	 */
	private void initializeParse() {

		try {
			PushService.setDefaultPushCallback(LibMainActivity.this, LibMainActivity.class);

			ParseInstallation.getCurrentInstallation().saveInBackground(new SaveCallback() {
				public void done(ParseException e) {
					Constants.DEVICE_TOKEN = (String) ParseInstallation.getCurrentInstallation().get("deviceToken");
				}
			});
			ParseAnalytics.trackAppOpened(getIntent());
		} catch (Exception e) {
			Utils.showToast(getApplicationContext(), "initializeParseExceptoi" + e.toString());
			Log.e("initializeParse", e.toString());
		}
	}

	/**
	 * Copies account settings from the default preferences into Constants and builds the server
	 * endpoint strings. USER_NAME and DEVICE_ID are built into several URLs at this point, so a
	 * later change to Constants.USER_NAME does not reach them unless this method runs again.
	 */
	private void initializeConstants() {
		appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		Constants.USER_NAME = appPreferences.getString("USER_NAME", "");
		Constants.twitter_consumer_key = appPreferences.getString("twitter_consumer_key", "");
		Constants.twitter_secret_key = appPreferences.getString("twitter_secret_key", "");
		Constants.APP_ID = appPreferences.getString("APP_ID", "");
		Constants.PARSE_APP_ID = appPreferences.getString("PARSE_APP_ID", "");
		Constants.PARSE_CLIENT_KEY = appPreferences.getString("PARSE_CLIENT_KEY", "");
		Constants.sendMail = appPreferences.getString("sendMail", "");
		Constants.Subject = appPreferences.getString("Subject", "");
		Constants.HOME_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/home_json.php?username="
				+ Constants.USER_NAME + "&devicetype=ANDROID";
		Constants.MENU_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/main_menu_new.php?username="
				+ Constants.USER_NAME + "&devicetype=ANDROID&deviceid=" + Constants.DEVICE_ID;
		Constants.SOCIAL_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/socil_network.php?username="
				+ Constants.USER_NAME + "&devicetype=ANDROID";
		Constants.NEWS_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/clinical_news_json.php?username="
				+ Constants.USER_NAME + "&devicetype=ANDROID";

		// The form URLs end with an empty username value here; onSetAppointmentClicked appends the
		// device parameters after it.
		Constants.FORM_APPOINTMENT_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/formappointment_json.php?username=";
		Constants.FORM_MEDICATION_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/formmedication_json.php?username=";
		Constants.FORM_GROOMING_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/formgrooming_json.php?username=";
		Constants.FORM_BOARDING_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/formboarding_json.php?username=";
		Constants.FORM_SUBMIT_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/jason_email.php";
		Constants.PET_PIX_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/get_all_tempate_list.php?username="
				+ Constants.USER_NAME + "&devicetype=IOS";
		Constants.SETTING_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/form_setting.php?username="
				+ Constants.USER_NAME;
		Constants.SET_DETAIL_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/set_user_detail.php";
		Constants.ADD_GALLERY = "http://admin.clinicportal.example/vetapp/script/Iphone/add_gallery_json.php";
		Constants.GALLERY_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/gallery_json.php";
		Constants.INTERMOUNT_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/program_json.php?username="
				+ Constants.USER_NAME + "&deviceid=" + Constants.DEVICE_ID;
		Constants.REDEEM_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/redemption.php?username="
				+ Constants.USER_NAME + "&deviceid=" + Constants.DEVICE_ID;
		Constants.ADDREDEEM_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/add_redemption.php?username="
				+ Constants.USER_NAME + "&deviceid=" + Constants.DEVICE_ID;
		Constants.SETREDEEM_URL_SETTING = "http://admin.clinicportal.example/vetapp/script/Iphone/set_redemption.php";
		Constants.SETLOYALTY_URL_SETTING = "http://admin.clinicportal.example/vetapp/script/Iphone/set_loyalty_redemption.php";
		Constants.NOTIFICATIONONFOFF_URL_SETTING = "http://admin.clinicportal.example/vetapp/script/Iphone/change_notification.php";
		Constants.LOYALTY_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/loyalty_program.php";
		Constants.ADDLOYALTY_URL = "http://admin.clinicportal.example/vetapp/script/Iphone/add_loyalty_redemption.php";
		Constants.QRCODEAPI = "http://admin.clinicportal.example/vetapp/script/Iphone/set_rewards_qrcodes.php";

	}

	/**
	 * Below API 23 returns true without checking. Otherwise it returns false at the first
	 * permission that is not granted; an empty argument list returns true.
	 */
	public boolean hasPermissions(String... permissions) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (String permission : permissions) {
				if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Reads the telephony device id into Constants.DEVICE_ID; this needs READ_PHONE_STATE, which
	 * is why it runs only after the permission check.
	 */
	private void GetDeviceID() {
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
		Constants.DEVICE_ID = telephonyManager.getDeviceId();
	}

	/**
	 * On success runs the same setup chain as onCreate. Any denial, or a result array of a
	 * different length (such as an empty one when the request is interrupted), shows a toast and
	 * finishes the activity.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {

			switch (requestCode) {
			case REQUEST_CODE_ASK_PERMISSIONS:
				if (grantResults.length == PERMISSIONS.length && grantResults[0] == PackageManager.PERMISSION_GRANTED
						&& grantResults[1] == PackageManager.PERMISSION_GRANTED
						&& grantResults[2] == PackageManager.PERMISSION_GRANTED
						&& grantResults[3] == PackageManager.PERMISSION_GRANTED
						&& grantResults[4] == PackageManager.PERMISSION_GRANTED) {

					GetDeviceID();
					initializeParse();
					getWidth();
					initializeConstants();
					intializeValues();
					getWidgetReferences();
					bindClickListener();
					TouchLinearEvent();
					LoadData();

				} else {
					Utils.showToast(LibMainActivity.this, "Some permission denied");
					finish();
				}
				break;
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

		}
	}

	/**
	 * Rebuilds the menu from scratch: one row per menuListHeader entry, then an optional rewards
	 * row, an optional loyalty row, and the emergency row last. Icons are square with side width /
	 * 8.5; on a 720 px screen that is 84.7, truncated to 84 px.
	 */
	private void setMenuData() {
		llMainMenu.removeAllViews();
		LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		for (int i = 0; i < menuListHeader.size(); i++) {
			View convertView = mInflater.inflate(R.layout.menu_item, null);

			TextView tvMenuText = (TextView) convertView.findViewById(R.id.tvMenuText);
			ImageView ivMenuImage = (ImageView) convertView.findViewById(R.id.ivMenuImage);
			ImageView ivMenuArrow = (ImageView) convertView.findViewById(R.id.ivMenuArrow);

			tvMenuText.setText(menuListHeader.get(i).get("Title"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (Constants.width / 8.5),
					(int) (Constants.width / 8.5));
			ivMenuImage.setLayoutParams(lp);

			ProjectUtils.setImage(menuListHeader.get(i).get("Icon"), imageLoader, ivMenuImage, options, this,
					FileConstants.PREFIX_MENU);
			// The tag holds the row's index into menuListHeader; the click handler parses it back
			// to look up the entry's "Value".
			convertView.setTag(i);
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					int position = Integer.parseInt(convertView.getTag().toString());
					onMenuItemSelected(position);
				}
			});
			llMainMenu.addView(convertView);

			ivMenuArrow.setVisibility(View.INVISIBLE);
		}

		// The reward row is added only when the menu data's reward flag is "0". The join status is
		// captured when the row is built, so its label and click action stay fixed until the next
		// rebuild; openMenu rebuilds on every call.
		if (Constants.REWARD_FROM_MENUJSON.equalsIgnoreCase("0")) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (Constants.width / 8.5),
					(int) (Constants.width / 8.5));

			final View convertViewreward = mInflater.inflate(R.layout.menu_reward, null);
			TextView txtReward = (TextView) convertViewreward.findViewById(R.id.txt_RewardProgram);
			final String value = SettingUtils.getSharedJoinProgramOnOff(LibMainActivity.this, sharedjoinreward);
			ImageView ivMenuImage = (ImageView) convertViewreward.findViewById(R.id.image_view);
			ivMenuImage.setLayoutParams(lp);

			// "1" means joined: the label names the program and a click opens it; any other value
			// offers the join prompt instead.
			if (value.equals("1")) {
				txtReward.setText("Rewards Program");
			} else {
				txtReward.setText("Join Rewards");
			}

			convertViewreward.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (value.equals("1")) {
						OnRewardButtonClicked();
					} else {
						AlertDialogForJoinRewardWithoutCheckbox();
					}
				}
			});

			llMainMenu.addView(convertViewreward);
		}

		// The loyalty row follows the same pattern but needs the loyalty flag "1", and uses its
		// own join status store.
		if (Constants.ISLOYALTYPROGRAM.equalsIgnoreCase("1")) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) (Constants.width / 8.5),
					(int) (Constants.width / 8.5));
			final View convertViewLoyalty = mInflater.inflate(R.layout.menu_reward, null);
			TextView txtReward = (TextView) convertViewLoyalty.findViewById(R.id.txt_RewardProgram);
			final String value = SettingUtils.getSharedJoinLoyaltyProgramOnOff(LibMainActivity.this, sharedjoinLoyalty);
			ImageView ivMenuImage = (ImageView) convertViewLoyalty.findViewById(R.id.image_view);
			ivMenuImage.setLayoutParams(lp);

			if (value.equals("1")) {
				txtReward.setText("Loyalty Program");
			} else {
				txtReward.setText("Join Loyalty");
			}

			convertViewLoyalty.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (value.equals("1")) {
						OnLoyaltyButtonClicked();
					} else {
						AlertDialogForJoinLoyaltyforWithoutCheckbox();
					}
				}
			});

			llMainMenu.addView(convertViewLoyalty);
		}

		// The emergency row is always added, even when emmergencyMenuHashMap is empty; get then
		// returns null for its icon and number.
		View convertView = mInflater.inflate(R.layout.emmergency_menu, null);

		ImageView ivEmmergencyMenu = (ImageView) convertView.findViewById(R.id.ivEmmergencyMenu);

		ProjectUtils.setImage(emmergencyMenuHashMap.get("Icon"), imageLoader, ivEmmergencyMenu, options, this,
				FileConstants.PREFIX_MENU);

		ivEmmergencyMenu.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Places a call with the stored number and counts an emergency call in Parse.
				onEmergencyClicked(emmergencyMenuHashMap.get("PhoneNumber"));
				Utils.updateParseColumn(ParseConstants.OBJECTID_ACTIONS, ParseConstants.EMERGENCY_CALLS);
			}
		});

		llMainMenu.addView(convertView);
	}

	/**
	 * Uses the same layout as the join-reward prompt, but hides the divider line and the bottom
	 * button bar. It has no checkbox listener, so nothing is stored; join now closes the menu,
	 * dismisses the dialog and opens Settings.
	 */
	private void AlertDialogForJoinRewardWithoutCheckbox() {
		final Dialog dialog = new Dialog(LibMainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_joinreward);
		
		final Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		final Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		final Button btnclose = (Button) dialog.findViewById(R.id.btn_dialog_close);
		
		View viewline=dialog.findViewById(R.id.view_line);
		LinearLayout linearbottom=(LinearLayout) dialog.findViewById(R.id.linear_bottombutton);
		
		viewline.setVisibility(View.GONE);
		linearbottom.setVisibility(View.GONE);
		
		


		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				closeMenu();
				dialog.dismiss();
				onSettingClicked();
			}
		});

		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();
	}

	/**
	 * Loyalty version of the prompt above, with the same hidden parts and the same button actions.
	 */
	private void AlertDialogForJoinLoyaltyforWithoutCheckbox() {
		final Dialog dialog = new Dialog(LibMainActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_loyalty);

		final Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		final Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		final Button btnclose = (Button) dialog.findViewById(R.id.btn_dialog_close);


		View viewline=dialog.findViewById(R.id.view_line);
		LinearLayout linearbottom=(LinearLayout) dialog.findViewById(R.id.linear_bottombutton);

		viewline.setVisibility(View.GONE);
		linearbottom.setVisibility(View.GONE);
		
		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				dialog.dismiss();
				closeMenu();
				onSettingClicked();

			}
		});

		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});

		dialog.show();

	}

	/**
	 * Converts dp to pixels and rounds half up for positive values; at density 1.5, 7 dp gives
	 * 10.5 + 0.5 = 11.0, so 11 px.
	 */
	public int GetPixelFromDips(float pixels) {
		float scale = getResources().getDisplayMetrics().density;
		return (int) (pixels * scale + 0.5f);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// intentFilter is still null while permissions are pending and setup has not run, so
		// registration is skipped then.
		if (intentFilter != null && myBroadcastReceiver != null) {
			this.registerReceiver(myBroadcastReceiver, intentFilter);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		if (myBroadcastReceiver != null) {
			// unregisterReceiver throws if registration was skipped in onResume; that exception is
			// swallowed.
			try {
				this.unregisterReceiver(myBroadcastReceiver);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Replaces the content container with the Home fragment and counts a clinic information page
	 * view.
	 */
	private void onHomeClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Home fragment = new Home();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.CLINIC_INFORMATION);

	}

	private void onSocialClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		SocialNetwork fragment = new SocialNetwork();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Rebuilds the rows, then reloads USER_NAME from preferences. With no menu rows yet it fetches
	 * them through handler, whose success path calls openMenu again. Otherwise it shows the menu
	 * and animates the content right.
	 */
	public void openMenu() {
		setMenuData();
		Constants.USER_NAME = appPreferences.getString("USER_NAME", "");
		if (menuListHeader.size() <= 0) {
			getMenuItems(handler, 0);
		} else {
			slMainMenu.setVisibility(View.VISIBLE);
			isMenuOpened = true;
			Animation moveRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.view_to_right);
			moveRight.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				// View animations move only the drawing, not the layout, so at the end the
				// animation is cleared and the real left margin is set to width * MENU_WIDTH.
				@Override
				public void onAnimationEnd(Animation animation) {
					llMainContent.clearAnimation();
					manuallySetActivityLeftMargin((int) (Constants.width * MENU_WIDTH));
				}
			});
			llMainContent.startAnimation(moveRight);
		}
	}

	/**
	 * Display.getSize is missing on old API levels and throws NoSuchMethodError, so the older
	 * getWidth is used instead; any other exception falls back to a width of 480.
	 */
	private void getWidth() {
		try {
			Display display = getWindowManager().getDefaultDisplay();
			Point point = new Point();
			try {
				display.getSize(point);
			} catch (java.lang.NoSuchMethodError ignore) {
				point.x = display.getWidth();
			}
			Constants.width = point.x;
		} catch (Exception e) {
			Constants.width = 480;
		}
	}

	/**
	 * Does nothing if the menu is already closed. The margin goes back to 0 before the slide-left
	 * animation, and the menu is hidden only when the animation ends.
	 */
	private void closeMenu() {
		if (isMenuOpened) {
			isMenuOpened = false;
			Animation moveLeft = AnimationUtils.loadAnimation(this, R.anim.view_to_left);
			manuallySetActivityLeftMargin(0);
			moveLeft.setAnimationListener(new AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					llMainContent.clearAnimation();
					slMainMenu.setVisibility(View.GONE);
				}
			});
			llMainContent.startAnimation(moveLeft);
		}
	}

	/**
	 * Setting the right margin to the negative of the left keeps the content's width while
	 * shifting it; left 540 gives margins (540, 0, -540, 0), so the content slides past the right
	 * edge instead of being squeezed.
	 */
	private void manuallySetActivityLeftMargin(int left) {
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llMainContent.getLayoutParams();
		params.setMargins(left, 0, left * -1, 0);
		llMainContent.setLayoutParams(params);
	}

	/**
	 * Clears the shared collections, shows progress, and hands the same collections to MenuUtils
	 * together with the handler and message code that should receive the result.
	 */
	private void getMenuItems(Handler handler, int message) {
		resetMenuData();
		startProgress();
		MenuUtils.getMenuItems(handler, message, this, menuListHeader, menuHashmapContent, emmergencyMenuHashMap,
				false);
	}

	private void resetMenuData() {
		menuListHeader.clear();
		menuHashmapContent.clear();
		emmergencyMenuHashMap.clear();
	}

	/**
	 * Code 0 is treated as a loaded menu and code 100 shows an "Invalid data" alert; other codes
	 * do nothing here.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {
				
				GetParseDeviceToken();	
				// The join flags from the menu data are stored before openMenu because setMenuData
				// reads these stores to label and route the reward and loyalty rows.
				SettingUtils.StorevalueJoinReward(LibMainActivity.this, sharedjoinreward,
						Constants.JOIN_REWARD_ONOFF_FROM_MENUJSON);
				SettingUtils.StorevalueJoinLoyal(LibMainActivity.this, sharedjoinLoyalty,
						Constants.JOIN_LOYALTY_ONOFF_FROM_MENUJSON);
				openMenu();
				// The prompts open after the menu and check their own conditions, so either, both
				// or neither may appear.
				ShowJoinRewardDialog();
				ShowLoyaltyDialog();
				dismissProgress();
			} else if (msg.what == 100) {

				dismissProgress();
				Utils.showAlert(LibMainActivity.this, "Alert", "Invalid data");
			}

		};
	};

	/**
	 * Does nothing if a dialog is already showing, such as the first-run dialog from LoadData.
	 */
	private void startProgress() {
		if (pd == null) {
			pd = ProgressDialog.show(this, "Please wait", "Loading..", false, false);
		}
	}

	private void dismissProgress() {
		if (pd != null) {
			pd.dismiss();
			pd = null;
		}
	}

	/**
	 * Dispatches on the row's "Value" field, ignoring case, and closes the menu before switching
	 * screens. A "Clinic Information" row opens Home only when USER_NAME is not one of the four
	 * listed accounts; for those accounts no branch matches and nothing happens.
	 */
	private void onMenuItemSelected(int groupPosition) {
		txtHeader.setText(Constants.COMPANY_NAME.trim());
		String name = menuListHeader.get(groupPosition).get("Value");
		if (name.equalsIgnoreCase("Social Networks")) {
			closeMenu();
			onSocialClicked();
		} else if (name.equalsIgnoreCase("Clinic Information")
				&& !Constants.USER_NAME.equalsIgnoreCase("alliance")
				&& !Constants.USER_NAME.equalsIgnoreCase("emvets")
				&& !Constants.USER_NAME.equalsIgnoreCase("rivervalleyvet")
				&& !Constants.USER_NAME.equalsIgnoreCase("peoriavet")) {
			closeMenu();
			onHomeClicked();
		} else if (name.equalsIgnoreCase("Resources")) {
			closeMenu();
			onResourcesClicked();
		} else if (name.equalsIgnoreCase("Clinic News")) {
			// Set before switching screens.
			isNewsClicked = true;

			closeMenu();

			onNewsClicked();
		} else if (name.equalsIgnoreCase("Pet Pix")) {
			closeMenu();
			onPetPixClicked();
		} else if (name.equalsIgnoreCase("Gallery")) {
			closeMenu();
			onGalleryClicked();
		} else if (name.equalsIgnoreCase("Set Appoinments")) {
			closeMenu();
			onSetAppointmentClicked();
		} else if (name.equalsIgnoreCase("Visit Our Website")) {
			closeMenu();
			onVisitOurWebsiteClicked();
		} else if (name.equalsIgnoreCase("Scanner")) {
			closeMenu();
			// The scanner opens as a separate activity rather than a fragment.
			Intent intent = new Intent(LibMainActivity.this, QrCode.class);
			startActivity(intent);
		} else if (name.equalsIgnoreCase("alliance") || name.equalsIgnoreCase("ahop")
				|| name.equalsIgnoreCase("emvets") || name.equalsIgnoreCase("emvetsathens")
				|| name.equalsIgnoreCase("dushore") || name.equalsIgnoreCase("rivervalleyvet")
				|| name.equalsIgnoreCase("rvgb") || name.equalsIgnoreCase("peoriavet")
				|| name.equalsIgnoreCase("dunlapvet") || name.equalsIgnoreCase("dunlapvet2")
				|| name.equalsIgnoreCase("ovac") || name.equalsIgnoreCase("Wellston")
				|| name.equalsIgnoreCase("primarypetcare") || name.equalsIgnoreCase("primarypetcarefairlawn")
				|| name.equalsIgnoreCase("THEANIMALDOCTOR") || name.equalsIgnoreCase("Theanimaldoctorequine")
				|| name.equalsIgnoreCase("vetpractice") || name.equalsIgnoreCase("vetpracticew")
				|| name.equalsIgnoreCase("brightsgrove") || name.equalsIgnoreCase("BrightsGroveMobileVet")) {
			// A row whose value is one of the listed account names makes that name the current
			// USER_NAME and opens Home. The endpoint URLs built in initializeConstants are not
			// rebuilt here.
			Constants.USER_NAME = name;
			closeMenu();
			onHomeClicked();
		}
	}

	/**
	 * Uses the raw stored string as the call URI; ACTION_CALL relies on CALL_PHONE, one of the
	 * permissions requested at start.
	 */
	private void onEmergencyClicked(String number) {
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(number));
		startActivity(callIntent);
	}

	/**
	 * Opens the clinic website in the WebContent activity and counts a website visit.
	 */
	private void onVisitOurWebsiteClicked() {
		Intent intent = new Intent(LibMainActivity.this, WebContent.class);
		intent.putExtra("path", Constants.WEBSITE_URL);
		startActivity(intent);
		Utils.updateParseColumn(ParseConstants.OBJECTID, ParseConstants.WEBSITE_VISITS);
	}

	/**
	 * The form activity gets its type, the appointment URL with device id and type appended, and
	 * the file name to use.
	 */
	private void onSetAppointmentClicked() {
		Intent intent = new Intent(LibMainActivity.this, Form.class);
		intent.putExtra("type", "Appointment");
		intent.putExtra("form_url", Constants.FORM_APPOINTMENT_URL + "&deviceid=" + Constants.DEVICE_ID
				+ "&devicetype=ANDROID");
		intent.putExtra("file_name", FileConstants.FORM_APPOINTMENT);
		startActivity(intent);
		Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.APPOINTMENT);
	}

	/**
	 * Replaces the content with the category chooser and counts a Pet Pix page view.
	 */
	private void onPetPixClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		ChooseCategory fragment = new ChooseCategory();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.PetPix);
	}

	/**
	 * Replaces the content with the Resources fragment and counts a resources page view.
	 */
	private void onResourcesClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Resources fragment = new Resources();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.RESOURCES);
	}

	/**
	 * Replaces the content with the Gallery fragment and counts a gallery page view.
	 */
	private void onGalleryClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Gallery fragment = new Gallery();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.GALLRY_PAGE);
	}

	/**
	 * Also the screen shown at startup once data has been saved, so each launch counts a news page
	 * view.
	 */
	private void onNewsClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		News fragment = new News();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_PAGEVIEWS, ParseConstants.NEWS_PAGE);
	}

	/**
	 * Shows Settings and counts the visit under the forms CONTACT column; the join prompts and the
	 * header icon all come here.
	 */
	private void onSettingClicked() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Settings fragment = new Settings();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		Utils.updateParseColumn(ParseConstants.OBJECTID_FORMS, ParseConstants.CONTACT);
	}

	/**
	 * Opens the rewards program screen; unlike most screens, no Parse counter is updated.
	 */
	private void OnRewardButtonClicked() {
		closeMenu();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		InterMount fragment = new InterMount();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	/**
	 * Opens the loyalty program screen, also without a Parse counter.
	 */
	private void OnLoyaltyButtonClicked() {
		closeMenu();
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Loyaltyfragment fragment = new Loyaltyfragment();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	// Downloads the app data step by step on first launch; each step posts the next message code.
	private Handler jsonHandler = new Handler() {
		// Each step passes the next code, so steps run strictly in order: news (1), home (2), then
		// the appointment, boarding, grooming and medication forms (3 to 6), and settings (7). The
		// empty collections are throwaway containers. Code 100 at any step stops the chain with an
		// alert and leaves the saved flag false, so the next launch starts over.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 0) {
				// Clears the menu fetched for step 0, so the first openMenu afterwards finds no
				// rows and fetches the menu again through handler.
				resetMenuData();
				NewsUtils.getNewsData(jsonHandler, 1, new HashMap<String, String>(),
						LibMainActivity.this, true);
			} else if (msg.what == 1) {

				HomeUtils.getData(LibMainActivity.this, jsonHandler, 2,
						new ArrayList<HashMap<String, String>>(),
						new ArrayList<HashMap<String, String>>(), new HashMap<String, String>(), true);

			} else if (msg.what == 2) {
				FormUtils.getData(LibMainActivity.this, jsonHandler, 3, new ArrayList<HashMap<String, String>>(), true,
						FileConstants.FORM_APPOINTMENT, Constants.FORM_APPOINTMENT_URL,
						new HashMap<String, String>());
				Log.e("JSON TT", Constants.FORM_APPOINTMENT_URL);
			} else if (msg.what == 3) {
				FormUtils.getData(LibMainActivity.this, jsonHandler, 4, new ArrayList<HashMap<String, String>>(), true,
						FileConstants.FORM_BOARDING, Constants.FORM_BOARDING_URL,
						new HashMap<String, String>());
			} else if (msg.what == 4) {
				FormUtils.getData(LibMainActivity.this, jsonHandler, 5, new ArrayList<HashMap<String, String>>(), true,
						FileConstants.FORM_GROOMING, Constants.FORM_GROOMING_URL,
						new HashMap<String, String>());
			} else if (msg.what == 5) {
				FormUtils.getData(LibMainActivity.this, jsonHandler, 6, new ArrayList<HashMap<String, String>>(), true,
						FileConstants.FORM_MEDICATION, Constants.FORM_MEDICATION_URL,
						new HashMap<String, String>());
			} else if (msg.what == 6) {
				SettingUtils.getData(LibMainActivity.this, jsonHandler, 7, new ArrayList<HashMap<String, String>>(),
						true);
			} else if (msg.what == 7) {
				dismissProgress();
				// The flag is set only when every step has finished, and commit writes it
				// synchronously before News is shown.
				appPreferences.edit().putBoolean(PreferenceConstants.IS_JSON_DATA_SAVED, true).commit();
				onNewsClicked();
			} else if (msg.what == 100) {
				dismissProgress();
				Utils.showAlert(LibMainActivity.this, "Alert", "Invalid data");
			}
		};
	};

}
