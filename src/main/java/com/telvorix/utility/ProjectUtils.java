package com.telvorix.utility;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.constants.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

public class ProjectUtils {

	/**
	 * Downloads the JSON of url and keeps it under Constants.FOLDER_PATH; without
	 * isUpdateEnabled the kept copy is read and downloaded only when there is none;
	 * with it, the kept copy is read when the download fails.
	 *
	 * @return the JSON, null on failure
	 */
	public static JSONObject getJsonObject(Context context, String fileName, String url, boolean isUpdateEnabled) {
		File file = new File(Constants.FOLDER_PATH + context.getPackageName() + fileName);
		try {
			if (!isUpdateEnabled && file.exists()) {
				return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
			JSONObject json = new JSONParser().getJSONFromUrlByGet(url);
			if (json != null) {
				file.getParentFile().mkdirs();
				FileOutputStream out = new FileOutputStream(file);
				out.write(json.toString().getBytes(StandardCharsets.UTF_8));
				out.close();
			} else if (file.exists()) {
				return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
			}
			return json;
		} catch (Exception e) {
			return null;
		}
	}

	public static void setImage(String url, ImageLoader imageLoader, ImageView imageView, DisplayImageOptions options,
			Context context, String prefix) {
		if (url != null && !url.equals("")) {
			imageLoader.displayImage(url.replaceAll(" ", "%20"), imageView, options);
		}
	}

	// Sizes the view to width as well
	public static void setImage(String url, ImageLoader imageLoader, ImageView imageView, DisplayImageOptions options,
			Context context, String prefix, int width) {
		ViewGroup.LayoutParams lp = imageView.getLayoutParams();
		if (lp != null) {
			lp.width = width;
			imageView.setLayoutParams(lp);
		}
		imageView.setAdjustViewBounds(true);
		setImage(url, imageLoader, imageView, options, context, prefix);
	}
}
