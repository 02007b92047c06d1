/*
 * Process-wide state and startup wiring. The instance holds data that screens share through
 * getters and setters: parsed responses, model names, study sites, app infos, ad data, several
 * flags, the server URL and the token. onCreate configures the image loader and Umeng push. The
 * static parse methods turn JSON into entities with fastjson, build image URLs and store the
 * result here. Notification taps whose custom value is "vap" are routed into a running
 * MainActivity or to a fresh launch.
 */
package com.belralio.app.android.application;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.entities.Adcontrol;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Model;
import com.belralio.app.android.entities.ModelResponse;
import com.belralio.app.android.entities.Models;
import com.belralio.app.android.entities.StudyResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.listeners.AccountFragment;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BelraLioApplication extends Application {

    public static final String CALLBACK_RECEIVER_ACTION = "callback_receiver_action";
    private MainResponse mainResponse;
    private SparseArray<String> modelNames;
    private List<LimitModel> limitModels;
    private List<StudySite> studySites;
    /**
     * Static and public. It stays null until onCreate assigns it.
     */
    public static IUmengRegisterCallback registerCallback;
    private boolean visible = true;
    private List<AppInfo> appInfos = new ArrayList<AppInfo>();
    /**
     * Activities keyed by a caller-chosen tag. The map is created by the first putActivity. A
     * second put under the same tag replaces the earlier activity without finishing it.
     */
    public HashMap<String, Activity> activityMap;
    public static AccountFragment dataManager;
    public static boolean isRunning = false;
    /**
     * Starts null, and unlike studySites its getter has no fallback, so getAdNotices returns null
     * until setAdNotices is called.
     */
    private List<AdNotice> adNotices=null;
    public List<AdNotice> getAdNotices() {
		return adNotices;
	}

	public void setAdNotices(List<AdNotice> adNotices) {
		this.adNotices = adNotices;
	}

	private Adcontrol adControl;

    public Adcontrol getAdControl() {
		return adControl;
	}

	public void setAdControl(Adcontrol adControl) {
		this.adControl = adControl;
	}

	private String stringCache = "";
    private boolean loaded = false;

    private boolean ready = false;
    private boolean enabled = true;

    private String serverUrl = "";
    private String token = "";

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    private PushAgent pushAgent;

    @TargetApi(9)
    @Override
    public void onCreate() {
        super.onCreate();
        BelraLioApplication.initImageLoader(getApplicationContext());
        final AppConfig appConfig = AppConfig.getInstance();
        appConfig.setReCreateMainActivity(false, getApplicationContext());
        pushAgent = PushAgent.getInstance(this);
        PushMessageHandler umengMessageHandler = new PushMessageHandler(this);
        pushAgent.setMessageHandler(umengMessageHandler);
        NotificationClickHandler notificationClickHandler = new NotificationClickHandler(
                this);
        pushAgent.setNotificationClickHandler(notificationClickHandler);
        registerCallback = new UmengRegisterCallback(this);
        pushAgent.setRegisterCallback(registerCallback);
    }

    public void putActivity(String mTag, Activity mActivity) {
        if (activityMap == null) {
            activityMap = new HashMap<String, Activity>();
        }
        activityMap.put(mTag, mActivity);
    }

    public void removeActivity(String mTag) {
        if (activityMap.containsKey(mTag)) {
            activityMap.remove(mTag);
        }
    }

    public void finishActivity(String mTag) {
        // finish() is called on the stored activity, but its entry stays in the map until
        // removeActivity is called for the same tag.
        if (activityMap.containsKey(mTag)) {
            Activity mActivity = activityMap.get(mTag);
            if (mActivity != null) {
                mActivity.finish();
            }
        }
    }

    /**
     * Configures the global image loader: 3 passed to threadPriority(), 50 * 1024 * 1024 = 52,428,800 passed to
     * diskCacheSize(), and QueueProcessingType.LIFO as the order argument.
     */
    public static void initImageLoader(Context context) {
        // denyCacheImageMultipleSizesInMemory keeps one decoded size per image URI in the memory
        // cache. Disk cache files are named by the MD5 hash of the URI. LIFO runs the most
        // recently queued load first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context).threadPriority(
                3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCacheSize(50 * 1024 * 1024)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);
    }

    public MainResponse getMainResponse() {
        return mainResponse;
    }

    public void setMainResponse(MainResponse mainResponse) {
        this.mainResponse = mainResponse;
    }

    public SparseArray<String> getModelNames() {
        return modelNames;
    }

    public void setModelNames(SparseArray<String> modelNames) {
        this.modelNames = modelNames;
    }

    public String getStringCache() {
        return stringCache;
    }

    public void setStringCache(String stringCache) {
        this.stringCache = stringCache;
    }

    /**
     * Can return null: before any parseLimitResponse call, or after one whose JSON did not parse,
     * because that method then stores null.
     */
    public List<LimitModel> getLimitModels() {
        return limitModels;
    }

    public void setLimitModels(List<LimitModel> limitModels) {
        this.limitModels = limitModels;
    }

    /**
     * Never returns null. A stored null, such as one left by parseStudyResponse after a failed
     * parse, is replaced here by a new empty list, which is then kept.
     */
    public List<StudySite> getStudySites() {
        if (studySites == null) {
            studySites = new ArrayList<StudySite>();
        }
        return studySites;
    }

    public void setStudySites(List<StudySite> studySites) {
        this.studySites = studySites;
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<AppInfo> getAppInfos() {
        return appInfos;
    }

    public void setAppInfos(List<AppInfo> appInfos) {
        this.appInfos = appInfos;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Parses limit-model JSON and stores the models. A JSONException is swallowed and leaves
     * response null; nothing is then cached, and null replaces any earlier list. Only a string
     * that parsed is saved through saveModelsJson. Each img_url is the response url with img
     * appended and no separator, so "img/" and "a.png" give "img/a.png". When url is absent,
     * Java's string concatenation gives "nulla.png".
     */
    public static void parseLimitResponse(BelraLioApplication application,
            String jsonString) {
        ModelResponse response = null;
        try {
            response = JSON.parseObject(jsonString, ModelResponse.class);
        } catch (JSONException e) {
        }
        List<LimitModel> models = null;
        String url = null;
        if (response != null) {
            if (jsonString != null) {
                AppUtils.saveModelsJson(application, jsonString);
                LogUtil.d("2015722-devone1", jsonString);
            }
            url = response.getUrl();
            models = response.getModels();
        }
        if (models != null) {
            for (LimitModel model : models) {
                model.setImg_url(url + model.getImg());
            }
        }
        application.setLimitModels(models);
    }

    /**
     * Builds the model-code to model-name map, and the value it stores is never null. Fresh JSON
     * that parses is saved with saveAppModelJson and used. Otherwise, the JSON cached by an
     * earlier successful call is read back and parsed. If both fail, an empty map is stored. The
     * key comes from getC() and the name from getN().
     */
    public static void parseModels(BelraLioApplication application,
            String jsonString) {
        Models models = null;
        try {
            models = JSON.parseObject(jsonString, Models.class);
        } catch (JSONException e) {
        }
        SparseArray<String> models_name = new SparseArray<String>();
        if (models != null) {
            LogUtil.d("2015722-devone2", jsonString);
            AppUtils.saveAppModelJson(application, jsonString);
            List<Model> modelsl = models.getModel();

            for (Model model : modelsl) {
                // SparseArray.append falls back to put when a key is not above the largest so far,
                // so codes can arrive in any order. A repeated code keeps its last name: codes 1,
                // 2, 1 with names A, B, C give 1 mapped to C and 2 mapped to B.
                models_name.append(model.getC(), model.getN());

            }
        } else {
            // 加载本地缓存的应用类型信息
            String cacheJsonString = AppUtils.getAppModelJson(application);
            Models modelsCache = null;
            try {
                modelsCache = JSON.parseObject(cacheJsonString, Models.class);
            } catch (JSONException e) {
            }
            if (modelsCache != null) {
                List<Model> modelsl = modelsCache.getModel();

                for (Model model : modelsl) {
                    models_name.append(model.getC(), model.getN());

                }
            }

        }
        application.setModelNames(models_name);
    }

    /**
     * Parses study-site JSON and stores the sites. A null string is not parsed, and a parse
     * failure is swallowed; both leave null stored, which getStudySites turns into an empty list.
     * Unlike the two methods above, this one does not cache the raw JSON. Image URLs are joined as
     * in parseLimitResponse, so url "s/" plus img "b.png" gives "s/b.png".
     */
    public static void parseStudyResponse(BelraLioApplication application,
            String jsonString) {
        StudyResponse response = null;
        if (jsonString != null) {
            try {
                response = JSON.parseObject(jsonString, StudyResponse.class);
            } catch (JSONException e) {
            }
        }
        List<StudySite> sites = null;
        String url = null;
        if (response != null) {
            url = response.getUrl();
            sites = response.getSites();
        }

        if (sites != null) {
            for (StudySite site : sites) {
                site.setImg_url(url + site.getImg());
            }
        }
        application.setStudySites(sites);
    }
	
	private boolean showAd=false;
	
	public boolean isShowAd() {
		return showAd;
	}

	public void setShowAd(boolean showAd) {
		this.showAd = showAd;
	}


    /**
     * Click handler installed on the PushAgent by onCreate. It reacts to notification taps only
     * for custom after_open messages and keeps its own reference to the application.
     */
    public class NotificationClickHandler extends UmengNotificationClickHandler {
        private BelraLioApplication application;

        public NotificationClickHandler(BelraLioApplication application) {
            super();
            this.application = application;
        }

        @Override
        public void dealWithCustomAction(Context context, UMessage message) {
            if (message != null) {
                String type = message.after_open;
                if (UMessage.NOTIFICATION_GO_CUSTOM.equals(type)) {
                    if (message.custom != null) {
                        if ("vap".equals(message.custom)) {
                            launchFromBroadcast(context);
                        }
                    }
                }
            }

        }

        @Override
        public void launchApp(Context context, UMessage message) {

            Intent intent;
            if (message != null) {
                String type = message.after_open;
                if (UMessage.NOTIFICATION_GO_CUSTOM.equals(type)) {
                    if (message.custom != null) {
                        if ("vap".equals(message.custom)) {
                            intent = new Intent(this.application,
                                    MainActivity.class);
                            intent.putExtra("type", "vap");
                            // The intent is built on the application, and the given context need
                            // not be an Activity, so NEW_TASK is required to start it.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        intent = new Intent(this.application,
                                MainActivity.class);
                        intent.putExtra("type", "");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }

                }

            }

        }
    }

    /**
     * Routes a "vap" tap. In the foreground with a device id above 0, a resumed MainActivity is
     * switched to page 3 and that page's AccountFragment opens visitor mode. If MainActivity is
     * not resumed, the package launch intent is started with type "vap". In the foreground, a
     * device id of 0 or less does nothing. In the background, the launch intent with type "vap" is
     * started whatever the device id.
     */
    private void launchFromBroadcast(Context context) {
        LogUtil.d("devone  get");

        if (AppUtils.isAppInForeground(context)) {
            LogUtil.d("devone  if asd");
            AppConfig appConfig = AppConfig.getInstance();
            long did = appConfig.getDeviceId(getApplicationContext());
            if (did > 0) {
                if (MainActivity.resumed) {
                    LogUtil.d("devone  if asd11");
                    // instantiateItem returns the fragment for position 3, and the cast requires
                    // it to be an AccountFragment before openVisitorMode is called on it.
                    MainActivity.viewPager.setCurrentItem(3);
                    ((AccountFragment) MainActivity.viewPager
                            .getAdapter().instantiateItem(MainActivity.viewPager, 3)).openVisitorMode();

                } else {
                    PackageManager pm = context.getPackageManager();
                    Intent appintent = pm
                            .getLaunchIntentForPackage(context.getPackageName());
                    LogUtil.d("devone  else asd");

                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // entry, and then nothing is started.
                    if (appintent != null) {
                        appintent.putExtra("type", "vap");
                        context.startActivity(appintent);
                    }
                }

            }
        } else {
            PackageManager pm = context.getPackageManager();
            Intent appintent = pm
                    .getLaunchIntentForPackage(context.getPackageName());
            LogUtil.d("devone  else asd");

            if (appintent != null) {
                appintent.putExtra("type", "vap");
                context.startActivity(appintent);
            }
        }
    }

    /**
     * Follows the same routing as launchFromBroadcast with these differences. A resumed
     * MainActivity is only switched to page 0, with no fragment call. The foreground launch intent
     * carries no type extra, and only the background branch adds type "vap". In the foreground, a
     * device id of 0 or less again does nothing.
     */
    void launchFromBroadcastAlt(Context context) {
        LogUtil.d("devone  get");

        if (AppUtils.isAppInForeground(context)) {
            LogUtil.d("devone  if asd");
            AppConfig appConfig = AppConfig.getInstance();
            long did = appConfig.getDeviceId(getApplicationContext());
            if (did > 0) {
                if (MainActivity.resumed) {
                    LogUtil.d("devone  if asd11");
                    MainActivity.viewPager.setCurrentItem(0);

                } else {
                    PackageManager pm = context.getPackageManager();
                    Intent appintent = pm
                            .getLaunchIntentForPackage(context.getPackageName());
                    LogUtil.d("devone  else asd");

                    if (appintent != null) {
                        context.startActivity(appintent);
                    }
                }

            }
        } else {
            PackageManager pm = context.getPackageManager();
            Intent appintent = pm
                    .getLaunchIntentForPackage(context.getPackageName());
            LogUtil.d("devone  else asd");

            if (appintent != null) {
                appintent.putExtra("type", "vap");
                context.startActivity(appintent);
            }
        }
    }

}
