/*
 * Drives a screen that sets the router's transmit power through three modes, shown as a handle
 * snapping to one of three right-margin stops on a track. onCreate only builds the service
 * callback; initViews, computePositions and loadMode are package-visible so the callback and
 * listener objects created here can reach them. A drag or a button press picks a new mode and
 * target margin, then slideRight or slideLeft moves the handle 10 px per handler message until it
 * arrives. On arrival the header, texts, bar colors and staggered glow rings are redrawn, and the
 * matching rate is sent to the router.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

public class AdjustWifiActivity extends BaseActivity {
	
	/**
	 * Mode codes held in mode; saveMode maps 1, 2 and 3 to rates 100, 65 and 30, and
	 * applyModeAnimation maps them to the three screen themes.
	 */
	private static final int MODE_THROUGH = 1;
	private static final int MODE_BALANCE = 2;
	private static final int MODE_PREGNANCY = 3;
	
	private RelativeLayout header;
	private View throughButton, balanceButton, pregnancyButton;
	private ImageView adjusterBg, statusIcon, backButton,glow1,glow2,glow3;
	private TextView modeText, tipsText;
	
	private Animation glowScale1, glowAlpha1,glowScale2, glowAlpha2,glowScale3, glowAlpha3;
	private AnimationSet glowSet1,glowSet2,glowSet3;
	
	/**
	 * Message codes for MessageHandler: each slide code runs one 10 px step, and each glow code
	 * starts the second or third ring.
	 */
	public static final int MSG_SLIDE_RIGHT = 11;
	public static final int MSG_SLIDE_LEFT = 12;
	public static final int MSG_GLOW_SECOND = 13;
	public static final int MSG_GLOW_THIRD = 14;
	private MessageHandler handler;

	/**
	 * Handle that slides along adjusterBg; its position is its layout right margin, which each
	 * slide step edits through adjusterParams.
	 */
	ImageView adjuster;
	/**
	 * Pixel stops filled by computePositions from the laid-out views; they stay zero until it
	 * runs.
	 */
	int adjusterLeft, adjusterRight, backgroundLeft, backgroundRightLimit, centerMargin, minMargin, maxMargin;
	RelativeLayout.LayoutParams adjusterParams;
	/**
	 * True from the start of a slide until slideRight or slideLeft reaches its target; slideTo
	 * ignores presses meanwhile.
	 */
	boolean animating = false;
	
	/**
	 * Switched to the destination before the slide starts, so applyModeAnimation and saveMode at
	 * the end see the new mode.
	 */
	int mode = MODE_THROUGH;
	private int currentMargin;
	private int marginSnapshot;
	/**
	 * Right margin the running slide stops at: minMargin, centerMargin or maxMargin.
	 */
	int targetMargin;
	
	/**
	 * Created here so it exists before onResume first calls applyModeAnimation; the no-argument
	 * Handler binds to the looper of the constructing thread.
	 */
	public AdjustWifiActivity() {
		handler = new MessageHandler(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adjust_wifi_level);
		
		setupToolbar();
		// initViews is not called here, so the view fields stay null until it runs;
		// showThroughMode checks for that.
		serviceCallback = new AdjustWifiServiceCallback(this);
	}
	
	final void initViews() {
		adjuster = (ImageView) findViewById(R.id.adjuster);
		throughButton = findViewById(R.id.adjuster_through);
		balanceButton = findViewById(R.id.adjuster_balance);
		pregnancyButton = findViewById(R.id.adjuster_pragnancy);
		adjusterBg = (ImageView) findViewById(R.id.adjuster_bg);
		statusIcon = (ImageView) findViewById(R.id.status);
		backButton = (ImageView) findViewById(R.id.back);
		glow1 = (ImageView) findViewById(R.id.glow_1);
		glow2 = (ImageView) findViewById(R.id.glow_2);
		glow3 = (ImageView) findViewById(R.id.glow_3);
		modeText = (TextView) findViewById(R.id.mode);
		tipsText = (TextView) findViewById(R.id.tips);
		header = (RelativeLayout) findViewById(R.id.header);
		// Mutated in place by the slide steps and reapplied with setLayoutParams so each change is
		// laid out.
		adjusterParams = (RelativeLayout.LayoutParams) adjuster.getLayoutParams();
		
		adjuster.setOnTouchListener(new AdjustWifiTouchListener(this));
		backButton.setOnClickListener(new AdjustWifiBackClickListener(this));
		throughButton.setOnClickListener(new AdjustWifiLeftClickListener(this));
		balanceButton.setOnClickListener(new AdjustWifiMiddleClickListener(this));
		pregnancyButton.setOnClickListener(new AdjustWifiRightClickListener(this));
	}
	
	/**
	 * Needs a finished layout, since it reads view bounds. Example: background from 0 to 600,
	 * handle 90 wide, starting right margin 20 gives backgroundRightLimit = 600 - 30 = 570,
	 * centerMargin = 570 / 2 + 20 = 305, minMargin = 20 and maxMargin = 305 * 2 + 30 = 640.
	 */
	final void computePositions() {
		adjusterLeft = adjuster.getLeft();
		adjusterRight = adjuster.getRight();
		backgroundLeft = adjusterBg.getLeft();
		backgroundRightLimit = adjusterBg.getRight() - (adjuster.getWidth() / 3);
		centerMargin = ((backgroundRightLimit - backgroundLeft)) / 2 + adjusterParams.rightMargin; //修正的position
		minMargin = adjusterParams.rightMargin;
		maxMargin = centerMargin * 2 + (adjuster.getWidth() / 3);
	}
	
	/**
	 * Shows the loading indicator and asks the router for its current transmit rate; the answer
	 * goes to TxRateQueryCallback, which is handed this activity.
	 */
	final void loadMode() {
		
		LogUtil.d("adjust_wifi", "getMode");
		
		AppUtils.showLoading(this);
		RouterApi.getInstance().getTxRate(
				AppConfig.getInstance().getDeviceId(this), 
				service, new TxRateQueryCallback(this));
	}
	
	/**
	 * Through falls to the default rate of 100, balance sends 65 and pregnancy 30, with the
	 * loading indicator shown first.
	 */
	private void saveMode() {
		AppUtils.showLoading(this);
		
		int rate = 100;
		switch (mode) {
		case MODE_BALANCE: rate = 65; break;
		case MODE_PREGNANCY: rate = 30; break;
		}
		
		RouterApi.getInstance().setTxRate(
				AppConfig.getInstance().getDeviceId(this), 
				service, rate, new TxRateLogCallback(this));
	}
	
	@Override
	protected void onResume() {
		// Redraws the current mode's theme and restarts the glow every time the screen comes back.
		applyModeAnimation();
		
		super.onResume();
	}
	
	/**
	 * Picks a stop from where the handle is now. Below the center, through goes to balance and the
	 * other two go back to through; above it, through and balance go to pregnancy and pregnancy
	 * goes back to balance. Exactly at the center nothing moves and animating is cleared at once.
	 */
	final void snapAdjuster() {
		animating = true;
		
		currentMargin = adjusterParams.rightMargin;
		if (currentMargin < centerMargin) {
			switch (mode) {
			case MODE_THROUGH:
				targetMargin = centerMargin;
				mode = MODE_BALANCE;
				slideRight();
				break;
				
			case MODE_BALANCE:
				targetMargin = minMargin;
				mode = MODE_THROUGH;
				slideLeft();
				break;
				
			case MODE_PREGNANCY:
				targetMargin = minMargin;
				mode = MODE_THROUGH;
				slideLeft();
				break;
			}
			
		} else if (currentMargin > centerMargin) {
			switch (mode) {
			case MODE_THROUGH:
				targetMargin = maxMargin;
				mode = MODE_PREGNANCY;
				slideRight();
				break;
				
			case MODE_BALANCE:
				targetMargin = maxMargin;
				mode = MODE_PREGNANCY;
				slideRight();
				break;
				
			case MODE_PREGNANCY:
				targetMargin = centerMargin;
				mode = MODE_BALANCE;
				slideLeft();
				break;
			}
			
		} else {
			animating = false;
		}
	}
	
	/**
	 * A mode button's slide to the given mode's margin, ignored while a slide is running, like the
	 * drag. It ends by redrawing the mode and saving it to the router; slideRight grows the right
	 * margin and slideLeft shrinks it, either finishing at once when the adjuster is already there.
	 */
	final void slideTo(int newMode, int margin) {
		if (animating) {
			return;
		}
		animating = true;
		mode = newMode;
		targetMargin = margin;
		if (adjusterParams.rightMargin < targetMargin) {
			slideRight();
		} else {
			slideLeft();
		}
	}

	/**
	 * One step of a slide that grows the right margin: it moves 10 px and queues the next step
	 * with no delay, so the pace follows the main loop. The check comes before the step, so the
	 * last step can pass the target, e.g. from 300 towards 305 it ends at 310. On arrival it
	 * resets the handle image, clears animating, redraws and saves the mode.
	 */
	final void slideRight() {
		marginSnapshot = adjusterParams.rightMargin;
		if (marginSnapshot < targetMargin) {
			adjusterParams.rightMargin += 10;
			adjuster.setLayoutParams(adjusterParams);
			
			handler.sendEmptyMessage(MSG_SLIDE_RIGHT);
			
		} else {
			adjuster.setImageResource(R.drawable.adjuster);
			animating = false;
			applyModeAnimation();
			saveMode();
		}
	}
	
	/**
	 * Mirror of slideRight, shrinking the margin by 10 px per step; from 25 towards 20 it ends at
	 * 15.
	 */
	final void slideLeft() {
		marginSnapshot = adjusterParams.rightMargin;
		if (marginSnapshot > targetMargin) {
			adjusterParams.rightMargin -= 10;
			adjuster.setLayoutParams(adjusterParams);

			handler.sendEmptyMessage(MSG_SLIDE_LEFT);
			
		} else {
			adjuster.setImageResource(R.drawable.adjuster);
			animating = false;
			applyModeAnimation();
			saveMode();
		}
	}
	
	/**
	 * Drops glow messages still queued from the previous mode, so its second and third rings
	 * cannot start over the new animation.
	 */
	final void applyModeAnimation() {
		handler.removeMessages(MSG_GLOW_SECOND);
		handler.removeMessages(MSG_GLOW_THIRD);
		switch(mode) {
		case MODE_THROUGH: 
			showThroughMode(); 
			break;
			
		case MODE_BALANCE: 
			showBalanceMode(); 
			break;
			
		case MODE_PREGNANCY:
			showPregnancyMode(); 
			break;
		}
	}

	/**
	 * Three rings share one scale and alpha pair of 2400 ms, started a third of a period apart:
	 * ring one now, rings two and three hidden until MessageHandler shows them at 800 and 1600 ms.
	 * Balance uses 3300 ms with 1100 and 2200, pregnancy 4200 ms with 1400 and 2800.
	 */
	private void startThroughGlow() {
		glowScale1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale1.setDuration(2400);
		glowAlpha1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha1.setDuration(2400);
		
		glowScale2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale2.setDuration(2400);
		glowAlpha2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha2.setDuration(2400);
		
		glowScale3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale3.setDuration(2400);
		glowAlpha3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha3.setDuration(2400);
		
		glow1.clearAnimation();
		glow2.clearAnimation();
		glow3.clearAnimation();
		
		glow2.setVisibility(View.GONE);
		glow3.setVisibility(View.GONE);
		
		// false lets each child animation keep its own interpolator instead of a shared one.
		glowSet1 = new AnimationSet(false);
		glowSet1.addAnimation(glowScale1);
		glowSet1.addAnimation(glowAlpha1);
		// 动画set添加到第一个光圈中
		glow1.startAnimation(glowSet1);
		
		// Built now but started later by MSG_GLOW_SECOND and MSG_GLOW_THIRD, which read glowSet2
		// and glowSet3 from these fields.
		glowSet2 = new AnimationSet(false);
		glowSet2.addAnimation(glowScale2);
		glowSet2.addAnimation(glowAlpha2);
		
		glowSet3 = new AnimationSet(false);
		glowSet3.addAnimation(glowScale3);
		glowSet3.addAnimation(glowAlpha3);
		
		handler.sendEmptyMessageDelayed(MSG_GLOW_SECOND, 800);
		handler.sendEmptyMessageDelayed(MSG_GLOW_THIRD, 1600);
	}
	
	private void startBalanceGlow() {
		glowScale1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale1.setDuration(3300);
		glowAlpha1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha1.setDuration(3300);
		
		glowScale2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale2.setDuration(3300);
		glowAlpha2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha2.setDuration(3300);
		
		glowScale3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale3.setDuration(3300);
		glowAlpha3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha3.setDuration(3300);
		
		glow1.clearAnimation();
		glow2.clearAnimation();
		glow3.clearAnimation();
		
		glow2.setVisibility(View.GONE);
		glow3.setVisibility(View.GONE);
		
		glowSet1 = new AnimationSet(false);
		glowSet1.addAnimation(glowScale1);
		glowSet1.addAnimation(glowAlpha1);
		// 动画set添加到第一个光圈中
		glow1.startAnimation(glowSet1);
		
		glowSet2 = new AnimationSet(false);
		glowSet2.addAnimation(glowScale2);
		glowSet2.addAnimation(glowAlpha2);
		
		glowSet3 = new AnimationSet(false);
		glowSet3.addAnimation(glowScale3);
		glowSet3.addAnimation(glowAlpha3);
		
		handler.sendEmptyMessageDelayed(MSG_GLOW_SECOND, 1100);
		handler.sendEmptyMessageDelayed(MSG_GLOW_THIRD, 2200);
	}
	
	private void startPregnancyGlow() {
		glowScale1 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale1.setDuration(4200);
		glowAlpha1 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha1.setDuration(4200);
		
		glowScale2 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale2.setDuration(4200);
		glowAlpha2 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha2.setDuration(4200);
		
		glowScale3 = AnimationUtils.loadAnimation(this, R.anim.glow_scale);
		glowScale3.setDuration(4200);
		glowAlpha3 = AnimationUtils.loadAnimation(this, R.anim.glow_alpha);
		glowAlpha3.setDuration(4200);
		
		glow1.clearAnimation();
		glow2.clearAnimation();
		glow3.clearAnimation();
		
		glow2.setVisibility(View.GONE);
		glow3.setVisibility(View.GONE);
		
		glowSet1 = new AnimationSet(false);
		glowSet1.addAnimation(glowScale1);
		glowSet1.addAnimation(glowAlpha1);
		// 动画set添加到第一个光圈中
		glow1.startAnimation(glowSet1);
		
		glowSet2 = new AnimationSet(false);
		glowSet2.addAnimation(glowScale2);
		glowSet2.addAnimation(glowAlpha2);
		
		glowSet3 = new AnimationSet(false);
		glowSet3.addAnimation(glowScale3);
		glowSet3.addAnimation(glowAlpha3);
		
		handler.sendEmptyMessageDelayed(MSG_GLOW_SECOND, 1400);
		handler.sendEmptyMessageDelayed(MSG_GLOW_THIRD, 2800);
	}
	
	private void showThroughMode() {
		// Returns early while the views are still unset, as before initViews has run.
		if (modeText == null) return;
		
		// Index 3 falls to the default color in applyThemeColor; balance passes 1 and pregnancy 0.
		applyThemeColor(3);
		
		modeText.setText(getString(R.string.wifi_mode_through));
		tipsText.setText(getString(R.string.wifi_mode_through_tips));
		statusIcon.setImageResource(R.drawable.ic_adjust_through);
		header.setBackgroundResource(R.drawable.gradient_through);
		
		startThroughGlow();
	}
	
	private void showBalanceMode() {
		applyThemeColor(1);
		
		modeText.setText(getString(R.string.wifi_mode_balance));
		tipsText.setText(getString(R.string.wifi_mode_balance_tips));
		statusIcon.setImageResource(R.drawable.ic_adjust_balance);
		header.setBackgroundResource(R.drawable.gradient_balance);
		
		startBalanceGlow();
	}
	
	private void showPregnancyMode() {
		applyThemeColor(0);
		
		modeText.setText(getString(R.string.wifi_mode_pregnant));
		tipsText.setText(getString(R.string.wifi_mode_pregnant_tips));
		statusIcon.setImageResource(R.drawable.ic_adjust_pregnanet);
		header.setBackgroundResource(R.drawable.gradient_pragnant);
		
		startPregnancyGlow();
	}
	
	 // 设置Activity的状态栏和菜单栏的颜色。
	@SuppressLint("NewApi")
	private void applyThemeColor(int colorIndex) {
		
		int color;
		
		switch (colorIndex) {
		case 0:
			color = Color.rgb(98, 203, 72);
			break;
		
		case 1:
			color = Color.rgb(96, 189, 237);
			break;
			
		default:
			color = Color.rgb(100, 147, 251);
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			if (Build.VERSION.SDK_INT >= 21) {
				Window window = getWindow();

				// set the status bar color
				window.setStatusBarColor(color);

				// set the navigation bar color
				window.setNavigationBarColor(color);

			} else {
				// set the status bar color
				Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
				findViewById(R.id.space).setBackgroundColor(color);
			}
		}
	}
	
	/**
	 * Static, with a weak reference, so queued slide and glow messages do not keep a finished
	 * activity alive; once it is collected, messages are dropped.
	 */
	private static class MessageHandler extends Handler {
		private WeakReference<AdjustWifiActivity> activityRef;
		
		public MessageHandler(AdjustWifiActivity activity) {
			super();
			activityRef = new WeakReference<AdjustWifiActivity>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			
			AdjustWifiActivity activity = activityRef.get();
			if (activity == null) return;
			
			switch (msg.what) {
			case MSG_SLIDE_RIGHT:
				activity.slideRight();
				break;
				
			case MSG_SLIDE_LEFT: 
				activity.slideLeft();
				break;
				
			case MSG_GLOW_SECOND:
				activity.glow2.setVisibility(View.VISIBLE);
				activity.glow2.startAnimation(activity.glowSet2);
				break;
				
			case MSG_GLOW_THIRD:
				activity.glow3.setVisibility(View.VISIBLE);
				activity.glow3.startAnimation(activity.glowSet3);
				break;
			}
		}
	}
}
