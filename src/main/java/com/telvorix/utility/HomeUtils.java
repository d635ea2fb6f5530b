/*
 * Loads the home screen JSON from FileConstants.HOME and Constants.HOME_URL on a background thread
 * and spreads it over three caller-supplied containers before signalling a Handler. getData walks
 * the top-level "Data" array, and getDataValue sends each element's sub-arrays to a helper.
 * BottomLink and RightBox entries become one map each, appended to their lists. Contact, LeftBox
 * and Header write values under fixed keys in otherDetailHashMap, so when such an array has
 * several elements, the last element's values remain. A null response or any JSONException sends
 * 100 in place of the requested message.
 */
package com.telvorix.utility;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeUtils {

	public static final String TAG_CONTACT = "Contact";
	public static final String TAG_BOTTOMLINK = "BottomLink";
	public static final String TAG_FORM = "form";
	/**
	 * Lowercase "label", unlike FormUtils.TAG_LABEL ("Label"). Bottom-link maps are keyed by this
	 * value.
	 */
	public static final String TAG_LABEL = "label";
	public static final String TAG_LEFTBOX = "LeftBox";
	public static final String TAG_HEADER = "Header";
	public static final String TAG_COMPANY = "Company";
	public static final String TAG_RIGHTBOX = "RightBox";
	public static final String TAG_DATA = "Data";
	public static final String TAG_FRAMECOLOR = "FrameColor";
	public static final String TAG_HEADERCOLOR = "HeaderColor";
	public static final String TAG_BACKGROUNDIMAGE = "BackgroundImage";
	public static final String TAG_EMAIL = "Email";
	public static final String TAG_PHONEICON = "PhoneIcon";
	public static final String TAG_PHONENUMBER = "PhoneNumber";
	public static final String TAG_HEADRELOGO = "HeadreLogo";
	public static final String TAG_COMPANYNAME = "CompanyName";
	public static final String TAG_PIC = "Pic";
	public static final String TAG_DESCRIPTION = "Description";
	public static final String TAG_TOPTITLE = "TopTitle";
	public static final String TAG_BUISNESS_HOUR_PAGE = "buisness_hour_page";
	public static final String TAG_EMERGENCY_PAGE = "emergency_page";
	public static final String TAG_EMAIL_LINK = "email_link";
	public static final String TAG_WEB_LINK = "web_link";
	public static final String TAG_ICON = "icon";
	public static final String TAG_LEFT_DRAWABLE = "icon";
	public static final String TAG_RIGHTBOX_OBJ_EMAIL_LINK = "email_link";
	public static final String TAG_RIGHTBOX_OBJ_FORM = "form";
	public static final String TAG_RIGHTBOX_OBJ_ICON = "icon";
	public static final String TAG_RIGHTBOX_OBJ_WEB_LINK = "web_link";
	public static final String TAG_SMS = "sms";
	public static final String TAG_GOOGLE_MAP_ICON = "google_map_icon";
	public static final String TAG_GOOGLE_MAP_URL = "google_map_url";
	public static final String TAG_EMAIL_ICON = "email_icon";
	public static final String TAG_BACKGROUND = "background";
	/**
	 * Set on each getData call and read later by the worker thread. A second call before that read
	 * changes the context the first load uses.
	 */
	private static Context mContext;

	public static void getData(Context context, final Handler handler,
							   final int message,
							   final ArrayList<HashMap<String, String>> bottomArrayList,
							   final ArrayList<HashMap<String, String>> rightArrayList,
							   final HashMap<String, String> otherDetailHashMap,
							   final boolean isUpdateEnabled) {

		mContext = context;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {

				JSONObject jsonObject = ProjectUtils.getJsonObject(
						mContext,
						FileConstants.HOME,
						Constants.HOME_URL,
						isUpdateEnabled);

				// With no JSON object, none of the containers is touched and the handler gets 100.
				if (jsonObject == null) {
					handler.sendEmptyMessage(100);
				} else {
					try {
						JSONArray jsonArray;
						jsonArray = jsonObject.getJSONArray(TAG_DATA);
						for (int Data_i = 0; Data_i < jsonArray.length(); Data_i++) {
							JSONObject data_obj = jsonArray.getJSONObject(Data_i);
							getDataValue(data_obj, bottomArrayList,rightArrayList, otherDetailHashMap, isUpdateEnabled);
						}
						// Reached only after every Data element has been parsed without an
						// exception, so the lists are complete when message is sent.
						handler.sendEmptyMessage(message);
					} catch (JSONException e) {
						e.printStackTrace();
						// Maps and values from elements parsed before the failure stay in the
						// caller's containers, so a 100 can come with partial data.
						handler.sendEmptyMessage(100);
					}
				}

			}
		});
		thread.start();

	}

	/**
	 * Each section key must be present and hold an array, or getJSONArray throws. Sections are
	 * handled in a fixed order, so a failure in Contact happens after that element's BottomLink
	 * and RightBox maps are already appended.
	 */
	private static void getDataValue(JSONObject data_obj,ArrayList<HashMap<String, String>> bottomArrayList,
			ArrayList<HashMap<String, String>> rightArrayList,HashMap<String, String> otherDetailHashMap,
			boolean isUpdateEnabled) throws JSONException {

		// BottomArraylist
		JSONArray bottomArray = data_obj.getJSONArray(TAG_BOTTOMLINK);
		getBottomArrayList(bottomArray, bottomArrayList, isUpdateEnabled);

		// RightBoxArrayList
		JSONArray rightBox = data_obj.getJSONArray(TAG_RIGHTBOX);
		getRightArrayList(rightBox, rightArrayList, isUpdateEnabled);

		// getData contact values
		JSONArray Contact = data_obj.getJSONArray(TAG_CONTACT);
		getContactInfo(Contact, otherDetailHashMap, isUpdateEnabled);

		// getData LeftBox values
		JSONArray LeftBox = data_obj.getJSONArray(TAG_LEFTBOX);
		getLeftData(LeftBox, otherDetailHashMap, isUpdateEnabled);

		// getData header values
		JSONArray Header = data_obj.getJSONArray(TAG_HEADER);
		getHeaderValue(Header, otherDetailHashMap, isUpdateEnabled);

		// getData companyname values

		JSONArray Company = data_obj.getJSONArray(TAG_COMPANY);
		// Every Company element must carry CompanyName, or getString throws and the whole load
		// reports 100.
		for (int i = 0; i < Company.length(); i++) {
			JSONObject Company_objj = Company.getJSONObject(i);
			String str_CompanyName = Company_objj.getString(TAG_COMPANYNAME);

		}

	}


	/**
	 * Each element overwrites the same key. For example, Header [{HeadreLogo:a},{HeadreLogo:b}]
	 * leaves b in the map.
	 */
	private static void getHeaderValue(JSONArray Header, HashMap<String, String> otherDetailHashMap, boolean isUpdateEnabled) throws JSONException {
		for (int Header_i = 0; Header_i < Header.length(); Header_i++) {

			JSONObject header_obj = Header.getJSONObject(Header_i);

			String str_HeadreLogo = header_obj.getString(TAG_HEADRELOGO);
			otherDetailHashMap.put(TAG_HEADRELOGO,str_HeadreLogo );

		}

	}


	/**
	 * Writes three keys per element, and the last element wins. If Pic is missing, Description and
	 * TopTitle from that element are already stored when the exception escapes.
	 */
	private static void getLeftData(JSONArray LeftBox,HashMap<String, String> otherDetailHashMap,boolean isUpdateEnabled) throws JSONException {
		for (int LeftBox_i = 0; LeftBox_i < LeftBox.length(); LeftBox_i++) {
			JSONObject left_obj = LeftBox.getJSONObject(LeftBox_i);
			String str_Description = left_obj.getString(TAG_DESCRIPTION);
			otherDetailHashMap.put(TAG_DESCRIPTION,str_Description);

			String str_TopTitle = left_obj.getString(TAG_TOPTITLE);
			otherDetailHashMap.put(TAG_TOPTITLE, str_TopTitle);

			String str_Pic = left_obj.getString(TAG_PIC);
			otherDetailHashMap.put(TAG_PIC, str_Pic);
		}

	}

	/**
	 * Copies six contact values per element into the shared map under their JSON key names. Later
	 * elements overwrite earlier ones.
	 */
	private static void getContactInfo(JSONArray Contact,HashMap<String, String> otherDetailHashMap,boolean isUpdateEnabled) throws JSONException {
		for (int i = 0; i < Contact.length(); i++) {
			JSONObject Contact_obj = Contact.getJSONObject(i);

			String str_google_map_url = Contact_obj.getString(TAG_GOOGLE_MAP_URL);
			otherDetailHashMap.put(TAG_GOOGLE_MAP_URL,str_google_map_url);

			String str_Email = Contact_obj.getString(TAG_EMAIL);
			otherDetailHashMap.put(TAG_EMAIL, str_Email);

			String str_PhoneIcon = Contact_obj.getString(TAG_PHONEICON);
			otherDetailHashMap.put(TAG_PHONEICON,str_PhoneIcon);

			String str_email_icon = Contact_obj.getString(TAG_EMAIL_ICON);
			otherDetailHashMap.put(TAG_EMAIL_ICON, str_email_icon);

			String str_PhoneNumber = Contact_obj.getString(TAG_PHONENUMBER);
			otherDetailHashMap.put(TAG_PHONENUMBER, str_PhoneNumber);


			String str_google_map_icon = Contact_obj.getString(TAG_GOOGLE_MAP_ICON);
			otherDetailHashMap.put(TAG_GOOGLE_MAP_ICON, str_google_map_icon);


		}
	}


	private static void getRightArrayList(JSONArray rightBox,ArrayList<HashMap<String, String>> rightArrayList,boolean isUpdateEnabled) throws JSONException {
		// Logs the whole RightBox array at error level on every call.
		Log.e("Right jsonArray--->", rightBox+"");
		for (int i = 0; i < rightBox.length(); i++) {
			JSONObject jsonObject = rightBox.getJSONObject(i);
			// All seven values are read before the map is built, so an entry lacking any key
			// throws and adds nothing for that entry.
			String str_RightBox_obj_icon = jsonObject
					.getString(TAG_ICON);
			String str_RightBox_obj_form = jsonObject
					.getString(TAG_FORM);

			String str_buisness_hour_page = jsonObject
					.getString(TAG_BUISNESS_HOUR_PAGE);

			String str_RightBox_obj_web_link = jsonObject
					.getString(TAG_WEB_LINK);

			String str_emergency_page=jsonObject.getString(TAG_EMERGENCY_PAGE);

			String str_sms=jsonObject.getString(TAG_SMS);

			String str_RightBox_obj_email_link = jsonObject
					.getString(TAG_EMAIL_LINK);

			// TAG_ICON, TAG_FORM, TAG_WEB_LINK and TAG_EMAIL_LINK share their string values with
			// the TAG_RIGHTBOX_OBJ_* constants, so either set reads these maps.
			HashMap<String,String> hashMap = new HashMap<String, String>();
			hashMap.put(TAG_ICON, str_RightBox_obj_icon);
			hashMap.put(TAG_FORM, str_RightBox_obj_form);
			hashMap.put(TAG_BUISNESS_HOUR_PAGE, str_buisness_hour_page);
			hashMap.put(TAG_WEB_LINK, str_RightBox_obj_web_link);
			hashMap.put(TAG_EMERGENCY_PAGE, str_emergency_page);
			hashMap.put(TAG_EMAIL_LINK, str_RightBox_obj_email_link);
			hashMap.put(TAG_SMS, str_sms);

			rightArrayList.add(hashMap);
		}
	}

	/**
	 * Builds one six-key map per BottomLink element (icon, form, background, web_link, label,
	 * email_link). The map joins bottomArrayList only after all six reads succeed, so an element
	 * with a missing key is dropped whole and the load ends with 100.
	 */
	private static void getBottomArrayList(JSONArray bottomArray,ArrayList<HashMap<String, String>> bottomArrayList,boolean isUpdateEnabled) throws JSONException {
		for (int i = 0; i < bottomArray.length(); i++) {
			HashMap<String, String> hashMap = new HashMap<String, String>();

			JSONObject jsonObject = bottomArray.getJSONObject(i);
			String str_icon = jsonObject.getString(TAG_ICON);
			hashMap.put(TAG_ICON, str_icon);

			String str_form = jsonObject.getString(TAG_FORM);
			hashMap.put(TAG_FORM, str_form);

			String str_background = jsonObject.getString(TAG_BACKGROUND);
			hashMap.put(TAG_BACKGROUND, str_background);

			String str_web_link = jsonObject.getString(TAG_WEB_LINK);
			hashMap.put(TAG_WEB_LINK, str_web_link);

			String str_label = jsonObject.getString(TAG_LABEL);
			hashMap.put(TAG_LABEL, str_label);

			String str_email_link = jsonObject.getString(TAG_EMAIL_LINK);
			hashMap.put(TAG_EMAIL_LINK, str_email_link);

			bottomArrayList.add(hashMap);
		}
	}

}
