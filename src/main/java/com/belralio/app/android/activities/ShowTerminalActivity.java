/*
 * Shows one network terminal, parsed from JSON in the "rule_object" intent extra: its icon, a
 * shortened remark name and three mode rows (free, study, time), each with a config opener and a
 * selector. onCreate parses the terminal and reads mode from AppConfig.getDeviceId. initViews
 * binds the views and attaches listener objects built with this activity. loadTerminalInfo fetches
 * the host rule through RouterApi and hands it to TerminalHostRuleCallback. Icons are chosen from
 * a six-cell grid shown in a popup or a dialog, and updateUserIcon redraws the header icon from
 * the chosen pic.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.UserIconAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.VersionChecker;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lint API-level warnings are suppressed for the whole class; setupToolbar does its own SDK_INT
 * checks.
 */
@SuppressLint("NewApi")
public class ShowTerminalActivity extends BaseActivity {

	/**
	 * Request code for which onActivityResult reloads the terminal info, whatever the resultCode.
	 */
	private static final int REFRESH_REQUEST_CODE = 11;

	// UI引用
	ImageView userIcon;
	private TextView nameText;
	TextView timeHour;
	TextView timeHourUnit;
	TextView timeMinute;
	TextView speedText;
	TextView speed;
	TextView modeFreeTips;

	private LinearLayout userIconContainer;
	private LinearLayout detailContainer;
	private RelativeLayout freeContainer;
	private RelativeLayout freeSelectContainer;
	private RelativeLayout studyContainer;
	private RelativeLayout studySelectContainer;
	private RelativeLayout timeContainer;
	private RelativeLayout timeSelectContainer;
	private RelativeLayout historyAppsContainer;

	private ImageView modeFreeChecked;
	private ImageView modeStudyChecked;
	private ImageView modeTimeChecked;
	ImageView speedIcon;

