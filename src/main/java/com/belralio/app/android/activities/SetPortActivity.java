/*
 * Lets the user add port-forwarding rules for a router and pick the rule's protocol. Two edit
 * fields supply the external and internal port, and addPortMapping checks each against 1..65535
 * before sending an "add" request through RouterApi.setHostNat. loadPortList fetches the existing
 * rules with dumpHostNat. showServiceDialog lists protocol choices through PortTypeAdapter, seeded
 * with the current portProtocol. The listener and callback objects all receive this activity and
 * call back into its package-level methods, and showPortError turns router error codes into
 * toasts.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.company.android.R;

public class SetPortActivity extends BaseActivity {

	private ImageView backButton;

	private RelativeLayout headerLayout;

	TextView serviceText;

	private EditText outerPortEdit, innerPortEdit;

	private Button addPortButton;

	com.belralio.app.android.adapter.PortAdapter portAdapter;

	ListView portListView;

	String mac;

	com.belralio.app.android.adapter.PortTypeAdapter deviceAdapter;

	com.belralio.app.android.utils.RegionListener portCallback;

	/**
	 * Default protocol index. It is shown as the current choice in the protocol dialog and sent to
	 * the router as portProtocol + 1, so 3 by default.
	 */
	int portProtocol = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.set_port);

		setupToolbar();

		// hide keyboard when start
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		serviceCallback = new PortServiceConnectedListener(this);

	}

	final void initViews() {
		headerLayout = (RelativeLayout) findViewById(R.id.header);

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new PortFinishListener(this));

		innerPortEdit = (EditText) findViewById(R.id.ed_port_in);
		outerPortEdit = (EditText) findViewById(R.id.ed_port_out);

		serviceText = (TextView) findViewById(R.id.tv_service);
		serviceText.setOnClickListener(new PortConfirmClickListener(this));

		addPortButton = (Button) findViewById(R.id.add_port);
		addPortButton.setOnClickListener(new HideKeyboardClickListener(this));

		portListView = (ListView) findViewById(R.id.lv_port);
	}

	/**
	 * portCallback is assigned before the list request starts, so it already exists when the
	 * PortListCallback result comes back.
	 */
	final void initPortCallback() {
		portCallback = new PortRuleListener(this);
		loadPortList();
	}

	/**
	 * An empty field becomes -1 and then fails the range check below. For example, outer "8080"
	 * with inner "" gives dport -1, which shows the internal-port error toast and sends no
	 * request.
	 */
	final void addPortMapping() {
		int sport = -1, dport = -1;

		String outerString = outerPortEdit.getEditableText().toString();

		if (outerString != null && outerString.length() > 0) {
			sport = Integer.parseInt(outerString);
		} else {
			sport = -1;
		}

		String innerString = innerPortEdit.getEditableText().toString();
		if (innerString != null && innerString.length() > 0) {
			dport = Integer.parseInt(innerString);
		} else {
			dport = -1;
		}

		// The external port is checked first, so when both ports are invalid only the external
		// message appears. Zero and negative values get the generic input-error text, and values
		// above 65535 get the upper-limit text.
		if (sport <= 0 || sport > 65535) {
			if (sport > 65535) {
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "外部端口不能大于65535");
			} else {
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "外部端口输入错误");
			}
			return;
		}

		if (dport <= 0 || dport > 65535) {
			if (dport > 65535) {
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "内部端口不能大于65535");
			} else {
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "内部端口输入错误");
			}
			return;
		}

		// The loading indicator is shown before the asynchronous call, and the request result is
		// delivered to PortAddCallback.
		com.belralio.app.android.utils.AppUtils.showLoading(SetPortActivity.this);
		RouterApi.getInstance().setHostNat(mac, service, new PortAddCallback(this), "add", sport, dport, portProtocol + 1, 1);
	}

	/**
	 * Codes other than the three handled below fall into the empty default and show nothing.
	 */
	final void showPortError(int error) {

		switch (error) {
			case 10004: {
				// port is occupied
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "端口已被占用");
			}
			break;
			case 10005: {
				// this port not exist
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "需要删除的端口不存在");
			}
			break;
			case 10006: {
				// port full
				com.belralio.app.android.utils.AppUtils.showToast(SetPortActivity.this, false, "设置的端口已达上限");
			}
			break;
			default: {
			}
			break;
		}
	}

	final void loadPortList() {
		com.belralio.app.android.utils.AppUtils.showLoading(SetPortActivity.this);
		RouterApi.getInstance().dumpHostNat(mac, service, new PortListCallback(this));
	}

	/**
	 * The layout is inflated with headerLayout only for layout parameters (attach is false), so it
	 * is not added to the header.
	 */
	final void showServiceDialog() {

		View dialogView = getLayoutInflater().inflate(R.layout.binded_device_list, headerLayout, false);

		final Dialog dialog = new AlertDialog.Builder(SetPortActivity.this).setTitle("服务协议").setView(dialogView).create();

		final ListView deviceListView = (ListView) dialogView.findViewById(R.id.listview);

		// One listener instance handles item clicks and is also handed to the adapter, and it
		// holds the dialog it belongs to.
		ProtocolItemClickListener listener = (new ProtocolItemClickListener(this, dialog));

		deviceListView.setOnItemClickListener(listener);

		// A new adapter is built each time the dialog opens, so the preselected item reflects the
		// latest portProtocol.
		deviceAdapter = new com.belralio.app.android.adapter.PortTypeAdapter(this, listener, portProtocol);

		deviceListView.setAdapter(deviceAdapter);

		dialog.setCanceledOnTouchOutside(true);

		dialog.show();
	}
}
