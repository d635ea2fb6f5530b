/*
 * Shows a fixed information screen: a header image loaded through the shared image loader, plus a
 * title and description taken from constant strings. A back button closes it, and nothing is
 * fetched or saved.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.utility.InterMountUtilis;
import com.telvorix.utility.Utils;

public class MoreinformationActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_moreinformation);

		ImageView imgheader = (ImageView) findViewById(R.id.img_header);
		TextView txttitle = (TextView) findViewById(R.id.txt_title);
		TextView txtdescription = (TextView) findViewById(R.id.txt_description);
		Button btnback = (Button) findViewById(R.id.btnSubHeaderBack);

		// Caching in memory and on disc lets the header image show again without another download
		// when the screen is reopened.
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		// The header is sized from the shared Constants.width value, so that value must be set
		// before this screen opens.
		Utils.SetHeaderLogo(this, ImageLoader.getInstance(), options,
				InterMountUtilis.HEADER_INTERMOUNT_PATH, imgheader, Constants.width);
		txttitle.setText(InterMountUtilis.TITLE_MOREINFORMAITON);
		txtdescription.setText(InterMountUtilis.INFORMATIONTEXT_INFORMATION);

		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing returns the user to the previous activity on the back stack.
				finish();
			}
		});
	}
}
