/*
 * Handles incoming push messages by parsing the JSON payload from an intent extra, taking its
 * alert text and posting a local notification that opens LibMainActivity. Toasts show the raw
 * payload or a parse error along the way. The parent's open handler and notification builder are
 * overridden with empty versions, and onPushReceive does not call the parent, so the notification
 * posted here is built by this class alone.
 */
package com.telvorix.custombroadcast;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.parse.ParsePushBroadcastReceiver;
import com.telvorix.R;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomReceiver extends ParsePushBroadcastReceiver {
	/**
	 * The id is fixed, so each new push replaces the notification already shown instead of adding
	 * another.
	 */
	private static final int MY_NOTIFICATION_ID = 1;
	private String message = "";
	private String typetoopenNotificationScreen = "";
	private NotificationManager notificationManager;
	private Notification myNotification;

	public static final String PARSE_DATA_KEY = "com.parse.Data";

	@Override
	protected void onPushOpen(Context context, Intent intent) {
	}

	@Override
	protected void onPushReceive(Context context, Intent intent) {
		JSONObject data = getDataFromIntent(context, intent);
		try {
			// message is written here before GenerateNotification reads it; a missing "alert" key
			// or a null data object throws, and the swallowed exception means no notification is
			// posted.
			message = data.getString("alert");
			Utils.showToast(context, typetoopenNotificationScreen);
			GenerateNotification(context);
		} catch (Exception e) {

		}
	}

	private JSONObject getDataFromIntent(Context context, Intent intent) {
		// Stays null when the extra is not valid JSON; the caller then fails on getString and
		// posts nothing.
		JSONObject data = null;
		try {
			data = new JSONObject(intent.getExtras().getString(PARSE_DATA_KEY));
			Utils.showToast(context, data.toString());
		} catch (JSONException e) {
			Utils.showToast(context, e.toString());
		}
		return data;
	}

	@SuppressWarnings("deprecation")
	private void GenerateNotification(Context context) {

		Intent myIntent = new Intent(context, LibMainActivity.class);
		myIntent.putExtra("opennotification", typetoopenNotificationScreen);
		// Request code 0 means every push maps to the same PendingIntent.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
				myIntent, Intent.FLAG_ACTIVITY_NEW_TASK);

		// Only the default sound is used, and auto-cancel removes the notification once it is
		// tapped.
		myNotification = new NotificationCompat.Builder(context)
				.setContentTitle(context.getString(R.string.app_name))
				.setContentText(message).setTicker("Notification!")
				.setWhen(System.currentTimeMillis())
				.setContentIntent(pendingIntent).setDefaults(Notification.DEFAULT_SOUND)
				.setAutoCancel(true).setSmallIcon(R.drawable.ic_launcher)
				.getNotification();

		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// ID of notification
		notificationManager.notify(MY_NOTIFICATION_ID, myNotification);
	}

	@Override
	protected Notification getNotification(Context context, Intent intent) {
		return null;
	}
}
