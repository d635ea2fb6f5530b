package com.telvorix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvorix.activity.LibMainActivity;

import java.util.concurrent.Callable;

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
		final LibMainActivity activity = Phone.launch();
		Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return Phone.shownNews(activity) != null
						&& ((ViewGroup) activity.findViewById(R.id.llMainMenu)).getChildCount() > 0;
			}
		});
		System.out.println("== " + ((TextView) activity.findViewById(R.id.tvHeader)).getText());
		System.out.println(Phone.shownNews(activity));
		System.out.println("== Menu");
		ViewGroup menu = (ViewGroup) activity.findViewById(R.id.llMainMenu);
		for (int i = 0; i < menu.getChildCount(); i++) {
			View item = menu.getChildAt(i);
			TextView text = (TextView) item.findViewById(R.id.tvMenuText);
			if (text == null) {
				text = (TextView) item.findViewById(R.id.txt_RewardProgram);
			}
			System.out.println(text == null ? "(emergency call)" : " - " + text.getText().toString().trim());
		}
		Phone.tearDown();
	}
}
