/*
 * Runs the same channel optimisation flow as NetworkOptActivity without its fade animations. It
 * asks the router for its channel, groups the nearby APs in scanResults by channel and checks
 * whether the router's channel is among the least crowded; if not, it picks a target channel and
 * applies it through RouterApi. Steps are chained through ScanHandler messages, with fixed
 * 5-second delays in place of animation callbacks. A single 20-second MSG_RESET_SCAN watchdog,
 * re-armed by replacing any pending copy, brings back the rescan button while a scan or
 * optimisation is still pending.
 */
package com.belralio.app.android.activities;

import android.animation.Animator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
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

public class NetworkOptLowActivity extends BaseActivity {

    /**
     * Codes handled in ScanHandler.handleMessage; a MSG_RETRY message matches no case and is
     * ignored.
     */
    private static final int MSG_SCAN_FULL = 1;
    private static final int MSG_SHOW_OPTIMIZE_READY = 2;
    private static final int MSG_SCAN_QUICK = 3;
    private static final int MSG_SHOW_COMPLETED = 4;
    static final int MSG_START_SCAN = 5;
    static final int MSG_NEXT_STEP = 6;
    static final int MSG_RETRY = 7;
    private static final int MSG_RESET_SCAN = 8;
    /**
     * Upper bound for the radius levels 1 to 3: drawApItems offsets an item by (4 - level)/4 of
     * 1.1 scanner widths, so level 3 ends up nearest the centre.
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
     * Per-channel AP lists; a full pass rebuilds them and a quick pass reuses them without
     * rescanning.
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
     * Number of AP list requests since the last reset; the watchdog treats a non-zero value as an
     * optimisation still pending.
     */
    int optimizeCount = 0;
    /**
     * 扫描周边AP列表的过程中
     */
    boolean scanning = false;
    //动画序列
    private List<Animator> animators = new ArrayList<>();
    private int minChannelCount;
    private ArrayList<Integer> bestChannels = new ArrayList<>();
    /**
     * Sets up the layout and service callback and shows a toast saying animations are not
     * supported on this system version; views are bound later in initViews.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_optiminzation);
        setupToolbar();
        routerName = AppConfig.getInstance().getSsid(this);
        inflater = getLayoutInflater();
        AppUtils.showToast(this, false, "您当前的系统版本不支持动画效果显示");
        serviceCallback = new NetworkOptLowServiceCallback(this);
    }

    /**
     * Binds views and listeners after the content view exists, then starts the scanner rotation
     * and arms the watchdog; the first button press starts a scan 200 ms later.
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
                new ModifyChannelLowDialog(NetworkOptLowActivity.this).show();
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
        routerNameText.setText(AppConfig.getInstance().getSsid(NetworkOptLowActivity.this));
        startScannerAnimation();
    }

    private void startScannerAnimation() {
        // Leaves a running rotation alone, so only the first call after a clear starts it.
        if (scannerIcon.getAnimation() == null) {
            scannerIcon.setImageResource(R.drawable.network_scanner_white);
            scannerIcon.setVisibility(View.VISIBLE);
            scannerIcon.startAnimation(AnimationUtils.loadAnimation(NetworkOptLowActivity.this,
                            R.anim.rotate_clockwise_360_2s)
            );
        }
        // Removing the pending copy first keeps exactly one watchdog, timed from the latest call.
        handler.removeMessages(MSG_RESET_SCAN);
        handler.sendEmptyMessageDelayed(MSG_RESET_SCAN, 20 * 1000L);
    }

    /**
     * Switches to the yellow scanner image and restarts the rotation without arming the watchdog.
     */
    final void showScannerFound() {
        scannerIcon.clearAnimation();
        scannerIcon.setImageResource(R.drawable.network_scanner_yellow);
        scannerIcon.setVisibility(View.VISIBLE);
        scannerIcon.startAnimation(AnimationUtils.loadAnimation(NetworkOptLowActivity.this,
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
        // With optimized false, rebuilds channelApMap from scanResults and chooses a target if
        // needed. With optimized true, moves currentAp into targetChannel's list from the previous
        // full pass and redraws without rebuilding.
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
            // Duplicates under ApItem's equals and hashCode collapse here, so no AP is added twice
            // to a channel's count.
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
                temp.setRadius(dbmToLevel(temp.getDbm()));
                temp.setChuyun(false);
                channelApMap.get(channel).add(temp);
            }
            //若某个channel没有相邻的wifi则建立空链表
            for (int i = 1; i < 11; i++) {
                // Gives every channel from 1 to 10 a list so empty channels count as 0 in the
                // checks below.
                if (channelApMap.get(i) == null) {
                    channelApMap.put(i, new ArrayList<ApItem>());
                }
            }
            // When true, pickBestChannel is skipped and targetChannel keeps its last value.
            bestChannelFound = isCurrentChannelBest();
            if (bestChannelFound) {
                drawApItems(optimized);
                return;
            }
            // Must come after isCurrentChannelBest, which sets the minChannelCount used here.
            pickBestChannel();
            Collections.sort(channelApMap.get(currentChannel));
            drawApItems(optimized);
        } else {
            // Shows the result as if the switch had happened; currentAp also stays in the old
            // channel's list.
            currentChannel = targetChannel;
            channelApMap.get(currentChannel).add(currentAp);
            drawApItems(optimized);
        }
    }

    /**
     * Level boundaries are exclusive below and inclusive above: 67 → 3, 66 → 2, 34 → 2, 33 → 1,
     * and values over 100 or at most 33 → 1.
     */
    private int dbmToLevel(int dbm) {
        return dbm > 66 && dbm <= 100 ? 3 : dbm > 33 && dbm <= 66 ? 2 : 1;
    }

