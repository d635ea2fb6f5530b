/*
 * Builds a request form screen at runtime from a widget description and posts the entered values
 * to the server. onCreate asks FormUtils.getData to fill widgetList and otherDetailHashMap, and
 * the handler's message 0 then calls setData, which turns each widget map into an EditText, a date
 * or checkbox button, or a pair of radio-style buttons, and binds their clicks to onClick.
 * Selection state lives in boolean fields and two Calendars, which the date and time dialogs write
 * in turn. On submit, a worker thread gathers every value as name-value pairs keyed by each
 * widget's tag, posts them, stores the reply status in message and signals the handler with
 * message 1. For the Medications form an extra row lets the user take or pick a photo, whose local
 * file path is sent with the form.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.InputType;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.telvorix.R;
import com.telvorix.constants.Constants;
import com.telvorix.constants.FileConstants;
import com.telvorix.utility.FormUtils;
import com.telvorix.utility.JSONParser;
import com.telvorix.utility.ProjectUtils;
import com.telvorix.utility.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Acts as the single click listener for every generated form button; onClick tells them apart by
 * comparing the clicked view with the stored button fields.
 */
public class Form extends Activity implements View.OnClickListener{

	// Holding all the EditText to submit data
	private ArrayList<EditText> edittextArrayList;

	// Holding the entire Widget type and infos
	private ArrayList<HashMap<String, String>> widgetList;

	// Main Layout to hold all the widgets
	private LinearLayout llFormMain;

	/**
	 * Hold the chosen date and time for the first and second date buttons. They start at the
	 * current moment and seed the pickers, so reopening a picker shows the last chosen value.
	 */
	private Calendar requestDate,alternativeDate;

	/**
	 * Scratch values copied from the selected Calendar just before a DatePickerDialog is built, to
	 * give it its starting date.
	 */
	private int year;
	private int monthOfYear;
	private int dayOfMonth;

	/**
	 * Scratch values copied from the selected Calendar to seed the TimePickerDialog.
	 */
	private int hourOfDay;
	private int minute;
	
	/**
	 * One progress dialog field shared by the load in onCreate and by submitData, so whichever was
	 * shown last is the one dismissed.
	 */
	private ProgressDialog pd;
	
	/**
	 * Filled alongside widgetList during loading; the handler reads its logo, Redirect_page,
	 * TopMessage and BottomMessage keys.
	 */
	private HashMap<String, String> otherDetailHashMap;
	
	// Logo, messages and redirect details
	private String str_TopMessage = "", str_logo = "", str_BottomMessage = "",
			str_ThnkMessage = "",str_Redirect_page = "",str_Redirect_sectime = "";

	//Holding 'Date' of button
	private String strRequestDate = "", strAlternativeDate = "";
	
	// Date and Submit Buttons
	private Button btnRequestDate, btnAlternativeDate, btnSubmit;

	/**
	 * The radio row's tag carries the server field name that setRadioButtonValue uses as its key;
	 * the checkbox row holds both the cat and dog buttons.
	 */
	private LinearLayout llFormRadioButton, llFormCheckbox,llformimageview;
	
	private Button btnNewClient, btnExistingClient, btnCat, btnDog;
	private ImageView imageview;
	private TextView textimage;

	/**
	 * These flags mirror the button drawables: isCatEnabled and isDogEnabled become 1 or 0 on
	 * submit, isNewClientEnabled becomes new or existing. isRequestEnabled picks which Calendar
	 * the pickers write, and isDateSet is true only after a Done press.
	 */
	private boolean isCatEnabled = false, isDogEnabled = false, isNewClientEnabled = true,isRequestEnabled = false,isDateSet = false;
	
