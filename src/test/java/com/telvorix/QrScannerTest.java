/*
 * Tests the QR scanner with the device joined to loyalty. scan paints a QR code into the luminance
 * plane of a blank preview frame, hands it to the scanner through the shadow camera and waits for
 * the scanner to finish. visits reopens the loyalty screen through LoyaltyProgramTest.open and
 * reads the visit bar, so counts come from the portal. The tests check that a known code raises
 * visits from 4 to 5 and that an unknown code is sent and refused. The last test checks the first
 * text of CameraTestActivity.
 */
package com.telvorix;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.QrCode;
import com.telvorix.qrcode.CameraTestActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 15: the QR scanner. */
@RunWith(RobolectricTestRunner.class)
public class QrScannerTest {

	@Before
	public void setUp() throws Exception {
		Phone.setUp();
		Phone.portal.join(Phone.CLINIC, Phone.DEVICE_ID, "JoinLoyalty");
	}

	@After
	public void tearDown() {
		Phone.tearDown();
	}

	/** Holds the code before the scanner's camera (an NV21 preview frame) and waits until it closes. */
	private static void scan(final Activity scanner, String code) throws Exception {
		// Reads the scanner's private camera field, since the frame must go through that camera's
		// preview callback.
		Field field = QrCode.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scanner);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// NV21 holds width × height luminance bytes followed by half as many interleaved chroma
		// bytes; for a 640×480 preview that is 307200 + 153600 = 460800 bytes.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		// 255 makes every luminance byte white, the background for the code.
		Arrays.fill(frame, (byte) 255);
		// A square code whose side equals the preview height, drawn from the top-left corner of
		// the frame.
		BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, size.height, size.height);
		for (int y = 0; y < matrix.getHeight(); y++) {
			for (int x = 0; x < matrix.getWidth(); x++) {
				if (matrix.get(x, y)) {
					// Dark modules become luminance 0; each row starts at y × width because rows
					// are width bytes long.
					frame[y * size.width + x] = 0;
				}
			}
		}
		shadowOf(camera).invokePreviewCallback(frame);
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The scanner finishes after it has handled a code, so this marks the end of the
				// scan.
				return scanner.isFinishing();
			}
		});
	}

	private static int visits(LibMainActivity activity) throws Exception {
		LoyaltyProgramTest.open(activity);
		return ((ProgressBar) activity.findViewById(R.id.progressBar_visit)).getProgress();
	}

	@Test
	public void aScannedVisitCodeIsRegisteredAndCounted() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		// The portal's starting record gives 4 visits.
		assertEquals(4, visits(activity));
		activity.findViewById(R.id.btn_scanbarcode).performClick();
		scan(Phone.follow(activity), "MAPLEGROVE-VISIT");
		assertEquals("Your visit has been recorded.", ShadowToast.getTextOfLatestToast());
		assertEquals(5, visits(activity));
	}

	@Test
	public void anUnknownCodeIsRefused() throws Exception {
		LibMainActivity activity = Phone.firstLaunch();
		Phone.tapMenuItem(activity, "Scanner");
		scan(Phone.follow(activity), "SOME-OTHER-SHOP");
		assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
		// Even a refused code is sent to set_rewards_qrcodes with its text, while the visit count
		// stays at 4.
		assertEquals("SOME-OTHER-SHOP", Phone.portal.requests("set_rewards_qrcodes").get(0).get("qrcode"));
		assertEquals(4, visits(activity));
	}

	@Test
	public void cameraTestActivityShowsTheScanningScreen() {
		Activity screen = Robolectric.buildActivity(CameraTestActivity.class).setup().get();
		ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.content);
		// The text is the first child of the first view inside the content root.
		TextView text = (TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
		assertEquals("Scanning...", text.getText().toString());
	}
}
