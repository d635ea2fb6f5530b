package com.telvorix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseObject;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.constants.Constants;
import com.telvorix.portal.ClinicPortal;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Shared set-up of the tests and the start command: the portal stand-in, a phone
 * whose user allows the prompts, with Wi-Fi and a card, and starts from the launcher.
 */
public class Phone {

	public static final String CLINIC = "maplegrove";
	public static final String DEVICE_ID = "356938035643809";

	public static ClinicPortal portal;

	/** Starts a new portal stand-in and gives the phone its state, as at install. */
	public static void setUp() throws Exception {
		// The portal's port is read back with port() rather than assumed.
		portal = ClinicPortal.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.port()));
		Application app = RuntimeEnvironment.getApplication();
		// Saves to external storage need it mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network, so network checks pass.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE_ID);
		// USER_NAME is the clinic; forms send it as "username".
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("USER_NAME", CLINIC).commit();
		// a new app process: static state as it starts
		Constants.FOLDER_PATH = Environment.getExternalStorageDirectory() + "/Android/data/";
		LibMainActivity.isNewsClicked = false;
	}

	public static void tearDown() {
		portal.stop();
		// The loader singleton outlives the test's application. Destroying it lets the next launch
		// set it up again.
		ImageLoader.getInstance().destroy();
	}

	/** Starts the app from the launcher; the permission prompt, if shown, is allowed. */
	public static LibMainActivity launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		@SuppressWarnings("unchecked")
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher, intent).setup();
		Activity activity = controller.get();
		// Null when the app asked for no permission.
		String[] asked = shadowOf(activity).getLastRequestedPermission() == null ? null
				: shadowOf(activity).getLastRequestedPermission().requestedPermissions;
		if (asked != null) {
			// the prompt covers the screen; the user allows everything
			controller.pause();
			shadowOf(app).grantPermissions(asked);
			int[] granted = new int[asked.length];
			for (int i = 0; i < asked.length; i++) {
				granted[i] = PackageManager.PERMISSION_GRANTED;
			}
			activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, asked,
					granted);
			controller.resume();
		}
		// The launcher must be LibMainActivity.
		return (LibMainActivity) activity;
	}

	/** Starts the app and waits until the news and the side menu are loaded. */
	public static LibMainActivity firstLaunch() throws Exception {
		final LibMainActivity activity = launch();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// News shown and a filled menu mean the first loads from the portal are done.
				return shownNews(activity) != null && menu(activity).getChildCount() > 0;
			}
		});
		return activity;
	}

	public static ViewGroup menu(Activity activity) {
		return (ViewGroup) activity.findViewById(R.id.llMainMenu);
	}

	/** Taps the side menu's item of that title (a program's entry too). */
	public static void tapMenuItem(Activity activity, String title) {
		ViewGroup menu = menu(activity);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View item = menu.getChildAt(i);
			TextView text = (TextView) item.findViewById(R.id.tvMenuText);
			if (text == null) {
				// Program entries carry their title in txt_RewardProgram instead of tvMenuText.
				text = (TextView) item.findViewById(R.id.txt_RewardProgram);
			}
			// Titles are trimmed before comparing and the first match is tapped; no match fails
			// the test.
			if (text != null && text.getText().toString().trim().equals(title)) {
				item.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new AssertionError("no menu item " + title);
	}

	/** Creates and shows the activity that activity started last, as Android would. */
	public static Activity follow(Activity activity) throws Exception {
		// This consumes the intent. A second call follows the next one, and fails if none was
		// started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		@SuppressWarnings("unchecked")
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The class name of the activity that activity started last, "" if none. */
	public static String lastStarted(Activity activity) {
		// Peeks without consuming, so followWhenStarted can still follow the intent afterwards.
		Intent intent = shadowOf(activity).peekNextStartedActivity();
		return intent == null || intent.getComponent() == null ? "" : intent.getComponent().getClassName();
	}

	/** Waits until activity starts one of that class, and follows it. */
	public static Activity followWhenStarted(final Activity activity, final Class<?> cls) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return lastStarted(activity).equals(cls.getName());
			}
		});
		return follow(activity);
	}

	/** Taps a program's menu entry and waits until the program's text view of that id shows its text. */
	public static void openProgram(final Activity activity, String entry, final int id) throws Exception {
		tapMenuItem(activity, entry);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The view may not exist until the program's screen is attached.
				return activity.findViewById(id) != null && text(activity, id).length() > 0;
			}
		});
	}

	public static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The text of Clinic News as shown, null before it is shown. */
	public static String shownNews(Activity activity) {
		WebView news = (WebView) activity.findViewById(R.id.webView1);
		if (news == null || shadowOf(news).getLastLoadData() == null) {
			return null;
		}
		return shadowOf(news).getLastLoadData().data;
	}

	/** Runs the main thread until condition holds, while background work goes on; fails after 15 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// The condition is always checked at least once before the 15000 ms deadline can fail the
		// test. The 20 ms sleeps let background threads go on.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(20);
		}
	}

	/** Waits until the view group of that id is shown with children, and returns it. */
	public static ViewGroup waitForChildren(final Activity activity, final int id) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ViewGroup group = (ViewGroup) activity.findViewById(id);
				return group != null && group.getChildCount() > 0;
			}
		});
		return (ViewGroup) activity.findViewById(id);
	}

	/** Waits until the list or grid of that id shows count items, and returns it. */
	public static AdapterView<?> waitForItems(final Activity activity, final int id, final int count) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AdapterView<?> list = (AdapterView<?>) activity.findViewById(id);
				// The count must be exact: too many items keep waiting too.
				return list != null && list.getAdapter() != null && list.getAdapter().getCount() == count;
			}
		});
		return (AdapterView<?>) activity.findViewById(id);
	}

	/** Taps the item at that place of a list or grid. */
	public static void tapItem(AdapterView<?> list, int position) {
		// A fresh item view is made for the click, and its id is the position.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** How many times the app has counted that column of that class on Parse (Utils.updateParseColumn). */
	public static int parseCount(String className, String column) {
		int count = 0;
		// SAVED is read under its own lock. Each saved object of the class with the column set
		// counts once.
		synchronized (ParseObject.SAVED) {
			for (ParseObject saved : ParseObject.SAVED) {
				if (saved.getClassName().equals(className) && saved.get(column) != null) {
					count++;
				}
			}
		}
		return count;
	}

	/** Waits until the image view shows a downloaded picture. */
	public static void waitForPicture(final ImageView view) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Only a decoded bitmap counts; other drawables, such as placeholders, keep
				// waiting.
				return view.getDrawable() instanceof BitmapDrawable;
			}
		});
	}

	/** Waits until an alert with that message is showing. */
	public static void waitForAlert(final String message) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
				// String.valueOf turns a null message into "null" instead of failing.
				return alert != null && alert.isShowing() && message.equals(String.valueOf(shadowOf(alert).getMessage()));
			}
		});
	}
}
