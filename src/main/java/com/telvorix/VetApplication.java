/*
 * Initializes process-wide libraries when the app starts: the shared image loader with default
 * settings, then Parse with an app id and client key read from the default shared preferences.
 */
package com.telvorix;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.parse.Parse;

/**
 * Sets up the image loader and Parse before the main screen starts.
 */
public class VetApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Screens and adapters call ImageLoader.getInstance() to display images, so init must run
		// here before any of them.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		SharedPreferences appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
		Parse.initialize(this, appPreferences.getString("PARSE_APP_ID", ""),
				appPreferences.getString("PARSE_CLIENT_KEY", ""));
	}
}
