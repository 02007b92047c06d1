/*
 * Drives a screen that fetches the router's WAN account. fetchWanInfo sends the start request and
 * pollWanInfo sends a status query, counting each query in pollCount. FetchHandler runs two
 * message loops on the main thread: the four-frame intro animation that showFetching starts, and
 * the poll messages. showResult stops the animation and re-enables the circle view for another
 * try. showSuccessDialog shows the fetched account and password in a dialog that cannot be
 * cancelled.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

public class GetWanInfoActivity2 extends BaseActivity {
    private ImageView introImage;
    private View      circleView;
    private RelativeLayout container;
    private TextView statusText;
    private TextView      tipsText ;
    /**
     * Counts status queries since the last timeout; the MSG_POLL case resets it to 0 once it
     * passes 30.
     */
    int pollCount;



    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity,
     * the main thread.
     */
    FetchHandler  handler     = new FetchHandler(this);
    /**
     * Index 0 to 3 of the intro frame to draw next; the handler wraps it to 0 after 3.
     */
    private int   animFrame   = 0;
    public static final int MSG_ANIMATE = 12;
    public static final int MSG_POLL    = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.get_wan_info_2);
        serviceCallback = new WanInfoServiceBinder(this);
        ImageView bk = (ImageView) findViewById(R.id.back);
        bk.setOnClickListener(new WanInfo2FinishListener(this));

        introImage = (ImageView) findViewById(R.id.intro);
        circleView = findViewById(R.id.circle_small);
        tipsText = (TextView) findViewById(R.id.tips);
        statusText = (TextView)findViewById(R.id.status);
        container = (RelativeLayout)findViewById(R.id.container);

        // Clicks on the circle view go to WanInfo2RetryListener; showFetching disables the view
        // and showResult enables it again.
        circleView.setOnClickListener(new WanInfo2RetryListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    final void fetchWanInfo() {
        int devid = AppConfig.getInstance().getDeviceId(this);
        // A negative device id is sent as 0, so -1 becomes 0; pollWanInfo applies the same rule.
        int actualDeviceId = devid < 0 ? 0 : devid;
        RouterApi.getInstance().setWanAccount(actualDeviceId, service, null, null,
                new WanStartCallback(this));
    }

    final void pollWanInfo() {
        // Counted before the request is sent, so the 31st call leaves pollCount at 31 and the next
        // MSG_POLL ends polling as a failure.
        pollCount++;
        int devid = AppConfig.getInstance().getDeviceId(this);
        int actualDeviceId = devid < 0 ? 0 : devid;
        RouterApi.getInstance().getWanAccount(this, actualDeviceId, service,
                new WanAccountInfoCallback(this));
    }

    final void showFetching() {
        animFrame = 0;
        tipsText.setText(getString(R.string.syncing_data_with_router));
        statusText.setText(getString(R.string.fetching));
        circleView.setBackgroundResource(R.drawable.fetch_circle);
        // One message starts the loop; each handled MSG_ANIMATE queues the next one 200 ms later
        // until showResult removes them.
        handler.sendEmptyMessage(MSG_ANIMATE);
        // The circle cannot be clicked while the fetching state is shown.
        circleView.setEnabled(false);
    }

    final void showResult(boolean succeeded) {
        // Ends the animation loop; without it the handler would keep replacing the intro image set
        // below.
        handler.removeMessages(MSG_ANIMATE);

        if (succeeded) {
            introImage.setImageResource(R.drawable.wan_con_1);
            // On success the status text is left as it was and only the tips are cleared.
            tipsText.setText(null);
        } else {
            introImage.setImageResource(R.drawable.wan_con_error);
            statusText.setText(getString(R.string.refetch));
            tipsText.setText(getString(R.string.fetch_wan_info_failed));
        }
        circleView.setBackgroundResource(R.drawable.fetch_circle_btn_bg_selector);
        circleView.setEnabled(true);
        animFrame = 0;
    }
    private void animateFrame() {
        // Maps animFrame 0 to 3 onto four drawables; any other value leaves the image unchanged.
        if (animFrame == 0) {
            introImage.setImageResource(R.drawable.wan_con_1);
        } else if (animFrame == 1) {
            introImage.setImageResource(R.drawable.wan_con_2);
        } else if (animFrame == 2) {
            introImage.setImageResource(R.drawable.wan_con_3);
        } else if (animFrame == 3) {
            introImage.setImageResource(R.drawable.wan_con_4);
        }
    }



    final void showSuccessDialog(String account, String password) {

        final Dialog dialog = new AlertDialog.Builder(this).create();

        // show() runs before setContentView because an AlertDialog builds its default layout when
        // first shown, and content set afterwards replaces it; an exception from show() is ignored
        // and setup continues.
        try {
            dialog.show();
        } catch (Exception ex) {
        }

        // The container supplies only layout parameters; attachToRoot false keeps the view out of
        // the activity's tree.
        View dialogContent = getLayoutInflater().inflate(R.layout.wan_info_fetch_success, container, false);
        // Non-standard editions swap in a different router image.
        if(!AppConfig.getInstance().isStandardEdition()){
            ImageView router = (ImageView)dialogContent.findViewById(R.id.router);
            router.setImageResource(R.drawable.nochuyun_route);
        }
        Button conf = (Button) dialogContent.findViewById(R.id.confirm);
        // The confirm listener receives the dialog together with the account and password the
        // dialog shows.
        conf.setOnClickListener(new WanAccountConfirmListener(this,dialog,account,password));
        TextView accountTextView = (TextView) dialogContent.findViewById(R.id.account);
        TextView pswTextView = (TextView) dialogContent.findViewById(R.id.password);
        accountTextView.setText(getString(R.string.account) + ": " + account);
        pswTextView.setText(getString(R.string.password)  + ": " + password);

        dialog.setContentView(dialogContent);
        // Not cancelable, so the back key and taps outside leave the dialog open.
        dialog.setCancelable(false);
    }

    static class FetchHandler extends Handler {
        /**
         * Weak so queued messages do not keep a finished activity in memory; messages that arrive
         * after it is collected are dropped.
         */
        private WeakReference<GetWanInfoActivity2> activityRef;

        public FetchHandler(GetWanInfoActivity2 activity) {
            activityRef = new WeakReference<GetWanInfoActivity2>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            GetWanInfoActivity2 activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case GetWanInfoActivity2.MSG_ANIMATE:
                        activity.animateFrame();
                        // Advances after drawing, so frames cycle 0, 1, 2, 3, 0 at one every 200
                        // ms, a full cycle every 800 ms.
                        activity.animFrame++;
                        if (activity.animFrame > 3)
                            activity.animFrame = 0;
                        this.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_ANIMATE, 200);
                        break;
                    case GetWanInfoActivity2.MSG_POLL:
                        // Example: the 31st pollWanInfo call sets pollCount to 31, so the
                        // following MSG_POLL sees 31 > 30, resets the counter to 0 and shows the
                        // failure state instead of polling again.
                        if (activity.pollCount > 30) {
                            activity.pollCount = 0;
                            activity.showResult(false);
                            return;
                        }

                        activity.pollWanInfo();
                        break;
                }
            }
        }
    }


}
