/*
 * Builds a settings screen from a field list that SettingUtils.getData loads, then lets the user
 * save it and switch push, email, reward and loyalty options. Loading and saving run off the UI
 * thread and report back through the handler: message 1 builds the form, 0 reports a saved form,
 * 100 a failed one. Each check box click starts one of three AsyncTasks that post the new on/off
 * value. The join tasks store a successful value in shared preferences or put the box back. A
 * stored isformsubmit flag links the flows: submitData sets it, and joining either program is
 * refused until it is "yes".
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.telvorix.R;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.SettingUtils;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that the four check boxes registered in onCreateView share one
 * onClick, which dispatches on the view id.
 */
public class Settings extends Fragment implements OnClickListener {
	/**
	 * Filled by SettingUtils.getData before message 1 arrives; setData, addEditText and addSwitch
	 * read each map by the keys "type", "Label", "Filed_name" and "Value".
	 */
	private ArrayList<HashMap<String, String>> widgetList;
	/**
	 * Created in onCreateView; the worker thread and getData post what-codes to it so that the UI
	 * work runs on this handler's thread.
	 */
	private Handler handler;
	private JSONParser jsonparseobject;
	/**
	 * Shared by the load and submit flows; submitData reassigns it, so the handler's dismiss acts
	 * on whichever dialog was shown last.
	 */
	private ProgressDialog pd;
	private Activity mActivity;
	private LinearLayout llSettingMain;
	private Button btnSettingsUpdate;
	/**
	 * Holds the text boxes in widgetList order, zip and zip_code included; validation reads it by
	 * position, so indexes 0, 1, 8 and 9 depend on the order the server sends.
	 */
	private ArrayList<EditText> edittextArrayList;
	/**
	 * Row created for the "zip" entry; addEditText adds the "zip_code" box to the same row.
	 */
	private LinearLayout llZip;
	/**
	 * The submit thread writes message and the handler's case 0 reads it; zipcode keeps the loaded
	 * zip_code value, which setEditTextValue sends when that box is left empty.
	 */
	private String message = "",status = "", zipcode = "";
	/**
	 * Picks the handler code at the end of submitData: true sends 0, false sends 100.
	 */
	private boolean issubmitform = false;
	/**
	 * shared keeps the isformsubmit flag; the other two hold the reward and loyalty join states,
	 * read and written through SettingUtils.
	 */
	private SharedPreferences shared,sharedJoinReward,sharedJoinLoyalty;
	private View v;
	private Context context;
	private CheckBox checkboxNotification, checkboxEmail,checkLoyaltyProgram, checkRewardProgram;
	/**
	 * 1 after a notification box click, 2 after an email box click;
	 * SetNotificationorEmailJsonAsyncTask reads it when it runs, not when it is created.
	 */
	private int isNotifcationEmailButtonClicked = 0;
	// SharedPreferences object create
	private SharedPreferences sharedjoinreward;
	/**
	 * Rows holding the join check boxes; they are hidden until the program is enabled and joined,
	 * or until a join prompt reveals them.
	 */
	private LinearLayout linearRewardProgram,linearLoyaltyProgram;
	private TextView txttitle,txtdescription;

	/**
	 * mActivity is the Context used for prefs, dialogs and toasts; onAttach runs before
	 * onCreateView, so it is set by the time the view is built.
	 */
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

	/**
	 * The framework recreates fragments through a public no-argument constructor, so this one must
	 * stay.
	 */
	public Settings() {
	}