	// 变量
	private String remarkName;
	long lastUpdateTime;
	/**
	 * Parsed once in onCreate, where mac and pic are read from it.
	 */
	Terminal terminal;
	String mac;
	int pic;
	int[] speedOptions;
	PopupWindow userIconPopup;
	/**
	 * Holds the value of AppConfig.getDeviceId and is passed as the first argument to
	 * RouterApi.getHostApp.
	 */
	int mode;
	/**
	 * Set to the dialog shown by showUserIconDialog; each call replaces the previous reference.
	 */
	Dialog iconDialog;
	int pendingMode;
	int pendingCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_terminal);
		TextView tvStudyTips = (TextView) findViewById(R.id.mode_study_tips);
		// When the Chuyun feature is off, the Chuyun image is hidden and the study tips use the
		// text meant for that case.
		if (!AppConfig.getInstance().isChuyunEnabled()) {
			ImageView showChuyun = (ImageView) findViewById(R.id.show_chuyun);
			showChuyun.setVisibility(View.GONE);
			tvStudyTips.setText(getString(R.string.nochuyun_mode_study_tips));
		}
		setupToolbar();
		mode = AppConfig.getInstance().getDeviceId(this);
		// The caller must put the terminal JSON under "rule_object", because mac and pic are read
		// from the parsed object on the next lines.
		terminal = JSON.parseObject(getIntent().getStringExtra(
				"rule_object"), Terminal.class);
		mac = terminal.getMac();
		pic = terminal.getPic();
		// The listener is given this activity so it can call back into it.
		serviceCallback = new TerminalServiceBindListener(this);
	}

	/**
	 * 初始化view
	 */
	final void initViews() {
		userIcon = (ImageView) findViewById(R.id.usericon);
		userIconContainer = (LinearLayout) findViewById(R.id.ll_usericon);
		timeHour = (TextView) findViewById(R.id.time_hour);
		timeHourUnit = (TextView) findViewById(R.id.time_hour_unit);
		timeMinute = (TextView) findViewById(R.id.time_minute);
		modeFreeTips = (TextView) findViewById(R.id.mode_free_tips);
		speed = (TextView) findViewById(R.id.speed);
		speedText = (TextView) findViewById(R.id.speed_text);
		detailContainer = (LinearLayout) findViewById(R.id.detail_container);
		freeContainer = (RelativeLayout) findViewById(R.id.container_free);
		freeSelectContainer = (RelativeLayout) findViewById(R.id.container_free_select);
		studyContainer = (RelativeLayout) findViewById(R.id.container_study);
		studySelectContainer = (RelativeLayout) findViewById(R.id.container_study_select);
		timeContainer = (RelativeLayout) findViewById(R.id.container_time);
		timeSelectContainer = (RelativeLayout) findViewById(R.id.container_time_select);
		historyAppsContainer = (RelativeLayout) findViewById(R.id.history_apps);
		modeFreeChecked = (ImageView) findViewById(R.id.mode_free_checked);
		modeStudyChecked = (ImageView) findViewById(R.id.mode_study_checked);
		modeTimeChecked = (ImageView) findViewById(R.id.mode_time_checked);
		speedIcon = (ImageView) findViewById(R.id.speed_icon);

		// pic 0 means no icon was chosen, so a default icon is derived from the terminal; any
		// other value uses the chosen icon.
		if (terminal.getPic() == 0) {
			userIcon.setImageResource(AppUtils.getDefaultTerminalIcon(this, terminal));
		} else {
			userIcon.setImageResource(AppUtils.getTerminalIcon(this, terminal));
		}
		// Each click listener receives this activity so it can call the package-level methods
		// here, such as the mode selectors and dialogs.
		userIconContainer
				.setOnClickListener(new TerminalActionClickListener(this));
		detailContainer
				.setOnClickListener(new OpenTerminalDetailListener(this));
		freeContainer
				.setOnClickListener(new OpenFreeModeConfigListener(this));
		freeSelectContainer
				.setOnClickListener(new SetFreeModeClickListener(this));

		studyContainer.setOnClickListener(new OpenStudyModeConfigListener(this));
		studySelectContainer
				.setOnClickListener(new SetStudyModeClickListener(this));
		timeContainer.setOnClickListener(new OpenTimeModeConfigListener(this));
		timeSelectContainer
				.setOnClickListener(new SetTimeModeClickListener(this));
		historyAppsContainer
				.setOnClickListener(new TerminalFirmwareClickListener(this));

		ImageView back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new TerminalFinishClickListener(this));
		nameText = (TextView) findViewById(R.id.name);
		// The name goes through setRemarkName, so nameText must be found before this call.
		setRemarkName(AppUtils.getTerminalName(this, terminal));
		ImageView edit = (ImageView) findViewById(R.id.edit);
		LinearLayout llFinish = (LinearLayout) findViewById(R.id.container_1);
		// The edit listener also gets container_1, so it has a parent layout to work with.
		edit.setOnClickListener(new TerminalLayoutClickListener(this, llFinish));
	}

	// 自由网
	final void selectFreeMode() {
		// Exactly one of the three check images shows the checked drawable; the other two mode
		// selectors follow the same pattern.
		modeFreeChecked.setImageResource(R.drawable.ic_semi_checked);
		modeStudyChecked.setImageResource(R.drawable.ic_semi_unchecked);
		modeTimeChecked.setImageResource(R.drawable.ic_semi_unchecked);
	}

	// 锁网模式
	final void selectStudyMode() {
		modeFreeChecked.setImageResource(R.drawable.ic_semi_unchecked);
		modeStudyChecked.setImageResource(R.drawable.ic_semi_checked);
		modeTimeChecked.setImageResource(R.drawable.ic_semi_unchecked);
	}

	// 限时模式
	final void selectTimeMode() {
		modeFreeChecked.setImageResource(R.drawable.ic_semi_unchecked);
		modeStudyChecked.setImageResource(R.drawable.ic_semi_unchecked);
		modeTimeChecked.setImageResource(R.drawable.ic_semi_checked);
	}

	@Override
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View spaceView = findViewById(R.id.space);
		// On API 21 and newer, and below 19, the toolbar and its spacer are hidden. Only API 19
		// and 20 use the toolbar as the action bar with a translucent status bar, and there the
		// spacer stays visible.
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				spaceView.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			} else {
				setSupportActionBar(toolbar);
				Window window = getWindow();
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} else {
			spaceView.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}

	}

	/** 修改备注 */
	void showEditRemarkDialog(ViewGroup parentView) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = getLayoutInflater().inflate(R.layout.edit_remark_name,
				parentView, false);
		EditText edit = (EditText) view.findViewById(R.id.name);
		// Prefills the current remark name, or an empty string if none is set, and puts the cursor
		// at its end.
		edit.setText(remarkName == null ? "" : remarkName);
		edit.setSelection(edit.getText() == null ? 0 : edit.getText().length());
		builder.setView(view);
		builder.setTitle(getResources().getString(R.string.edit_remark_name));
		// Only a positive button is set; TerminalRenameDialogListener gets the EditText so it can
		// read the new name.
		builder.setPositiveButton(
				getResources().getString(R.string.confirm),
				new TerminalRenameDialogListener(this, edit));
		builder.show();
	}

	/**
	 * Load rules
	 */
	final void loadTerminalInfo() {
		// The loading indicator is shown before the asynchronous request; TerminalHostRuleCallback
		// receives the host rule for this mac under the current mode and service.
		AppUtils.showLoading(this);
		RouterApi.getInstance().getHostApp(mode, service, mac,
				new TerminalHostRuleCallback(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REFRESH_REQUEST_CODE) {
			loadTerminalInfo();
		}
	}

	// 显示或关闭头像选择弹窗
	private void showUserIconPopup(View parent, int pic, final String mac,
			final Terminal terminal) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popupView = inflater.inflate(R.layout.pop_usericon, null);
		// Works as a toggle: it builds and shows a new popup when none exists or the last one is
		// hidden, and otherwise dismisses the one that is showing.
		if (userIconPopup == null || !userIconPopup.isShowing()) {
			userIconPopup = new PopupWindow(popupView,
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			userIconPopup.setFocusable(true);
			userIconPopup.setOutsideTouchable(true);
			// A background drawable is set so that, with outside touch enabled, a touch outside
			// the popup can dismiss it.
			userIconPopup.setBackgroundDrawable(new BitmapDrawable());
			GridView gridIcon = (GridView) popupView
					.findViewById(R.id.chose_usericon);
			// Six empty strings give the adapter six grid cells; the strings themselves carry no
			// data.
			List<String> icons = new ArrayList<String>();
			for (int i = 0; i < 6; i++) {
				icons.add("");
			}
			final UserIconAdapter adapterIcon = new UserIconAdapter(this, icons);
			gridIcon.setSelector(new ColorDrawable(Color.TRANSPARENT));
			// pic is 1-based, so pic 3 selects cell index 2, and pic 0 gives index -1.
			adapterIcon.setSelectedIndex(pic - 1);
			gridIcon.setAdapter(adapterIcon);
			gridIcon.setOnItemClickListener(new RelationItemClickListener(this,
					adapterIcon, mac, terminal));
			// The popup is centred over the parent view, with no offset.
			userIconPopup.showAtLocation(parent, Gravity.CENTER, 0, 0);
		} else {
			userIconPopup.dismiss();
		}
	}

	final void updateUserIcon(int pic, Terminal terminal) {
		// The icon is resolved from both pic and the terminal, so the same pic can map to
		// different resources for different terminals.
		userIcon.setImageResource(AppUtils.getUserIconByPic(this, pic, terminal));
	}

	void checkUpdate(String spMacUpdate) {
		// Compares spMacUpdate with the fixed string "1.20.0" and passes the result to
		// TrackLaunchCallback.
		VersionChecker.compareVersions(spMacUpdate, "1.20.0",
				new TrackLaunchCallback(this));
	}

	/**
	 * Keeps the full name for the edit dialog but displays at most six characters plus "...". For
	 * example, "Living Room" (11 characters) displays as "Living...". The name must be non-null,
	 * because its length is read.
	 */
	final void setRemarkName(final String remarkName) {
		this.remarkName = remarkName;
		String n = remarkName.length() > 6 ? remarkName.substring(0, 6) + "..."
				: remarkName;
		nameText.setText(n);
	}

	final void showUserIconDialog(final Terminal terminal, int pic,
			final String mac) {
		// Uses the same six-cell grid as the popup, but inside an AlertDialog, with
		// RelationItemClickListener2 handling clicks.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = LayoutInflater.from(this).inflate(R.layout.pop_usericon,
				null);
		builder.setView(view);
		GridView gridIcon = (GridView) view.findViewById(R.id.chose_usericon);
		List<String> icons = new ArrayList<String>();
		for (int i = 0; i < 6; i++) {
			icons.add("");
		}
		final UserIconAdapter adapterIcon = new UserIconAdapter(this, icons);
		gridIcon.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// As in the popup, pic 3 highlights cell index 2.
		adapterIcon.setSelectedIndex(pic - 1);
		gridIcon.setAdapter(adapterIcon);
		gridIcon.setOnItemClickListener(new RelationItemClickListener2(this,
				adapterIcon, mac, terminal));
		// The shown dialog is kept in iconDialog so other code in this class can reach it after it
		// opens.
		iconDialog = builder.show();
	}
}
