/*
 * Loads the page whose URL arrives in the intent's "path" extra into a WebView with JavaScript on.
 * A back button closes the screen.
 */
package com.telvorix.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.telvorix.R;

public class WebContent extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);

		Button btnSubHeaderBack = (Button) findViewById(R.id.btnSubHeaderBack);
		btnSubHeaderBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});

		WebView webview = (WebView) findViewById(R.id.webview);
		webview.getSettings().setJavaScriptEnabled(true);
		// Links open inside this view instead of the browser
		webview.setWebViewClient(new WebViewClient());
		// The caller must supply the path extra. It is read once, when the screen is created.
		webview.loadUrl(getIntent().getStringExtra("path"));
	}
}
