/*
 * Shows the community gallery grid, loaded in an AsyncTask that posts the user name to the gallery
 * URL. The background step parses each returned item into a GalleryModel in ArGalleryList. If its
 * dialog is still showing, the post step binds that list to the grid and publishes it in
 * Constants.ArGalleryViewList. Tapping a grid item records the community flag and the position in
 * Constants, then opens ShareAndZoomActivity. The two buttons replace the screen with the personal
 * Gallery or with a fresh copy of this fragment, which loads the data again.
 */
package com.telvorix.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.telvorix.R;
import com.telvorix.activity.ShareAndZoomActivity;
import com.telvorix.adapter.communityGalleryAdapter;
import com.telvorix.constants.Constants;
import com.telvorix.model.GalleryModel;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class CommunityGalleryFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private View Convertview;
	private Button btnFirst, btnSecond;
	private GridView gridGallery;
	private ArrayList<GalleryModel> ArGalleryList;
	private JSONParser jsonparseobject;
	private TextView txtheader;
	private int PageCount = 0;
	// the load's please-wait dialog
	private ProgressDialog pdRunning;

	@Override
	public void onDetach() {
		super.onDetach();
		// closed with the screen: the load's result then finds it closed and is dropped
		if (pdRunning != null && pdRunning.isShowing()) {
			pdRunning.dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Convertview = inflater.inflate(R.layout.communitygallery_fragment,
				null);
		GetFindviewByid();
		EventRegister();
		LoadData();
		return Convertview;
	}

	private void GetFindviewByid() {
		ArGalleryList = new ArrayList<GalleryModel>();
		jsonparseobject = new JSONParser();
		btnFirst = (Button) Convertview.findViewById(R.id.btn_first);
		btnSecond = (Button) Convertview.findViewById(R.id.btn_second);
		gridGallery = (GridView) Convertview.findViewById(R.id.gridview);
		// The header lives in the host activity's layout, not in this fragment's view.
		txtheader = (TextView) getActivity().findViewById(R.id.tvHeader);
		txtheader.setText("Pet Pix Gallery");
	}

	private void EventRegister() {
		btnFirst.setOnClickListener(this);
		btnSecond.setOnClickListener(this);
		gridGallery.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Set before startActivity so the next screen finds the value 1 and the tapped position
		// already in place.
		Constants.checkPersionalorCommunityGallery = 1;
		Constants.Selectposition = position;
		startActivity(new Intent(getActivity(), ShareAndZoomActivity.class));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_first) {
			OnFirstButtonClicked();
		} else if (v.getId() == R.id.btn_second) {
			OnSecondButtonClicked();
		}
	}

	private void OnFirstButtonClicked() {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		Gallery fragment = new Gallery();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	private void OnSecondButtonClicked() {
		FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
		// A new instance runs onCreateView again and so reloads from the server.
		CommunityGalleryFragment fragment = new CommunityGalleryFragment();
		fragmentTransaction.replace(R.id.llMain, fragment);
		fragmentTransaction.commit();
	}

	private void LoadData() {
		// Cleared before loading so that a reload starts from an empty list.
		ArGalleryList.clear();
		if (Utils.isOnline(getActivity())) {
			new GalleryFromJsonAsyncTask().execute();
		} else {
			// When offline no task runs and the grid is left without an adapter.
			Utils.showToast(getActivity(), "No Internet Connection");
		}
	}

	private class GalleryFromJsonAsyncTask extends AsyncTask<Void, Void, Void> {
		private ProgressDialog pd = null;
		private JSONObject json;
		private String path = "";
		private String msg = "";
		/**
		 * Set true only when the status is success and at least one item came back; when it is
		 * false, onPostExecute shows msg as a toast.
		 */
		private boolean isavil = false;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(getActivity());
			pd.setMessage("Please Wait...!");
			// Not cancellable, so the dialog stays until the post step or onDetach closes it.
			pd.setCancelable(false);
			pd.show();
			// Kept in the fragment so that onDetach can reach it.
			pdRunning = pd;
		}

		@Override
		protected Void doInBackground(Void... params) {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
			nameValuePairs.add(new BasicNameValuePair("username",
					Constants.USER_NAME));
			json = jsonparseobject
					.post(Constants.GALLERY_URL, nameValuePairs);
			if (json != null) {
				try {
					// The status is matched ignoring case; any other status takes the server's
					// Message text, while a success with an empty Data array leaves isavil false
					// and msg empty.
					if (json.getString("Status").equalsIgnoreCase("Success")) {
						JSONArray jsarray = json.getJSONArray("Data");
						if (jsarray.length() > 0) {
							isavil = true;
							for (int i = 0; i < jsarray.length(); i++) {
								JSONObject jso = jsarray.getJSONObject(i);
								GalleryModel galleryModel = new GalleryModel();
								galleryModel.setId(jso.getString("id"));
								galleryModel.setUser_id(jso
										.getString("user_id"));
								galleryModel.setImage(jso.getString("image"));
								galleryModel
										.setStatus(jso.getString("status"));
								galleryModel.setDate(jso.getString("date"));

								galleryModel.setImagePath(jso
										.getString("ImagePath"));

								// Items are added on the worker thread; the adapter that reads the
								// list is built only after this step ends.
								ArGalleryList.add(galleryModel);
							}
						}
					} else {
						msg = json.getString("Message");
						Log.e("MEssage", msg);
						isavil = false;
					}
				} catch (Exception e) {
					// Any failure, such as a missing key, marks the load invalid, but items parsed
					// before the failure stay in the list.
					isavil = false;
					msg = "Invalid data";
					Log.e("Error in Gallery From Json", e.toString());
				}
			} else {
				msg = "Invalid data";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			if (pd.isShowing()) {
				pd.dismiss();
				// Even when isavil is false the grid is still bound below, to whatever the list
				// holds, possibly nothing.
				if (!isavil) {
					Utils.showToast(getActivity(), msg);
				}
				// onPostExecute already runs on the UI thread, so runOnUiThread runs the binding
				// at once.
				getActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						communityGalleryAdapter Adapter = new communityGalleryAdapter(
								getActivity(), ArGalleryList,
								CommunityGalleryFragment.this);
						gridGallery.setAdapter(Adapter);
						// Constants receives the same list instance, not a copy, so later changes
						// to ArGalleryList show up there too.
						Constants.ArGalleryViewList = ArGalleryList;
					}
				});
			}

		}

	}

}