	/**
	 * message is written by the submit thread and read by the handler after message 1 is sent.
	 */
	private String formName = "", message;

	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	
	/**
	 * Request codes passed to startActivityForResult and matched again in onActivityResult.
	 */
	private static final int CAPTURE_IMAGE = 0;
	private static final int PICK_IMAGE = 1;
	/**
	 * Local path of the chosen or captured image; for Medications it is sent as the image value.
	 */
	private String imagePath = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.form);

		llFormMain = (LinearLayout) findViewById(R.id.llFormMain);

		widgetList = new ArrayList<HashMap<String, String>>();
		otherDetailHashMap = new HashMap<String, String>();

		edittextArrayList = new ArrayList<EditText>();

		// The type extra is the header title, the Type value sent on submit and the switch for the
		// Medications image row, so it must be present.
		formName = getIntent().getStringExtra("type");

		requestDate = Calendar.getInstance();
		alternativeDate = Calendar.getInstance();
		
		imageLoader = ImageLoader.getInstance();
		// Logo images are cached in memory and on disk.
		options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).build();

		Button btnSubHeaderBack = (Button) findViewById(R.id.btnSubHeaderBack);
		btnSubHeaderBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		TextView tvSubHeaderText = (TextView) findViewById(R.id.tvSubHeaderText);
		tvSubHeaderText.setText(formName);
		
		// Shown before loading and made non-cancelable; only handler branches 0 and 100 dismiss
		// it, so the user cannot dismiss it and reach the form before the widgets exist.
		pd = ProgressDialog.show(this, "Please wait", "Loading..");
		pd.setCancelable(false);
		// The handler and both collections are passed in; handler branch 0 reads
		// otherDetailHashMap and builds views from widgetList, so both must be filled before that
		// message is posted.
		FormUtils.getData(this, handler, 0, widgetList, false, getIntent().getStringExtra("file_name"), getIntent().getStringExtra("form_url"), otherDetailHashMap);
	}

	/**
	 * Shows a fixed thank-you text, and on OK returns RESULT_OK to the caller with the redirect
	 * page from the form details as the redirect extra, then closes the screen.
	 */
	private void showAlert(String title,String msg){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle(title);
		alertDialogBuilder
     					.setMessage("Thank You for Your Inquiry.\n Someone from our office will call or email you shortly.")
			     		.setCancelable(false)
			     		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			     			public void onClick(final DialogInterface dialog, final int id) {
			     				dialog.dismiss();
			     				final Intent intent = getIntent();
						     	intent.putExtra("redirect", str_Redirect_page);
			     				setResult(RESULT_OK, intent);
			     				finish();
			     			}
			     		});
		final AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * This method is used to set up the data
	 */
	private void setData() {
		// Clears any earlier views so that running setData again rebuilds the form from scratch.
		llFormMain.removeAllViews();
		addLogo();

		addWebView(str_TopMessage);

		// Widgets are added in list order, so the widget description decides the on-screen order.
		// Types other than textbox, textarea, datepicker, checkbox and radio are skipped.
		for (int i = 0; i < widgetList.size(); i++) {
			if (widgetList.get(i).get("type").equalsIgnoreCase("textbox")
					|| (widgetList.get(i).get("type")
							.equalsIgnoreCase("textarea"))) {
				addEditText(widgetList.get(i));

			} else if ((widgetList.get(i).get("type")
					.equalsIgnoreCase("datepicker"))
					|| widgetList.get(i).get("type")
							.equalsIgnoreCase("checkbox")) {
				addButton(widgetList.get(i));
			} else if (widgetList.get(i).get("type").equalsIgnoreCase("radio")) {
				addRadioButton(widgetList.get(i));
			}
		}

		addWebView(str_BottomMessage);
		
		if (formName.equalsIgnoreCase("Medications")) {
			addimage();
		}
		
		// The submit button is created last so it sits under all widgets and messages.
		btnSubmit = new Button(this);
		btnSubmit.setText("Submit");
		llFormMain.addView(btnSubmit);
		// Must run after every widget is created, because it binds only the button fields that are
		// non-null at that point.
		bindEventHandlers();
	}

	/**
	 * This method is used for showing 'WebView' for TopMessage and 
	 * BottomMessage. 
	 */
	private void addWebView(String webData) {
		WebView wv = new WebView(this);
		
		// Non-breaking space entities are turned into plain spaces before the HTML is loaded with
		// an empty base URL.
		wv.loadDataWithBaseURL("", webData.replaceAll("&nbsp;", " "), "text/html", "UTF-8","");
		// Routes link taps through InternalWebViewClient so the message view itself never
		// navigates.
		wv.setWebViewClient(new InternalWebViewClient());
		llFormMain.addView(wv);
	}

	private void addimage() {

		llformimageview = new LinearLayout(this);
		llformimageview.setBackgroundColor(Color.WHITE);
		llformimageview.setOrientation(LinearLayout.HORIZONTAL);
		llformimageview.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams imParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageview = new ImageView(this);
		imageview.setBackgroundResource(R.drawable.add_image);
		// Zero width with weight 1 lets the caption take all width left beside the image, with a
		// 15-pixel gap.
		LinearLayout.LayoutParams imParams1 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,1);
		imParams1.setMargins(15, 0, 0, 0);
		textimage = new TextView(this);
		textimage.setTextColor(Color.BLACK);
		textimage.setText(getResources().getString(R.string.txt_imagetext));
		
		llformimageview.addView(imageview,imParams);
		llformimageview.addView(textimage,imParams1);
		llFormMain.addView(llformimageview);
		// Tapping the image opens the take-or-pick chooser; the result comes back in
		// onActivityResult.
		imageview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectImage();
			}
		});
	}
	/**
	 * This method is used for showing logo
	 */
	private void addLogo() {
		// With an empty logo value no image view is added at all.
		if (!str_logo.equalsIgnoreCase("")) {
			ImageView iv = new ImageView(this);
			ProjectUtils.setImage(str_logo, imageLoader, iv, options, this,
					FileConstants.PREFIX_FORM, Constants.width);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			iv.setLayoutParams(lp);
			llFormMain.addView(iv);
		}
	}

	/**
	 * This method is used for showing radio button for 'Im a new client' and
	 * 'Im already a client'
	 */
	private void addRadioButton(HashMap<String, String> hashMap) {
		String clientArray[] = hashMap.get("Label").split(",");
		if (clientArray.length > 1) {
			llFormRadioButton = new LinearLayout(this);
			llFormRadioButton.setOrientation(LinearLayout.HORIZONTAL);
			llFormRadioButton.setGravity(Gravity.CENTER_HORIZONTAL);

			btnNewClient = new Button(this);
			btnExistingClient = new Button(this);

			// The row, not the buttons, keeps the field name, because one value, new or existing,
			// is sent for the pair.
			llFormRadioButton.setTag(hashMap.get("Filed_name"));
			btnNewClient.setText(clientArray[0]);
			btnExistingClient.setText(clientArray[1]);

			llFormRadioButton.addView(btnNewClient);
			llFormRadioButton.addView(btnExistingClient);

			llFormMain.addView(llFormRadioButton);
		}
	}

	/**
	 * This method is used for showing the two date buttons and the 'Cat' and
	 * 'Dog' checkbox buttons
	 */
	private void addButton(HashMap<String, String> hashMap) {
		// The field name decides the role: firstdatetime and seconddatetime become the date
		// buttons, cat starts a new horizontal row and dog joins that row. A button with any other
		// field name is created but never added.
		String fieldName = hashMap.get("Filed_name");
		Button btn = new Button(this);

		btn.setText(hashMap.get("Label"));
		btn.setTag(fieldName);

		if (fieldName.equalsIgnoreCase("firstdatetime")) {
			btnRequestDate = btn;
			llFormMain.addView(btnRequestDate);

		} else if (fieldName.equalsIgnoreCase("seconddatetime")) {
			btnAlternativeDate = btn;
			llFormMain.addView(btnAlternativeDate);

		} else if (fieldName.equalsIgnoreCase("cat")) {
			llFormCheckbox = new LinearLayout(this);
			llFormCheckbox.setOrientation(LinearLayout.HORIZONTAL);
			llFormCheckbox.setGravity(Gravity.CENTER_HORIZONTAL);
			btnCat = btn;
			llFormCheckbox.addView(btnCat);
			llFormMain.addView(llFormCheckbox);

		} else if (fieldName.equalsIgnoreCase("dog")) {
			btnDog = btn;
			// Uses the row made for cat, so a dog widget must come after a cat widget in the list.
			llFormCheckbox.addView(btnDog);
		}
	}

	/**
	 * This method is used for showing edit text for email address, phone no,
	 * etc. of Request Form
	 */
	private void addEditText(HashMap<String, String> hashMap) {
		EditText editText = new EditText(this);

		// The label shows as a hint and the field name is kept as the tag, which becomes the key
		// of this value on submit.
		editText.setHint(hashMap.get("Label"));
		String fieldName = hashMap.get("Filed_name");
		editText.setTag(fieldName);
		editText.setSingleLine();
		
		// A non-empty Value is decoded with Utils.decodeString and prefilled; an empty Value
		// leaves the field blank.
		if(!hashMap.get("Value").equalsIgnoreCase("")){
			editText.setText(Utils.decodeString(hashMap.get("Value")));
		}

		// Phone fields get the phone keypad, the email field an email keyboard without
		// suggestions, and all others plain text.
		if (fieldName.equalsIgnoreCase("cellnumber") || fieldName.equalsIgnoreCase("phonenumber")) {
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (fieldName.equalsIgnoreCase("emailaddress")) {
			editText.setInputType(InputType.TYPE_CLASS_TEXT	| InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
		} else {
			editText.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		
		llFormMain.addView(editText);
		// Only views in this list are checked and sent on submit.
		edittextArrayList.add(editText);

	}

	@Override
	public void onClick(View v) {
		if (v == btnRequestDate) {
			// The flag is set before the dialog opens so both pickers write the request date
			// Calendar; the alternative button clears it to write the other one.
			isRequestEnabled = true;
			showDatePickerDialog();
		} else if (v == btnAlternativeDate) {
			isRequestEnabled = false;
			showDatePickerDialog();
		} else if (v == btnSubmit) {
			// Submit goes on only when Utils.isOnline reports a connection.
			if (Utils.isOnline(this)) {
				onSubmitClicked();
			}
		} else if (v == btnExistingClient) {
			onImAlreadyAClientClicked();
		} else if (v == btnNewClient) {
			onImNewClientClicked();
		} else if (v == btnCat) {
			onCatClicked();
		} else if (v == btnDog) {
			onDogClicked();
		}
	}

	/**
	 * This method is used for binding the onclick event of buttons
	 */
	private void bindEventHandlers() {
		if (btnRequestDate != null) {
			btnRequestDate.setOnClickListener(this);
		}
		if (btnAlternativeDate != null) {
			btnAlternativeDate.setOnClickListener(this);
		}
		if (btnSubmit != null) {
			btnSubmit.setOnClickListener(this);
		}
		if (btnExistingClient != null) {
			btnExistingClient.setOnClickListener(this);
			// Initial look: new client selected, existing client deselected, which matches
			// isNewClientEnabled starting true.
			btnExistingClient.setBackgroundResource(R.drawable.deselected_right);
		}
		if (btnNewClient != null) {
			btnNewClient.setOnClickListener(this);
			btnNewClient.setBackgroundResource(R.drawable.selected_left);
		}
		if (btnCat != null) {
			btnCat.setOnClickListener(this);
			btnCat.setBackgroundResource(R.drawable.selected_left);
			// The cat option starts selected and the dog option deselected, and the flags are
			// reset to match each time the handlers are bound.
			isCatEnabled = true;
		}
		if (btnDog != null) {
			btnDog.setOnClickListener(this);
			btnDog.setBackgroundResource(R.drawable.deselected_right);
			isDogEnabled = false;
		}
	}

	/**
	 * This method is used for toggling the 'Dog' checkbox button
	 */
	private void onDogClicked() {
		// Toggles the flag and swaps the right-hand drawable so the look always follows the value
		// that is sent.
		if (isDogEnabled) {
			btnDog.setBackgroundResource(R.drawable.deselected_right);
			isDogEnabled = false;
			
		} else {
			btnDog.setBackgroundResource(R.drawable.selected_right);
			isDogEnabled = true;
		}
	}

	/**
	 * This method is used for toggling the 'Cat' checkbox button
	 */
	private void onCatClicked() {
		// Same toggle as the dog button, using the left-hand drawables.
		if (isCatEnabled) {
			btnCat.setBackgroundResource(R.drawable.deselected_left);
			isCatEnabled = false;
			
		} else {
			btnCat.setBackgroundResource(R.drawable.selected_left);
			isCatEnabled = true;
		}
	}

	/**
	 * This method is used for implementing clicking of button 'I'm a new client'
	 */
	private void onImNewClientClicked() {
		// Selecting one client button always deselects the other, so exactly one of the pair looks
		// chosen.
		btnNewClient.setBackgroundResource(R.drawable.selected_left);
		btnExistingClient.setBackgroundResource(R.drawable.deselected_right);
		isNewClientEnabled = true;
	}

	/**
	 * This method is used for implementing clicking of button 'I'm already a
	 * client'
	 */
	private void onImAlreadyAClientClicked() {
		btnNewClient.setBackgroundResource(R.drawable.deselected_left);
		btnExistingClient.setBackgroundResource(R.drawable.selected_right);
		isNewClientEnabled = false;
	}

	/**
	 * This method is used for implementing 'Submit' button
	 */
	private void onSubmitClicked() {
		// isTrue becomes true if at least one field is non-empty, so submit goes ahead when any
		// single field is filled; for example, one filled field out of three is enough. With no
		// text fields at all the toast is shown.
		boolean isTrue=false;
		for (int i = 0; i < edittextArrayList.size(); i++) {
			if (validateBlankField(edittextArrayList.get(i))) {
				isTrue = true;
			}
		}
		
		if(isTrue){
			if (Utils.isOnline(this)) {
				submitData();
			}
		} else {
			Utils.showToast(this, "Please fill the information");
		}
	}

	private boolean validateBlankField(EditText et) {
		// Whitespace counts as content; only a truly empty field fails.
		if (et.getText().toString().equals("")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * This method is used for submitting data to server
	 */
	private void submitData() {
		// Network work runs on a separate thread; the result comes back to the UI thread through
		// the handler as message 1.
		pd = ProgressDialog.show(this, "Please wait", "Loading..");
		new Thread(new Runnable() {
			public void run() {
				final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// Pairs are added in a fixed order: Type, text fields, dates, username, the radio
				// value, the checkbox values, then the image path for Medications.
				nameValuePairs.add(new BasicNameValuePair("Type", formName));
				setEditTextValue(nameValuePairs);
				setDate(nameValuePairs);

				nameValuePairs.add(new BasicNameValuePair("username",
						Constants.USER_NAME));

				setRadioButtonValue(nameValuePairs);
				setCheckBoxValue(nameValuePairs);
				
				if(formName.equalsIgnoreCase("Medications")) {
					// The value sent is the local file path string, not the image content.
					nameValuePairs.add(new BasicNameValuePair("image", getImagePath()));
				}
				final JSONParser jsonParser = new JSONParser();
				
				final JSONObject object = jsonParser.post(Constants.FORM_SUBMIT_URL,nameValuePairs);
				
				// A missing Data object or Status field, or a null reply, lands in the catch and
				// turns the message into Invalid data, so the handler always has a message to
				// show.
				try {
					final JSONObject status = object.getJSONObject("Data");
					message = status.getString("Status");
				} catch (Exception e) {
					e.printStackTrace();
					message = "Invalid data";
				}
				pd.dismiss();
				// Message 1 makes the handler show the thank-you alert when the status equals
				// Success, ignoring case, and a plain alert with the status otherwise.
				handler.sendEmptyMessage(1);
			}

		}).start();

	}

	/**
	 * This method is used for returning checkbox value
	 */
	private void setCheckBoxValue(List<NameValuePair> nameValuePairs) {
		// Each present checkbox always sends a value, 1 when selected and 0 when not, keyed by its
		// field name.
		if (btnCat != null) {
			if (isCatEnabled) {
				nameValuePairs.add(new BasicNameValuePair(btnCat.getTag()
						.toString(), "1"));
			} else {
				nameValuePairs.add(new BasicNameValuePair(btnCat.getTag()
						.toString(), "0"));
			}
		}
		if (btnDog != null) {
			if (isDogEnabled) {
				nameValuePairs.add(new BasicNameValuePair(btnDog.getTag()
						.toString(), "1"));
			} else {
				nameValuePairs.add(new BasicNameValuePair(btnDog.getTag()
						.toString(), "0"));
			}
		}
	}

	/**
	 * This method is used for returning radio button value
	 */
	private void setRadioButtonValue(List<NameValuePair> nameValuePairs) {
		// Sends new or existing under the row's field name, only when a radio widget was built.
		if (llFormRadioButton != null) {
			if (isNewClientEnabled) {
				nameValuePairs.add(new BasicNameValuePair(llFormRadioButton
						.getTag().toString(), "new"));
			} else {
				nameValuePairs.add(new BasicNameValuePair(llFormRadioButton
						.getTag().toString(), "existing"));
			}
		}
	}

	/**
	 * This method is used for encoding the dates and setting them to
	 * {@link NameValuePair}
	 */
	private void setDate(List<NameValuePair> nameValuePairs) {
		// Unset dates stay as empty strings and are still sent. If encoding fails, both stay
		// empty.
		String encodedRequestDate = "", encodedAlternativeDate = "";
		try {
			encodedRequestDate = URLEncoder.encode(strRequestDate, "utf-8");
			encodedAlternativeDate = URLEncoder.encode(strAlternativeDate, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Each date is sent only when its button exists, keyed by its field name.
		if (btnRequestDate != null) {
			nameValuePairs.add(new BasicNameValuePair(btnRequestDate.getTag()
					.toString(), encodedRequestDate));
		}
		if (btnAlternativeDate != null) {
			nameValuePairs.add(new BasicNameValuePair(btnAlternativeDate
					.getTag().toString(), encodedAlternativeDate));
		}
	}

	/**
	 * This method is used for encoding the edittext and setting it to
	 * {@link NameValuePair}
	 */
	private void setEditTextValue(List<NameValuePair> nameValuePairs) {
		for (int i = 0; i < edittextArrayList.size(); i++) {
			String text = edittextArrayList.get(i).getText().toString();
			try {
				// Text is URL-encoded as UTF-8, so for example a space becomes a plus sign; if
				// encoding fails the raw text is sent.
				text = URLEncoder.encode(text, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			nameValuePairs.add(new BasicNameValuePair(edittextArrayList.get(i)
					.getTag().toString(), text));
		}
	}

	/**
	 * This method is used for showing TimePickerDialog for request date time
	 */
	private void showTimePickerDialog() {
		// Starts the picker at the time stored in whichever Calendar the clicked button chose.
		if(isRequestEnabled){
			hourOfDay = requestDate.get(Calendar.HOUR_OF_DAY);
			minute = requestDate.get(Calendar.MINUTE);
		} else {
			hourOfDay = alternativeDate.get(Calendar.HOUR_OF_DAY);
			minute = alternativeDate.get(Calendar.MINUTE);
		}
		
		final TimePickerDialog tpd = new TimePickerDialog(Form.this, new TimePickerDialog.OnTimeSetListener() {
			
			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				
				// The listener acts only after Done set isDateSet, so a Cancel press leaves the
				// date and button text unchanged.
				if(isDateSet){
					if(isRequestEnabled){
						requestDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
						requestDate.set(Calendar.MINUTE, minute);
						// The chosen date and time are formatted once with REQUEST_DATE_FORMAT,
						// and that same string is both shown on the button and sent on submit.
						strRequestDate = Constants.REQUEST_DATE_FORMAT.format(new Date(requestDate.getTimeInMillis()));
						btnRequestDate.setText(strRequestDate);
					} else {
						alternativeDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
						alternativeDate.set(Calendar.MINUTE, minute);
						strAlternativeDate = Constants.REQUEST_DATE_FORMAT.format(new Date(alternativeDate.getTimeInMillis()));
						btnAlternativeDate.setText(strAlternativeDate);
					}
					// Both flags are cleared once the value is stored, so the next picker session
					// starts from a clean state.
					isRequestEnabled = false;
					isDateSet = false;
				}
			}}, hourOfDay, minute, false);
		tpd.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int arg1) {
	        	isDateSet = false;
	        }
	    });
		// Done marks the choice as confirmed and then forwards the press to the dialog's own
		// handler, which fires onTimeSet.
		tpd.setButton(DialogInterface.BUTTON_POSITIVE, "Done",new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	isDateSet = true;
	        	tpd.onClick(dialog, which);
	        }
	    });
		tpd.show();
	}

	/**
	 * This method is used for showing DatePickerDialog
	 */
	private void showDatePickerDialog() {
		// Months are zero-based in both Calendar and DatePicker, so March is 2 here and is passed
		// through unchanged.
		if(isRequestEnabled){
			year = requestDate.get(Calendar.YEAR);
			monthOfYear = requestDate.get(Calendar.MONTH);
			dayOfMonth = requestDate.get(Calendar.DAY_OF_MONTH);
		} else {
			year = alternativeDate.get(Calendar.YEAR);
			monthOfYear = alternativeDate.get(Calendar.MONTH);
			dayOfMonth = alternativeDate.get(Calendar.DAY_OF_MONTH);
		}
		
		final DatePickerDialog dpd = new DatePickerDialog(Form.this, new DatePickerDialog.OnDateSetListener() {
					public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
						// On a confirmed date only the day, month and year change, keeping the old
						// time, then the time picker opens to finish the value. isDateSet stays
						// true until the time step is done or cancelled.
						if(isDateSet){
							if(isRequestEnabled){
								requestDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								requestDate.set(Calendar.MONTH, monthOfYear);
								requestDate.set(Calendar.YEAR, year);
							} else {
								alternativeDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
								alternativeDate.set(Calendar.MONTH, monthOfYear);
								alternativeDate.set(Calendar.YEAR, year);
							}
							showTimePickerDialog();
						} 
					}
				}, year, monthOfYear, dayOfMonth);
			// Back cannot dismiss the date dialog; only Cancel or Done close it.
			dpd.setCancelable(false);
		dpd.setButton(
					DialogInterface.BUTTON_NEGATIVE,
					"Cancel", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int arg1) {
							isDateSet = false;
						}
					});
		dpd.setButton(DialogInterface.BUTTON_POSITIVE,
					"Done", new DialogInterface.OnClickListener() {
						public void onClick(
								DialogInterface dialog,
								int which) {

							// Same Done pattern as the time picker: flag first, then the dialog's
							// own handler calls onDateSet.
							isDateSet = true;
							dpd.onClick(dialog, which);
						}
					});
		dpd.show();
	}
	
	/**
	 * Handles form loading results, the submit result alert and invalid data
	 */
	
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Message 0 marks the end of loading: it copies the form details into fields, then
			// builds the form, so the logo and messages must be set before setData runs.
			if (msg.what == 0) {
				pd.dismiss();
				str_logo = otherDetailHashMap.get("logo");
				str_Redirect_page = otherDetailHashMap.get("Redirect_page");
				str_TopMessage =  otherDetailHashMap.get("TopMessage");
				str_BottomMessage = otherDetailHashMap.get("BottomMessage");
				setData();
			} else if(msg.what == 1 && message.equalsIgnoreCase("Success")){
				showAlert("Alert",message);
			} else if (msg.what == 1) {
				Utils.showAlert(Form.this, "Alert", message);
			} else if (msg.what == 100) {
				// Message 100 closes the loading dialog and reports Invalid data without building
				// the form.
				pd.dismiss();
				Utils.showAlert(Form.this, "Alert", "Invalid data");
			}
		}
	};
	
	private void selectImage() {
		final CharSequence[] items = { "Take Photo", "Choose from Library","Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(Form.this);
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				
				// The choice is matched by its label text, so the labels in items and in these
				// checks must stay equal.
				if (items[item].equals("Take Photo")) {

					Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					// setImageUri also stores the target path in imagePath, which the
					// CAPTURE_IMAGE branch of onActivityResult decodes.
					intent.putExtra(MediaStore.EXTRA_OUTPUT,setImageUri());
					startActivityForResult(intent,CAPTURE_IMAGE);

				} else if (items[item].equals("Choose from Library")) {

					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.addCategory(Intent.CATEGORY_OPENABLE);
					// Asks for any openable image; the chooser has an empty title.
					startActivityForResult(Intent.createChooser(intent, ""),PICK_IMAGE);

				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}

			}
		});
		builder.show();
	}
	
	private Uri setImageUri() {
		// The name uses the current time in milliseconds, for example image1700000000000.png in
		// the DCIM folder of external storage, so each capture gets a new file.
		final File file = new File(Environment.getExternalStorageDirectory()+ "/DCIM/", "image" + new Date().getTime() + ".png");
		Uri imgUri = Uri.fromFile(file);
		
		// imagePath is assigned here, before the camera runs.
		imagePath = file.getAbsolutePath();
		return imgUri;
	}
	
	private String getImagePath() {
		return imagePath;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than cancel is handled; the image is scaled to the image view's
		// measured size.
		if (resultCode != RESULT_CANCELED) {
			int Height = imageview.getMeasuredHeight();
			int Width = imageview.getMeasuredWidth();
			if (requestCode == PICK_IMAGE) {
				try {
					Uri selectedImage = data.getData();
					if (selectedImage != null) {
						// Turns the picked content URI into a file path by reading the MediaStore
						// DATA column of the first row; the cursor is closed after use. Any
						// exception in this branch is swallowed and leaves the view unchanged.
						String[] filePathColumn = { MediaStore.Images.Media.DATA };
						Cursor cursor = getContentResolver().query(
								selectedImage, filePathColumn, null, null, null);
						if (cursor != null) {
							if (cursor.moveToFirst()) {
								int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
								imagePath = cursor.getString(columnIndex);
								Bitmap b = resizeBitMapImage(imagePath,Width, Height);
								imageview.setImageBitmap(b);
							}
							cursor.close();
						}
					}
				} catch (Exception e) {
				}
			} else if (requestCode == CAPTURE_IMAGE) {
				final Bitmap bitmap = resizeBitMapImage(getImagePath(), Width, Height);
				// A null bitmap, for example when the file does not exist, leaves the current
				// picture in place.
				if (bitmap != null) {
					imageview.setImageBitmap(null);
					imageview.setImageBitmap(bitmap);
				}
			}
		}
	}

	@SuppressWarnings("unused")
	private String getbase64() {
		String bitmapbase64 = "";
		Bitmap bm = resizeBitMapImage(getImagePath(), 480, 600);
		if (bm == null) {
			bitmapbase64 = "";
		} else {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			bitmapbase64 = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
		}
		return bitmapbase64;
	}
	
	/**
	 * Decodes a file scaled down by a power of two so that the bitmap is near the target size. It
	 * returns null when the file cannot be read or when any step throws.
	 */
	public static Bitmap resizeBitMapImage(String filePath, int targetWidth,int targetHeight) {
		Bitmap bitMapImage = null;
		BitmapFactory.Options options = null;
		try {
			options = new BitmapFactory.Options();
			// The first pass reads only the dimensions, filling outWidth and outHeight without
			// loading pixels.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(filePath, options);
			double sampleSize = 0;
			// Scales along the side whose size is farther from the target. For example a 3000 by
			// 4000 image with a 300 by 400 target differs by 3600 in height and 2700 in width, so
			// height is used.
			Boolean scaleByHeight = Math.abs(options.outHeight - targetHeight) >= Math.abs(options.outWidth - targetWidth);
			
			// The ratio uses integer division; in the example 4000 / 400 = 10, log2 of 10 is 3.32,
			// floor 3, giving a sample size of 8. A zero target size throws in the division and
			// the method returns null. A ratio of 0 gives a sample size of 0, which BitmapFactory
			// treats as 1, a full-size decode.
			if (options.outHeight * options.outWidth * 2 >= 1638) {
				// Largest power of two not above the scale ratio
				sampleSize = (int) Math.pow(2d, Math.floor(Math.log(scaleByHeight ? options.outHeight / targetHeight : options.outWidth / targetWidth) / Math.log(2d)));
			}
			options.inJustDecodeBounds = false;
			options.inTempStorage = new byte[128];
			// If the real decode throws an exception, it is retried with the sample size doubled.
			while (true) {
				try {
					options.inSampleSize = (int) sampleSize;
					bitMapImage = BitmapFactory.decodeFile(filePath, options);
					break;
				} catch (Exception ex) {
					sampleSize = sampleSize * 2;
				}
			}
		} catch (Exception ex) {

		}
		return bitMapImage;
	}
	
	private class InternalWebViewClient extends WebViewClient {
	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // A link whose URL contains tel: opens the dialer with that number; returning true for
	        // every URL keeps all other links from loading in the message view.
	        if (url.indexOf("tel:") > -1) {
	             startActivity(new Intent(Intent.ACTION_DIAL, Uri
	                        .parse(url)));
	         }
	        return true;
	    }
	}
}
