/*
 * Loads the news JSON on a background thread, keeps the logo and description in the caller's map,
 * and copies the company name, submission email, administration email and website into static
 * Constants fields. getNewsData starts the thread, which parses Data with getJsonData and then
 * reports to the Handler: the caller's code on success, or 100 on a null response or a
 * JSONException.
 */
package com.telvorix.utility;

import android.content.Context;
import android.os.Handler;

import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsUtils {
	
	public static final String TAG_STATUS = "Status";
	public static final String TAG_DESCRIPTION = "Description";
	public static final String TAG_LOGO = "logo";
	public static final String TAG_SUBMITIONEMAIL = "SubmitionEmail";
	public static final String TAG_ADMINISTRATIONEMAIL = "AdministrationEmail";
	public static final String TAG_WEBSITE = "Website";
	public static final String TAG_COMPANYNAME = "CompanyName";
	public static final String TAG_PASSWORD = "Password";
	public static final String TAG_ID = "Id";
	public static final String TAG_USERNAME = "UserName";
	public static final String TAG_EMAILADDRESS = "EmailAddress";
	public static final String TAG_NAME = "Name";
	public static final String TAG_ADDRESS1 = "Address1";
	public static final String TAG_ADDRESS2 = "Address2";
	public static final String TAG_CITY = "City";
	public static final String TAG_ZIP = "Zip";
	public static final String TAG_STATE = "State";
	public static final String TAG_COUNTRY = "Country";
	public static final String TAG_PHONENUMBER = "PhoneNumber";
	public static final String TAG_PSTATUS = "pStatus";
	public static final String TAG_USERID = "UserID";
	public static final String TAG_GROUPID = "GroupId";
	public static final String TAG_RECORDSPERPAGE = "RecordsPerPage";
	public static final String TAG_AVATAR = "Avatar";
	public static final String TAG_LOGOIMAGE = "LogoImage";
	
	public static final String TAG_DATA = "Data";
	
	/**
	 * Replaced on every getNewsData call; the worker reads it when it runs.
	 */
	private static Context mContext;

	/**
	 * Loads data of News items for this application.
	 *
	 * @param handler To sends message.
	 * @param message to identify message from MessageHandler.
	 * @param newsHashmap is a hash-map, to store news items data.
	 * @param CTX to get context.
	 */
	public static void getNewsData(Handler handler, final int message,
								   HashMap<String, String> newsHashmap,
                                   Context CTX, final boolean isUpdateEnabled) {
		mContext = CTX;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = ProjectUtils.getJsonObject(mContext,FileConstants.NEWS,Constants.NEWS_URL,isUpdateEnabled);
				System.out.println("Url ::::::::::::::::::::::::::::::"+Constants.NEWS_URL);

				if(json == null){
					handler.sendEmptyMessage(100);
				}
				else{
					try {
						JSONArray Data = json.getJSONArray(TAG_DATA);
						// If getJsonData throws partway through, values already written to the map
						// or to Constants stay in place.
						getJsonData(Data, newsHashmap, isUpdateEnabled);
						handler.sendEmptyMessage(message);
					} catch (JSONException e) {
						e.printStackTrace();
						handler.sendEmptyMessage(100);
					}
				}
			}
		});
		thread.start();

	}
	/**
	 * Every element writes the same two map keys and the same Constants fields, so with several
	 * entries the last one's values remain, and an empty array changes nothing yet still leads to
	 * the success message. All six keys are required; a missing one throws after the earlier
	 * values of that element were stored.
	 */
	private static void getJsonData(JSONArray data,
									HashMap<String, String> newsHashMap, boolean isUpdateEnabled) throws JSONException {
		
		for (int Data_i = 0; Data_i < data.length(); Data_i++) {
			JSONObject Data_obj = data.getJSONObject(Data_i);
			String str_logo = Data_obj.getString(TAG_LOGO);
			newsHashMap.put(TAG_LOGO, str_logo);
			String str_Description = Data_obj.getString(TAG_DESCRIPTION);
			newsHashMap.put(TAG_DESCRIPTION, str_Description);
			String str_CompanyName = Data_obj.getString(TAG_COMPANYNAME);
			Constants.COMPANY_NAME = str_CompanyName;
			System.out.println("Company name :: "+str_CompanyName);
			String str_SubmitionEmail = Data_obj.getString(TAG_SUBMITIONEMAIL);
			Constants.EMAIL = str_SubmitionEmail;
			String str_AdministrationEmail = Data_obj
					.getString(TAG_ADMINISTRATIONEMAIL);
			Constants.ADMINISTRATION_EMAIL = str_AdministrationEmail;
			String str_Website = Data_obj.getString(TAG_WEBSITE);
			Constants.WEBSITE_URL = str_Website;
		}

	}

}
