package com.parse;

import android.content.Intent;

/** Stand-in for the Parse SDK's analytics: an app open is saved as an "AppOpened" event. */
public class ParseAnalytics {

	public static void trackAppOpened(Intent intent) {
		new ParseObject("AppOpened").saveInBackground();
	}
}
