/*
 * Loads the settings form definition on a background thread and stores flags for joining the
 * reward and loyalty programs. getData appends the device id and type to Constants.SETTING_URL,
 * fetches through ProjectUtils.getJsonObject, rebuilds the caller's widgetList from Data.Fields
 * with getFieldValue, and signals the Handler with its code on success, or 100 on a null response
 * or a JSONException. The other methods read and write string flags in two private
 * SharedPreferences files, one per program. The caller gets the preferences object from
 * SharedJoinReward or SharedJoinLoyalty and passes it to the store and read methods.
 */
package com.telvorix.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingUtils {

	public static final String TAG_DATA = "Data";
	public static final String TAG_BOTTOMMESSAGE = "BottomMessage";
	public static final String TAG_THNKMESSAGE = "ThnkMessage";
	public static final String TAG_TOPMESSAGE = "TopMessage";
	public static final String TAG_REDIRECT_PAGE = "Redirect_page";
	public static final String TAG_REDIRECT_SECTIME = "Redirect_sectime";
	public static final String TAG_LOGO = "logo";
	public static final String TAG_VALUE = "Value";
	public static final String TAG_FIELDS = "Fields";
	public static final String TAG_REQUEST = "Request";
	public static final String TAG_LABEL = "Label";
	public static final String TAG_TYPE = "type";
	public static final String TAG_FILED_NAME = "Filed_name";
	
	//SHAREDPREFRENCES KEY
	public static final String JOING_REWARDPROGRAM="isjoin";
	/**
	 * Each flag key is written only to its own file, named by SHAREPREFRENCE_NAME or
	 * SHAREPREFRENCELOYALTY_NAME.
	 */
	public static final String JOING_LOYALTYPROGRAM="isjoinLoyalty";
	
	
	//SHAREDPREFRENCES NAME
	public static final String SHAREPREFRENCE_NAME="joinreward";
	public static final String SHAREPREFRENCELOYALTY_NAME="joinloyalty";

	public static void getData(final Context context, final Handler handler,
			final int what,
			final ArrayList<HashMap<String, String>> widgetList,
			final boolean isUpdateEnabled) {
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The device id and type are appended with '&', so the result is a valid query
				// only if SETTING_URL already has a '?' part.
				String url = Constants.SETTING_URL + "&deviceid="
						+ Constants.DEVICE_ID + "&devicetype=ANDROID";
				JSONObject json = ProjectUtils.getJsonObject(context,
						FileConstants.SETTING, url, isUpdateEnabled);

				if (json == null) {
					handler.sendEmptyMessage(100);
				} else {
					JSONObject data;
					try {
						Log.e("Setting Data", json + "");
						data = json.getJSONObject(TAG_DATA);
						JSONArray Fields = data.getJSONArray(TAG_FIELDS);
						// widgetList is cleared inside getFieldValue only after Data and Fields
						// parse, so a response missing them leaves the old list as it was.
						getFieldValue(Fields, widgetList);
						handler.sendEmptyMessage(what);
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
	 * Clears widgetList, then appends one map per field holding its Value, Filed_name, Request,
	 * Label and type strings under the same keys as in the JSON. All five are required, so a
	 * failure partway through leaves only the fields before it in the list.
	 */
	private static void getFieldValue(JSONArray Fields,
			ArrayList<HashMap<String, String>> widgetList)
			throws JSONException {
		widgetList.clear();
		for (int i = 0; i < Fields.length(); i++) {
			JSONObject Fields_obj = Fields.getJSONObject(i);
			String str_Value = Fields_obj.getString(TAG_VALUE);
			String str_Filed_name = Fields_obj.getString(TAG_FILED_NAME);
			String str_Request = Fields_obj.getString(TAG_REQUEST);
			String str_Label = Fields_obj.getString(TAG_LABEL);
			String str_type = Fields_obj.getString(TAG_TYPE);
			HashMap<String, String> hashMap = new HashMap<String, String>();
			hashMap.put(TAG_VALUE, str_Value);
			hashMap.put(TAG_FILED_NAME, str_Filed_name);
			hashMap.put(TAG_REQUEST, str_Request);
			hashMap.put(TAG_LABEL, str_Label);
			hashMap.put(TAG_TYPE, str_type);
			widgetList.add(hashMap);
		}

	}

	//JOIN REWARD PROGRAM WORK
	
	public static SharedPreferences SharedJoinReward(Context cx)
	{
         return cx.getSharedPreferences(SHAREPREFRENCE_NAME, Context.MODE_PRIVATE);
	}

	public static void StorevalueJoinReward(Context context, SharedPreferences shprefrence,String value)
	{
		
		SharedPreferences.Editor editor = shprefrence.edit();
		editor.putString(JOING_REWARDPROGRAM, value);
		// commit writes synchronously and returns only after the value is stored.
		editor.commit();
	}
    public static String getSharedJoinProgramOnOff(Context context,SharedPreferences shpreference)
    { 
  	  // The empty string is the default returned when the flag was never stored.
  	  return shpreference.getString(JOING_REWARDPROGRAM, "");
    }
    
    //NEVER Checked
    
    public static String NeverJoinRewardprogramExit(Context context,SharedPreferences shpreference)
    { 
  	  // Reads the key "never" from whichever preferences object is passed; no method in this class
  	  // writes that key.
  	  return shpreference.getString("never", "");
    }
    
    
    
    
    
    
    //JOIN LOYALTY PROGRAM WORK
    
    
    public static SharedPreferences SharedJoinLoyalty(Context cx)
   	{
            return cx.getSharedPreferences(SHAREPREFRENCELOYALTY_NAME, Context.MODE_PRIVATE);
   	}
    
    
    
    public static void StorevalueJoinLoyal(Context context, SharedPreferences shpreference, String value) {
		
	   SharedPreferences.Editor editor = shpreference.edit();
	   editor.putString(JOING_LOYALTYPROGRAM, value);
	   // Same synchronous commit as the reward flag, but in the loyalty file under its own key.
	   editor.commit();
    }
    public static String getSharedJoinLoyaltyProgramOnOff(Context context,SharedPreferences shpreference)
    { 
  	  // Returns the empty string when the loyalty flag was never stored.
  	  return shpreference.getString(JOING_LOYALTYPROGRAM, "");
    }
    
    
    //NEVER Checked
    public static String NeverJoinLoyaltyExit(Context context,SharedPreferences shpreference)
    { 
  	  // Reads the same "never" key as NeverJoinRewardprogramExit; the two see one value only if
  	  // both are given the same SharedPreferences.
  	  return shpreference.getString("never", "");
    }
    
    
    
    
}
