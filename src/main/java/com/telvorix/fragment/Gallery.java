/*
 * Lists the files in one folder on external storage as a grid, and lets the user open, delete or
 * switch away from them. GetAllFileSdCardGalleryApp rebuilds ArGalleryList from the folder and
 * hands it to a new GalleryAdapter. It also publishes the list through Constants.ArGalleryViewList
 * so that ShareAndZoomActivity can reach it. A tap records the grid position in static Constants
 * fields before launching that activity. A delete passes a list position to OnDeleteSdcardImage,
 * waits for confirmation in a dialog, then rescans the whole folder.
 */
package com.telvorix.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.telvorix.R;
import com.telvorix.activity.ShareAndZoomActivity;
import com.telvorix.adapter.GalleryAdapter;
import com.telvorix.constants.Constants;
import com.telvorix.model.GalleryModel;
import com.telvorix.utility.Utils;

import java.io.File;
import java.util.ArrayList;

public class Gallery extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{

	private GridView gridGallery;
	private Button btnFirst,btnSecond;
	/**
	 * One GalleryModel per directory entry, in the order File.list returned them; grid positions,
	 * delete positions and the shared Constants list all index into this one object.
	 */
	private ArrayList<GalleryModel> ArGalleryList ;
	private TextView txtheader;
	private View v;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=inflater.inflate(R.layout.gallery, null);
		GetFindviewByid();
		EventRegister();
		
		GetAllFileSdCardGalleryApp();
		return v;
	}
	private void GetFindviewByid(){
		ArGalleryList=new ArrayList<GalleryModel>();
		btnFirst=(Button)v.findViewById(R.id.btn_first);
		btnSecond=(Button)v.findViewById(R.id.btn_second);
		gridGallery=(GridView) v.findViewById(R.id.gridview);
		// The header TextView belongs to the host activity's layout, not this fragment's view, so
		// it is looked up through getActivity().
		txtheader=(TextView)getActivity().findViewById(R.id.tvHeader);
		txtheader.setText("Pet Pix Gallery");
	}
private void EventRegister(){
	btnFirst.setOnClickListener(this);
	btnSecond.setOnClickListener(this);
	gridGallery.setOnItemClickListener(this);
}
@Override
public void onClick(View v) {
	if(v.getId()==R.id.btn_first){
		OnFirstButtonClicked();
	}else if(v.getId()==R.id.btn_second){
		OnSecondButtonClicked();
	}
	
}
/**
 * Swapping in a brand-new Gallery makes onCreateView run again, which rescans the folder.
 */
private void OnFirstButtonClicked(){
	FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
	Fragment fragment = new Gallery();
	fragmentTransaction.replace(R.id.llMain, fragment);
	fragmentTransaction.commit();
	
}

private void OnSecondButtonClicked(){
	FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
	Fragment fragment = new CommunityGalleryFragment();
	fragmentTransaction.replace(R.id.llMain, fragment);
	fragmentTransaction.commit();
}
/**
 * Builds paths as external storage root + "/" + trimmed COMPANY_NAME + "/" + trimmed entry name,
 * so root "/sdcard" and folder "X" holding "a.jpg" give "/sdcard/X/a.jpg". Every entry is added,
 * with no filter by type.
 */
private void GetAllFileSdCardGalleryApp(){
	    ArGalleryList.clear();
	    GalleryModel gmodel;
		String	LocalStoreimagpath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+Constants.COMPANY_NAME.trim();
		File f = new File(LocalStoreimagpath);
	    if(f.exists()){
		// File.list returns bare names, not full paths, and returns null when the path is not a
		// readable directory; both the null and the empty case fall through to the toast.
		String[] list = f.list();	   
	    if(list != null && list.length>0){
	    ArGalleryList.clear();
	    for(int j=0;j<list.length;j++)
	    {
	    	gmodel=new GalleryModel();
	    	String st=LocalStoreimagpath+"/"+list[j].trim();
	    	gmodel.setImagePath(st);
	    	ArGalleryList.add(gmodel);
	    }   
	    // This stores a reference, not a copy, so later clear and add calls on ArGalleryList also
	    // change what the shared field holds.
	    Constants.ArGalleryViewList=ArGalleryList;
	    }else{
	   		Utils.showToast(getActivity(),"No Image Found");
	     } 
	    }else{
	    	Log.e("No File Exit From ALL file","No File Exit");
	    	Utils.showToast(getActivity(),"No Image Found");
	    }
	    // The adapter is built even when nothing was found, so an empty scan leaves the grid with
	    // no items.
	    GalleryAdapter Adapter=new GalleryAdapter(getActivity(),ArGalleryList,this);
	    gridGallery.setAdapter(Adapter);
}
/**
 * No only closes the dialog; Yes closes it, deletes the file if it still exists and rescans the
 * folder, and the rescan runs whatever delete returns.
 */
private void ConfirmDeleteDialog(final String deletepathFile){
	final Dialog dialog = new Dialog(getActivity());
	dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	dialog.setCanceledOnTouchOutside(true);
	dialog.setContentView(R.layout.delete_dialog);
	Button btnok = (Button)dialog.findViewById(R.id.btnYes);
	Button btnno =(Button)dialog.findViewById(R.id.btnNo);
	btnno.setOnClickListener(new View.OnClickListener() {		
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
  btnok.setOnClickListener(new View.OnClickListener() {		
	@Override
	public void onClick(View v) {
		dialog.dismiss();
		File f=new File(deletepathFile);
		if(f.exists()){
		 f.delete();
		 GetAllFileSdCardGalleryApp();
		}else{
		    Utils.showToast(getActivity(),"No File Exits");
		}
	}
 });
 dialog.show();
}
/**
 * The position must be a valid index into ArGalleryList as it was last built; the path is read
 * now, so the dialog acts on that file even if the list changes while it is open.
 */
public void OnDeleteSdcardImage(int position){
	String deletepathFile=ArGalleryList.get(position).getImagePath();
	  ConfirmDeleteDialog(deletepathFile);
}
@Override
public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	// The target activity receives no Intent extras; the selected index and the gallery flag
	// travel only through these static Constants fields, which must be set before startActivity.
	Constants.Selectposition=position;
	Constants.checkPersionalorCommunityGallery=0;
	Intent intent=new Intent(getActivity(),ShareAndZoomActivity.class);
	startActivity(intent);
	
}
}