	/**
	 * Lookups come first: prefs, views and lists exist before getData starts, and the view is
	 * returned while loading continues. Message 1 fills the form later. context is taken from
	 * container, so a null container would throw here.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.settings, container, false);
		// initialize handlers and objects
		handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Case 0 means the form was saved; each program that is enabled but not yet joined
				// gets a join prompt.
				if (msg.what == 0) {
					Utils.showToast(getActivity(), message);
					// Reward is enabled when REWARD_FROM_MENUJSON is "0"; a stored join value of
					// "0" means not joined, so the prompt appears.
					if (Constants.REWARD_FROM_MENUJSON.equalsIgnoreCase("0") && SettingUtils.getSharedJoinProgramOnOff(mActivity, sharedjoinreward).equalsIgnoreCase("0")) {
						SubmitAfterDialogShow();
					}
					// Loyalty uses the opposite flag value: ISLOYALTYPROGRAM must be "1" for the
					// program to be enabled.
					if (Constants.ISLOYALTYPROGRAM.equalsIgnoreCase("1") && SettingUtils.getSharedJoinLoyaltyProgramOnOff(mActivity, sharedJoinLoyalty).equalsIgnoreCase("0")) {
						SubmitAfterDialogShowLoyalty();
					}

				} else if (msg.what == 1) {
					// Load finished, so widgetList now holds the server fields and the form can be
					// built.
					pd.dismiss();
					setData();
				} else if(msg.what == 100){
					pd.dismiss();
					Utils.showAlert(mActivity, "Alert", "Invalid data");
				}
			}
		};
		jsonparseobject = new JSONParser();
		txttitle =(TextView)v.findViewById(R.id.title);
		txtdescription =(TextView)v.findViewById(R.id.descrition);
		sharedJoinReward = SettingUtils.SharedJoinReward(mActivity);
		sharedJoinLoyalty = SettingUtils.SharedJoinLoyalty(mActivity);
		// Private prefs file keeping the isformsubmit flag across sessions, so one successful
		// submit keeps joining allowed later.
		shared = mActivity.getSharedPreferences("Settingupdateform", Context.MODE_PRIVATE);
		context = container.getContext();
		checkboxNotification = (CheckBox) v.findViewById(R.id.checkbox_setting_Notification);
		checkboxEmail = (CheckBox) v.findViewById(R.id.checkbox_setting_isemail);
	
		// create reward program from shared preference 
		sharedjoinreward = SettingUtils.SharedJoinReward(mActivity);
		
		checkRewardProgram = (CheckBox)v.findViewById(R.id.checkbox_setting_joinrewardprogram);
		checkLoyaltyProgram = (CheckBox)v.findViewById(R.id.checkbox_setting_joinloyaltyprogram);
		llSettingMain = (LinearLayout) v.findViewById(R.id.llSettingMain);
		linearRewardProgram = (LinearLayout)v.findViewById(R.id.linear_rewardprogram);
		linearLoyaltyProgram = (LinearLayout)v.findViewById(R.id.linear_loyaltyprogram);
		widgetList = new ArrayList<HashMap<String, String>>();
		edittextArrayList = new ArrayList<EditText>();
		// hide the settings header icon of the main activity
		LibMainActivity.ivHeaderSettings.setVisibility(View.GONE);
		// The handler's case 1 dismisses this dialog and builds the form once getData has filled
		// widgetList.
		pd = ProgressDialog.show(mActivity, "Please wait", "Loading..");
		SettingUtils.getData(mActivity, handler, 1, widgetList, false);
		// click listeners for the check boxes
		checkRewardProgram.setOnClickListener(this);
		checkboxNotification.setOnClickListener(this);
		checkLoyaltyProgram.setOnClickListener(this);
		checkboxEmail.setOnClickListener(this);
		// change text on Program base
		if(Constants.REWARD_FROM_MENUJSON.equalsIgnoreCase("0")){
			txttitle.setText(getString(R.string.rewards_program_registration));
			txtdescription.setText(getString(R.string.reward_description_setting));
		}
		if(Constants.ISLOYALTYPROGRAM.equalsIgnoreCase("1")){
			txttitle.setText(getString(R.string.lolayty_program_registration));
			txtdescription.setText(getString(R.string.lolayty_description_setting));

		}
		// check on/off for joining reward and loyalty program
		JoinRewardButtonOnOff();
		JoinLoyaltydButtonOnOff();
		return v;
	}
	/**
	 * @method for join button ON/OFF 
	 * 
	 */
	private void JoinRewardButtonOnOff(){
		if(Constants.REWARD_FROM_MENUJSON.equalsIgnoreCase("0")){
			if(SettingUtils.getSharedJoinProgramOnOff(mActivity, sharedJoinReward).equals("0")){	
				linearRewardProgram.setVisibility(View.GONE);
				checkRewardProgram.setChecked(false);
			}else{
				linearRewardProgram.setVisibility(View.VISIBLE);
				checkRewardProgram.setChecked(true);
			}
		}else{
			linearRewardProgram.setVisibility(View.GONE);
		}
	}
	

