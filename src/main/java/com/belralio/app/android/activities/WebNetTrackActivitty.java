/*
 * Loads one terminal's net-track page into a WebView, with a popup menu and a share dialog on top.
 * onCreate reads the "terminal_mac" extra and builds shareUrl. It does not find the views or load
 * the page; initViews does that when it is called. initViews wires the back, more and error views,
 * sets up the WebView and then calls loadTrackUrl. showShareDialog closes the menu popup and gives
 * its dialog and url to four share listeners.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Web page of one terminal's net track (the "terminal_mac" extra), with sharing and a menu that
 * leads to the terminal's history apps.
 */
public class WebNetTrackActivitty extends BaseActivity {

	/** 上网记录页面地址 */
	private static final String netTrackPageUrl = "http://static.vendor.example/app/nettrack.html?mac=";

	WebView webView;
	View errorLayout;
	/**
	 * Created by the first showMorePopup call and reused after that; null before then.
	 */
	PopupWindow popupWindow;
	/**
	 * Set by loginSocialPlatforms.
	 */
	UMSocialService umengService;
	String title;
	String defaultTitle;
	/**
	 * The page url for this terminal, built once in onCreate and loaded by loadTrackUrl.
	 */
	String shareUrl;
	String terminalMac;
	boolean urlLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_net_track);
		setupToolbar();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		title = getString(R.string.web_net_track_share_title);
		defaultTitle = getString(R.string.web_net_track_title);
		// Uri.encode escapes characters that are not safe in a query; for example, the colons of a
		// mac such as aa:bb become %3A, giving mac=aa%3Abb.
		shareUrl = netTrackPageUrl + Uri.encode(terminalMac);
		serviceCallback = new WebNetServiceBoundListener(this);
	}

	/**
	 * Stores the service in the activity passed in rather than in this, so a caller can fill any
	 * instance's umengService.
	 */
	final void loginSocialPlatforms(WebNetTrackActivitty activity) {
		activity.umengService = AppUtils.socialService(activity, "com.umeng.share");
	}

	@SuppressLint("SetJavaScriptEnabled")
	final void initViews() {
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WebNetTrackFinishListener(this));
		ImageView moreButton = (ImageView) findViewById(R.id.more);
		moreButton.setOnClickListener(new WebNetTrackViewClickListener(this));
		errorLayout = findViewById(R.id.error_layout);
		errorLayout.setOnClickListener(new WebNetTrackReloadListener(this));

		webView = (WebView) findViewById(R.id.web_love_track);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is on for the track page, and the wide viewport lets the page's viewport meta
		// tag set its width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webView.requestFocus();
		webView.setOnLongClickListener(new WebNetTrackLongClickListener(this));
		webView.setWebViewClient(new WebNetTrackWebViewClient(this));
		// Called last, because loading needs webView and its client set, and showErrorPage also
		// needs errorLayout found.
		loadTrackUrl();
	}

	/**
	 * The web view client's own loading indicator replaces this one once the page starts; if it
	 * never starts, the error page is shown.
	 */
	final void loadTrackUrl() {
		LogUtil.d("webtrack", "net track url = " + shareUrl);
		AppUtils.showLoadingWithCallback(context, new WebNetTrackRefreshCallback(this));
		webView.loadUrl(shareUrl);
	}

	/**
	 * Nothing in this class makes the web view visible again; a click on the error layout goes to
	 * WebNetTrackReloadListener.
	 */
	final void showErrorPage() {
		webView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	@SuppressLint("InflateParams")
	final void showMorePopup(View anchor) {
		// Built once; PopupDismissAnimListener2 keeps the first anchor.
		if (popupWindow == null) {
			View menuView = getLayoutInflater().inflate(R.layout.popup_web_net_track, null);
			popupWindow = new PopupWindow(menuView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);
			// On older Android releases a PopupWindow is only dismissed by an outside touch when
			// it has a background drawable, so a fully transparent one (color 0) is set.
			popupWindow.setBackgroundDrawable(new ColorDrawable(0));
			popupWindow.getContentView().setOnFocusChangeListener(new FocusChangeDismissListener(this));
			popupWindow.setOnDismissListener(new PopupDismissAnimListener2(this, anchor));
			Button historyButton = (Button) menuView.findViewById(R.id.history_apps);
			historyButton.setOnClickListener(new HistoryAppsClickListener(this));
			Button shareButton = (Button) menuView.findViewById(R.id.share);
			shareButton.setOnClickListener(new WebNetTrackRefreshListener(this));
		}
		// The anchor plays rotate_clockwise_90 every time the popup opens, not only the first
		// time.
		anchor.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_90));
		// The popup sits below the anchor, 60 dp to the left and 8 dp up from its lower-left
		// corner.
		popupWindow.showAsDropDown(anchor, -AppUtils.dpToPx(this, 60), -AppUtils.dpToPx(this, 8));
	}

	/**
	 * show() comes before setContentView: an AlertDialog installs its own layout when first shown.
	 */
	final void showShareDialog(String url) {
		// popupWindow stays null until showMorePopup has run, so the check is needed before
		// dismissing.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		AlertDialog shareDialog = new AlertDialog.Builder(this).create();
		shareDialog.show();
		View view = getLayoutInflater().inflate(R.layout.share_track_dialog, null);
		TextView weixinText = (TextView) view.findViewById(R.id.weixin);
		TextView circleText = (TextView) view.findViewById(R.id.weixin_circle);
		TextView qqText = (TextView) view.findViewById(R.id.qq);
		TextView sinaText = (TextView) view.findViewById(R.id.sina);
		// Each share target's listener gets the same dialog and url.
		weixinText.setOnClickListener(new WeixinShareClickListener2(this, shareDialog, url));
		circleText.setOnClickListener(new WebNetCircleShareClickListener(this, shareDialog, url));
		qqText.setOnClickListener(new QqShareClickListener2(this, shareDialog, url));
		sinaText.setOnClickListener(new SinaShareClickListener2(this, shareDialog, url));
		shareDialog.setContentView(view);
		shareDialog.setCanceledOnTouchOutside(true);
	}
}
