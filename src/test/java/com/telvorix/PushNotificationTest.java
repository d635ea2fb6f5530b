/*
 * Sends a Parse push broadcast to the app's own package and checks that it yields one
 * notification. The notification must carry the alert text and the app name as title, and its
 * content intent must open LibMainActivity; this test needs no Phone set-up.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.telvorix.activity.LibMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 16: a push from Parse shows a notification that opens the app. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	@Test
	public void pushShowsANotificationThatOpensTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		Intent push = new Intent("com.parse.push.intent.RECEIVE");
		push.setPackage(app.getPackageName());
		// The JSON in com.parse.Data carries the alert that becomes the notification text.
		push.putExtra("com.parse.Data", "{\"alert\":\"Your pet is due for a check-up\"}");
		app.sendBroadcast(push);
		// Lets the broadcast reach its receiver and finish before the notification manager is
		// read.
		shadowOf(Looper.getMainLooper()).idle();

		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(manager).getAllNotifications().size());
		Notification notification = shadowOf(manager).getAllNotifications().get(0);
		assertEquals("Your pet is due for a check-up",
				notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertEquals(app.getString(R.string.app_name),
				notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		// The intent saved in the content PendingIntent targets LibMainActivity.
		assertEquals(LibMainActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}
}