    /**
     * 绘制AP位置
     */
    private void drawApItems(boolean optimized) {
        // Draws the current channel's items at random points around the centre and schedules the
        // next state at once. Views are added already visible, since no fade-in reveals them.
        for (ApItem apItem : channelApMap.get(currentChannel)) {
            FrameLayout view = null;
            if (apItem.isChuyun()) {
                view =
                        (FrameLayout) inflater.inflate(R.layout.item_scanner_chuyun,
                                scannerContainer, false
                        );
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
            // With a 200 px scanner, radius 3 gives (4 - 3)/4 × 1.1 × 200 = 55 px and radius 1
            // gives 165 px; before layout the measured width is 0, and so is every distance.
            int maxDistance =
                    (int) ((MAX_RADIUS - apItem.getRadius()) / MAX_RADIUS * 1.1f * scannerIcon
                            .getMeasuredWidth());
            //随机决定纵向偏移方向
            boolean flag = AppUtils.nextRandomBit() > 0;
            int padLeft = AppUtils.randomOffset(maxDistance);
            // Keeps the point on the circle of radius maxDistance: maxDistance 55 with padLeft 33
            // gives padBottom ±√(3025 − 1089) = ±44.
            int padBottom =
                    (flag ? 1 : -1) * (int) Math.sqrt(Math.pow(maxDistance, 2) - Math.pow(padLeft,
                            2
                    ));
            // Padding on one side shifts the centred content the other way, so the branches cover
            // the four quadrants. Zero offsets take a branch with non-negative padding.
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
            view.setVisibility(View.VISIBLE);
            scannerContainer.addView(view, params);
        }
        scheduleResult(optimized);
    }

    /**
     * 下次动作之前延迟
     */
    private void scheduleResult(final boolean optimized) {
        // Takes the place of a fade-in completion callback: the ready or completed message comes 5
        // s after drawing.
        animators.clear();
        handler.sendEmptyMessageDelayed(optimized ? MSG_SHOW_COMPLETED
                : MSG_SHOW_OPTIMIZE_READY, 5000);
    }

    /**
     * 延迟后重新显示AP列表
     */
    final void scheduleScanRestart() {
        // Takes the place of a hide animation: after 5 s, MSG_SCAN_QUICK redraws the map on
        // targetChannel.
        animators.clear();
        for (int i = 0; i < scannerContainer.getChildCount(); ++i) {
            View targetView = scannerContainer.getChildAt(i);
            TextView icon = (TextView) targetView.findViewById(R.id.icon);
        }
        try {
            handler.sendEmptyMessageDelayed(MSG_SCAN_QUICK, 5 * 1000);
        } catch (Exception e) {
        }
    }

    /**
     * Sends the channel change with no countdown; nothing in this class posts MSG_NEXT_STEP, and
     * the reply goes to NetworkOptLowOptimizeCallback.
     */
    final void startOptimize() {
        RouterApi.getInstance().setChannel(targetChannel,
                AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptLowOptimizeCallback(this)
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
     * Clears the watchdog and progress markers, then either offers a rescan if the current channel
     * already qualifies or hands the button to NetworkOptLowStartClickListener; in the rescan case
     * the existing listener stays.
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
            optimizeButton.setOnClickListener(new NetworkOptLowStartClickListener(this));
        }
    }

    /**
     * 信道优化步骤1后，获取延迟ap列表
     */
    final void requestNextOptimize() {
        optimizeCount++;
        RouterApi.getInstance().getApList(AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptLowApListCallback(this)
        );
    }

    /**
     * Arms the watchdog here, replacing any pending copy, then marks the scan pending and asks for
     * the router's channel; the reply goes to NetworkOptLowChannelCallback.
     */
    final void startScan() {
        handler.removeMessages(MSG_RESET_SCAN);
        handler.sendEmptyMessageDelayed(MSG_RESET_SCAN, 20 * 1000L);
        scanning = true;
        optimizeButton.setEnabled(false);
        optimizeButton.setText(getString(R.string.scanning));
        tipsText.setText("");
        RouterApi.getInstance().getChannel(AppConfig.getInstance().getDeviceId(this),
                service,
                new NetworkOptLowChannelCallback(this)
        );
    }

    /**
     * Takes the smallest count among the current channel and channels 1 to 10 and keeps it in
     * minChannelCount. It accepts the current channel if that channel has that many items or one
     * more, the extra one being currentAp. Example: channel 11 with the router plus 4 APs (5) and
     * an emptiest channel with 4 gives true; an emptiest channel with 3 gives false.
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

    /**
     * Keeps the candidates with minChannelCount items and takes the one farthest from
     * currentChannel, with later candidates winning ties. Example: from channel 3, candidates 1, 5
     * and 9 are 2, 2 and 6 away: 1 is taken, 5 replaces it on the tie, and 9 wins with 6. From
     * channel 8, candidates 2 and 10 (6 and 2 away) give 2.
     */
    private void pickBestChannel() {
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

    /**
     * Its only button closes the screen; touching outside dismisses just the dialog.
     */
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
     * Only pending messages need dropping here, since this screen runs no animator set or
     * countdown.
     */
    @Override protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * The weak reference lets the activity be collected while delayed messages are still queued;
     * such messages then do nothing.
     */
    static class ScanHandler extends Handler {
        private WeakReference<NetworkOptLowActivity> activityRef;

        public ScanHandler(NetworkOptLowActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override public void handleMessage(Message msg) {
            NetworkOptLowActivity activity = activityRef.get();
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
                    // Watchdog: falls back to the rescan button when a scan or optimisation is
                    // still pending after 20 s, then resets both markers whatever their state.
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