	/**
	 * @method for loyalty program 
	 * 
	 */
	private void JoinLoyaltydButtonOnOff(){
		// Compares the stored value with "1", where the reward version compares with "0"; any
		// stored value other than "1", such as an empty one, hides the row and unchecks the box.
		if(Constants.ISLOYALTYPROGRAM.equalsIgnoreCase("1")){
			if(SettingUtils.getSharedJoinLoyaltyProgramOnOff(mActivity, sharedJoinLoyalty).equals("1")){	
				linearLoyaltyProgram.setVisibility(View.VISIBLE);
				checkLoyaltyProgram.setChecked(true);
			}else{
				linearLoyaltyProgram.setVisibility(View.GONE);
				checkLoyaltyProgram.setChecked(false);
			}
		}else{
			linearLoyaltyProgram.setVisibility(View.GONE);
		}
	}
	

	/**
	 * @method for showing alert dialog 
	 * 
	 */
	private void CheckOnDialog(){
		// Shown after a successful reward join. Yes replaces R.id.llMain with InterMount, which
		// removes this fragment, and onDestroy then shows the header icon again. No or an outside
		// tap only closes the dialog.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		// Window features must be requested before setContentView, so this call has to stay above
		// it.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		TextView txtHeader = (TextView)dialog.findViewById(R.id.alert_header);
		txtHeader.setText("Would you like to go to Rewards now?");
		Button btnyes = (Button)dialog.findViewById(R.id.btn_yes);
		btnyes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				InterMount fragment = new InterMount();
				fragmentTransaction.replace(R.id.llMain, fragment);
				fragmentTransaction.commit();
				dialog.dismiss();
			}
		});
		Button btnno = (Button)dialog.findViewById(R.id.btn_No);
		btnno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * @method for showing alert dialog 
	 * 
	 */
	private void CheckOnDialogLoyalty(){
		// Loyalty counterpart of CheckOnDialog; Yes swaps R.id.llMain to Loyaltyfragment.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		TextView txtHeader = (TextView)dialog.findViewById(R.id.alert_header);
		txtHeader.setText("Would you like to go to Loyalty now?");
		Button btnyes = (Button)dialog.findViewById(R.id.btn_yes);
		btnyes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
				Loyaltyfragment fragment = new Loyaltyfragment();
				fragmentTransaction.replace(R.id.llMain, fragment);
				fragmentTransaction.commit();
				dialog.dismiss();
			}
		});
		Button btnno = (Button)dialog.findViewById(R.id.btn_No);
		btnno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * @method for Reward program after submit button clicked 
	 * 
	 */
	private void SubmitAfterDialogShow(){

		// Yes checks the box and runs OnOffChecked, which passes the isformsubmit gate because
		// submitData stored the flag before sending message 0. No only reveals the row with the
		// box unchecked, so the user can join later by tapping it.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		TextView txtHeader = (TextView)dialog.findViewById(R.id.alert_header);
		txtHeader.setText("Would you like to join the Rewards Program?");
		Button btnyes = (Button)dialog.findViewById(R.id.btn_yes);
		btnyes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {	
				dialog.dismiss();
				linearRewardProgram.setVisibility(View.VISIBLE);
				checkRewardProgram.setChecked(true);
				OnOffChecked();
			}
		});
		Button btnno = (Button)dialog.findViewById(R.id.btn_No);
		btnno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				linearRewardProgram.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	
	/**
	 * @method for Loyalty program after submit button clicked 
	 * 
	 */
	private void SubmitAfterDialogShowLoyalty(){

		// Loyalty counterpart of SubmitAfterDialogShow; Yes goes through OnOffCheckedLoyalty and
		// the same form gate.
		final Dialog dialog = new Dialog(context);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setCanceledOnTouchOutside(true);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		TextView txtHeader = (TextView)dialog.findViewById(R.id.alert_header);
		txtHeader.setText("Would you like to join the Loyalty Program?");
		Button btnyes = (Button)dialog.findViewById(R.id.btn_yes);
		btnyes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				dialog.dismiss();
				linearLoyaltyProgram.setVisibility(View.VISIBLE);
				checkLoyaltyProgram.setChecked(true);
				OnOffCheckedLoyalty();
			}
		});
		Button btnno = (Button)dialog.findViewById(R.id.btn_No);
		btnno.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				linearLoyaltyProgram.setVisibility(View.VISIBLE);
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	@Override
	public void onDestroy() {
		// Shows the header icon hidden in onCreateView; this runs when the fragment is replaced,
		// for example by a program dialog's Yes.
		LibMainActivity.ivHeaderSettings.setVisibility(View.VISIBLE);
		super.onDestroy();
	}

	/**
	 * Rebuilds the form: removeAllViews drops views from an earlier load, each "textbox" entry
	 * becomes a text box, and every other type goes to addSwitch.
	 */
	private void setData() {
		llSettingMain.removeAllViews();
		for (int i = 0; i < widgetList.size(); i++) {
			if (widgetList.get(i).get("type").equalsIgnoreCase("textbox")) {
				addEditText(widgetList.get(i));
			} else {
				addSwitch(widgetList.get(i));
			}
		}

		// Set dynamic Submit button
		btnSettingsUpdate = new Button(mActivity);
		btnSettingsUpdate.setText("Submit");
		llSettingMain.addView(btnSettingsUpdate);
		btnSettingsUpdate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (Utils.isOnline(mActivity)) {
					onUpdateClicked();
				}
			}
		});
	}

	/**
	 * Label becomes the hint, and Filed_name becomes the tag that setEditTextValue later sends as
	 * the post key.
	 */
	private void addEditText(HashMap<String, String> hashMap) {
		EditText editText = new EditText(mActivity);
		editText.setHint(hashMap.get("Label"));
		String fieldName = hashMap.get("Filed_name");
		editText.setTag(fieldName);
		editText.setSingleLine();
		// Prefills only real values: empty and the literal "null" are skipped, and zip_code is
		// never prefilled because its loaded value goes to zipcode instead. Value must be present,
		// since equalsIgnoreCase is called on it.
		if (!hashMap.get("Value").equalsIgnoreCase("") && !hashMap.get("Value").equalsIgnoreCase("null") && !fieldName.equalsIgnoreCase("zip_code")) {
			editText.setText(Utils.decodeString(hashMap.get("Value")));
		}

		// Required fields get a red asterisk as a separate child of llSettingMain, placed just
		// before the box.
		if (fieldName.equalsIgnoreCase("firstname") || fieldName.equalsIgnoreCase("lastname") 
				|| fieldName.equalsIgnoreCase("cellnumber") ||fieldName.equalsIgnoreCase("phonenumber") ||
				fieldName.equalsIgnoreCase("emailaddress")) {
			LayoutParams lp1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			TextView textasteriskSign = new TextView(mActivity); 
			textasteriskSign.setText("*");
			textasteriskSign.setTextColor(Color.RED);
			llSettingMain.addView(textasteriskSign,lp1);
		}

		// Keyboard type
		if (fieldName.equalsIgnoreCase("cellnumber") ||fieldName.equalsIgnoreCase("phonenumber") ) {
			// Phone fields accept at most 10 characters; an eleventh typed digit is refused by the
			// filter.
			int maxLength = 10;    
			InputFilter[] FilterArray = new InputFilter[1];
			FilterArray[0] = new InputFilter.LengthFilter(maxLength);
			editText.setFilters(FilterArray);
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (fieldName.equalsIgnoreCase("emailaddress")) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// Dynamic layout for zip and zipcode.
		LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.5f);
		if (fieldName.equalsIgnoreCase("zip")) {
			llZip = new LinearLayout(mActivity);
			llZip.addView(editText, lp);
			llSettingMain.addView(llZip);
		} else if (fieldName.equalsIgnoreCase("zip_code")) {
			// Relies on llZip created by an earlier "zip" entry; zip_code does not start a row of
			// its own.
			llZip.addView(editText, lp);
			zipcode = hashMap.get("Value");
		} else {
			llSettingMain.addView(editText);
		}

		// Boxes are added in field order, which fixes the positions that onUpdateClicked and the
		// join checks read.
		edittextArrayList.add(editText);
	}

	/**
	 * isEmail treats any value but "0" as on, while isPush also treats an empty value as off; for
	 * example, "" checks the email box but unchecks push. Other field names are ignored.
	 */
	private void addSwitch(HashMap<String, String> hashMap) {
		String fieldName = hashMap.get("Filed_name");
		if (fieldName.equalsIgnoreCase("isEmail")) {
			if (hashMap.get("Value").equalsIgnoreCase("0")) {
				checkboxEmail.setChecked(false);
			} else {
				checkboxEmail.setChecked(true);
			}
		} else if (fieldName.equalsIgnoreCase("isPush")) {
			String value = hashMap.get("Value");
			if (value.equalsIgnoreCase("0") || value.equalsIgnoreCase("")) {
				checkboxNotification.setChecked(false);
			} else {
				checkboxNotification.setChecked(true);
			}
		}
	}

	/**
	 * Two checks: if no box has text, the user gets a general toast. Otherwise boxes 0, 1, 8 and 9
	 * must all be filled; for example, with only box 8 empty, nothing is sent. It needs at least
	 * ten boxes, or get throws.
	 */
	protected void onUpdateClicked() {
		boolean isTrue = false;

		for (int i = 0; i < edittextArrayList.size(); i++) {
			if (validateBlankField(edittextArrayList.get(i))) {
				isTrue = true;
			}
		}
		if (isTrue) {
			if (validateBlankField(edittextArrayList.get(0)) && validateBlankField(edittextArrayList.get(1)) 
					&& validateBlankField(edittextArrayList.get(8)) && validateBlankField(edittextArrayList.get(9))) {
				submitData();

			} else {
				Utils.showToast(mActivity, "Please fill in the required information/fields.");
			}
		} else{
			Utils.showToast(mActivity, "Please fill the information");
		}
	}

	// Code to validate the EdiText are not blank.
	private boolean validateBlankField(EditText et) {
		// Any text counts as filled, including spaces only.
		if (et.getText().toString().equals("")) {
			return false;
		}
		return true;
	}

	/**
	 * Posts on a plain thread, and the handler's 0 or 100 message brings the outcome back to the
	 * UI thread.
	 */
	private void submitData() {
		pd = ProgressDialog.show(mActivity, "", "Loading..");
		new Thread(new Runnable() {
			public void run() {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
				nameValuePairs.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
				nameValuePairs.add(new BasicNameValuePair("deviceToken", Constants.DEVICE_TOKEN));
				nameValuePairs.add(new BasicNameValuePair("devicetype", "ANDROID"));
				setEditTextValue(nameValuePairs);
				JSONParser jsonParser = new JSONParser();
				System.out.println("URL :: " + Constants.SET_DETAIL_URL);
				JSONObject jsonObject = jsonParser.post(Constants.SET_DETAIL_URL, nameValuePairs);
				System.out.println("json string :: " + jsonObject);

				// A null reply or a missing key lands in catch, so isformsubmit is stored only
				// when Data holds Message and Status, whatever Status says.
				try {
					JSONObject data = jsonObject.getJSONObject("Data");
					message = data.getString("Message");
					status = data.getString("Status");
					issubmitform = true;
					SharedPreferences.Editor edit = shared.edit();
					edit.putString("isformsubmit", "yes");
					edit.commit();
				} catch (Exception e) {
					issubmitform = false;
					Log.e("Error Submit data from Setting", e.toString());
				}
				pd.dismiss();
				// 0 shows the server message and may offer the join prompts; 100 shows an alert.
				handler.sendEmptyMessage(issubmitform ? 0 : 100);
			}
		}).start();
	}

	/**
	 * Appends one pair per box, keyed by its tag, with the text passed through Utils.encodeString.
	 * For zip_code, typed text replaces zipcode, and an empty box sends the loaded value.
	 */
	private void setEditTextValue(List<NameValuePair> nameValuePairs) {

		for (int i = 0; i < edittextArrayList.size(); i++) {
			String text = edittextArrayList.get(i).getText().toString();
			String tag = edittextArrayList.get(i).getTag().toString();
			text = Utils.encodeString(text);
			if (tag.equalsIgnoreCase("zip_code")) {
				if (!text.equals("")) {
					zipcode = text;
				}
				nameValuePairs.add(new BasicNameValuePair(tag, zipcode));
			} else {
				nameValuePairs.add(new BasicNameValuePair(tag, text));
			}
			Log.e("KEY", tag);
			Log.e("Value", text);
		}
	}
	// Check on click for rewards text on and off
	@Override
	public void onClick(View v) {

		if (v.getId() == R.id.checkbox_setting_joinrewardprogram) {
			OnOffChecked();
		}else if (v.getId() == R.id.checkbox_setting_Notification) {
			OnNotificationSwitchButtonClicked();
		}else if (v.getId() == R.id.checkbox_setting_isemail) {
			OnEmailSwitchButtonClicked();
		}else if (v.getId() == R.id.checkbox_setting_joinloyaltyprogram) {
			OnOffCheckedLoyalty();
		}

	}
	//@method for notification update on/off
	private void OnNotificationSwitchButtonClicked() {
		// Set before the task starts so that its doInBackground posts under the isPush key.
		isNotifcationEmailButtonClicked = 1;
		// Sends "1" or "0" to match the new box state; while offline the box stays toggled and
		// nothing is sent.
		if (checkboxNotification.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				new SetNotificationorEmailJsonAsyncTask("1").execute();
			}
		} else {
			if (Utils.isOnline(mActivity)) {
				new SetNotificationorEmailJsonAsyncTask("0").execute();
			}
		}
	}

	//@method for email update on/off
	private void OnEmailSwitchButtonClicked() {
		// Set to 2 so that the task posts under the isEmail key.
		isNotifcationEmailButtonClicked = 2;
		if (checkboxEmail.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				new SetNotificationorEmailJsonAsyncTask("1").execute();
			}
		} else {
			if (Utils.isOnline(mActivity)) {
				new SetNotificationorEmailJsonAsyncTask("0").execute();
			}
		}
	}

	/**
	 * @method for join button click 
	 * 
	 */
	private void OnOffChecked() {
		if (checkRewardProgram.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				String issubmit = shared.getString("isformsubmit", "");
				if (issubmit.equalsIgnoreCase("yes")) {
					// @method for Form value validation
					if (validateBlankField(edittextArrayList.get(0)) && validateBlankField(edittextArrayList.get(1)) 
							&& validateBlankField(edittextArrayList.get(8)) && validateBlankField(edittextArrayList.get(9))) {
						if (Utils.isOnline(context)) {
							new SetRedeemFromJsonAsyncTask("1").execute();
						}
					} else {
						checkRewardProgram.setChecked(false);
						Utils.showToast(mActivity, "Please fill  the information");
					}

				} else {
					checkRewardProgram.setChecked(false);
					Utils.showToast(mActivity, "Please submit  the form");
				}
			}
		}else if (!checkRewardProgram.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				new SetRedeemFromJsonAsyncTask("0").execute();
			}
		}
	}
	/**
	 * @method for join button click 
	 * 
	 */
	private void OnOffCheckedLoyalty() {
		if (checkLoyaltyProgram.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				String issubmit = shared.getString("isformsubmit", "");
				if (issubmit.equalsIgnoreCase("yes")) {
					// @method for Form value validation
					if (validateBlankField(edittextArrayList.get(0)) && validateBlankField(edittextArrayList.get(1)) 
							&& validateBlankField(edittextArrayList.get(8)) && validateBlankField(edittextArrayList.get(9))) {
						if (Utils.isOnline(context)) {
							new SetLoyaltyJsonAsyncTask("1").execute();
						}
					} else {
						checkLoyaltyProgram.setChecked(false);
						Utils.showToast(mActivity, "Please fill  the information");
					}

				} else {
					checkLoyaltyProgram.setChecked(false);
					Utils.showToast(mActivity, "Please submit  the form");
				}
			}
		}else if (!checkLoyaltyProgram.isChecked()) {
			if (Utils.isOnline(mActivity)) {
				new SetLoyaltyJsonAsyncTask("0").execute();
			}
		}
	}

	/****
	 * @AsyncTask for join loyalty program 
	 *
	 */
	private class SetLoyaltyJsonAsyncTask extends AsyncTask <Void, Void, Void>{	
		private JSONObject json;
		private ProgressDialog pd = null;
		private String msg="";
		/**
		 * Stays false when post returns null, so msg stays empty and onPostExecute puts the box
		 * back.
		 */
		private boolean isavil= false;
		private String joinloyalty="0";


		public SetLoyaltyJsonAsyncTask(String joinloyalty){
			this.joinloyalty =joinloyalty;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
			nameValuePairs.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
			nameValuePairs.add(new BasicNameValuePair("JoinLoyalty", joinloyalty));
			json = jsonparseobject.post(Constants.SETLOYALTY_URL_SETTING, nameValuePairs);
			if (json != null) {
				try {
					JSONObject jobject = json.getJSONObject("Data");
					status = jobject.getString("Status");
					// Any Status other than "Failed", ignoring case, counts as success; it also
					// overwrites the fragment's status field.
					if (!status.equalsIgnoreCase("Failed")) {
						msg = jobject.getString("Message");
						isavil= true;
					}
					else{
						msg = jobject.getString("Message");
						isavil= false;
					}
				} catch (Exception e) {
					Log.e("Error in Set Redeem ", e.toString());
					isavil= false;
				}
			}

			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// This is the task's own dialog, separate from the fragment's pd.
			if (pd.isShowing()) {
				pd.dismiss();   
			}
			Utils.showToast(mActivity, msg);
			if (isavil) {
				// store the Loyalty on/off value in SharedPreferences
				SettingUtils.StorevalueJoinLoyal(mActivity, sharedJoinLoyalty, joinloyalty);
				// create dialog on change
				if(joinloyalty.equalsIgnoreCase("1")){
				// Only a join ("1") offers the jump to the loyalty screen; leaving just stores
				// "0".
				CheckOnDialogLoyalty();
				}
			} else {
				// not joined or not left: the box shows the program as it was
				checkLoyaltyProgram.setChecked(joinloyalty.equalsIgnoreCase("0"));
			}
		}
		
	}
	
	/**
	 * @AsyncTask Class for ON and off Notification and  set email
	 * 
	 */
	private class SetNotificationorEmailJsonAsyncTask extends AsyncTask <Void, Void, Void>{

		private JSONObject json;
		private ProgressDialog pd = null;
		private String msg="";
		private boolean isavil= false;
		private String OnOffNotificationorEmail="0";


		public SetNotificationorEmailJsonAsyncTask(String OnOffNotificationorEmail){
			this.OnOffNotificationorEmail =OnOffNotificationorEmail;
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
			nameValuePairs.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
			// 1 sends isPush; any other value, including the 0 it holds before any click, sends
			// isEmail.
			if(isNotifcationEmailButtonClicked ==1){
				nameValuePairs.add(new BasicNameValuePair("isPush", OnOffNotificationorEmail));		
			}else{
				nameValuePairs.add(new BasicNameValuePair("isEmail", OnOffNotificationorEmail));	

			}
			json = jsonparseobject.post(Constants.NOTIFICATIONONFOFF_URL_SETTING, nameValuePairs);
			if (json != null) {
				try {
					JSONObject jobject = json.getJSONObject("Data");
					status = jobject.getString("Status");
					// Here success is any Status other than "false", unlike the "Failed" test in
					// the join tasks.
					if (!status.equalsIgnoreCase("false")) {
						msg = jobject.getString("Message");
						isavil= true;
					}
					else{
						msg = jobject.getString("Message");
						isavil= false;
					}
				} catch (Exception e) {
					Log.e("Error in Set Redeem ", e.toString());
					isavil= false;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd.isShowing()) {
				pd.dismiss();   
			}
			// Shows the server message, or an empty toast when the post returned null or parsing
			// failed.
			Utils.showToast(mActivity, msg);
		}

	}



	/**
	 * Reward counterpart of SetLoyaltyJsonAsyncTask: posts JoinRewards to SETREDEEM_URL_SETTING,
	 * and on success stores the value through StorevalueJoinReward.
	 */
	private class SetRedeemFromJsonAsyncTask extends AsyncTask <Void, Void, Void>{
		private JSONObject json;
		private ProgressDialog pd = null;
		private String msg="";
		private boolean isavil= false;
		private String JoinRewardsvalue="";


		public SetRedeemFromJsonAsyncTask(String JoinRewardsvalue){
			this.JoinRewardsvalue =JoinRewardsvalue;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(context);
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
			nameValuePairs.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
			nameValuePairs.add(new BasicNameValuePair("JoinRewards", JoinRewardsvalue));
			json = jsonparseobject.post(Constants.SETREDEEM_URL_SETTING, nameValuePairs);
			if (json != null) {
				try {
					JSONObject jobject = json.getJSONObject("Data");
					status = jobject.getString("Status");
					// As in the loyalty task, any Status other than "Failed" counts as success.
					if (!status.equalsIgnoreCase("Failed")) {
						msg = jobject.getString("Message");
						isavil= true;
					}
					else{
						msg = jobject.getString("Message");
						isavil= false;
					}
				} catch (Exception e) {
					Log.e("Error in Set Redeem ", e.toString());
					isavil= false;
				}
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd.isShowing()) {
				pd.dismiss();   
			}
			Utils.showToast(mActivity, msg);
			if (isavil) {
				// store the Reward on/off value in SharedPreferences
				SettingUtils.StorevalueJoinReward(mActivity, sharedJoinReward, JoinRewardsvalue);
				// create dialog on change
				if(JoinRewardsvalue.equalsIgnoreCase("1")){
				// Only a join ("1") offers the Rewards screen; leaving just stores "0".
				CheckOnDialog();
				}
			} else {
				// not joined or not left: the box shows the program as it was
				checkRewardProgram.setChecked(JoinRewardsvalue.equalsIgnoreCase("0"));
			}
		}

	}



}
