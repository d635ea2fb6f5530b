/*
 * Holds the app-wide settings as public static fields that any class can read or reassign at
 * runtime, so every value here is shared, mutable global state rather than a fixed constant. Apart
 * from the date format, fields are not final, so a value set from one screen is what every later
 * reader sees.
 */
package com.telvorix.constants;

import android.os.Environment;

import com.telvorix.model.GalleryModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class Constants {

	public static String USER_NAME = "";
	public static String twitter_consumer_key = "";
	public static String twitter_secret_key = "";
	public static String APP_ID = "";
	public static String PARSE_APP_ID = "";
	public static String PARSE_CLIENT_KEY = "";
	public static String sendMail = "";
	public static String Subject = "";
	public static boolean SHOW_MENU_DIALOGJOINPROGRAM = true;

	/**
	 * Pattern gives a leading space, full month name, two-digit day, four-digit year, a literal
	 * "at", and a 12-hour clock with AM/PM marker; SimpleDateFormat keeps state while formatting,
	 * so threads sharing this one instance need outside synchronization.
	 */
	public static final SimpleDateFormat REQUEST_DATE_FORMAT = new SimpleDateFormat(
			" MMMM dd, yyyy 'at' hh:mm aa");

	public static String EMAIL = "";
	public static String ADMINISTRATION_EMAIL = "";
	public static String DEVICE_ID = "";
	public static String COMPANY_NAME = "";
	public static String WEBSITE_URL = "";
	public static String HOME_URL = "";
	public static String MENU_URL = "";
	public static String SOCIAL_URL = "";
	public static String NEWS_URL = "";
	public static String FORM_APPOINTMENT_URL = "";
	public static String FORM_MEDICATION_URL = "";
	public static String FORM_GROOMING_URL = "";
	public static String FORM_BOARDING_URL = "";

	public static String FORM_SUBMIT_URL = "";

	public static String PET_PIX_URL = "";
	public static String SETTING_URL = "";
	public static String SET_DETAIL_URL = "";

	public static String ADD_GALLERY = "";
	public static String GALLERY_URL = "";

	public static String INTERMOUNT_URL = "";

	public static String REDEEM_URL = "";
	public static String ADDREDEEM_URL = "";
	public static String SETREDEEM_URL_SETTING = "";

	public static String LOYALTY_URL = "";
	public static String SETLOYALTY_URL_SETTING = "";
	public static String ADDLOYALTY_URL = "";

	public static String NOTIFICATIONONFOFF_URL_SETTING = "";

	/**
	 * Built once when the class initializes, by appending to the external storage directory's
	 * path; the result ends with a slash, so file names can be appended directly.
	 */
	public static String FOLDER_PATH = Environment.getExternalStorageDirectory()
			+ "/Android/data/";

	/**
	 * Starts at 480 and can be overwritten at runtime.
	 */
	public static int width = 480;

	public static int Selectposition = 0;

	public static int checkPersionalorCommunityGallery = 0;

	/**
	 * Has no initializer, so it stays null until some caller assigns a list.
	 */
	public static ArrayList<GalleryModel> ArGalleryViewList;

	public static String DEVICE_TOKEN = "";


	public static String REWARD_FROM_MENUJSON = "";
	public static String JOIN_REWARD_ONOFF_FROM_MENUJSON = "";
	public static String JOIN_LOYALTY_ONOFF_FROM_MENUJSON = "";
	public static String ISLOYALTYPROGRAM = "";
	
	public static String FBUPLOADIMGFILEAPIURL = "http://uploads.example/app/FacebookImage/upload.php";

	public static String QRCODEAPI = "";
}
