/*
 * Fetches a form description as JSON on a background thread, flattens it into the caller's
 * collections, then notifies a Handler. getData gets the document from ProjectUtils.getJsonObject
 * and passes its "Data" object to getJsonData. getJsonData puts page-level strings into
 * otherDetailHashMap and appends one map per "Fields" entry to widgetList. The collections are
 * filled off the calling thread, so the caller should read them only after the handler message
 * arrives.
 */
package com.telvorix.utility;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FormUtils {

	public static final String TAG_DATA = "Data";
	public static final String TAG_TOPMESSAGE = "TopMessage";
	public static final String TAG_FIELDS = "Fields";
	public static final String TAG_VALUE = "Value";
	public static final String TAG_FILED_NAME = "Filed_name";
	public static final String TAG_REQUEST = "Request";
	public static final String TAG_LABEL = "Label";
	public static final String TAG_TYPE = "type";
	public static final String TAG_BOTTOMMESSAGE = "BottomMessage";
	public static final String TAG_REDIRECT_PAGE = "Redirect_page";
	public static final String TAG_REDIRECT_SECTIME = "Redirect_sectime";
	public static final String TAG_LOGO = "logo";
	public static final String TAG_THNKMESSAGE = "ThnkMessage";

	/**
	 * Holds the context from the latest getData call. The worker thread reads this field, not the
	 * parameter, so another call made before the thread starts replaces the context it uses.
	 */
	private static Context mContext;
	
	public static void getData(Context context, final Handler handler,
			final int message,
			final ArrayList<HashMap<String, String>> widgetList,
			final boolean isUpdateEnabled, final String fileName,final String url,final HashMap<String, String> otherDetailHashMap) {
		mContext = context;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject jsonObject = ProjectUtils.getJsonObject(mContext,
						fileName,
						url,
						isUpdateEnabled);
				// A missing response leaves the lists empty but still notifies the handler
				if (jsonObject != null) {
					try {
						JSONObject Data_obj = jsonObject.getJSONObject(TAG_DATA);
						getJsonData(Data_obj, widgetList, isUpdateEnabled,otherDetailHashMap);
					} catch (JSONException e) {
						e.printStackTrace();
						// Entries added before the failing key stay in widgetList and
						// otherDetailHashMap. 100 is sent in place of message, and the return
						// keeps message from also being sent.
						handler.sendEmptyMessage(100);
						return;
					}
				}

				handler.sendEmptyMessage(message);
			}
		});
		thread.start();
	}

	/**
	 * Keys are read in this order: TopMessage, logo, Fields, BottomMessage, Redirect_page.
	 * getString throws on a missing key, so a document without BottomMessage still leaves every
	 * field map appended. For example, a Fields array of two objects adds two maps of five keys
	 * each.
	 */
	private static void getJsonData(JSONObject data_obj,
			ArrayList<HashMap<String, String>> widgetList,
			boolean isUpdateEnabled,HashMap<String, String> otherDetailHashMap) throws JSONException {

		String str_TopMessage = data_obj.getString(TAG_TOPMESSAGE);
		otherDetailHashMap.put(TAG_TOPMESSAGE, str_TopMessage);
		
		String str_logo = data_obj.getString(TAG_LOGO);
		otherDetailHashMap.put(TAG_LOGO, str_logo);
		
		JSONArray fields = data_obj.getJSONArray(TAG_FIELDS);

		for (int i = 0; i < fields.length(); i++) {
			JSONObject Fields_obj = fields.getJSONObject(i);

			String str_Value = Fields_obj.getString(TAG_VALUE);
			String str_Filed_name = Fields_obj.getString(TAG_FILED_NAME);
			String str_Request = Fields_obj.getString(TAG_REQUEST);
			String str_label = Fields_obj.getString(TAG_LABEL);
			String str_type = Fields_obj.getString(TAG_TYPE);

			// Each map uses the same key names as the JSON field object, "Filed_name" spelling
			// included, so consumers read it with these TAG_ constants.
			HashMap<String, String> widgetHashmap = new HashMap<String, String>();
			widgetHashmap.put(TAG_FILED_NAME, str_Filed_name);
			widgetHashmap.put(TAG_REQUEST, str_Request);
			widgetHashmap.put(TAG_LABEL, str_label);
			widgetHashmap.put(TAG_TYPE, str_type);
			widgetHashmap.put(TAG_VALUE, str_Value);

			widgetList.add(widgetHashmap);
		}

		String str_BottomMessage = data_obj.getString(TAG_BOTTOMMESSAGE);
		otherDetailHashMap.put(TAG_BOTTOMMESSAGE, str_BottomMessage);
		
		String str_Redirect_page = data_obj.getString(TAG_REDIRECT_PAGE);
		otherDetailHashMap.put(TAG_REDIRECT_PAGE, str_Redirect_page);
	}

}
