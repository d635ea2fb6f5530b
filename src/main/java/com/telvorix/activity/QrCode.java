/*
 * Scans a barcode from the live camera preview and posts the decoded text to a server. The camera
 * is opened in onResume and released in onPause. Each preview frame goes to previewCallback, which
 * tries a ZXing decode. On the first success it detaches itself, shows the text and calls
 * sendCode. sendCode does the HTTP post on a background thread, then goes back to the UI thread to
 * show the server's message and finish.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class QrCode extends Activity {

	/**
	 * Null while the activity is paused, because onPause releases and clears it. The surface
	 * callback checks it before calling startPreview.
	 */
	private Camera camera;
	private SurfaceView surfaceView;
	private TextView scanText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.qrcode);

		scanText = (TextView) findViewById(R.id.scanText);
		surfaceView = new SurfaceView(this);
		((FrameLayout) findViewById(R.id.cameraPreview)).addView(surfaceView);
		// The preview needs the surface: start it again once it exists
		surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
				if (camera != null) {
					startPreview();
				}
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			public void surfaceDestroyed(SurfaceHolder holder) {
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopened on every resume because onPause releases it. Camera.open() with no argument
		// opens the first back-facing camera.
		camera = Camera.open();
		startPreview();
		// The frame callback is attached after the preview starts, and onPause detaches it again
		// before release.
		camera.setPreviewCallback(previewCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	private void startPreview() {
		try {
			camera.setPreviewDisplay(surfaceView.getHolder());
		} catch (IOException e) {
			// An IOException here is only printed, and startPreview is still called below.
			e.printStackTrace();
		}
		camera.startPreview();
	}

	/**
	 * Decodes each preview frame until a code is read
	 */
	private Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
		public void onPreviewFrame(byte[] data, Camera camera) {
			Camera.Size size = camera.getParameters().getPreviewSize();
			// The crop covers the whole frame and reads the leading luminance plane of the preview
			// bytes, with no horizontal flip.
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width,
					size.height, 0, 0, size.width, size.height, false);
			BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
			try {
				// A new MultiFormatReader tries every format it supports. NotFoundException means
				// this frame held no readable code.
				Result result = new MultiFormatReader().decode(bitmap);
				// Detaching first keeps later frames from posting the same scan a second time.
				camera.setPreviewCallback(null);
				scanText.setText(result.getText());
				sendCode(result.getText());
			} catch (NotFoundException e) {
				// No code in this frame: keep scanning
			}
		}
	};

	/**
	 * Posts the code read to server, shows the answer and closes
	 */
	private void sendCode(final String code) {
		new Thread(new Runnable() {
			public void run() {
				// Sends the user name, device id and scanned text as form fields.
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("username", Constants.USER_NAME));
				nameValuePairs.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
				nameValuePairs.add(new BasicNameValuePair("qrcode", code));
				JSONObject json = new JSONParser().post(Constants.QRCODEAPI, nameValuePairs);
				// Kept when the post returns null or the answer has no Data.Message.
				String message = "Invalid data";
				if (json != null) {
					try {
						message = json.getJSONObject("Data").getString("Message");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				final String msg = message;
				// The toast and finish() must run on the UI thread, so the result is passed back
				// through runOnUiThread.
				runOnUiThread(new Runnable() {
					public void run() {
						Utils.showToast(QrCode.this, msg);
						finish();
					}
				});
			}
		}).start();
	}
}
