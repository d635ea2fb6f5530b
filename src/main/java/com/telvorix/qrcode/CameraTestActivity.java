/*
 * Only inflates the scanning_screen layout in onCreate, after the superclass call Android
 * requires.
 */
package com.telvorix.qrcode;

import android.app.Activity;
import android.os.Bundle;

import com.telvorix.R;

public class CameraTestActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scanning_screen);
	}
}
