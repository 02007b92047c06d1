/*
 * Shows the love gift web page for the bound router and lets the user share it. onCreate sets the
 * layout and titles and installs LoveGiftServiceReadyListener, which runs once BaseActivity's
 * bound service is ready. claimPrize asks the router for its WAN info through that service; the
 * response listener keeps the MAC in trackKey and calls loadTrackPage. showError swaps the web
 * view for a tappable error layout, and showShareDialog offers four share targets for one URL.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Web page of the love gift, keyed by the router's WAN MAC (asked from the router first), with
 * sharing.
 */
public class LoveGiftActivity extends BaseActivity {

	/** 爱心礼物页面地址 */
	private static final String loveGiftPageUrl = "http://static.vendor.example/app/lovegift.html?mac=";

	WebView webView;
	View errorLayout;
	UMSocialService shareService;
	/**
	 * Read from string resources in onCreate, before the service connects.
	 */
	String loveTrackTitle;
	String shareTitle;
	/**
	 * Built by loadTrackPage from the page address and the encoded trackKey.
	 */
	String trackUrl;
	String trackKey;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.love_gift);
		setupToolbar();
		loveTrackTitle = getString(R.string.love_gift_title);
		shareTitle = getString(R.string.love_gift_share_title);
		// Set before onCreate returns, since BaseActivity reports the connection only afterwards.
		serviceCallback = new LoveGiftServiceReadyListener(this);
	}

	/**
	 * Creates the Umeng share service for the given activity and stores it on that activity.
	 */
	final void initShare(LoveGiftActivity activity) {
		activity.shareService = AppUtils.socialService(activity, "com.umeng.share");
	}

	@SuppressLint("SetJavaScriptEnabled")
	final void initViews() {
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new LoveGiftFinishClickListener(this));
		ImageView shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(new LoveGiftQueryClickListener(this));
		Button shareGiftButton = (Button) findViewById(R.id.share_gift);
		shareGiftButton.setOnClickListener(new LoveGiftQueryClickListener2(this));
		errorLayout = findViewById(R.id.error_layout);
		errorLayout.setOnClickListener(new LoveGiftRefreshClickListener(this));

		webView = (WebView) findViewById(R.id.web_love_track);
		WebSettings webSettings = webView.getSettings();
		// Scripts run in the page, and the wide viewport lets it use its own viewport width.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setUseWideViewPort(true);
		webView.requestFocus();
		webView.setOnLongClickListener(new LoveGiftLongClickListener(this));
		webView.setWebViewClient(new LoveGiftWebViewClient(this));
	}

	/**
	 * Asks the router for its WAN info; LoveGiftResponseListener keeps its MAC as trackKey and
	 * loads the page.
	 */
	final void claimPrize() {
		// Shown before the request goes out; the router's reply arrives in
		// LoveGiftResponseListener.
		AppUtils.showLoading(this);
		RouterApi.getInstance().getWanInfo(AppConfig.getInstance().getDeviceId(this), service,
				new LoveGiftResponseListener(this));
	}

	final void loadTrackPage() {
		// Uri.encode escapes reserved characters of the key, so a MAC such as aa:bb goes into the
		// query as aa%3Abb.
		trackUrl = loveGiftPageUrl + Uri.encode(trackKey);
		LogUtil.d("webtrack", "love gift url = " + trackUrl);
		webView.loadUrl(trackUrl);
	}

	final void showError() {
		// The web view leaves the layout and the error layout takes its place; initViews gave it
		// LoveGiftRefreshClickListener for taps.
		webView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * show() comes before setContentView: an AlertDialog installs its own layout when first shown.
	 */
	final void showShareDialog(String url) {
		AlertDialog shareDialog = new AlertDialog.Builder(this).create();
		shareDialog.show();
		View view = getLayoutInflater().inflate(R.layout.share_track_dialog, null);
		TextView weixinText = (TextView) view.findViewById(R.id.weixin);
		TextView circleText = (TextView) view.findViewById(R.id.weixin_circle);
		TextView qqText = (TextView) view.findViewById(R.id.qq);
		TextView sinaText = (TextView) view.findViewById(R.id.sina);
		// Each target's listener is given this dialog and the URL to share.
		weixinText.setOnClickListener(new LoveGiftWeixinShareClickListener(this, shareDialog, url));
		circleText.setOnClickListener(new WeixinCircleShareClickListener(this, shareDialog, url));
		qqText.setOnClickListener(new LoveGiftQqShareClickListener(this, shareDialog, url));
		sinaText.setOnClickListener(new LoveGiftSinaShareClickListener(this, shareDialog, url));
		shareDialog.setContentView(view);
		shareDialog.setCanceledOnTouchOutside(true);
	}
}
