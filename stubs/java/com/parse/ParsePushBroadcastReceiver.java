package com.parse;

import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Parse SDK's push receiver: hands a received push intent to
 * onPushReceive and an opened one to onPushOpen.
 */
public class ParsePushBroadcastReceiver extends BroadcastReceiver {

	public static final String ACTION_PUSH_RECEIVE = "com.parse.push.intent.RECEIVE";
	public static final String ACTION_PUSH_OPEN = "com.parse.push.intent.OPEN";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_PUSH_RECEIVE.equals(intent.getAction())) {
			onPushReceive(context, intent);
		} else if (ACTION_PUSH_OPEN.equals(intent.getAction())) {
			onPushOpen(context, intent);
		}
	}

	protected void onPushReceive(Context context, Intent intent) {
	}

	protected void onPushOpen(Context context, Intent intent) {
	}

	protected Notification getNotification(Context context, Intent intent) {
		return null;
	}
}
