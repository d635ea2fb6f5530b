package com.parse;

import android.content.Context;

/**
 * Stand-in for the Parse SDK's entry point (push and analytics backend, not served
 * in the version this app calls): keeps the keys it is given, talks to no server.
 */
public class Parse {

	static String applicationId, clientKey;

	public static void initialize(Context context, String applicationId, String clientKey) {
		Parse.applicationId = applicationId;
		Parse.clientKey = clientKey;
	}
}
