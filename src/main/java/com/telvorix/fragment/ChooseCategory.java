/*
 * Loads template records from a fixed URL on a background thread and lists their distinct category
 * names. Records go into the static categoryList, and names go into categoryNameList in the order
 * first seen, so a list position maps straight to a name. Tapping a row fills the static
 * selectedCategoryList with every record under that name and swaps in SelectedCategory. Because
 * these lists are static, the next fragment can read them without arguments. All three lists are
 * made anew on each onCreateView, which drops their earlier contents.
 */
package com.telvorix.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.telvorix.R;
import com.telvorix.adapter.CategoryAdapter;
import com.telvorix.constants.Constants;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseCategory extends Fragment implements
		AdapterView.OnItemClickListener {

	/**
	 * Each record map holds four keys: template name, category name, thumb path and image path.
	 */
	public static ArrayList<HashMap<String, String>> categoryList;
	public static ArrayList<HashMap<String, String>> selectedCategoryList;
	
	public static final String TAG_USERID = "UserID";
	public static final String TAG_TEMPLATENAME = "TemplateName";
	public static final String TAG_LOGOPOSITION = "LogoPosition";
	public static final String TAG_LOGOHEIGHT = "LogoHeight";
	public static final String TAG_ID = "Id";
	public static final String TAG_DATA = "Data";
	public static final String TAG_DELETEDAT = "DeletedAt";
	public static final String TAG_CREATEDAT = "CreatedAt";
	public static final String TAG_CATEGORYID = "CategoryId";
	public static final String TAG_THUMB_IMAGEPATH = "Thumb-ImagePath";
	public static final String TAG_IMAGEPATH = "ImagePath";
	public static final String TAG_CATEGORYNAME = "CategoryName";

	public static final String TAG_IPHONE_PARAM = "android_param";
	public static final String TAG_TEXT_OVERLAY = "text_overlay";

	private CategoryAdapter adapter;
	private FragmentActivity mActivity;
	private View v;
	private ListView llChooseCategoryList;
	private ArrayList<String> categoryNameList;
	
	

	/** At On attach, get the context. */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast requires a FragmentActivity host, which onItemClick needs for
		// getSupportFragmentManager.
		mActivity = (FragmentActivity) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	/** Inflates the category list and starts loading the categories. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.choose_category, container, false);
		
		llChooseCategoryList = (ListView) v.findViewById(R.id.llChooseCategoryList);
		
		categoryList = new ArrayList<HashMap<String, String>>();
		selectedCategoryList = new ArrayList<HashMap<String, String>>();
		categoryNameList = new ArrayList<String>();
		
		// When offline nothing loads and the list stays empty, with no message shown.
		if(Utils.isOnline(mActivity)) {
			getCategoryList();
		}
		
		llChooseCategoryList.setOnItemClickListener(this);
		
		return v;
	}
	
	/**
	 * Created on the main thread, so handleMessage runs there and may touch the ListView; the
	 * worker sends what 0 once it ends, whether parsing worked or not.
	 */
	private Handler handler = new Handler() 
	{
		@Override
		public void handleMessage(Message msg) 
		{
			super.handleMessage(msg);
			if (msg.what==0) 
			{
				// After a parse error the adapter shows whatever names were collected before the
				// error.
				adapter = new CategoryAdapter(mActivity, categoryNameList);
				llChooseCategoryList.setAdapter(adapter);
			}
		}
	};
	
	private void getCategoryList() {
		// Shown on the main thread and dismissed from the worker thread once loading ends.
		final ProgressDialog pd = ProgressDialog.show(mActivity, "Please wait","Loading..");
		new Thread(new Runnable() 
		{
			public void run() 
			{
				JSONParser jParser = new JSONParser();
				JSONObject json = jParser
						.getJSONFromUrlByGet(Constants.PET_PIX_URL);
				try {
					JSONArray Data = json.getJSONArray(TAG_DATA);
					HashMap<String, String> map;
					for (int Data_i = 0; Data_i < Data.length(); Data_i++) {
	
						map = new HashMap<String, String>();
						JSONObject Data_obj = Data.getJSONObject(Data_i);
						
						String str_TemplateName = Data_obj.getString(TAG_TEMPLATENAME);
						map.put(TAG_TEMPLATENAME, str_TemplateName);
						String str_CategoryName = Data_obj.getString(TAG_CATEGORYNAME);
						map.put(TAG_CATEGORYNAME, str_CategoryName);
						
						map.put(TAG_THUMB_IMAGEPATH, Data_obj.getString(
								TAG_THUMB_IMAGEPATH).trim());
						// Both paths are trimmed before they are stored.
						map.put(TAG_IMAGEPATH, Data_obj.getString(TAG_IMAGEPATH).trim());
						categoryList.add(map);
						
						// Keeps one entry per name: records A/Dogs, B/Cats, C/Dogs give the names
						// [Dogs, Cats].
						if(!categoryNameList.contains(str_CategoryName)) {
							categoryNameList.add(str_CategoryName);
						}
					}
	
				} catch (JSONException e) {
					e.printStackTrace();
				}
	
				pd.dismiss();
				handler.sendEmptyMessage(0);
			};
		}).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		getSelectedCategoryList(position);
		FragmentTransaction fragmentTransaction = mActivity.getSupportFragmentManager().beginTransaction();
		SelectedCategory fragment = new SelectedCategory();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
		
	}
	
	/**
	 * Scans every record and compares names; with the example above, position 0 (Dogs) selects
	 * records A and C in their original order.
	 */
	private void getSelectedCategoryList(int position) {
		// Cleared first so that a second tap does not append to the earlier selection.
		selectedCategoryList.clear();
		for(int i = 0; i < categoryList.size(); i++) {
			if(categoryNameList.get(position).equals(
					categoryList.get(i).get(TAG_CATEGORYNAME))) {
				selectedCategoryList.add(categoryList.get(i));
			}
		}
	}
}
