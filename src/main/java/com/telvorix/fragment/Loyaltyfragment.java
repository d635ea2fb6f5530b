/*
 * Shows the user's loyalty program. When the view is created, a background task posts the user and
 * device to the loyalty service and stores each returned program as a LoyaltyModel. Only the first
 * program is then used, to fill a pie chart, four progress bars with tick labels and a
 * total-earned strip. A join flag in shared preferences decides whether these details appear;
 * without it, a dialog offers to open the Settings fragment. The redeem button applies the same
 * goal rule as the chart, posts the redemption and opens RedeemActivity. Every fill and click
 * method reads arLoyalList.get(0), so each one needs a finished, non-empty load.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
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

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.activity.MoreinformationActivity;
import com.telvorix.activity.QrCode;
import com.telvorix.activity.RedeemActivity;
import com.telvorix.constants.Constants;
import com.telvorix.model.LoyaltyModel;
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

/**
 * Implements OnClickListener so the three buttons registered in RegisterEvent all route to one
 * onClick, which dispatches by view id.
 */
public class Loyaltyfragment extends Fragment implements OnClickListener {

	/**
	 * Root view inflated in onCreateView; init looks up every widget in it, so init must run after
	 * inflation.
	 */
	private View v;
	/**
	 * Set in onAttach and cleared in onDetach; it is the context for preferences, toasts, dialogs
	 * and intents while the fragment is attached.
	 */
	private FragmentActivity mActivity;
	private JSONParser jsonparseobject;
	private ImageLoader imageLoader;
	/**
	 * Filled by the load task on its background thread and read on the UI thread after
	 * onPostExecute; only element 0 is ever read.
	 */
	private ArrayList<LoyaltyModel> arLoyalList;
	private DisplayImageOptions options;
	private SharedPreferences shareprefloyalty;

