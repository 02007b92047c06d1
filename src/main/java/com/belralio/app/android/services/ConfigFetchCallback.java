/*
 * Turns the connection configuration returned by the server into application state and then opens
 * the socket to the login server. The body is parsed into a ConnectionConfig, and the ad notices
 * are optionally fetched asynchronously. Each http entry either stores a URL in AppConfig or loads
 * cached or remote model and study data, and the login server found is handed to
 * service.startSocket. onFailure shares MainService's server, keepServer, actionType,
 * loginCallback and callback fields. It clears server and reports -1 to whichever callback matches
 * the current actionType.
 */
package com.belralio.app.android.services;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.ConnectionConfig;
import com.belralio.app.android.entities.Http;
import com.belralio.app.android.entities.Server;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.android.utils.HttpUtils;

class ConfigFetchCallback implements HttpCallback {
    final MainService service;

    ConfigFetchCallback(MainService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(String rsp) {
        LogUtil.d("svclog", "config rsp = " + rsp);

        // Parse errors are swallowed, so a malformed body and a body that parses to null both take
        // the onFailure path below.
        ConnectionConfig config = null;
        try {
            config = JSON.parseObject(rsp, ConnectionConfig.class);
        } catch (Exception e) {
        }

        if (config == null) {
            onFailure();
            return;
        } else {
            Server mServerLogin = null;
            // The first server whose type is "login" is used and later ones are ignored. If none
            // matches, mServerLogin stays null and the failure branch at the end runs.
            for (Server server : config.getServer()) {
                if (server.getType().equals("login")) {
                    mServerLogin = server;
                    break;
                }
            }

            BelraLioApplication application = (BelraLioApplication) service.getApplication();
            // Without an adcontrol block the show-ad flag keeps its previous value. The same holds
            // when open is "1" but the URL is null. Only a fetched notice list, handled in
            // AdNoticeRetryCallback, decides the flag in the open case.
            if (config.getAdcontrol() != null) {
                application.setAdControl(config.getAdcontrol());
                if ("1".equals(config.getAdcontrol().getOpen())) { // 打开广告栏
                    if (config.getAdcontrol().getUrl() != null) {
                        HttpUtils.getAsync(config.getAdcontrol().getUrl(), new AdNoticeRetryCallback(this, application));
                    }
                } else {
                    application.setShowAd(false);
                }
            }

            // Each entry's opt key selects one AppConfig setter, compared case-sensitively.
            // "AppIcon" and unknown keys are skipped without effect.
            for (Http http : config.getHttp()) {
                LogUtil.d("svclog", "--- opt = " + http.getOpt());
                LogUtil.d("svclog", "--- url = " + http.getUrl());
                if (http.getOpt().equals("AppIcon")) {
                } else if (http.getOpt().equals("AppVer")) {
                    AppConfig.getInstance().setAppUpdateUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("AppDesc")) {
                    AppConfig.getInstance().setAppDescUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("RouterDesc")) {
                    AppConfig.getInstance().setRouterDescUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("AppImg")) {
                    AppConfig.getInstance().setAppImgUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("AppInf")) {
                    AppConfig.getInstance().setAppInfUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("RouterVer")) {
                    AppConfig.getInstance().setRouterUpdateUrl(http.getUrl(), service.getBaseContext());
                } else if (http.getOpt().equals("model")) {
                    // The cached JSON is read before the new URL is stored. A non-empty cache is
                    // parsed locally, and only a null or empty cache triggers
                    // service.sendGetAppModel, whose reply arrives later on its own callback.
                    String json = AppUtils.getAppModelJson(application);
                    AppConfig.getInstance().setAppModelJsonUrl(http.getUrl(), service.getBaseContext());
                    if (json != null && !json.isEmpty()) {
                        BelraLioApplication.parseModels(application, json);
                    } else {
                        service.sendGetAppModel(application, http.getUrl());
                    }
                } else if (http.getOpt().equals("ModelName")) {
                    // Works the same way for the model-name list: cached JSON goes to
                    // parseLimitResponse, and an empty or missing cache falls back to
                    // service.sendGetModels.
                    String json = AppUtils.getModelsJson(application);
                    AppConfig.getInstance().setModelsJsonUrl(http.getUrl(), service.getBaseContext());
                    if (json != null && !json.isEmpty()) {
                        BelraLioApplication.parseLimitResponse(application, json);
                    } else {
                        service.sendGetModels(application, http.getUrl());
                    }
                } else if (http.getOpt().equals("Studys")) {
                    // Cached study-site JSON is saved straight into AppConfig. Only when it is
                    // absent is service.sendGetStudys called.
                    String json = AppUtils.getStudysJson(application);
                    AppConfig.getInstance().setStudysJsonUrl(http.getUrl(), service.getBaseContext());
                    if (json != null && !json.isEmpty()) {
                        AppConfig.saveStudyWebSiteList(json, service.getBaseContext());
                    } else {
                        service.sendGetStudys(application, http.getUrl());
                    }
                }
            }

            // The socket is opened only after every http entry has been applied, so all URLs are
            // already stored when the connection starts.
            if (mServerLogin != null) {
                service.server = mServerLogin;
                service.startSocket(mServerLogin.getIp(), mServerLogin.getPort(), false);
            } else {
                Log.e("svclog", "login server url is not found!");
                // keepServer is cleared here, and onFailure then clears server and reports -1 to
                // the waiting callback.
                service.keepServer = null;
                onFailure();
            }
        }
    }

    @Override
    public void onFailure() {
        Log.e("svclog", "failed to fetch login server url!");
        service.server = null;
        // actionType 4 and 13 both report to loginCallback, and any other value reports to
        // callback. If the chosen callback is null, nothing is reported.
        if (service.actionType == 4) {
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "jdoe");
            }
        } else if (service.actionType == 13) {
            if (service.loginCallback != null) {
                service.loginCallback.onResult(-1, "jdoe");
            }
        } else {
            if (service.callback != null) {
                service.callback.onResult(-1, "jdoe");
            }
        }
    }
}
