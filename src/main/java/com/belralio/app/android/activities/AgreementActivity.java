/*
 * Shows an agreement page in a WebView, choosing the page by the app's test-mode flag, with a back
 * button wired in initViews.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.umeng.message.PushAgent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

public class AgreementActivity extends BaseActivity {
	
	private WebView webView;
	private ImageView backButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agreement);
		
		setupToolbar();
		initViews();
		
		PushAgent.getInstance(this).onAppStart();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void initViews() {
		
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new AgreementBackClickListener(this));
		
		webView = (WebView) findViewById(R.id.agreement);
		
		// In test mode the page loads with the WebView's default settings; otherwise JavaScript,
		// zoom with built-in controls, a wide viewport and overview mode are turned on first, so a
		// wide page opens zoomed out to the screen width.
		if (AppConfig.getInstance().isTestMode()) {
			
			webView.loadUrl("http://static.vendor.example/client/service.html");
			
		} else {
			
			WebSettings settings = webView.getSettings();  
	        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);   
	          
	        settings.setJavaScriptEnabled(true);  
	        settings.setSupportZoom(true);  
	          
	        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  
	          
	        settings.setUseWideViewPort(true);  
	        settings.setLoadWithOverviewMode(true);  
	          
	        settings.setBuiltInZoomControls(true);  
			
			webView.loadUrl("http://www.partner.example/index.php/news/view?id=1633");
		}
	}
}
