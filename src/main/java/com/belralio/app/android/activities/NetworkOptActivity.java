/*
 * Drives a Wi-Fi channel optimisation screen. It asks the router for its channel and groups the
 * nearby APs in scanResults by channel. It then checks whether the router's channel is already
 * among the least crowded; if not, it picks a target channel and applies it through RouterApi. The
 * steps are chained through ScanHandler messages: startScan sends the request, MSG_SCAN_FULL runs
 * the full pass in updateChannelList, the fade-in animation posts the ready or completed state,
 * and startOptimize's 3-second countdown triggers the follow-up AP list request. A 20-second
 * MSG_RESET_SCAN watchdog returns to a rescan button while a scan or optimisation is still
 * pending.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.ApItem;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("NewApi") public class NetworkOptActivity extends BaseActivity {

    /**
     * Codes dispatched in ScanHandler.handleMessage; MSG_RETRY has no case there, so a message
     * with that code is ignored.
     */
    private static final int MSG_SCAN_FULL = 1;
    static final int MSG_SHOW_OPTIMIZE_READY = 2;
    static final int MSG_SCAN_QUICK = 3;
    static final int MSG_SHOW_COMPLETED = 4;
    static final int MSG_START_SCAN = 5;
    static final int MSG_NEXT_STEP = 6;
    static final int MSG_RETRY = 7;
    private static final int MSG_RESET_SCAN = 8;
    /**
     * Scale for item offsets in drawApItems: a radius level r places an item (4 - r)/4 of 1.1
     * scanner widths from the centre, so levels 3, 2 and 1 give 1/4, 1/2 and 3/4 of that span.
     */
    private static final float MAX_RADIUS = 4;
    private String routerName;
    private RelativeLayout headerLayout;
    private ImageView backButton;
    private ImageView scannerIcon;
    private RelativeLayout scannerContainer;
    private TextView routerNameText;
    TextView tipsText;
    Button optimizeButton;
    private TextView channelText;
    /**
     * Maps a channel number to the APs drawn for it; each full pass rebuilds it and the quick pass
     * reuses it as is.
     */
    private SparseArray<List<ApItem>> channelApMap = new SparseArray<List<ApItem>>();
    private ApItem currentAp;
    private LayoutInflater inflater;
    ScanHandler handler = new ScanHandler(this);
    private boolean bestChannelFound;
    List<ApItem> scanResults;
    int currentChannel;
    private int targetChannel;
    /**
     * Counts AP list requests since the last reset; any non-zero value makes the MSG_RESET_SCAN
     * watchdog treat an optimisation as still pending.
     */
    int optimizeCount = 0;
    /**
     * 扫描周边AP列表的过程中
     */
    boolean scanning = false;
    //动画序列
    private List<Animator> animators = new ArrayList<>();
    //动画集合
    private AnimatorSet animatorSet = new AnimatorSet();
    /**
     * Smallest AP count found by isCurrentChannelBest; pickBestChannel reads it, so it must run
     * after that check.
     */
    private int minChannelCount;
    private ArrayList<Integer> bestChannels = new ArrayList<>();
    CountDownTimer countDownTimer;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_optiminzation);
        setupToolbar();
        routerName = AppConfig.getInstance().getSsid(this);
        inflater = getLayoutInflater();
        serviceCallback = new NetworkOptServiceCallback(this);
    }

    /**
     * Looks up views, so it needs the content view set in onCreate; it also starts the scanner
     * rotation and arms the first 20-second watchdog.
     */
    final void initViews() {
        headerLayout = (RelativeLayout) findViewById(R.id.header);
        backButton = (ImageView) findViewById(R.id.back);
        scannerIcon = (ImageView) findViewById(R.id.scanner);
        scannerContainer = (RelativeLayout) findViewById(R.id.scanner_container);
        routerNameText = (TextView) findViewById(R.id.router_name);
        tipsText = (TextView) findViewById(R.id.tips);
        optimizeButton = (Button) findViewById(R.id.optimize);
        channelText = (TextView) findViewById(R.id.tv_channel);

        channelText.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                new ModifyChannelDialog(NetworkOptActivity.this).show();
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                handler.sendEmptyMessageDelayed(MSG_START_SCAN, 200);
            }
        });
        routerNameText.setText(AppConfig.getInstance().getSsid(NetworkOptActivity.this));
        startScannerAnimation();
    }

    private void startScannerAnimation() {
        // Starts the rotation only when none is attached, so repeated calls do not restart it;
        // showScannerFound and hideScanner clear it so a later call can.
        if (scannerIcon.getAnimation() == null) {
            scannerIcon.setImageResource(R.drawable.network_scanner_white);
            scannerIcon.setVisibility(View.VISIBLE);
            scannerIcon.startAnimation(AnimationUtils.loadAnimation(NetworkOptActivity.this,
                            R.anim.rotate_clockwise_360_2s)
            );
        }
        // Armed on every call; showOptimizeReady and showOptimizeDone remove all pending copies
        // when a pass ends normally, otherwise each copy fires after 20 s.
        handler.sendEmptyMessageDelayed(MSG_RESET_SCAN, 20 * 1000L);
    }

    final void showScannerFound() {
        scannerIcon.clearAnimation();
        scannerIcon.setImageResource(R.drawable.network_scanner_yellow);
        scannerIcon.setVisibility(View.VISIBLE);
        scannerIcon.startAnimation(AnimationUtils.loadAnimation(NetworkOptActivity.this,
                        R.anim.rotate_clockwise_360_2s)
        );
    }

    final void hideScanner() {
        scannerIcon.clearAnimation();
        scannerIcon.setVisibility(View.INVISIBLE);
    }

    private void showRescanButton() {
        scannerIcon.clearAnimation();
        scannerIcon.setVisibility(View.INVISIBLE);
        optimizeButton.setEnabled(true);
        optimizeButton.setText(getString(R.string.rescan));
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                handler.sendEmptyMessageDelayed(MSG_START_SCAN, 200);
            }
        });
    }

    /**
     * 显示AP列表
     */
    void updateChannelList(boolean optimized) {
        // A full pass (optimized false) rebuilds channelApMap from scanResults and decides whether
        // a target channel is needed. A quick pass only moves currentAp to targetChannel in the
        // map left by the last full pass and redraws, so that full pass must have run first.
        startScannerAnimation();
        scannerContainer.removeAllViews();
        if (!optimized) {
            channelApMap.clear();
            //将当前连接的路由添加到对应的链表
            channelApMap.put(currentChannel, new ArrayList<ApItem>());
            currentAp = new ApItem();
            currentAp.setChannel(currentChannel);
            currentAp.setChuyun(true);
            currentAp.setRadius(3);
            currentAp.setSsid(routerName);
            channelApMap.get(currentChannel).add(currentAp);
            // The HashSet drops entries that ApItem's equals and hashCode treat as equal, so an AP
            // is counted once per channel; a null scanResults leaves only the router in the map.
            Set<ApItem> scanSets = new HashSet<>();
            if (scanResults != null) {
                for (ApItem temp : scanResults) {
                    scanSets.add(temp);
                }
            }
            for (ApItem temp : scanSets) {
                int channel = temp.getChannel();
                if (channelApMap.get(channel) == null) {
                    channelApMap.put(channel, new ArrayList<ApItem>());
                }
                // The level becomes the item's radius, which drawApItems turns into its distance
                // from the centre.
                temp.setRadius(dbmToLevel(temp.getDbm()));
                temp.setChuyun(false);
                channelApMap.get(channel).add(temp);
            }
            //若某个channel没有相邻的wifi则建立空链表
            for (int i = 1; i < 11; i++) {
                // Fills channels 1 to 10 with empty lists so the counts in isCurrentChannelBest
                // and pickBestChannel see an empty channel as 0 instead of skipping it.
                if (channelApMap.get(i) == null) {
                    channelApMap.put(i, new ArrayList<ApItem>());
                }
            }
            // If the current channel already qualifies, targetChannel keeps its previous value and
            // the list is drawn unsorted.
            bestChannelFound = isCurrentChannelBest();
            if (bestChannelFound) {
                drawApItems(optimized);
                return;
            }
            pickBestChannel();
            // Orders the current channel's items by ApItem's natural ordering, which becomes the
            // order they are drawn and faded in.
            Collections.sort(channelApMap.get(currentChannel));
            drawApItems(optimized);
        } else {
            // currentAp is added to the target channel's list; its entry under the old channel is
            // not removed.
            currentChannel = targetChannel;
            channelApMap.get(currentChannel).add(currentAp);
            drawApItems(optimized);
        }
    }

    /**
     * Above 66 up to 100 gives 3, above 33 up to 66 gives 2, and anything else, including 0,
     * negatives and values over 100, gives 1. For example 80 → 3, 50 → 2, 20 → 1.
     */
    private int dbmToLevel(int dbm) {
        return dbm > 66 && dbm <= 100 ? 3 : dbm > 33 && dbm <= 66 ? 2 : 1;
    }

    /**
     * 绘制AP位置
     */
    private void drawApItems(boolean optimized) {
        for (ApItem apItem : channelApMap.get(currentChannel)) {
            FrameLayout view = null;
            if (apItem.isChuyun()) {
                view =
                        (FrameLayout) inflater.inflate(R.layout.item_scanner_chuyun,
                                scannerContainer, false
                        );
                if (!AppConfig.getInstance().useDefaultIcon()) {
                    TextView icon = (TextView) view.findViewById(R.id.icon);
                    icon.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.netopticon, 0, 0);
                }
                view.setTag("chuyun");
            } else {
                view =
                        (FrameLayout) inflater.inflate(R.layout.item_scanner_others,
                                scannerContainer, false
                        );
            }
            TextView icon = (TextView) view.findViewById(R.id.icon);
            FrameLayout wrapper = (FrameLayout) view.findViewById(R.id.wrapper);
            String ssid = Uri.decode(apItem.getSsid());
            icon.setText(ssid);
            // With a scanner 400 px wide, radius 3 gives (4 - 3)/4 × 1.1 × 400 = 110 px, radius 2
            // gives 220 px and radius 1 gives 330 px. The measured width is 0 until the scanner
            // has been laid out, and then every maxDistance is 0.
            int maxDistance =
                    (int) ((MAX_RADIUS - apItem.getRadius()) / MAX_RADIUS * 1.1f * scannerIcon
                            .getMeasuredWidth());
            //随机决定纵向偏移方向
            boolean flag = AppUtils.nextRandomBit() > 0;
            int padLeft = AppUtils.randomOffset(maxDistance);
            // Completes a right triangle so the offset lies on the circle of radius maxDistance:
            // with maxDistance 110 and padLeft 66, padBottom is ±√(12100 − 4356) = ±88, the sign
            // coming from flag.
            int padBottom =
                    (flag ? 1 : -1) * (int) Math.sqrt(Math.pow(maxDistance, 2) - Math.pow(padLeft,
                            2
                    ));
            // Padding on one side pushes the centred content toward the opposite side, so the four
            // branches cover the four quadrants. Zero offsets take a branch with non-negative padding.
            if (padLeft >= 0 && padBottom >= 0) {
                wrapper.setPadding(0, 0, padLeft, padBottom);
            } else if (padLeft >= 0 && padBottom < 0) {
                wrapper.setPadding(0, -padBottom, padLeft, 0);
            } else if (padLeft < 0 && padBottom < 0) {
                wrapper.setPadding(-padLeft, -padBottom, 0, 0);
            } else {
                wrapper.setPadding(-padLeft, 0, 0, padBottom);
            }
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            view.setVisibility(View.INVISIBLE);
            scannerContainer.addView(view, params);
        }
        playShowAnimations(optimized);
    }

    /**
     * 下次动作之前延迟
     */
    private void playShowAnimations(final boolean optimized) {
        // Builds one 300 ms fade-and-grow animator per child and plays them one after another, so
        // n items take about 300·n ms before the 5 s wait for the result message. Example: 4 items
        // end after 1.2 s, so MSG_SHOW_OPTIMIZE_READY arrives about 6.2 s after the start.
        animators.clear();
        animatorSet.end();
        for (int i = 0; i < scannerContainer.getChildCount(); ++i) {
            final View targetView = scannerContainer.getChildAt(i);
            TextView icon = (TextView) targetView.findViewById(R.id.icon);
            Animator fadeIn = ObjectAnimator.ofPropertyValuesHolder(icon,
                    PropertyValuesHolder.ofFloat("alpha", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleX", 0f, 1f),
                    PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
            ).setDuration(300);
            fadeIn.addListener(new AnimatorListenerAdapter() {

                @Override public void onAnimationStart(Animator animation) {
                    //target view变为可见
                    targetView.setVisibility(View.VISIBLE);
                }

                @Override public void onAnimationEnd(Animator animation) {
                    // Each animator removes itself when done, and the result message is posted
                    // once the list is empty. Every drawn list contains currentAp, so there is at
                    // least one animator and the message does get posted.
                    animators.remove(animation);
                    if (animators != null && animators.size() == 0) {//发所有控件都处理完成，利用消息队列返回
                        handler.sendEmptyMessageDelayed(optimized ? MSG_SHOW_COMPLETED
                                : MSG_SHOW_OPTIMIZE_READY, 5000);
                    }
                }
            });
            animators.add(fadeIn);
        }
        animatorSet = new AnimatorSet();
        //添加动画序列
        animatorSet.playSequentially(animators);
        //开始动画
        animatorSet.start();
    }

    /**
     * 渐变消失动画
     */
    final void playHideAnimations() {
        // Reverse of playShowAnimations: items fade and shrink one by one, and 5 s after the last
        // one MSG_SCAN_QUICK redraws the map on targetChannel.
        animators.clear();
        animatorSet.end();
        for (int i = 0; i < scannerContainer.getChildCount(); ++i) {
            View targetView = scannerContainer.getChildAt(i);
            TextView icon = (TextView) targetView.findViewById(R.id.icon);
            Animator fadeIn = ObjectAnimator.ofPropertyValuesHolder(icon,
                    PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleX", 1f, 0f),
                    PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
            ).setDuration(300);
            fadeIn.addListener(new AnimatorListenerAdapter() {
                @Override public void onAnimationEnd(Animator animation) {
                    animators.remove(animation);
                    if (animators != null && animators.size() == 0) {//发所有控件都处理完成，利用消息队列返回
                        //下次刷新之前再延迟
                        handler.sendEmptyMessageDelayed(MSG_SCAN_QUICK, 5000);
                    }
                }
            });
            animators.add(fadeIn);
        }
        animatorSet = new AnimatorSet();
        //添加动画序列
        animatorSet.playSequentially(animators);
        //开始动画
        animatorSet.start();
    }

    /**
     * The countdown runs alongside the setChannel request; 3 s after this call MSG_NEXT_STEP runs
     * requestNextOptimize, which fetches the AP list again.
     */
    final void startOptimize() {
        //倒计时
        startCountdown();
        RouterApi.getInstance().setChannel(targetChannel,
                AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptOptimizeCallback(this)
        );
    }

    private void showOptimizeDone() {
        hideScanner();
        handler.removeMessages(MSG_RESET_SCAN);
        optimizeCount = 0;
        scanning = false;
        optimizeButton.setEnabled(true);
        optimizeButton.setText(getString(R.string.optimized_completed));
        tipsText.setText(getString(R.string.congratulation));
        tipsText.startAnimation(AnimationUtils.loadAnimation(this,
                R.anim.shield_status_text_move_bottom_up
        ));
        optimizeButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Same cleanup as showOptimizeDone, then either offers a rescan when the current channel
     * already qualifies or hands the button to NetworkOptClickListener. In the rescan case only
     * the text changes and the button keeps the listener it already had.
     */
    private void showOptimizeReady() {
        hideScanner();
        handler.removeMessages(MSG_RESET_SCAN);
        optimizeCount = 0;
        scanning = false;
        optimizeButton.setEnabled(true);
        if (bestChannelFound) {
            optimizeButton.setText(getString(R.string.rescan));
            tipsText.setText(getString(R.string.optimized_already));
        } else {
            optimizeButton.setText(getString(R.string.optimized_now));
            tipsText.setText(getString(R.string.network_optimization_tips));
            tipsText.startAnimation(AnimationUtils.loadAnimation(this,
                    R.anim.shield_status_text_move_bottom_up
            ));
            optimizeButton.setOnClickListener(new NetworkOptClickListener(this));
        }
    }

    /**
     * 信道优化步骤1后，获取延迟ap列表
     */
    final void requestNextOptimize() {
        optimizeCount++;
        RouterApi.getInstance().getApList(AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptApListCallback(this)
        );
    }

    /**
     * Marks a scan as pending and disables the button until a result state or the watchdog
     * re-enables it; the channel reply goes to NetworkOptChannelCallback.
     */
    final void startScan() {
        scanning = true;
        optimizeButton.setEnabled(false);
        optimizeButton.setText(getString(R.string.scanning));
        tipsText.setText("");
        startScannerAnimation();
        RouterApi.getInstance().getChannel(AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptChannelCallback(this)
        );
    }

    /**
     * Sets minChannelCount to the smallest AP count among the current channel and channels 1 to
     * 10, and accepts the current channel when its count equals that minimum or is one above it.
     * Its list includes currentAp, so one above means as many neighbouring APs as the emptiest
     * channel. Example: channel 6 holds the router plus 2 APs (3) and channel 1 holds 2, so the
     * minimum is 2 and 2 + 1 = 3 gives true; with 1 AP on channel 1 it gives false.
     */
    private boolean isCurrentChannelBest() {
        int currentChannelNum = channelApMap.get(currentChannel).size();
        minChannelCount = currentChannelNum;
        for (int channelKey = 1; channelKey < 11; channelKey++) {
            List<ApItem> others = channelApMap.get(channelKey);
            if (others != null) {
                int apCount = others.size();
                LogUtil.d("ender", "channel=" + channelKey + " counts=" + apCount);
                minChannelCount = Math.min(minChannelCount, apCount);
            }
        }
        return minChannelCount == currentChannelNum || minChannelCount + 1 == currentChannelNum;
    }

    private void pickBestChannel() {
        // Collects, in ascending order, the channels 1 to 10 whose count equals minChannelCount
        // and picks the one farthest from currentChannel; since the test is >=, a tie goes to the
        // higher channel. Example: from channel 6, candidates 1, 3 and 10 are 5, 3 and 4 away,
        // giving 1; candidates 2 and 10, both 4 away, give 10. It only runs after
        // isCurrentChannelBest returned false, so the minimum belongs to one of channels 1 to 10
        // and the candidate list is never empty.
        bestChannels.clear();
        for (int channelKey = 1; channelKey < 11; channelKey++) {
            List<ApItem> others = channelApMap.get(channelKey);
            if (others == null) {
                continue;
            }
            if (others.size() == minChannelCount) {
                bestChannels.add(channelKey);
            }
        }
        //判断落选信道和目前信道的距离。
        targetChannel = currentChannel;
        int maxDistance = 0;
        for (int emptyChannel : bestChannels) {
            int distance = Math.abs(currentChannel - emptyChannel);
            LogUtil.d("ender", "distance=" + distance + " channel=" + emptyChannel);
            boolean best = distance >= maxDistance;
            if (!best) {
                emptyChannel = targetChannel;
            }
            targetChannel = emptyChannel;
            if (best) {
                maxDistance = distance;
            }
        }
        LogUtil.d("ender", "targetChannel=" + targetChannel);
    }

    final void showWifiDisabledDialog() {
        View view = getLayoutInflater().inflate(R.layout.unbind_dialog, headerLayout, false);
        Dialog dialog = new AlertDialog.Builder(this).setTitle("WiFi已经关闭").setView(view)
                .setPositiveButton("关闭",
                        new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }
                ).create();
        TextView tx = (TextView) view.findViewById(R.id.tx);
        tx.setText(getString(R.string.network_disable));
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * Cancels a running timer first so each countdown posts a single MSG_NEXT_STEP; the ticks do
     * nothing and onFinish fires after 3 s.
     */
    private void startCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                handler.sendEmptyMessage(MSG_NEXT_STEP);
            }
        }.start();
    }

    /**
     * Stops the animations, the countdown and all pending messages so no delayed step touches
     * views after the screen is gone, then clears AppConfig's in-setup flag.
     */
    @Override protected void onDestroy() {
        animatorSet.cancel();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        AppConfig.getInstance().setInSetup(false);
    }

    /**
     * Holds the activity weakly so pending delayed messages do not keep a destroyed screen in
     * memory; messages arriving after it is collected are dropped.
     */
    static class ScanHandler extends Handler {
        private WeakReference<NetworkOptActivity> activityRef;

        public ScanHandler(NetworkOptActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            NetworkOptActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                case MSG_SCAN_FULL:
                    activity.updateChannelList(false);
                    break;
                case MSG_SCAN_QUICK:
                    activity.updateChannelList(true);
                    break;
                case MSG_SHOW_OPTIMIZE_READY:
                    activity.showOptimizeReady();
                    break;
                case MSG_SHOW_COMPLETED:
                    activity.showOptimizeDone();
                    break;
                case MSG_START_SCAN:
                    activity.startScan();
                    break;
                case MSG_NEXT_STEP:
                    activity.requestNextOptimize();
                    break;
                case MSG_RESET_SCAN:
                    // Watchdog: a scan or an optimisation still pending after 20 s sends the
                    // screen back to the rescan button. Both checks may call showRescanButton,
                    // which leaves the same state when repeated, and both markers are then reset.
                    if (activity.optimizeCount != 0) {
                        activity.showRescanButton();
                    }
                    if (activity.scanning) {
                        activity.showRescanButton();
                    }
                    activity.optimizeCount = 0;
                    activity.scanning = false;
                    break;
                }
            }
        }
    }
}
