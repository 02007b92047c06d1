/*
 * Runs the same router speed-test flow without gauge animation. startTest blanks the labels and
 * asks RouterApi to start a test, requestSpeed polls on each MSG_QUERY_SPEED message, and
 * checkRetry re-queues polls up to its limit. updateTestingSpeed only rewrites the current-speed
 * text and logs the computed gauge positions. showResult cancels the countdown and fills the
 * average, WAN and ping labels, while SpeedCountDownTimer fills the progress bar. showTestComplete
 * re-enables the button and swaps its listener, and initViews must run before any method that
 * touches views.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class TestSpeedLoWActivity extends BaseActivity {
    private Button startButton;
    private ProgressBar progressBar;
    private ImageView pointer;
    /**
     * Both the progress bar maximum and the millisecond span onTick counts down from.
     */
    private static final int MAX_PROGRESS = 40000;
    private TextView titleView;
    private TextView curSpeedView;
    private TextView curSpeedUnitView;
    private TextView wanSpeedUnitView;
    private TextView pingView;
    private TextView speedView;
    private TextView wanView;
    private TextView averageSpeedUnitView;
    private ImageView backButton;

    SpeedCountDownTimer timer;
    private String mbpsUnit;
    private String kbpsUnit;

    private List<ImageView> speedBars;
    private int currentLevel = 0;

    /**
     * Built on the constructing thread's Looper, so polls and progress resets run on that thread.
     */
    TestSpeedLoWActivity.ProgressHandler handler = new ProgressHandler(this);
    public static final int MSG_QUERY_SPEED = 11;
    public static final int MSG_RESET_PROGRESS = 12;
    /**
     * Counts checkRetry calls: 0 to 4 re-queue a poll, and the sixth call sets timedOut.
     */
    int retryCount = 0;
    /**
     * Read by onFinish to decide whether the screen completes with a null response.
     */
    boolean timedOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_speed);
        setupToolbar();

        serviceCallback = new TestSpeedLoWServiceConnectListener(this);
    }

    /**
     * Looks up every view, fixes the progress scale at 40000 and caches the two unit strings the
     * formatters switch between.
     */
    final void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        startButton = (Button) findViewById(R.id.test_speed);
        pointer = (ImageView) findViewById(R.id.pointer);
        backButton = (ImageView) findViewById(R.id.back);
        titleView = (TextView) findViewById(R.id.title);
        curSpeedView = (TextView) findViewById(R.id.cur_speed);
        curSpeedUnitView = (TextView) findViewById(R.id.cur_speed_unit);
        wanSpeedUnitView = (TextView) findViewById(R.id.wan_speed_unit);
        averageSpeedUnitView = (TextView) findViewById(R.id.average_speed_unit);
        pingView = (TextView) findViewById(R.id.ping);
        speedView = (TextView) findViewById(R.id.speed);
        wanView = (TextView) findViewById(R.id.wan);
        titleView.setText(AppConfig.getInstance().getSsid(this));
        progressBar.setMax(MAX_PROGRESS);

        mbpsUnit = getString(R.string.MBps);
        kbpsUnit = getString(R.string.KBps);

        // These listeners hold until showTestComplete swaps the start button's listener.
        startButton.setOnClickListener(new StartLowSpeedTestClickListener(this));
        backButton.setOnClickListener(new CloseLowSpeedTestClickListener(this));
    }

    /**
     * Shows a fixed toast, then gathers the 24 bars in display order; none of them is animated or
     * hidden here.
     */
    final void initSpeedBars() {
        AppUtils.showToast(this, false, "您当前的系统版本不支持动画效果显示");
        speedBars = new ArrayList<>();
        speedBars.add((ImageView) findViewById(R.id.speed_1));
        speedBars.add((ImageView) findViewById(R.id.speed_2));
        speedBars.add((ImageView) findViewById(R.id.speed_3));
        speedBars.add((ImageView) findViewById(R.id.speed_4));
        speedBars.add((ImageView) findViewById(R.id.speed_5));
        speedBars.add((ImageView) findViewById(R.id.speed_6));
        speedBars.add((ImageView) findViewById(R.id.speed_7));
        speedBars.add((ImageView) findViewById(R.id.speed_8));
        speedBars.add((ImageView) findViewById(R.id.speed_9));
        speedBars.add((ImageView) findViewById(R.id.speed_10));
        speedBars.add((ImageView) findViewById(R.id.speed_11));
        speedBars.add((ImageView) findViewById(R.id.speed_12));
        speedBars.add((ImageView) findViewById(R.id.speed_13));
        speedBars.add((ImageView) findViewById(R.id.speed_14));
        speedBars.add((ImageView) findViewById(R.id.speed_15));
        speedBars.add((ImageView) findViewById(R.id.speed_16));
        speedBars.add((ImageView) findViewById(R.id.speed_17));
        speedBars.add((ImageView) findViewById(R.id.speed_18));
        speedBars.add((ImageView) findViewById(R.id.speed_19));
        speedBars.add((ImageView) findViewById(R.id.speed_20));
        speedBars.add((ImageView) findViewById(R.id.speed_21));
        speedBars.add((ImageView) findViewById(R.id.speed_22));
        speedBars.add((ImageView) findViewById(R.id.speed_23));
        speedBars.add((ImageView) findViewById(R.id.speed_24));

        currentLevel = speedBars.size() - 1;
    }

    /**
     * Reached from showResult with the response and from onFinish with null; shows the bar full
     * for 500 ms before the handler clears it, then routes later taps to SpeedResultClickListener.
     */
    private void showTestComplete(TestSpeedResponse response) {
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.test_speed_complete));
        progressBar.setProgress(MAX_PROGRESS);
        handler.sendEmptyMessageDelayed(MSG_RESET_PROGRESS, 500);

        startButton.setOnClickListener(new SpeedResultClickListener(this, response));
    }

    final void startTest() {
        AppUtils.showLoading(this);

        // Labels are blanked before the start request goes out, while the loading indicator is up.
        resetViews();
        RouterApi.getInstance().setTestSpeed(
            AppConfig.getInstance().getDeviceId(this),
            service,
            new SpeedTestCallback(this)
        );
    }

    final void requestSpeed() {
        RouterApi.getInstance().getTestSpeed(
            AppConfig.getInstance().getDeviceId(this),
            service,
            new SpeedStatusCallback(this)
        );
    }

    /**
     * Only one poll is queued at a time, one second out; once retryCount reaches 5, polling stops
     * and the timeout toast shows.
     */
    final void checkRetry() {
        if (retryCount < 5) {
            handler.removeMessages(MSG_QUERY_SPEED);
            handler.sendEmptyMessageDelayed(MSG_QUERY_SPEED, 1000);
        } else {
            timedOut = true;
            handler.removeMessages(MSG_QUERY_SPEED);
            AppUtils.showToast(this, false, getString(R.string.timeout));
        }
        retryCount++;
    }

    private void resetViews() {
        wanView.setText("-");
        curSpeedView.setText("0");
        speedView.setText("-");
        pingView.setText("-");
        averageSpeedUnitView.setText(mbpsUnit);
        wanSpeedUnitView.setText("M");
        curSpeedUnitView.setText(mbpsUnit);
    }

    /**
     * The threshold is strict: ispeed 8192 gives exactly 1024, shown as "1024" in the KB unit,
     * while 8200 gives 1025, shown as "1.00" in the MB unit.
     */
    final void updateTestingSpeed(TestSpeedResponse response) {
        // bits to bytes
        float rate = response.getIspeed() / 8f;
        if (rate > 1024) {
            curSpeedUnitView.setText(mbpsUnit);
            curSpeedView.setText(String.format(Locale.getDefault(), "%.02f", rate / 1024));
        } else {
            curSpeedUnitView.setText(kbpsUnit);
            curSpeedView.setText(String.valueOf((int)rate));
        }

        // The gauge positions are computed and logged but not drawn on this screen.
        int pos = AppUtils.getRateLevel(rate);
        int pointer_pos = AppUtils.getRateIndex(rate);
        LogUtil.d("ender", "handleTestingSpeedUI pos = " + pos);
        LogUtil.d("ender", "handleTestingSpeedUI pointer_pos = " + pointer_pos);
    }

    final void showResult(TestSpeedResponse response) {
        // Cancelling stops the ticks, so the bar keeps the full value showTestComplete sets until
        // the reset message.
        timer.cancel();
        showTestComplete(response);

        float rate = response.getDown_speed() / 8f;
        int delay = response.getDelay();

        if (rate > 1024) {
            averageSpeedUnitView.setText(mbpsUnit);
            speedView.setText(String.format(Locale.getDefault(), "%.02f", rate / 1024));
        } else {
            averageSpeedUnitView.setText(kbpsUnit);
            speedView.setText(String.valueOf((int)rate));
        }

        // The WAN figure uses down_speed without dividing by eight: 2048 gives "2" with "M", and
        // 1024 gives "1024" with "K".
        float wanSpeed = response.getDown_speed();
        if (wanSpeed > 1024) {
            wanSpeedUnitView.setText("M");
            wanView.setText(String.valueOf(Math.round(wanSpeed / 1024)));
        } else {
            wanSpeedUnitView.setText("K");
            wanView.setText(String.valueOf((int)wanSpeed));
        }

        pingView.setText(String.valueOf(delay));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (timer != null) {
            timer.cancel();
        }
        // Clearing the queue keeps a delayed poll or reset from running after destruction.
        handler.removeCallbacksAndMessages(null);

        // The stop request is sent with no callback, so its outcome is not handled.
        RouterApi.getInstance().stopTestSpeed(service, null);
    }

    /**
     * The weak reference lets the activity be collected while messages are still queued; such
     * messages are then ignored.
     */
    static class ProgressHandler extends Handler {
        private WeakReference<TestSpeedLoWActivity> activityRef;

        public ProgressHandler(TestSpeedLoWActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            TestSpeedLoWActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_QUERY_SPEED:
                        activity.requestSpeed();
                        break;
                    case MSG_RESET_PROGRESS:
                        activity.progressBar.setProgress(0);
                        break;
                }
            }
        }
    }

    class SpeedCountDownTimer extends CountDownTimer {
        public SpeedCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

            // Building the timer locks the start button and clears timedOut even before it starts.
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.test_speed_ongoing));
            timedOut = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress is elapsed time: 40000 minus the milliseconds left, so 25000 left shows
            // 15000.
            progressBar.setProgress((int) (MAX_PROGRESS - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Only the timeout path completes the screen here; a normal run completes through
            // showResult.
            if (timedOut)
                showTestComplete(null);
        }
    }
}
