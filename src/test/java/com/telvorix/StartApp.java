package com.telvorix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README): starts the app as a user does and prints what the screen
 * shows after the first launch. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Phone.setUp();
		LibMainActivity activity = Phone.firstLaunch();
		System.out.println("== " + ((TextView) activity.findViewById(R.id.tvHeader)).getText());
		System.out.println(Phone.shownNews(activity));
		System.out.println("== Menu");
		ViewGroup menu = Phone.menu(activity);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View item = menu.getChildAt(i);
			TextView text = (TextView) item.findViewById(R.id.tvMenuText);
			// An item without tvMenuText may carry its label in txt_RewardProgram instead. An item
			// with neither label is printed as the emergency call.
			if (text == null) {
				text = (TextView) item.findViewById(R.id.txt_RewardProgram);
			}
			System.out.println(text == null ? "(emergency call)" : " - " + text.getText().toString().trim());
		}
		Phone.tearDown();
	}
}
