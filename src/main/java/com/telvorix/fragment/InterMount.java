/*
 * A support-library fragment that loads one rewards-program record from a server and shows it as a
 * header, two progress bars (cash-back amount and donation) with dollar tick labels, a redeemed
 * total and an optional charity block. onCreateView binds the views, starts the load task when
 * online and wires the two buttons. The load task fills arIntermountList; its result either shows
 * a join prompt or calls DataFill, whose steps all read element 0 of that list. The redeem button
 * posts the amount to a second endpoint and opens the redeem screen on success. Both tasks share
 * pdRunning with onDetach so a detached screen drops their results.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.activity.LibMainActivity;
import com.telvorix.activity.MoreinformationActivity;
import com.telvorix.activity.RedeemActivity;
import com.telvorix.constants.Constants;
import com.telvorix.model.InterMountModel;
import com.telvorix.utility.InterMountUtilis;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.SettingUtils;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class InterMount extends Fragment implements OnClickListener {

	private View v;
	/**
	 * Filled only by the load task; every reader uses element 0 alone, and later elements of the
	 * server array are parsed but never shown.
	 */
	private ArrayList<InterMountModel> arIntermountList;
	private JSONParser jsonparseobject;
	private LinearLayout linearprogressbarfirst, linearprogressbarsecond, linearmain;
	private ImageView imgheader, imgcharity;
	private TextView txtheader, txtdescription, txtcashbackprice, txtp1t2, txtp1t3, txtp1t4,
			txtp1t5, txtp1t6, labelTotalCahs, txtdonateprice, txtp2t2, txtp2t3, txtp2t4, txtp2t5,
			txtp2t6, txttotalredeem, txtcharityheader, txtcharitydescription,labeldonateamount;
	private FragmentActivity mActivity;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private LinearLayout linearfirstpbbottomtext, linearsecondpbbottomtext, linearValuecashback,
			linearCharity, linearBottomCharityimage;
	private ProgressBar progressBarfirst, progressBarsecond;
	private Button btnredeemreward, btnmoreinformation;
	/**
	 * Preferences handed to SettingUtils when deciding whether the user has joined the program.
	 */
	private SharedPreferences sharedjoinreward;
	// the running task's please-wait dialog
	private ProgressDialog pdRunning;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// init reads preferences through mActivity, so this cast must happen before onCreateView;
		// the fragment lifecycle always attaches first.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
		// closed with the screen: the task's result then finds it closed and is dropped
		if (pdRunning != null && pdRunning.isShowing()) {
			pdRunning.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// The order below matters: init binds every view and creates the parser the load task
		// uses, so it must run before LoadData and RegisterEvent.
		v = inflater.inflate(R.layout.fragment_intermount, container, false);
		init();
		LoadData();
		RegisterEvent();
		return v;
	}

	private void init() {
		sharedjoinreward = SettingUtils.SharedJoinReward(mActivity);
		arIntermountList = new ArrayList<InterMountModel>();
		jsonparseobject = new JSONParser();
		linearprogressbarfirst = (LinearLayout) v.findViewById(R.id.linear_progressbarfirst);
		linearprogressbarsecond = (LinearLayout) v.findViewById(R.id.linear_progressbarsecond);
		linearmain = (LinearLayout) v.findViewById(R.id.linear_main);
		imgheader = (ImageView) v.findViewById(R.id.img_header);
		txtheader = (TextView) v.findViewById(R.id.txt_header);
		txtdescription = (TextView) v.findViewById(R.id.txt_description);
		progressBarfirst = (ProgressBar) v.findViewById(R.id.progressBar_first);
		txtcashbackprice = (TextView) v.findViewById(R.id.txt_cashback_price);
		linearsecondpbbottomtext = (LinearLayout) v.findViewById(R.id.li_secondProgressbarbottomText);
		linearfirstpbbottomtext = (LinearLayout) v.findViewById(R.id.li_firstProgressbarbottomText);
		linearValuecashback = (LinearLayout) v.findViewById(R.id.linear_valueofcash);
		txtp1t2 = (TextView) v.findViewById(R.id.txt_p1_t2);
		txtp1t3 = (TextView) v.findViewById(R.id.txt_p1_t3);
		txtp1t4 = (TextView) v.findViewById(R.id.txt_p1_t4);
		txtp1t5 = (TextView) v.findViewById(R.id.txt_p1_t5);
		txtp1t6 = (TextView) v.findViewById(R.id.txt_p1_t6);
		labelTotalCahs = (TextView) v.findViewById(R.id.txt_totalcash);
		txtdonateprice = (TextView) v.findViewById(R.id.txt_donate_price);
		progressBarsecond = (ProgressBar) v.findViewById(R.id.progressBar_second);
		linearCharity = (LinearLayout) v.findViewById(R.id.linear_totalcharity);
		labeldonateamount = (TextView)v.findViewById(R.id.txt_donatedamout_charity);
		txtp2t2 = (TextView) v.findViewById(R.id.txt_p2_t2);
		txtp2t3 = (TextView) v.findViewById(R.id.txt_p2_t3);
		txtp2t4 = (TextView) v.findViewById(R.id.txt_p2_t4);
		txtp2t5 = (TextView) v.findViewById(R.id.txt_p2_t5);
		txtp2t6 = (TextView) v.findViewById(R.id.txt_p2_t6);
		imgcharity = (ImageView) v.findViewById(R.id.img_charity);
		txttotalredeem = (TextView) v.findViewById(R.id.txt_totalredeem);
		txtcharityheader = (TextView) v.findViewById(R.id.txt_charityheader);
		linearBottomCharityimage = (LinearLayout) v.findViewById(R.id.linear_bottomimage);
		txtcharitydescription = (TextView) v.findViewById(R.id.txt_charitydescription);
		btnredeemreward = (Button) v.findViewById(R.id.btn_redeemaward);
		btnmoreinformation = (Button) v.findViewById(R.id.btn_moreinformation);

		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disc, and the target view is cleared before each load
		// so a reused view never briefly shows the previous picture.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true).build();
	}

	private void LoadData() {
		// When offline nothing is requested and the screen keeps its layout defaults with no
		// message.
		if (Utils.isOnline(mActivity)) {
			new InterMountDataFromJsonAsyncTask().execute();
		}
	}

	/**
	 * Prompt shown when the join setting is off, offering to join now, later or to close.
	 */
	private void AlertDialogForJoinReward() {
		final Dialog dialog = new Dialog(getActivity());
		// setting custom layout to dialog
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Touching outside does not close it, so the user must pick one of the three buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_joinreward);
		// Button Join Now
		Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		Button btnclose = (Button)dialog.findViewById(R.id.btn_dialog_close);
		final View viewline = dialog.findViewById(R.id.view_line);
		final LinearLayout linearbottom = (LinearLayout)dialog.findViewById(R.id.linear_bottombutton);
		// The divider and bottom button row of the shared dialog layout are hidden for this
		// prompt.
		viewline.setVisibility(View.GONE);
		linearbottom.setVisibility(View.GONE);
		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces this fragment in the llMain container with Settings before dismissing.
				onSettingClicked();
				dialog.dismiss();
			}
		});
		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Join later leaves this screen for LibMainActivity, unlike close, which only
				// dismisses and leaves the partly hidden screen in place.
				Intent intent = new Intent(getActivity(), LibMainActivity.class);
				startActivity(intent);
			}
		});
		
		btnclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void onSettingClicked() {
		// The transaction is not added to the back stack, so Back does not return to this
		// fragment.
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		Settings fragment = new Settings();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	private void RegisterEvent() {
		btnredeemreward.setOnClickListener(this);
		btnmoreinformation.setOnClickListener(this);
	}

	private void DataFill() {
		// Both bar containers get the grey outline before the data steps run; each step below
		// catches its own exceptions, so one bad field does not stop the rest.
		SetBorder(linearprogressbarfirst);
		SetBorder(linearprogressbarsecond);
		SetProgramData();
		SetProgressbarfirstData();
		SetProgressbarsecondData();
		SetTotalCharityData();
		SetFundData();
	}

	private void SetProgramData() {
		try {
			linearmain.setVisibility(View.VISIBLE);
			// Title, information text and header path go into static fields of InterMountUtilis,
			// so they outlive this fragment.
			InterMountUtilis.TITLE_MOREINFORMAITON = arIntermountList.get(0).getTitle();
			InterMountUtilis.INFORMATIONTEXT_INFORMATION = arIntermountList.get(0).getInformation_text();
			InterMountUtilis.HEADER_INTERMOUNT_PATH = arIntermountList.get(0).getProgramHeaderImagePath();
			Utils.SetHeaderLogo(mActivity, imageLoader, options, arIntermountList.get(0).getProgramHeaderImagePath(), imgheader, Constants.width);
			txtheader.setText(arIntermountList.get(0).getProgram_title());
			txtdescription.setText(arIntermountList.get(0).getProgram_description());
		} 
		catch (Exception e) {
			Log.e("Error SetTopData", e.toString());
		}
	}

	private void SetProgressbarfirstData() {
		try {
			// The bar maximum comes from the amount rounded by Utils, while progress is the raw
			// amount truncated to int; the same rounded maximum drives the tick labels.
			float progressbarvaluemax = Utils.roundToNearestHundred(Float.parseFloat(arIntermountList.get(0).getAmount()));
			txtcashbackprice.setText("$" + arIntermountList.get(0).getAmount());
			// Stored with a space after the dollar sign and two decimals, unlike the label above,
			// which shows the raw server string.
			InterMountUtilis.AMOUNT = "$ " + Utils.TwoPointDecimal(arIntermountList.get(0).getAmount());
			progressBarfirst.setMax((int) progressbarvaluemax);
			progressBarfirst.setProgress((int) Float.parseFloat(arIntermountList.get(0).getAmount()));
			// The server sends the colour without a leading hash; a malformed value makes
			// Color.parseColor throw, which the catch below logs after the bar values are already
			// set but before the tick labels.
			if (!arIntermountList.get(0).getCash_bar().isEmpty()) {
				int colorprogressbarfirst = Color.parseColor("#" + arIntermountList.get(0).getCash_bar());
				// LIGHTEN keeps whichever of the bar pixel and the server colour is lighter on
				// each channel.
				progressBarfirst.getProgressDrawable().setColorFilter(colorprogressbarfirst, android.graphics.PorterDuff.Mode.LIGHTEN);
			}
			progressbarbelowvalue(progressbarvaluemax);
		} 
		catch (Exception e) {
			Log.e("Error First Progress Bar", e.toString());
		}
	}

	private void SetProgressbarsecondData() {
		try {
			// Same scheme as the first bar, using the donation field instead of the amount.
			float progressbarvaluemax = Utils.roundToNearestHundred(Float.parseFloat(arIntermountList.get(0).getDonation()));
			txtdonateprice.setText("$" + arIntermountList.get(0).getDonation());
			progressBarsecond.setMax((int) progressbarvaluemax);
			progressBarsecond.setProgress((int) Float.parseFloat(arIntermountList.get(0).getDonation()));
			if (!arIntermountList.get(0).getCharity_bar().isEmpty()) {
				int colorprogressbarSecond = Color.parseColor("#" + arIntermountList.get(0).getCharity_bar());
				progressBarsecond.getProgressDrawable().setColorFilter(colorprogressbarSecond, android.graphics.PorterDuff.Mode.LIGHTEN);
			}
			progressbarSecondbelowvalue(progressbarvaluemax);
		} 
		catch (Exception e) {
			Log.e("Error Second Progress Bar", e.toString());
		}
	}

	private void SetTotalCharityData() {
		try {
			// An empty total_bar keeps the layout's background colour; only the text is always
			// replaced.
			if (!arIntermountList.get(0).getTotal_bar().isEmpty()) {
				txttotalredeem.setBackgroundColor(Color.parseColor("#" + arIntermountList.get(0).getTotal_bar()));
			}
			txttotalredeem.setText("Total of $" + arIntermountList.get(0).getTotalAmount() + " Redeemed");
		} 
		catch (Exception e) {
			Log.e("Error SetBottomData", e.toString());
		}
	}

	private void SetFundData() {
		try {
			// A charity percentage of exactly "0" hides the charity image, title and description;
			// any other string, including "0.0", shows them.
			if (!arIntermountList.get(0).getCharity_pr().equals("0")) {
				// The charity image is requested at a quarter of the width used for the header.
				Utils.SetHeaderLogo(mActivity, imageLoader, options, arIntermountList.get(0).getCharityPhotoImagePath(), imgcharity, Constants.width / 4);
				txtcharityheader.setText(arIntermountList.get(0).getCharity_title());
				txtcharitydescription.setText(arIntermountList.get(0).getCharity_description());
			} else {
				imgcharity.setVisibility(View.GONE);
				txtcharityheader.setVisibility(View.GONE);
				txtcharitydescription.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			Log.e("SetFunddata", e.toString());
		}
	}

	private void SetBorder(LinearLayout layout) {
		GradientDrawable gd = new GradientDrawable();
		// One-pixel grey outline with no fill, so the container's background becomes transparent
		// inside the border.
		gd.setStroke(1, Color.parseColor("#a8a8a8"));
		layout.setBackground(gd);
	}

	private void progressbarbelowvalue(float max) {
		// The cast applies to max before the division, so this is integer division: a maximum of
		// 500 gives 100 and the labels read $100, $200, $300, $400, $500; a maximum of 730 gives
		// 146, with the last label $730.
		int divided = (int) max / 5;
		txtp1t2.setText("$" + divided * 1);
		txtp1t3.setText("$" + divided * 2);
		txtp1t4.setText("$" + divided * 3);
		txtp1t5.setText("$" + divided * 4);
		txtp1t6.setText("$" + divided * 5);
	}

	/**
	 * Same five evenly spaced labels as the first bar, applied to the donation bar's text views.
	 */
	private void progressbarSecondbelowvalue(float max) {
		int divided = (int) max / 5;
		txtp2t2.setText("$" + divided * 1);
		txtp2t3.setText("$" + divided * 2);
		txtp2t4.setText("$" + divided * 3);
		txtp2t5.setText("$" + divided * 4);
		txtp2t6.setText("$" + divided * 5);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_redeemaward) {
			if (Utils.isOnline(mActivity)) {
				// A redeem request is sent only when online and when the amount string is not "0";
				// offline taps do nothing.
				if (!arIntermountList.get(0).getAmount().equalsIgnoreCase("0")) {
					new AddRedeemDataFromJsonAsyncTask().execute();
				} else {
					Toast.makeText(mActivity, "No Redeem Found", Toast.LENGTH_SHORT).show();
				}
			}

		} else if (v.getId() == R.id.btn_moreinformation) {
			OnMoreinformationButtonClicked();
		} 
	}

	/**
	 * Reached only from the redeem task after the server reports success, not directly from the
	 * button.
	 */
	private void OnRedeemAwardButtonClicked() {
		Intent intent = new Intent(mActivity, RedeemActivity.class);
		getActivity().startActivity(intent);
	}

	private void OnMoreinformationButtonClicked() {
		Intent intent = new Intent(mActivity, MoreinformationActivity.class);
		getActivity().startActivity(intent);
	}

	private class InterMountDataFromJsonAsyncTask extends AsyncTask<Void, Void, Void> {

		JSONObject json;
		/**
		 * Kept so onPostExecute can tell whether onDetach already dismissed it.
		 */
		ProgressDialog pd = null;
		String msg = "";
		/**
		 * Set true only when the response status is Success and the Data array has at least one
		 * element.
		 */
		boolean isavil = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Built on getActivity(), so the task must be started while the fragment is attached;
			// onCreateView satisfies this.
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
			pdRunning = pd;
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Posted with no parameters; a null response skips parsing and leaves isavil false and
			// msg at its initial value.
			json = jsonparseobject.post(Constants.INTERMOUNT_URL, nameValuePairs);
			if (json != null) {
				try {
					// The status match ignores case; any other status copies the server Message
					// into msg for the toast.
					if (json.getString("Status").equalsIgnoreCase("Success")) {
						JSONArray jsarray = json.getJSONArray("Data");
						if (jsarray.length() > 0) {
							// Set before the loop, so an exception while parsing a later element
							// leaves this true with only the elements added so far in the list.
							isavil = true;
							for (int i = 0; i < jsarray.length(); i++) {
								JSONObject jso = jsarray.getJSONObject(i);
								InterMountModel inModel = new InterMountModel();
								inModel.setReward_id(jso.getString("reward_id"));
								inModel.setUser_id(jso.getString("user_id"));
								inModel.setCash_back_pr(jso.getString("cash_back_pr"));
								inModel.setCharity_pr(jso.getString("charity_pr"));
								inModel.setProgram_header_image(jso.getString("program_header_image"));
								inModel.setProgram_title(jso.getString("program_title"));
								inModel.setProgram_description(jso.getString("program_description"));
								inModel.setCharity_image(jso.getString("charity_image"));
								inModel.setCharity_title(jso.getString("charity_title"));
								inModel.setCharity_description(jso.getString("charity_description"));
								inModel.setTitle(jso.getString("title"));
								inModel.setInformation_text(jso.getString("information_text"));
								inModel.setCash_bar(jso.getString("cash_bar"));
								inModel.setCharity_bar(jso.getString("charity_bar"));
								inModel.setTotal_bar(jso.getString("total_bar"));
								inModel.setProgramHeaderImagePath(jso.getString("ProgramHeaderImagePath"));
								inModel.setCharityPhotoImagePath(jso.getString("CharityPhotoImagePath"));
								inModel.setAmount(jso.getString("Amount"));
								inModel.setTotalAmount(jso.getString("TotalAmount"));
								inModel.setDonation(jso.getString("Donation"));
								inModel.setRedemptionAmount(jso.getString("RedemptionAmount"));
								arIntermountList.add(inModel);
							}
						}

					} else {
						msg = json.getString("Message");
						Log.e("Message", msg);
						isavil = false;
					}
				} catch (Exception e) {
					// Parse errors are only logged; msg is not changed, so the toast shows
					// whatever msg held at that point.
					Log.e("Error in Gallery From Json", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A dialog no longer showing means onDetach ran, so neither the toast nor the screen
			// update happens.
			if (pd.isShowing()) {
				pd.dismiss();
				if (!isavil) {
					Utils.showToast(getActivity(), msg);
				} else {
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// A join setting of "0" shows only the header image and program title,
							// hides the rest with INVISIBLE so the layout keeps its space, and
							// opens the join prompt; any other value fills the full screen.
							if (SettingUtils.getSharedJoinProgramOnOff(mActivity, sharedjoinreward).equalsIgnoreCase("0")) {
								linearmain.setVisibility(View.VISIBLE);
								txtdescription.setVisibility(View.INVISIBLE);
								linearValuecashback.setVisibility(View.INVISIBLE);
								linearprogressbarfirst.setVisibility(View.INVISIBLE);
								linearprogressbarsecond.setVisibility(View.INVISIBLE);
								linearfirstpbbottomtext.setVisibility(View.INVISIBLE);
								linearsecondpbbottomtext.setVisibility(View.INVISIBLE);
								labelTotalCahs.setVisibility(View.INVISIBLE);
								linearCharity.setVisibility(View.INVISIBLE);
								linearBottomCharityimage.setVisibility(View.INVISIBLE);
								btnredeemreward.setVisibility(View.INVISIBLE);
								btnmoreinformation.setVisibility(View.INVISIBLE);
								labeldonateamount.setVisibility(View.INVISIBLE);
								Utils.SetHeaderLogo(mActivity, imageLoader, options,arIntermountList.get(0).getProgramHeaderImagePath(), imgheader, Constants.width);
								txtheader.setText(arIntermountList.get(0).getProgram_title());
								AlertDialogForJoinReward();
							} else {
								DataFill();
							}
						}
					});
				}
			}
		}
	}

	private class AddRedeemDataFromJsonAsyncTask extends AsyncTask<Void, Void, Void> {

		/**
		 * Raw response; the fields used here live in its nested Data object.
		 */
		JSONObject json;
		JSONObject jsobject;
		ProgressDialog pd = null;
		/**
		 * status holds the nested Status string; msg is the text toasted after the request whether
		 * it succeeded or not.
		 */
		String status = "", msg = "";
		boolean isavil = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mActivity);
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
			pdRunning = pd;
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			// Sends the first record's amount as EarnedReward, the only parameter of this request.
			nameValuePairs.add(new BasicNameValuePair("EarnedReward", arIntermountList.get(0).getAmount()));
			json = jsonparseobject.getJSONFromUrlByPostsetting(Constants.ADDREDEEM_URL, nameValuePairs);
			try {
				// A null response or missing Data object throws here and lands in the catch, which
				// reports "Invalid data".
				jsobject = json.getJSONObject("Data");
				if (jsobject != null) {
					status = jsobject.getString("Status");
					// Both branches copy Message, so the server text is shown on success and
					// failure alike; only isavil differs.
					if (status.equalsIgnoreCase("Success")) {
						msg = jsobject.getString("Message");
						isavil = true;
					} else {
						msg = jsobject.getString("Message");
						isavil = false;
					}
				}
			} catch (Exception e) {
				// Any exception, including from a null response, makes the request count as failed
				// with a fixed message.
				isavil = false;
				msg = "Invalid data";
				Log.e("Exeception AddReddeem", e.toString());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// As with the load task, a dialog already dismissed by onDetach means the result is
			// dropped with no toast or navigation.
			if (pd.isShowing()) {
				pd.dismiss();
				Utils.showToast(mActivity, msg);
				// Only a successful redeem opens RedeemActivity, after the server message has been
				// toasted.
				if (isavil) {
					OnRedeemAwardButtonClicked();
				}
			}
		}
	}

}
