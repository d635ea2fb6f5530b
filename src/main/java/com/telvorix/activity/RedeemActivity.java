/*
 * Shows the redeem screen. A header image and a fixed amount are set at once, and the term and
 * congratulation texts are fetched from the server. getData shows a progress dialog and starts a
 * thread that reads REDEEM_URL. On a Success status it fills redeemModel from the first Data entry
 * and sends message 0 to handler; otherwise it sends 100. handler dismisses the dialog, then
 * either fills the text views from redeemModel or shows an alert.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.model.Redeemmodel;
import com.telvorix.utility.InterMountUtilis;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemActivity extends Activity {

	private TextView txttermandcondition, txttermandconditiondescription, txttitle,
			txtcongratulationdescription;
	/**
	 * Written by the fetch thread before message 0 is sent, and read only by the handler when it
	 * handles that message.
	 */
	private Redeemmodel redeemModel;
	/**
	 * Created in getData and dismissed in handleMessage. The thread sends either 0 or 100 once its
	 * work is done.
	 */
	private ProgressDialog pd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redeem);

		ImageView imgheader = (ImageView) findViewById(R.id.img_header);
		TextView txtamount = (TextView) findViewById(R.id.txt_amount);
		txttermandcondition = (TextView) findViewById(R.id.txt_termandcondition);
		txttermandconditiondescription = (TextView) findViewById(R.id.txt_termandconditiondesciption);
		txttitle = (TextView) findViewById(R.id.txt_title);
		txtcongratulationdescription = (TextView) findViewById(R.id.txt_congratulation_description);
		Button btnback = (Button) findViewById(R.id.btnSubHeaderBack);

		btnback.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();
		Utils.SetHeaderLogo(this, ImageLoader.getInstance(), options,
				InterMountUtilis.HEADER_INTERMOUNT_PATH, imgheader, Constants.width);
		// The amount shown comes from a constant, not from the Amount value that the fetch stores
		// in the model.
		txtamount.setText(InterMountUtilis.AMOUNT);

		// Called after the views are found, because the handler writes to these fields.
		getData();
	}

	/**
	 * Handles the answer of getData(): 0 shows the data, 100 invalid data
	 */
	private Handler handler = new Handler() {
		// Runs on the main thread, where the Handler was built along with the activity, so it may
		// update views.
		public void handleMessage(Message msg) {
			pd.dismiss();
			if (msg.what == 0) {
				txttermandcondition.setText(redeemModel.getTermTitle());
				txttermandconditiondescription.setText(redeemModel.getTermDescription());
				txttitle.setText(redeemModel.getCongratulationTitle());
				txtcongratulationdescription.setText(redeemModel.getCongratulationDescription());
			} else if (msg.what == 100) {
				Utils.showAlert(RedeemActivity.this, "Alert", "Invalid data");
			}
		}
	};

	/**
	 * This method gets the redeem texts from server
	 */
	private void getData() {
		pd = ProgressDialog.show(this, "Please wait", "Loading..");
		new Thread(new Runnable() {
			public void run() {
				JSONObject json = new JSONParser().getJSONFromUrlByGet(Constants.REDEEM_URL);
				if (json != null) {
					try {
						// Status is compared without regard to case. Any other value falls through
						// to message 100.
						if (json.getString("Status").equalsIgnoreCase("Success")) {
							// Only the first Data element is read. An empty array throws
							// JSONException, which leads to message 100.
							JSONObject jso = json.getJSONArray("Data").getJSONObject(0);
							Redeemmodel model = new Redeemmodel();
							model.setTermTitle(jso.getString("TermTitle"));
							model.setTermDescription(jso.getString("TermDescription"));
							model.setAmount(jso.getString("Amount"));
							model.setCongratulationTitle(jso.getString("CongratulationTitle"));
							model.setCongratulationDescription(jso.getString("CongratulationDescription"));
							// Assigned only after every field has parsed, so a partly filled model
							// never reaches the handler.
							redeemModel = model;
							handler.sendEmptyMessage(0);
							// Returning here skips the failure message below.
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				// Reached on a null response, a status other than Success, or a JSON error.
				handler.sendEmptyMessage(100);
			}
		}).start();
	}
}
