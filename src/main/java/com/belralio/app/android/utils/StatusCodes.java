/*
 * Groups three state constants with helpers around them. getState maps AppConfig's online flag to
 * a state, and buildIconJson turns a state into a JSON map from icon names to drawable resource
 * ids.
 */
package com.belralio.app.android.utils;

import com.belralio.app.company.android.R;

import com.belralio.app.android.application.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class StatusCodes {
    public static final int STATE_ONLINE = 1000;
    public static final int STATE_PENDING = 1001;
    public static final int STATE_OFFLINE = 1002;

    /**
     * Only STATE_ONLINE or STATE_OFFLINE come back; STATE_PENDING is never produced here.
     */
    public static int getState() {
        return AppConfig.getInstance().isOnline() ? STATE_ONLINE : STATE_OFFLINE;
    }

    public static int parseCode(String code) {
        return 0;
    }

    public static long getTimestamp() {
        return System.currentTimeMillis();
    }

    /**
     * Only STATE_OFFLINE builds an object. STATE_ONLINE, STATE_PENDING and any other value return
     * null, so callers must check for null.
     */
    public static JSONObject buildIconJson(int state) {
        JSONObject icons = null;
        switch (state) {
            case STATE_OFFLINE:
                icons = new JSONObject();
                try {
                    // Several keys share the same gradient drawable id; the values are resource
                    // ints, not images.
                    icons.put("main_focus", R.drawable.main_page_top_gradient);
                    icons.put("main_unfocus", R.drawable.main_page_top_gradient);
                    icons.put("bind_device", R.drawable.main_page_top_gradient);
                    icons.put("userIcon", R.drawable.main_page_top_gradient);
                    icons.put("routerdevice", R.drawable.main_page_top_gradient);
                    icons.put("offlineset", R.drawable.offline_set);
                    icons.put("get_wan_info_pic", R.drawable.getppoeinfo);
                    icons.put("set_small_icon",R.drawable.blink_bind_small);
                    icons.put("device_unbind",R.drawable.device_unbind);
                    icons.put("welcome",R.drawable.first_come);
                    icons.put("netopticon",R.drawable.netopticon);
                    icons.put("update_img",R.drawable.update_small);
                } catch (JSONException e) {
                    // If a put fails, the error is printed and the partly filled object is still
                    // returned.
                    e.printStackTrace();
                }
                break;
            case STATE_ONLINE:

                break;
        }

        return icons;
    }
}