	private LinearLayout linearmain, lipbarvisit, lipbarreview,
			lipbarpextpix, lipbardownload, linearhideandshow, linearearned;
	private ImageView imgheader;
	private TextView txtheader, txtdescription, txtvisit, txtReview,
			labelpetpix, labelDownload, txttotalearned, txt1pb1, txt2pb1,
			txt3pb1, txt4pb1, txt5pb1, txt1pb2, txt2pb2, txt3pb2, txt4pb2,
			txt5pb2, txt1pb3, txt2pb3, txt3pb3, txt4pb3, txt5pb3, txt1pb4;
	private Button BtnReward, BtnMoreinformation, BtnScanbarcode;
	private ProgressBar progressbarvisit, progressbarReview, progressbarpextpix,
			progressbardownload;
	private PieChart mChart;
	/**
	 * Slice labels in chart order (rewards first, then each active goal); FillData fills it, and
	 * setData reads it for both the slice count and the labels.
	 */
	private ArrayList<String> mParties;
	/**
	 * Fill colour for any slice whose current value has not passed its minimum.
	 */
	private int ColorGray;
	// the running task's please-wait dialog
	private ProgressDialog pdRunning;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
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
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.fragment_loyalty, container, false);
		// init runs first because RegisterEvent attaches listeners to buttons that init looks up.
		init();
		RegisterEvent();
		return v;
	}

	private void init() {
		ColorGray = Color.parseColor("#f0eff5");
		// This preferences object is later passed to getSharedJoinLoyaltyProgramOnOff to decide
		// between showing details and offering to join.
		shareprefloyalty = SettingUtils.SharedJoinLoyalty(mActivity);
		mParties = new ArrayList<String>();
		jsonparseobject = new JSONParser();
		imgheader = (ImageView) v.findViewById(R.id.img_header);
		txtheader = (TextView) v.findViewById(R.id.txt_header);
		txtdescription = (TextView) v.findViewById(R.id.txt_description);
		mChart = (PieChart) v.findViewById(R.id.chart1);
		arLoyalList = new ArrayList<LoyaltyModel>();
		mChart.clearAnimation();
		linearmain = (LinearLayout) v.findViewById(R.id.linear_main);
		linearhideandshow = (LinearLayout) v
				.findViewById(R.id.linear_hideshow);

		txtvisit = (TextView) v.findViewById(R.id.txt_visit);
		lipbarvisit = (LinearLayout) v
				.findViewById(R.id.linear_progressbarvisit);
		lipbarreview = (LinearLayout) v
				.findViewById(R.id.linear_progressbarReview);
		lipbarpextpix = (LinearLayout) v
				.findViewById(R.id.linear_progressbarPetPix);
		lipbardownload = (LinearLayout) v
				.findViewById(R.id.linear_progressbarDownload);

		labelpetpix = (TextView) v.findViewById(R.id.label_petpix);
		labelDownload = (TextView) v.findViewById(R.id.label_download);

		SetBorder(lipbarvisit);
		SetBorder(lipbarreview);
		SetBorder(lipbarpextpix);
		SetBorder(lipbardownload);

		progressbarvisit = (ProgressBar) v.findViewById(R.id.progressBar_visit);
		progressbarReview = (ProgressBar) v
				.findViewById(R.id.progressBar_Review);
		progressbarpextpix = (ProgressBar) v
				.findViewById(R.id.progressBar_PetPix);
		progressbardownload = (ProgressBar) v
				.findViewById(R.id.progressBar_Download);

		txt1pb1 = (TextView) v.findViewById(R.id.txt1_pb1);
		txt2pb1 = (TextView) v.findViewById(R.id.txt2_pb1);
		txt3pb1 = (TextView) v.findViewById(R.id.txt3_pb1);
		txt4pb1 = (TextView) v.findViewById(R.id.txt4_pb1);
		txt5pb1 = (TextView) v.findViewById(R.id.txt5_pb1);

		txt1pb2 = (TextView) v.findViewById(R.id.txt1_pb2);
		txt2pb2 = (TextView) v.findViewById(R.id.txt2_pb2);
		txt3pb2 = (TextView) v.findViewById(R.id.txt3_pb2);
		txt4pb2 = (TextView) v.findViewById(R.id.txt4_pb2);
		txt5pb2 = (TextView) v.findViewById(R.id.txt5_pb2);

		txt1pb3 = (TextView) v.findViewById(R.id.txt1_pb3);
		txt2pb3 = (TextView) v.findViewById(R.id.txt2_pb3);
		txt3pb3 = (TextView) v.findViewById(R.id.txt3_pb3);
		txt4pb3 = (TextView) v.findViewById(R.id.txt4_pb3);
		txt5pb3 = (TextView) v.findViewById(R.id.txt5_pb3);

		txt1pb4 = (TextView) v.findViewById(R.id.txt1_pb4);

		txtReview = (TextView) v.findViewById(R.id.txt_review);
		linearearned = (LinearLayout) v
				.findViewById(R.id.linear_totalearned);
		txttotalearned = (TextView) v.findViewById(R.id.txt_totalearn);

		BtnReward = (Button) v.findViewById(R.id.btn_redeemaward);
		BtnMoreinformation = (Button) v.findViewById(R.id.btn_moreinformation);
		BtnScanbarcode = (Button) v.findViewById(R.id.btn_scanbarcode);

		imageLoader = ImageLoader.getInstance();
		// The image options cache the header image in memory and on disk, and clear the target
		// view before each load.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).resetViewBeforeLoading(true).build();

		// When offline, no task starts and no message is shown; arLoyalList stays empty and the
		// widgets keep their layout defaults.
		if (Utils.isOnline(mActivity)) {
			new LoyaltyDataFromJsonAsyncTask().execute();
		}
	}

	private void RegisterEvent() {
		BtnMoreinformation.setOnClickListener(this);
		BtnReward.setOnClickListener(this);
		BtnScanbarcode.setOnClickListener(this);
	}

	/**
	 * Configures the pie from program 0. count is the number of slices, which FillData passes as
	 * mParties.size(); range is not read.
	 */
	private void setData(int count, float range) {
		mChart.setUsePercentValues(false);
		mChart.setDescription("");
		mChart.setHighlightEnabled(false);
		mChart.setDrawYValues(false);
		mChart.setDrawLegend(false);

		// A finance program ("1") shows the centre title as dollars with two decimals; any other
		// value shows the raw title text.
		if (arLoyalList.get(0).getIsFinace().equalsIgnoreCase("0"))
			mChart.setCenterText(arLoyalList.get(0).getPie_center_title());
		else
			mChart.setCenterText("$"
					+ Utils.TwoPointDecimal(arLoyalList.get(0)
							.getPie_center_title()));

		// With redeem_any_time "0", the centre is filled with the cash colour only when every
		// required goal is reached. Otherwise a current value above zero is enough; it is
		// truncated, so "0.5" gives 0 and a white centre.
		if (arLoyalList.get(0).getRedeem_any_time().equalsIgnoreCase("0")) {
			if (PieChartCenterIsGreenorNot()) {
				mChart.setCenterTextColor(Color.WHITE);
				mChart.setHoleColor(Color.parseColor("#"
						+ arLoyalList.get(0).getTotal_cash_bar()));
			} else {
				mChart.setHoleColor(Color.parseColor("#FFFFFF"));
				mChart.setCenterTextColor(Color.BLACK);
			}
		} else {
			if ((int) (Float.parseFloat(arLoyalList.get(0).getCurrent_value())) > 0) {
				mChart.setCenterTextColor(Color.WHITE);
				mChart.setHoleColor(Color.parseColor("#"
						+ arLoyalList.get(0).getTotal_cash_bar()));
			} else {
				mChart.setHoleColor(Color.parseColor("#FFFFFF"));
				mChart.setCenterTextColor(Color.BLACK);
			}
		}
		mChart.setCenterTextSize(12f);
		mChart.setActivated(false);

		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// Every slice gets the same value of 25, so the slices are always equal; progress shows
		// only through each slice's colour.
		for (int i = 0; i < count; i++) {
			yVals1.add(new Entry(25f, i));
		}

		// Builds count + 1 labels and wraps with modulo. With mParties [Visits, PetPix] and count
		// 2, the labels are Visits, PetPix, Visits.
		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count + 1; i++)
			xVals.add(mParties.get(i % mParties.size()));

		PieDataSet dataSet = new PieDataSet(yVals1, "");
		ArrayList<Integer> colors = new ArrayList<Integer>();

		int rewardPoint = (int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Current());
		int minReward = (int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Minimum());
		// Uses <=, so a value exactly at its minimum stays gray. For example, current 10 and
		// minimum 10 gives a gray slice, while PieChartCenterIsGreenorNot counts 10 as reached.
		if (rewardPoint <= minReward)
			colors.add(ColorGray);
		else
			colors.add(Color.parseColor("#"
					+ arLoyalList.get(0).getRewards_bar_Color()));

		// Each colour below is added under the same active flag that FillData used to add a label,
		// so the colours line up one-to-one with the slices.
		if (arLoyalList.get(0).getEngagement_active().equalsIgnoreCase("1")) {
			int engagePoint = (int) Float.parseFloat(arLoyalList.get(0)
					.getEngagement_currrent());
			int minEngage = (int) Float.parseFloat(arLoyalList.get(0)
					.getEngagement_Minimum());

			if (engagePoint <= minEngage)
				colors.add(ColorGray);
			else
				colors.add(Color.parseColor("#"
						+ arLoyalList.get(0).getEngagement_bar_color()));
		}
		if (arLoyalList.get(0).getPetpix_active().equalsIgnoreCase("1")) {
			int petpixPoint = (int) Float.parseFloat(arLoyalList.get(0)
					.getPetPix_current());
			int minPetpix = (int) Float.parseFloat(arLoyalList.get(0)
					.getPetPix_Minimum());
			if (petpixPoint <= minPetpix)
				colors.add(ColorGray);
			else
				colors.add(Color.parseColor("#"
						+ arLoyalList.get(0).getPetPix_bar_color()));
		}
		// The download slice has no minimum; when active it always takes its bar colour.
		if (arLoyalList.get(0).getDownload_active().equalsIgnoreCase("1")) {
			colors.add(Color.parseColor("#"
					+ arLoyalList.get(0).getDownload_bar_color()));
		}
		dataSet.setColors(colors);
		PieData data = new PieData(xVals, dataSet);
		mChart.setData(data);
		mChart.setRotationEnabled(false);
		// Rotation is turned off, so the fixed 135 degree start angle stays as set; animateX plays
		// a one-second draw-in.
		mChart.setRotationAngle(135);
		mChart.animateX(1000);
		mChart.refreshDrawableState();
		mChart.invalidate();

	}

	/**
	 * Gives the layout a 1-pixel gray outline with no fill by replacing its background.
	 */
	private void SetBorder(LinearLayout l) {
		GradientDrawable gd = new GradientDrawable();

		gd.setStroke(1, Color.parseColor("#a8a8a8"));
		l.setBackground(gd);
	}

	/**
	 * The rewards bar runs from 0 to the rewards minimum. The same max is then passed on to build
	 * the tick labels under the bar.
	 */
	private void ProgressbarVisitSetData() {
		int max = (int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Minimum());

		progressbarvisit.setMax(max);
		// Float parsing and then an int cast truncate decimals, so "7.9" becomes 7. ProgressBar
		// keeps progress within 0..max, so a current value above the minimum shows as a full bar.
		progressbarvisit.setProgress((int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Current()));
		// LIGHTEN blends the server's colour into the existing progress drawable instead of
		// replacing it; the value must be a 6- or 8-digit hex string for Color.parseColor.
		progressbarvisit.getProgressDrawable().setColorFilter(
				Color.parseColor("#" + arLoyalList.get(0).getRewards_bar_Color()),
				PorterDuff.Mode.LIGHTEN);
		ProgressbarBelowVisitValue(max);
	}

	private void ProgressbarReviewSetData() {
		int max = (int) Float.parseFloat(arLoyalList.get(0)
				.getEngagement_Minimum());
		// max is set even when engagement is inactive, because the tick labels below are built
		// from it either way; only the progress drops to zero.
		progressbarReview.setMax(max);

		if (arLoyalList.get(0).getEngagement_active().equalsIgnoreCase("1"))
			progressbarReview.setProgress((int) Float.parseFloat(arLoyalList
					.get(0)
					.getEngagement_currrent()));
		else
			progressbarReview.setProgress(0);
		progressbarReview.getProgressDrawable().setColorFilter(
				Color.parseColor("#"
						+ arLoyalList.get(0).getEngagement_bar_color()),
				PorterDuff.Mode.LIGHTEN);
		ProgressbarBelowReviewValue(max);
	}

	private void ProgressbarPetPixSetData() {
		int max = (int) Float.parseFloat(arLoyalList.get(0)
				.getPetPix_Minimum());
		progressbarpextpix.setMax(max);

		if (arLoyalList.get(0).getPetpix_active().equalsIgnoreCase("1"))
			progressbarpextpix.setProgress((int) Float.parseFloat(arLoyalList
					.get(0).getPetPix_current()));
		else
			progressbarpextpix.setProgress(0);
		progressbarpextpix.getProgressDrawable().setColorFilter(
				Color.parseColor("#"
						+ arLoyalList.get(0).getPetPix_bar_color()),
				PorterDuff.Mode.LIGHTEN);
		ProgressbarBelowPetPixValue(max);
	}

	private void ProgressbarDownloadSetData() {
		// The maximum is the current download count itself, so an active bar with a count above
		// zero is always full, and its only label shows that count.
		int max = (int) Float.parseFloat(arLoyalList.get(0)
				.getDownload_current());

		progressbardownload.setMax(max);
		if (arLoyalList.get(0).getDownload_active().equalsIgnoreCase("1"))
			progressbardownload.setProgress((int) Float
					.parseFloat(arLoyalList.get(0).getDownload_current()));
		else
			progressbardownload.setProgress(0);
		progressbardownload.getProgressDrawable().setColorFilter(
				Color.parseColor("#"
						+ arLoyalList.get(0).getDownload_bar_color()),
				PorterDuff.Mode.LIGHTEN);
		txt1pb4.setText(arLoyalList.get(0).getDownload_current());
	}

	private void ProgressbarBelowVisitValue(int max) {
		String dollarsing = "";
		if (arLoyalList.get(0).getIsFinace().equalsIgnoreCase("1"))
			dollarsing = "$";
		// Integer division runs before Math.ceil. With max 10, 10 / 4 is 2, so the labels read 1,
		// 2, 4, 6, 10; with max 20 they read 1, 5, 10, 15, 20.
		int divided = (int) Math.ceil(max / 4);
		txt1pb1.setText(dollarsing + "" + 1);
		txt2pb1.setText(dollarsing + "" + (divided * 1));
		txt3pb1.setText(dollarsing + "" + (divided * 2));
		txt4pb1.setText(dollarsing + "" + (divided * 3));
		txt5pb1.setText(dollarsing + "" + max);

	}

	private void ProgressbarBelowReviewValue(int max) {
		// At max 0 or below, the five labels are hidden. Because FillData calls ShowHideEngagment
		// first, this hiding overrides the VISIBLE set there for an active goal with no minimum.
		if (max > 0) {
			int divided = (int) Math.ceil(max / 4);
			txt1pb2.setText("1");
			txt2pb2.setText((divided * 1) + "");
			txt3pb2.setText((divided * 2) + "");
			txt4pb2.setText((divided * 3) + "");
			txt5pb2.setText(max + "");
		} else {
			txt1pb2.setVisibility(View.GONE);
			txt2pb2.setVisibility(View.GONE);
			txt3pb2.setVisibility(View.GONE);
			txt4pb2.setVisibility(View.GONE);
			txt5pb2.setVisibility(View.GONE);
		}
	}

	private void ProgressbarBelowPetPixValue(int max) {
		if (max > 0) {
			int divided = (int) Math.ceil(max / 4);
			txt1pb3.setText("1");
			txt2pb3.setText((divided * 1) + "");
			txt3pb3.setText((divided * 2) + "");
			txt4pb3.setText((divided * 3) + "");
			txt5pb3.setText(max + "");
		} else {
			txt1pb3.setVisibility(View.GONE);
			txt2pb3.setVisibility(View.GONE);
			txt3pb3.setVisibility(View.GONE);
			txt4pb3.setVisibility(View.GONE);
			txt5pb3.setVisibility(View.GONE);


		}
	}

	// True when the rewards goal and every active, required goal reached its minimum
	private boolean PieChartCenterIsGreenorNot() {

		// Every field is parsed, including those of inactive goals, so each must be a numeric
		// string or parseFloat throws NumberFormatException.
		int rewardPoint = (int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Current());
		int minReward = (int) Float.parseFloat(arLoyalList.get(0)
				.getRewards_Minimum());
		int engageActive = (int) Float.parseFloat(arLoyalList.get(0)
				.getEngagement_active());
		int engageReq = (int) Float.parseFloat(arLoyalList.get(0)
				.getEngagement_required());
		int engagePoint = (int) Float.parseFloat(arLoyalList.get(0)
				.getEngagement_currrent());
		int minEngage = (int) Float.parseFloat(arLoyalList.get(0)
				.getEngagement_Minimum());

		int petPixActive = (int) Float.parseFloat(arLoyalList.get(0)
				.getPetpix_active());
		int petPixReq = (int) Float.parseFloat(arLoyalList.get(0)
				.getPetPix_required());
		int petpixPoint = (int) Float.parseFloat(arLoyalList.get(0)
				.getPetPix_current());
		int minPetpix = (int) Float.parseFloat(arLoyalList.get(0)
				.getPetPix_Minimum());

		// A goal counts as reached at its minimum or above. For example, rewards 8 of 10 returns
		// false at once, while 10 of 10 goes on to check engagement and PetPix, but only where
		// both active and required are 1. Downloads never affect the result.
		if (rewardPoint < minReward)
			return false;
		else {
			if (engageActive == 1 && engageReq == 1) {
				if (engagePoint < minEngage)
					return false;
			}
			if (petPixActive == 1 && petPixReq == 1) {
				if (petpixPoint < minPetpix)
					return false;
			}
		}
		return true;
	}

	/**
	 * Paints the redeem button in the program's cash colour; nothing here resets it, so it keeps
	 * the layout colour unless a condition in FillData calls this.
	 */
	private void btnGreenRedeemAward() {
		BtnReward.setBackgroundColor(Color.parseColor("#"
				+ arLoyalList.get(0).getTotal_cash_bar()));
	}

	/**
	 * Fills every detail widget from program 0. mParties is only appended to and relies on init
	 * creating a fresh list, so a second call on the same view would duplicate the slices.
	 */
	private void FillData() {
		txtdescription
				.setText(arLoyalList.get(0).getProgram_description());

		String strvisit = arLoyalList.get(0).getRewards_title();
		txtvisit.setText(strvisit + ":");

		String reviewtxt = arLoyalList.get(0).getEnagagement_title();
		txtReview.setText(reviewtxt + ":");

		// The rewards label is always the first slice; each active goal then adds its label and
		// shows its row, and each inactive goal hides its row.
		mParties.add(strvisit);
		if (arLoyalList.get(0).getEngagement_active().equalsIgnoreCase("1")) {
			ShowHideEngagment(false);
			mParties.add(reviewtxt);
		} else {
			ShowHideEngagment(true);
		}
		if (arLoyalList.get(0).getPetpix_active().equalsIgnoreCase("1")) {
			ShowHidepetpix(false);
			mParties.add("PetPix");
		} else {
			ShowHidepetpix(true);
		}
		if (arLoyalList.get(0).getDownload_active().equalsIgnoreCase("1")) {
			ShowHidepetDownload(false);
			mParties.add("Download");
		} else {
			ShowHidepetDownload(true);
		}
		// The bars come first so the visibility set by the ShowHide calls above can be overridden
		// when a minimum is zero. setData must follow the mParties fill because it reads the
		// list's size and labels.
		ProgressbarVisitSetData();
		ProgressbarReviewSetData();
		ProgressbarPetPixSetData();
		ProgressbarDownloadSetData();
		setData(mParties.size(), 100);
		SetBottomData();

		// The button turns the cash colour if the goals are met. With redeem_any_time "1", a
		// truncated current value above zero also turns it that colour.
		if (PieChartCenterIsGreenorNot())
			btnGreenRedeemAward();
		if (arLoyalList.get(0).getRedeem_any_time().equalsIgnoreCase("1")) {
			int value = (int) Float.parseFloat(arLoyalList.get(0)
					.getCurrent_value());
			if (value > 0) {
				btnGreenRedeemAward();
			}
		}
	}

	/**
	 * The total strip always uses the cash colour. Its text is the raw amount plus " To Date", or
	 * "$ " with two decimals for a finance program.
	 */
	private void SetBottomData() {
		linearearned.setBackgroundColor(Color.parseColor("#"
				+ arLoyalList.get(0).getTotal_cash_bar()));
		String Amount = arLoyalList.get(0).getTotal_earned();
		if (arLoyalList.get(0).getIsFinace().equalsIgnoreCase("0"))
			txttotalearned.setText(Amount
					+ " To Date");
		else
			txttotalearned.setText("$ "
					+ Utils.TwoPointDecimal(Amount) + " To Date");
	}

	/**
	 * The parameter hides the row when true and shows it when false.
	 */
	private void ShowHideEngagment(boolean isshow) {
		if (isshow) {
			txtReview.setVisibility(View.GONE);
			lipbarreview.setVisibility(View.GONE);
			txt1pb2.setVisibility(View.GONE);
			txt2pb2.setVisibility(View.GONE);
			txt3pb2.setVisibility(View.GONE);
			txt4pb2.setVisibility(View.GONE);
			txt5pb2.setVisibility(View.GONE);

		} else {
			txtReview.setVisibility(View.VISIBLE);
			lipbarreview.setVisibility(View.VISIBLE);
			txt1pb2.setVisibility(View.VISIBLE);
			txt2pb2.setVisibility(View.VISIBLE);
			txt3pb2.setVisibility(View.VISIBLE);
			txt4pb2.setVisibility(View.VISIBLE);
			txt5pb2.setVisibility(View.VISIBLE);
		}
	}

	private void ShowHidepetpix(boolean isshow) {
		if (isshow) {
			labelpetpix.setVisibility(View.GONE);
			lipbarpextpix.setVisibility(View.GONE);
			txt1pb3.setVisibility(View.GONE);
			txt2pb3.setVisibility(View.GONE);
			txt3pb3.setVisibility(View.GONE);
			txt4pb3.setVisibility(View.GONE);
			txt5pb3.setVisibility(View.GONE);
		} else {
			labelpetpix.setVisibility(View.VISIBLE);
			lipbarpextpix.setVisibility(View.VISIBLE);
			txt1pb3.setVisibility(View.VISIBLE);
			txt2pb3.setVisibility(View.VISIBLE);
			txt3pb3.setVisibility(View.VISIBLE);
			txt4pb3.setVisibility(View.VISIBLE);
			txt5pb3.setVisibility(View.VISIBLE);
		}
	}

	private void ShowHidepetDownload(boolean isshow) {
		if (isshow) {
			labelDownload.setVisibility(View.GONE);
			lipbardownload.setVisibility(View.GONE);
			txt1pb4.setVisibility(View.GONE);
		} else {
			labelDownload.setVisibility(View.VISIBLE);
			lipbardownload.setVisibility(View.VISIBLE);
			txt1pb4.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Loads the programs. The background step fills arLoyalList and sets isavil and msg;
	 * onPostExecute either shows msg or fills the screen.
	 */
	private class LoyaltyDataFromJsonAsyncTask extends
			AsyncTask<Void, Void, Void> {

		private ProgressDialog pd = null;
		private JSONObject json;
		private boolean isavil = false;
		private String msg = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Please Wait...!");
			pd.setCancelable(false);
			pd.show();
			// Published so onDetach can close it; the later isShowing check then drops this task's
			// result.
			pdRunning = pd;
		}

		@Override
		protected Void doInBackground(Void... params) {

			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username",
					Constants.USER_NAME));
			nameValuePairs
					.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
			nameValuePairs.add(new BasicNameValuePair("devicetype", "ANDROID"));

			// A null response skips parsing entirely, so isavil stays false and msg stays empty.
			json = jsonparseobject.post(Constants.LOYALTY_URL, nameValuePairs);

			if (json != null) {
				try {
					if (json.getString("Status").equalsIgnoreCase("Success")) {
						JSONArray jsarray = json.getJSONArray("Data");
						// A Success status with an empty Data array also leaves isavil false and
						// msg empty.
						if (jsarray.length() > 0) {
							// Set before the loop; if any getString call fails partway, the catch
							// sets it back to false, even though models parsed earlier remain in
							// the list.
							isavil = true;
							for (int i = 0; i < jsarray.length(); i++) {
								JSONObject jso = jsarray.getJSONObject(i);
								LoyaltyModel lmodel = new LoyaltyModel();
								lmodel.setLoyalty_id(jso
										.getString("loyalty_id"));
								lmodel.setUser_id(jso.getString("user_id"));
								lmodel.setRewards_Minimum(jso
										.getString("Rewards_Minimum"));
								lmodel.setRewards_title(jso
										.getString("Rewards_title"));
								lmodel.setEngagement_active(jso
										.getString("Engagement_active"));
								lmodel.setEngagement_currrent(jso
										.getString("Engagement_currrent"));
								lmodel.setEngagement_Minimum(jso
										.getString("Engagement_Minimum"));
								lmodel.setPetpix_active(jso
										.getString("Petpix_active"));
								lmodel.setPetPix_current(jso
										.getString("PetPix_current"));
								lmodel.setPetPix_Minimum(jso
										.getString("PetPix_Minimum"));
								lmodel.setDownload_active(jso
										.getString("Download_active"));
								lmodel.setProgram_header_image(jso
										.getString("program_header_image"));
								lmodel.setProgram_title(jso
										.getString("program_title"));
								lmodel.setProgram_description(jso
										.getString("program_description"));
								lmodel.setInfo_title(jso.getString("Info_title"));
								lmodel.setInfo_desc(jso.getString("Info_desc"));
								lmodel.setRewards_bar_Color(jso
										.getString("Rewards_bar_Color"));
								lmodel.setEngagement_bar_color(jso
										.getString("Engagement_bar_color"));
								lmodel.setPetPix_bar_color(jso
										.getString("PetPix_bar_color"));
								lmodel.setDownload_bar_color(jso
										.getString("Download_bar_color"));
								lmodel.setTotal_cash_bar(jso
										.getString("total_cash_bar"));
								lmodel.setEnagagement_title(jso
										.getString("Enagagement_title"));
								lmodel.setPie_center_title(jso
										.getString("Pie_center_title"));
								lmodel.setProgramHeaderImagePath(jso
										.getString("ProgramHeaderImagePath"));
								lmodel.setRewards_Current(jso
										.getString("Rewards_Current"));
								lmodel.setTotal_earned(jso
										.getString("total_earned"));
								lmodel.setDownload_current(jso
										.getString("Download_current"));
								lmodel.setEngagement_required(jso
										.getString("Engagement_required"));
								lmodel.setPetPix_required(jso
										.getString("PetPix_required"));
								lmodel.setIsFinace(jso.getString("isFinace"));
								lmodel.setRedeem_any_time(jso
										.getString("redeem_any_time"));
								lmodel.setCurrent_value(jso
										.getString("Current_value"));
								// Each program is appended in server order; only the first one
								// drives the screen.
								arLoyalList.add(lmodel);

							}
						}
					} else {
						msg = json.getString("Message");
						isavil = false;
					}
				} catch (Exception e) {
					// A missing key or a non-string value in the response lands here and reports
					// "Invalid data".
					isavil = false;
					msg = "Invalid data";
					Log.e("Error in Loyalty From Json", e.toString());
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// A dialog closed by onDetach means the fragment has left its activity, so the whole
			// result, including any error message, is skipped.
			if (pd.isShowing()) {
				pd.dismiss();
				if (!isavil)
					Utils.showToast(getActivity(), msg);
				else {
					// onPostExecute already runs on the UI thread, where runOnUiThread executes
					// the runnable at once.
					getActivity().runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							linearmain.setVisibility(View.VISIBLE);
							
							txtheader.setText(arLoyalList.get(0).getProgram_title());
							Utils.SetHeaderLogo(mActivity, imageLoader, options,
									arLoyalList.get(0).getProgramHeaderImagePath(), imgheader, Constants.width);
							
							// A join flag of "1" shows the details and fills them. Any other value
							// keeps the details INVISIBLE, which still takes up their space, and
							// asks the user to join.
							if(SettingUtils.getSharedJoinLoyaltyProgramOnOff(mActivity,shareprefloyalty).equalsIgnoreCase("1")){
								linearhideandshow.setVisibility(View.VISIBLE);
								FillData();
							}else{
								linearhideandshow.setVisibility(View.INVISIBLE);
								AlertDialogForJoinLoyalty();
							}
						}
					});
					
				}
					

			}
		}
	}

	/**
	 * Builds a title-less dialog on a transparent background. Only "join now" does more than close
	 * it: it switches to the Settings fragment.
	 */
	private void AlertDialogForJoinLoyalty(){
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Only touches outside the dialog are ignored; the back key can still cancel it.
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(
				android.R.color.transparent);
		dialog.setContentView(R.layout.dialog_loyalty);

		Button btnjoinnow = (Button) dialog.findViewById(R.id.btn_dialog_joinnow);
		Button btnjoinlater = (Button) dialog.findViewById(R.id.btn_dialog_joinlater);
		Button btnclose = (Button) dialog.findViewById(R.id.btn_dialog_close);
		
		View viewline = dialog.findViewById(R.id.view_line);
		LinearLayout linearbottom = (LinearLayout) dialog.findViewById(R.id.linear_bottombutton);
		
		// The divider line and the bottom button bar in this layout are hidden for this use of it.
		viewline.setVisibility(View.GONE);
		linearbottom.setVisibility(View.GONE);

		btnjoinnow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

				// The dialog is dismissed before the fragment switch so it does not remain on
				// screen over the Settings fragment.
				onSettingClicked();

			}

		});
		btnjoinlater.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();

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
		// Swaps the llMain container to a new Settings fragment without adding to the back stack,
		// so Back does not return to this screen.
		FragmentTransaction fragmentTransaction = getFragmentManager()
				.beginTransaction();
		Settings fragment = new Settings();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_redeemaward) {
			OnRewardButtonClicked();
		} else if (v.getId() == R.id.btn_moreinformation) {
			OnMoreinformationButtonClicked();
		} else if (v.getId() == R.id.btn_scanbarcode) {
			OnScanbarcodeButtonClicked();
		}
	}

	private void OnMoreinformationButtonClicked() {
		// The info title and text go into static fields of InterMountUtilis before the activity
		// starts; the intent itself carries no extras.
		InterMountUtilis.TITLE_MOREINFORMAITON = arLoyalList.get(0)
				.getInfo_title();
		InterMountUtilis.INFORMATIONTEXT_INFORMATION = arLoyalList.get(0)
				.getInfo_desc();

		Intent intent = new Intent(mActivity, MoreinformationActivity.class);
		getActivity().startActivity(intent);
	}

	private void OnScanbarcodeButtonClicked() {

		Intent intent = new Intent(mActivity, QrCode.class);
		startActivity(intent);
	}

	private void OnRewardButtonClicked() {
		// When offline the click does nothing and shows no message. Otherwise the same rule as the
		// chart centre applies: all required goals when redeem_any_time is "0", or a truncated
		// current value above zero otherwise.
		if (Utils.isOnline(mActivity)) {
			if (arLoyalList.get(0).getRedeem_any_time()
					.equalsIgnoreCase("0")) {
				if (PieChartCenterIsGreenorNot())
					new AddRedeemDataFromJsonAsyncTask().execute();
				else
					Utils.showToast(mActivity,
							"You have not earned minimum points for redeem.");
			} else {
				int value = (int) Float.parseFloat(arLoyalList.get(0)
						.getCurrent_value());
				if (value > 0) {
					new AddRedeemDataFromJsonAsyncTask().execute();
				} else
					Utils.showToast(mActivity,
							"You have not earned minimum points for redeem.");
			}

		}
	}

	/**
	 * Sends the redemption request. The reply is read as a Data object holding Status and Message,
	 * a different shape from the load response.
	 */
	private class AddRedeemDataFromJsonAsyncTask extends
			AsyncTask<Void, Void, Void> {

		private ProgressDialog pd = null;
		private JSONObject json;
		private JSONObject jsobject;
		private String status = "";
		private String msg = "";
		private boolean isavil = false;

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
			nameValuePairs.add(new BasicNameValuePair("username",
					Constants.USER_NAME));
			nameValuePairs
					.add(new BasicNameValuePair("deviceid", Constants.DEVICE_ID));
			// The earned amount is sent as the raw Current_value string, without the truncation
			// used in the eligibility check.
			nameValuePairs.add(new BasicNameValuePair("EarnedReward",
					arLoyalList.get(0).getCurrent_value()));

			json = jsonparseobject.getJSONFromUrlByPostsetting(
					Constants.ADDLOYALTY_URL, nameValuePairs);

			try {
				// A null response makes this call throw NullPointerException, which the catch
				// turns into "Invalid data".
				jsobject = json.getJSONObject("Data");
				if (jsobject != null) {
					status = jsobject.getString("Status");
					if (status.equalsIgnoreCase("Success")) {
						msg = jsobject.getString("Message");
						isavil = true;
					} else {
						msg = jsobject.getString("Message");
						isavil = false;
					}
				}
			} catch (Exception e) {
				isavil = false;
				msg = "Invalid data";
				Log.e("Exeception AddReddeem", e.toString());
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (pd.isShowing()) {
				pd.dismiss();
				// The server's message, or "Invalid data", is shown whether or not the redemption
				// succeeded.
				Utils.showToast(mActivity, msg);
				if (isavil) {
					// On success the amount shown on the chart centre is copied into a static
					// field, in the same raw or dollar format, along with the header image path;
					// then RedeemActivity opens.
					if (arLoyalList.get(0).getIsFinace()
							.equalsIgnoreCase("0"))
						InterMountUtilis.AMOUNT = arLoyalList.get(0)
								.getPie_center_title();
					else
						InterMountUtilis.AMOUNT = "$ "
								+ Utils.TwoPointDecimal(arLoyalList.get(0)
										.getPie_center_title());
					InterMountUtilis.HEADER_INTERMOUNT_PATH = arLoyalList
							.get(0).getProgramHeaderImagePath();
					Intent intent = new Intent(mActivity,
							RedeemActivity.class);
					getActivity().startActivity(intent);
				}

			}

		}
	}
}
