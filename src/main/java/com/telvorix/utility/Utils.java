/*
 * Stateless static helpers used by the screens: network and storage checks, toasts and alerts,
 * broadcasts, Parse counters, URL encoding, header image loading and number formatting.
 */
package com.telvorix.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.parse.ParseObject;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.DecimalFormat;

public class Utils {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// No active network gives null and counts as offline. A network that is still connecting
		// also counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isMediaMounted(Context context) {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSpaceAvailable(Context context) {
		// True when any usable space is left on external storage. Whether storage is mounted is
		// checked separately by isMediaMounted.
		return Environment.getExternalStorageDirectory().getUsableSpace() > 0;
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(Context context, String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(title);
		builder.setMessage(msg);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// OK only closes the dialog; no caller is notified.
				dialog.dismiss();
			}
		});
		builder.show();
	}

	public static void startBroadcast(Context context, String action) {
		context.sendBroadcast(new Intent(action));
	}

	// Counts one event (column) of the analytics class on Parse
	public static void updateParseColumn(String className, String column) {
		// A new object is made on every call, so each count is saved as its own row with the
		// column set to 1, not added to an existing row.
		ParseObject parseObject = new ParseObject(className);
		parseObject.increment(column);
		parseObject.saveInBackground();
	}

	public static String decodeString(String text) {
		try {
			// On any failure, such as a malformed percent escape, the input is returned unchanged.
			return URLDecoder.decode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static String encodeString(String text) {
		// Uses form encoding, so spaces become + and not %20.
		try {
			return URLEncoder.encode(text, "UTF-8");
		} catch (Exception e) {
			return text;
		}
	}

	public static void SetHeaderLogo(Context context, ImageLoader imageLoader, DisplayImageOptions options, String url,
			ImageView imageView, int width) {
		ProjectUtils.setImage(url, imageLoader, imageView, options, context, "", width);
	}

	// The progress bars' maximum: rounds up to the next hundred
	public static float roundToNearestHundred(float value) {
		// The value is divided before ceil is applied. For example, 250 gives 300, 300 stays 300,
		// and 300.5 gives 400.
		return (float) (Math.ceil(value / 100) * 100);
	}

	public static String TwoPointDecimal(String value) {
		// The string is parsed as a float, so "3.456" gives "3.46". The separator follows the
		// default locale, and non-numeric or null input throws.
		return new DecimalFormat("0.00").format(Float.parseFloat(value));
	}
}
