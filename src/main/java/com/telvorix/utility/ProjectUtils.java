package com.telvorix.utility;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.constants.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class ProjectUtils {

	/**
	 * Downloads the JSON of url and keeps a copy under Constants.FOLDER_PATH, which
	 * is replaced only with isUpdateEnabled; the kept copy is read when the download
	 * fails.
	 *
	 * @return the JSON, null when neither the download nor the kept copy can be had
	 */
	public static JSONObject getJsonObject(Context context, String fileName, String url, boolean isUpdateEnabled) {
		// The parts are joined as plain strings, so any path separator must be in the constants.
		File file = new File(Constants.FOLDER_PATH + context.getPackageName() + fileName);
		JSONObject json = null;
		try {
			json = new JSONParser().getJSONFromUrlByGet(url);
			if (json == null) {
				// A kept copy that is not valid JSON throws, and the catch then returns null
				// because json is still null.
				return file.exists() ? JSONParser.read(new FileInputStream(file)) : null;
			}
			// The first download is always kept, even when updates are disabled.
			if (isUpdateEnabled || !file.exists()) {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				try {
					out.write(json.toString().getBytes("UTF-8"));
				} finally {
					out.close();
				}
			}
			return json;
		} catch (Exception e) {
			// the download stands when its copy can't be kept
			return json;
		}
	}

	public static void setImage(String url, ImageLoader imageLoader, ImageView imageView, DisplayImageOptions options,
			Context context, String prefix) {
		// A null or empty URL leaves the view as it was.
		if (url != null && !url.equals("")) {
			imageLoader.displayImage(url.replaceAll(" ", "%20"), imageView, options);
		}
	}

	// Sizes the view to width as well
	public static void setImage(String url, ImageLoader imageLoader, ImageView imageView, DisplayImageOptions options,
			Context context, String prefix, int width) {
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		if (lp != null) {
			// Only the width is fixed here; adjustViewBounds lets the height follow the image's
			// aspect ratio. Without layout params, the width is left alone.
			lp.width = width;
			imageView.setLayoutParams(lp);
		}
		imageView.setAdjustViewBounds(true);
		setImage(url, imageLoader, imageView, options, context, prefix);
	}
}
