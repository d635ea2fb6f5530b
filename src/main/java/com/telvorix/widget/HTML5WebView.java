package com.telvorix.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.telvorix.R;

public class HTML5WebView extends WebView {

	// Root of custom_screen, holding this web view
	private FrameLayout mLayout;

	public HTML5WebView(Context context) {
		super(context);
		mLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.custom_screen, null);
		mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		FrameLayout mainContent = (FrameLayout) mLayout.findViewById(R.id.main_content);
		mainContent.addView(this);

		getSettings().setJavaScriptEnabled(true);
		// Links open inside this view instead of the browser
		setWebViewClient(new WebViewClient());
	}

	/** Returns the view to add to the screen. */
	public View getLayout() {
		return mLayout;
	}
}
