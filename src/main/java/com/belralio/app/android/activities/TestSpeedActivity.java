/*
 * Drives a router speed-test screen. startTest shows a loading indicator, blanks the result labels
 * and asks RouterApi to start a test. requestSpeed then polls each time ProgressHandler receives
 * MSG_QUERY_SPEED, and checkRetry re-queues those polls up to a limit. Live samples go to
 * updateTestingSpeed, which turns the rate into a label, a bar level and a pointer level that
 * setSpeedLevel and setPointerLevel animate. showResult cancels the countdown and fills the
 * average, WAN and ping labels, while SpeedCountDownTimer fills the progress bar. initViews must
 * run before initSpeedBars and the test methods, since they all use the views it looks up.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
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

public class TestSpeedActivity extends BaseActivity {
    private Button startButton;
    private ProgressBar progressBar;
    private ImageView pointer;
    /**
     * Serves both as the progress bar maximum and as the millisecond span onTick subtracts from,
     * so the bar reads full when the countdown has 0 ms left.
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

    /**
     * Must be assigned before showResult runs, since showResult cancels it unconditionally.
     */
    SpeedCountDownTimer timer;
    private String mbpsUnit;
    private String kbpsUnit;

    private List<ImageView> speedBars;
    /**
     * Index of the bar last reached by a sweep; setSpeedLevel compares the requested level against
     * it and does nothing when they match.
     */
    private int currentLevel = 0;
    /**
     * Replaced on each setSpeedLevel call after the previous set is ended, so only one bar sweep
     * runs at a time.
     */
    private AnimatorSet speedAnimator = new AnimatorSet();

    /**
     * The field initializer runs on the thread that builds the activity, so this no-argument
     * Handler binds to that thread's Looper and its messages run there.
     */
    TestSpeedActivity.ProgressHandler handler = new ProgressHandler(this);
    public static final int MSG_QUERY_SPEED = 11;
    public static final int MSG_RESET_PROGRESS = 12;
    /**
     * Counts calls to checkRetry; values 0 to 4 schedule another poll, and the sixth call gives
     * up.
     */
    int retryCount = 0;
    /**
     * Set when polling gives up; SpeedCountDownTimer.onFinish completes the screen with a null
     * response only when this is true.
     */
    boolean timedOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_speed);
        setupToolbar();

        // Views are not bound here, so nothing that touches them may run until initViews has been
        // called.
        serviceCallback = new TestSpeedServiceConnectListener(this);
    }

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

        // showTestComplete replaces the start button's listener after a test, so this binding only
        // holds until the first completion.
        startButton.setOnClickListener(new StartSpeedTestClickListener(this));
        backButton.setOnClickListener(new CloseTestSpeedClickListener(this));
    }

    /**
     * Collects the 24 gauge bars in display order, so a bar's list index is its level, 0 to 23.
     */
    final void initSpeedBars() {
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

        // start from the top so the first update sweeps everything back to zero
        currentLevel = speedBars.size() - 1;
        pointerLevel = speedBars.size() - 1;

        // With currentLevel 23 this fades out bars 23 down to 0 at 100 ms each, 2.4 s in all, and
        // the pointer call rotates 23 × 11 = 253 degrees back over 2.3 s, leaving currentRotation
        // at -253.
        setSpeedLevel(0);
        setPointerLevel(0);
    }

    /**
     * Shared by the normal result path and the timeout path; response is null when reached from
     * onFinish.
     */
    private void showTestComplete(TestSpeedResponse response) {
        startButton.setEnabled(true);
        startButton.setText(getString(R.string.test_speed_complete));
        progressBar.setProgress(MAX_PROGRESS);
        // The bar is shown full for half a second before ProgressHandler sets it back to 0.
        handler.sendEmptyMessageDelayed(MSG_RESET_PROGRESS, 500);

        // From now on a tap hands the stored response to this listener instead of the start
        // listener.
        startButton.setOnClickListener(new ReturnWanSpeedClickListener(this, response));
    }

    final void startTest() {
        AppUtils.showLoading(this);

        resetViews();
        RouterApi.getInstance().setTestSpeed(
            AppConfig.getInstance().getDeviceId(this),
            service,
            new TestSpeedStartCallback(this)
        );
    }

    final void requestSpeed() {
        RouterApi.getInstance().getTestSpeed(
            AppConfig.getInstance().getDeviceId(this),
            service,
            new PollSpeedCallback(this)
        );
    }

    /**
     * Removes any queued poll before scheduling the next one a second out, so at most one poll is
     * pending; once retryCount reaches 5 the screen is marked timed out instead.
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
     * Example: an ispeed of 16384 becomes 2048, shown as "2.00" with the MB unit; 4000 becomes
     * 500, shown as "500" with the KB unit.
     */
    void updateTestingSpeed(TestSpeedResponse response) {
        // bits to bytes
        float rate = response.getIspeed() / 8f;
        if (rate >= 1024) {
            curSpeedUnitView.setText(mbpsUnit);
            curSpeedView.setText(String.format(Locale.getDefault(), "%.02f", rate / 1024));
        } else {
            curSpeedUnitView.setText(kbpsUnit);
            curSpeedView.setText(String.valueOf((int)rate));
        }

        // The bar level and the pointer index come from separate AppUtils mappings, so the two
        // gauges can sit at different steps.
        int pos = AppUtils.getRateLevel(rate);
        int pointer_pos = AppUtils.getRateIndex(rate);
        LogUtil.d("ender", "handleTestingSpeedUI pos = " + pos);
        LogUtil.d("ender", "handleTestingSpeedUI pointer_pos = " + pointer_pos);

        setSpeedLevel(pos);
        setPointerLevel(pointer_pos);
    }

    final void showResult(TestSpeedResponse response) {
        // Cancelling stops further ticks and onFinish, so the bar keeps the full value
        // showTestComplete sets until the reset message.
        timer.cancel();
        showTestComplete(response);

        float rate = response.getDown_speed() / 8f;
        int delay = response.getDelay();

        if (rate >= 1024) {
            averageSpeedUnitView.setText(mbpsUnit);
            speedView.setText(String.format(Locale.getDefault(), "%.02f", rate / 1024));
        } else {
            averageSpeedUnitView.setText(kbpsUnit);
            speedView.setText(String.valueOf((int)rate));
        }

        // The WAN figure uses down_speed undivided. Example: 102400 gives an average of 12800,
        // shown as "12.50", and a WAN value of round(100) = 100 with "M".
        float wanSpeed = response.getDown_speed();
        if (wanSpeed >= 1024) {
            wanSpeedUnitView.setText("M");
            wanView.setText(String.valueOf(Math.round(wanSpeed / 1024)));
        } else {
            wanSpeedUnitView.setText("K");
            wanView.setText(String.valueOf((int)wanSpeed));
        }

        pingView.setText(String.valueOf(delay));
    }

    private List<Animator> levelAnimators = new ArrayList<>();
    private void setSpeedLevel(int level) {
        // end() jumps any running sweep to its final alpha values, so the new sweep starts from a
        // settled gauge.
        speedAnimator.end();
        speedAnimator = new AnimatorSet();
        levelAnimators.clear();
        if (currentLevel == level || currentLevel < 0) return;
        if (level > currentLevel) {
            // Going up fades in bars currentLevel through level inclusive at 100 ms each; from 3
            // to 6 that is bars 3, 4, 5 and 6 over 400 ms.
            for (int i = currentLevel; i < level + 1; i++) {
                levelAnimators.add(ObjectAnimator
                        .ofFloat(speedBars.get(i), "alpha", 0f, 1f)
                        .setDuration(100));
            }
        } else if (level < currentLevel) {
            // Going down fades out bars currentLevel down to level inclusive; from 6 to 2 that is
            // bars 6 through 2 over 500 ms.
            for (int i = currentLevel; i > level - 1; i--) {
                levelAnimators.add(ObjectAnimator
                        .ofFloat(speedBars.get(i), "alpha", 1f, 0f)
                        .setDuration(100));
            }
        }

        currentLevel = level;

        speedAnimator.playSequentially(levelAnimators);
        speedAnimator.start();
    }

    private AnimatorSet pointerAnimator = new AnimatorSet();
    private List<Animator> pointerAnimators = new ArrayList<>();
    private float currentRotation = 0f;
    private float targetRotation = 0f;
    private int pointerLevel = 0;
    private ObjectAnimator pointerRotator = null;
    /**
     * Rotates the pointer 11 degrees and 100 ms per level of difference, or wobbles it when the
     * level is unchanged or pointerLevel is negative.
     */
    private void setPointerLevel(int level) {
        pointerAnimator.end();
        pointerAnimator = new AnimatorSet();
        pointerAnimators.clear();

        // Ending the last rotation snaps the pointer to its previous target, which currentRotation
        // already holds.
        if (pointerRotator != null) pointerRotator.end();

        if (pointerLevel != level && pointerLevel >= 0) {
            if (level > pointerLevel) {
                if (pointer != null) {
                    // From level 2 to 5 that is 3 steps, so the target is 33 degrees past
                    // currentRotation, reached over 300 ms.
                    targetRotation = currentRotation + (level - pointerLevel) * 11;
                    pointerRotator = ObjectAnimator
                            .ofFloat(pointer, "rotation", currentRotation, targetRotation)
                            .setDuration((level - pointerLevel) * 100);
                }
            } else if (level < pointerLevel) {
                if (pointer != null) {
                    targetRotation = currentRotation - (pointerLevel - level) * 11;
                    pointerRotator = ObjectAnimator
                            .ofFloat(pointer, "rotation", currentRotation, targetRotation)
                            .setDuration((pointerLevel - level) * 100);
                }
            }

            pointerLevel = level;
            pointerAnimator.playSequentially(pointerAnimators);
            pointerAnimator.start();

            if (pointerRotator != null) {
                // Storing the target before the animation finishes makes the next call measure
                // from where this rotation will end.
                currentRotation = targetRotation;
                pointerRotator.start();
            }
        } else {
            // same level: wobble the pointer slightly around its position
            float left = currentRotation + 3;
            float right = currentRotation - 3;

            // The wobble goes 3 degrees below, then 3 above, then back, taking 100, 200 and 100
            // ms, 400 ms in total.
            pointerAnimators.add(ObjectAnimator
                    .ofFloat(pointer, "rotation", currentRotation, right).setDuration(100));
            pointerAnimators.add(ObjectAnimator
                    .ofFloat(pointer, "rotation", right, left).setDuration(200));
            pointerAnimators.add(ObjectAnimator
                    .ofFloat(pointer, "rotation", left, currentRotation).setDuration(100));

            pointerAnimator.playSequentially(pointerAnimators);
            pointerAnimator.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
        // Removing all queued messages keeps a delayed poll or progress reset from reaching a
        // destroyed screen.
        handler.removeCallbacksAndMessages(null);

        RouterApi.getInstance().stopTestSpeed(service, null);
    }

    /**
     * Holds the activity only weakly, so queued delayed messages do not keep it alive; messages
     * arriving after it is collected are dropped.
     */
    static class ProgressHandler extends Handler {

        private WeakReference<TestSpeedActivity> activityRef;

        public ProgressHandler(TestSpeedActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {

            TestSpeedActivity activity = activityRef.get();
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

            // Constructing the timer already locks the start button and clears timedOut, before
            // start is called.
            startButton.setEnabled(false);
            startButton.setText(getString(R.string.test_speed_ongoing));
            timedOut = false;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Example: with 30000 ms left the bar shows 10000 of 40000, a quarter.
            progressBar.setProgress((int) (MAX_PROGRESS - millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Without a timeout the timer ends silently, leaving completion to showResult.
            if (timedOut)
                showTestComplete(null);
        }
    }
}
