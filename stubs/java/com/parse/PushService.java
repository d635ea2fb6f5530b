package com.parse;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the Parse SDK's push service: keeps the activity a push opens. */
public class PushService {

	static Class<? extends Activity> defaultPushCallback;

	public static void setDefaultPushCallback(Context context, Class<? extends Activity> cls) {
		defaultPushCallback = cls;
	}
}
