/*
 * Holds the app's shared compile-time values: a Wi-Fi cipher enum, numeric codes, timeouts, key
 * strings, float fraction tables and query-string request paths for protocol.csp. Every field is a
 * static final with a literal initializer, so the class keeps no mutable state and callers read
 * the values directly. Because primitive and String fields set from constants are compile-time
 * constants, javac copies their values into each caller, so changing a value here means
 * recompiling every class that uses it. Many numeric names repeat their own value, and several
 * different names share one value.
 */
package com.belralio.app.android.utils;

/**
 * No constructor is declared, so Java supplies a public no-argument one; an instance carries
 * nothing, since every member is static.
 */
public class Constants {

	/**
	 * WiFi加密方式
	 */
	public enum WifiCipherType {
		/**
		 * There are four cipher kinds, and ordinal() follows this order, from WEP at 0 to INVALID
		 * at 3, so inserting or reordering entries shifts any code that compares or stores
		 * ordinals.
		 */
		WIFICIPHER_WEP, WIFICIPHER_WPA, WIFICIPHER_NOPASS, WIFICIPHER_INVALID
	}

	/**
	 * These status codes repeat their values in their names; the run is 2, then 4 through 38. As
	 * int constants they can be switch case labels, but two labels with equal values in one switch
	 * fail to compile.
	 */
	public final static int statusCode2 = 2;
	public final static int statusCode4 = 4;
	public final static int statusCode5 = 5;
	public final static int statusCode6 = 6;
	public final static int statusCode7 = 7;
	public final static int statusCode8 = 8;
	public final static int statusCode9 = 9;
	public final static int statusCode10 = 10;
	public final static int statusCode11 = 11;
	public final static int statusCode12 = 12;
	public final static int statusCode13 = 13;
	public final static int statusCode14 = 14;
	public final static int statusCode15 = 15;
	public final static int statusCode16 = 16;
	public final static int statusCode17 = 17;
	public final static int statusCode18 = 18;
	public final static int statusCode19 = 19;
	public final static int statusCode20 = 20;
	public final static int statusCode21 = 21;
	public final static int statusCode22 = 22;
	public final static int statusCode23 = 23;
	public final static int statusCode24 = 24;
	public final static int statusCode25 = 25;
	public final static int statusCode26 = 26;
	public final static int statusCode27 = 27;
	public final static int statusCode28 = 28;
	public final static int statusCode29 = 29;
	public final static int statusCode30 = 30;
	public final static int statusCode31 = 31;
	public final static int statusCode32 = 32;
	public final static int statusCode33 = 33;
	public final static int statusCode34 = 34;
	public final static int statusCode35 = 35;
	public final static int statusCode36 = 36;
	public final static int statusCode37 = 37;
	public final static int statusCode38 = 38;
	/**
	 * The int value is 1000; a loop bounded by i < maxCount1000 visits indices 0 to 999, which is
	 * 1000 passes.
	 */
	public final static int maxCount1000 = 1000;
	/** 公共常量二 */
	public final static int option2 = 2;
	/** 公共常量一 */
	public final static int option1 = 1;
	/** 公共常量三 */
	public final static int option3 = 3;
	/** 公共常量零 */
	public final static int option0 = 0;
	/**
	 * The values 1 and 2 equal option1 and option2, so a switch that mixes labels from both groups
	 * would hit duplicate case labels.
	 */
	public final static int mode1 = 1;
	public final static int mode2 = 2;

	/** 字符编码UTF-8 */
	public static final String encodingUtf8 = "utf-8";
	/** 字符编码GBK */
	public static final String encodingGbk = "GBK";
	/** 配置信息地址 */
	public static final String configJsonUrl = "http://static.vendor.example/conf/android.json";
	/** 客服信息页地址 */
	public static final String servicePageUrl = "http://static.vendor.example/client/service.html";
	/**
	 * The query string already carries an id parameter, so appending another parameter needs '&',
	 * not '?'.
	 */
	public static final String newsPageUrl = "http://www.company.example/index.php/news/view?id=1633";
	/** IP地址 */
	public static final String serverIpAddress = "203.0.113.19";
	/**
	 * The plain action name "login" matches only by exact, case-sensitive String comparison.
	 */
	public static final String loginActionName = "login";
	/** Android标识 */
	public static final String platformName = "Android";

	/**
	 * The int version is 1; version2 further down holds 2.
	 */
	public static final int version1 = 1;
	/**
	 * Command numbers are stored as short. The largest here, 3138, is well under Short.MAX_VALUE
	 * of 32767, and an int literal may be assigned to a short constant only because the value
	 * fits; a larger literal would need an explicit cast.
	 */
	public final static short command3113 = 3113;
	public final static short command3114 = 3114;
	public final static short command3115 = 3115;
	public final static short command3116 = 3116;
	public final static short command3117 = 3117;
	public final static short command3118 = 3118;
	public final static short command3120 = 3120;
	public final static short command3121 = 3121;
	public final static short command3122 = 3122;
	public final static short command3124 = 3124;
	public final static short command3125 = 3125;
	public final static short command3126 = 3126;
	public final static short command3127 = 3127;
	public final static short command3128 = 3128;
	public final static short command3129 = 3129;
	public final static short command3130 = 3130;
	public final static short command3131 = 3131;
	public final static short command3132 = 3132;
	public final static short command3133 = 3133;
	public final static short command3134 = 3134;
	public final static short command3135 = 3135;
	public final static short command3136 = 3136;
	public final static short command3137 = 3137;
	public final static short command3138 = 3138;
	/**
	 * These low command values are 0 and 1. Passed to a parameter of type int, a short widens
	 * without a cast.
	 */
	public final static short command0 = 0;
	public final static short command1 = 1;
	/**
	 * This is declared int rather than short because 101089 exceeds the short maximum of 32767.
	 * 8511 would fit in a short but is also kept as int.
	 */
	public final static int code8511 = 8511;
	public final static int code101089 = 101089;
	/**
	 * More short commands follow: 1000, then 3002 to 3012 and 3101 to 3112. Together with the
	 * block above they cover 3101 to 3138 except 3119 and 3123, so check a new code against both
	 * blocks.
	 */
	public final static short command1000 = 1000;
	public final static short command3002 = 3002;
	public final static short command3003 = 3003;
	public final static short command3004 = 3004;
	public final static short command3005 = 3005;
	public final static short command3006 = 3006;
	public final static short command3007 = 3007;
	public final static short command3008 = 3008;
	public final static short command3009 = 3009;
	public final static short command3010 = 3010;
	public final static short command3011 = 3011;
	public final static short command3012 = 3012;
	public final static short command3101 = 3101;
	public final static short command3102 = 3102;
	public final static short command3103 = 3103;
	public final static short command3104 = 3104;
	public final static short command3105 = 3105;
	public final static short command3106 = 3106;
	public final static short command3107 = 3107;
	public final static short command3108 = 3108;
	public final static short command3109 = 3109;
	public final static short command3110 = 3110;
	public final static short command3111 = 3111;
	public final static short command3112 = 3112;

	/**
	 * Sub-commands 2 to 8 fit easily in a short, but arithmetic on shorts promotes to int, so
	 * storing a sum back into a short needs a cast.
	 */
	public final static short subCommand2 = 2;
	public final static short subCommand3 = 3;
	public final static short subCommand4 = 4;
	public final static short subCommand5 = 5;
	public final static short subCommand6 = 6;
	public final static short subCommand7 = 7;
	public final static short subCommand8 = 8;

	/**
	 * Steps are 0 and 1 here. version2 sits between them and step3 and holds 2 under a separate
	 * name.
	 */
	public final static int step0 = 0;
	public final static int step1 = 1;
	public final static int version2 = 2;

	/**
	 * Steps 3 through 13 continue, and each name equals its value.
	 */
	public final static int step3 = 3;
	public final static int step4 = 4;
	public final static int step5 = 5;
	public final static int step6 = 6;
	public final static int step7 = 7;
	public final static int step8 = 8;
	public final static int step9 = 9;
	public final static int step10 = 10;
	public final static int step11 = 11;
	public final static int step12 = 12;
	public final static int step13 = 13;

	/**
	 * Sort values 0 to 5 equal their name suffixes; as ints they compare directly with < and >.
	 */
	public final static int sort0 = 0;
	public final static int sort1 = 1;
	public final static int sort2 = 2;
	public final static int sort3 = 3;
	public final static int sort4 = 4;
	public final static int sort5 = 5;

	/**
	 * The channel values 1 and 2 are named only by their number.
	 */
	public final static int channel1 = 1;
	public final static int channel2 = 2;

	/** 账号的关键字 */
	public static final String accountKey = "account";
	/**
	 * The value "password" is the same string as passwordKey further down; used in one key-value
	 * store, the two names address a single entry.
	 */
	public static final String accountPasswordKey = "password";
	/**
	 * Lookups match the string value exactly, so renaming the field is harmless, but editing the
	 * literal changes which entry is addressed.
	 */
	public static final String retrievePasswordKey = "retieve_password";
	/**
	 * The key strings from here down are lower snake case. Keys are case-sensitive, so
	 * "already_login" and "Already_login" would be different entries.
	 */
	public static final String alreadyLoginKey = "already_login";
	public static final String refreshDeviceIdKey = "refresh_device_id";
	public static final String refreshAllKey = "refresh_all";
	public static final String refreshRouterDataKey = "refresh_router_data";
	public static final String deviceStatusChangedKey = "device_status_changed";
	public static final String finishMainActivityKey = "finish_main_activity";
	public static final String refreshTerminalKey = "refresh_terminal";
	public static final String checkRouteKey = "check_route";
	public static final String stopRefreshTerminalKey = "stop_refresh_terminal";
	public static final String finishSearchActivityKey = "finish_search_activity";
	public static final String refreshBindedDeviceKey = "refresh_binded_device";
	public static final String kickOfflineKey = "kick_offline";
	public static final String refreshKey = "refresh";
	public static final String refreshShieldPageKey = "refresh_shield_page";
	public static final String connectionLostKey = "connection_lost";
	public static final String connectionResumedKey = "connection_resumed";
	public static final String needToBindDeviceKey = "need_to_bind_device";
	public static final String refreshReminderKey = "refresh_reminder";
	/**
	 * These three keys carry a wan_ prefix, so they stay distinct from the plain account and
	 * password keys and cannot collide with them.
	 */
	public static final String wanModeKey = "wan_mode";
	public static final String wanAccountKey = "wan_account";
	public static final String wanPasswordKey = "wan_password";
	public static final String succeedToGetWanInfoKey = "succeed_to_get_wan_info";
	public static final String wanSpeedKey = "wan_speed";
	public static final String fromSettingKey = "from_setting";
	public static final String bindDeviceOnlyKey = "bind_device_only";
	public static final String netChangeKey = "net_change";
	/**
	 * The value "terminal_mac" is the same string as terminalMacExtraKey further down, so both
	 * fields reach the same entry.
	 */
	public static final String terminalMacKey = "terminal_mac";
	public static final String limitModesKey = "limit_modes";
	public static final String modeIdKey = "mode_id";
	public static final String allowedSiteIdsKey = "allowed_site_ids";
	/**
	 * week, sh, sm, eh and em match, letter for letter, the parameter names inside
	 * protocolWifiScheduleSetFormat's query string.
	 */
	public static final String weekKey = "week";
	public static final String shKey = "sh";
	public static final String smKey = "sm";
	public static final String ehKey = "eh";
	public static final String emKey = "em";
	public static final String studyPercentageKey = "study_percentage";
	public static final String limitModeTitleKey = "limit_mode_title";

	/**
	 * itemCount1 and itemCount1Alt further down both equal 1, so a comparison against either sees
	 * the same value.
	 */
	public final static int itemCount1 = 1;

	/**
	 * defaultSize4 and retryCount4 share the value 4 under different names.
	 */
	public final static int defaultSize4 = 4;
	public final static int retryCount4 = 4;

	public final static int retryCount2 = 2;

	public final static int itemCount1Alt = 1;

	/**
	 * These millisecond values are 90000 (90 s), 15000 (15 s), 20000 (20 s) and 1000 (1 s). As
	 * ints they fit APIs that take int milliseconds, and a long parameter widens them without a
	 * cast.
	 */
	public final static int timeoutMs90000 = 90000;
	public final static int timeoutMs15000 = 15000;
	public final static int timeoutMs20000 = 20000;
	public final static int delayMs1000 = 1000;

	/**
	 * The int value is 6; a loop over attempts 0 to maxRetry6 - 1 makes six tries.
	 */
	public final static int maxRetry6 = 6;
	/** 一小时毫秒 */
	public final static int intervalHourMs = 3600000;

	/** 字节值1 */
	public final static byte byteFlag1 = 1;
	/** 字节值2 */
	public final static byte byteFlag2 = 2;
	/** 触云路由字符串 */
	public static final String cloudRouterTitle = "\u3010\u89e6\u4e91\u8def\u7531\u3011";
	/** 智能路由字符串 */
	public static final String smartRouterTitle = "\u3010\u667a\u80fd\u8def\u7531\u3011";
	/** 收到短信的广播Action */
	public static final String smsReceivedAction = "android.provider.Telephony.SMS_RECEIVED";

	/**
	 * The plain int count is 14.
	 */
	public final static int scenarioCount14 = 14;

	/** 18等分比例 */
	public static final float scaleCount18 = 18.0F;
	/**
	 * Each ratioNOf18 is N divided by 18, rounded to the nearest float. For example, 5/18 =
	 * 0.27777... becomes 0.2777778F, and 9/18 is exactly 0.5F. Fractions that reduce to the same
	 * value as one in the 24ths table match it bit for bit: ratio6Of18 and ratio8Of24 are both
	 * 0.33333334F, the float nearest 1/3, and ratio3Of18 equals ratio4Of24.
	 */
	public static final float ratio1Of18 = 0.055555556F;
	public static final float ratio2Of18 = 0.11111111F;
	public static final float ratio3Of18 = 0.16666667F;
	public static final float ratio4Of18 = 0.22222222F;
	public static final float ratio5Of18 = 0.2777778F;
	public static final float ratio6Of18 = 0.33333334F;
	public static final float ratio7Of18 = 0.3888889F;
	public static final float ratio8Of18 = 0.44444445F;
	public static final float ratio9Of18 = 0.5F;
	public static final float ratio10Of18 = 0.5555556F;
	public static final float ratio11Of18 = 0.6111111F;
	public static final float ratio12Of18 = 0.6666667F;
	public static final float ratio13Of18 = 0.7222222F;
	public static final float ratio14Of18 = 0.7777778F;
	public static final float ratio15Of18 = 0.8333333F;
	public static final float ratio16Of18 = 0.8888889F;
	public static final float ratio17Of18 = 0.9444444F;
	/** 24等分比例 */
	public static final float scaleCount24 = 24.0F;
	/**
	 * Each ratioNOf24 is N/24 as a float. Multiples of 3 reduce to eighths and are exact in
	 * binary, for example 3/24 = 0.125F and 9/24 = 0.375F, while 1/24 rounds to 0.041666668F.
	 * Unlike the 18ths table, which stops at 17/18, this one ends with ratio24Of24 = 1.0F.
	 */
	public static final float ratio1Of24 = 0.041666668F;
	public static final float ratio2Of24 = 0.083333336F;
	public static final float ratio3Of24 = 0.125F;
	public static final float ratio4Of24 = 0.16666667F;
	public static final float ratio5Of24 = 0.20833333F;
	public static final float ratio6Of24 = 0.25F;
	public static final float ratio7Of24 = 0.29166666F;
	public static final float ratio8Of24 = 0.33333334F;
	public static final float ratio9Of24 = 0.375F;
	public static final float ratio10Of24 = 0.41666666F;
	public static final float ratio11Of24 = 0.45833334F;
	public static final float ratio12Of24 = 0.5F;
	public static final float ratio13Of24 = 0.5416667F;
	public static final float ratio14Of24 = 0.5833333F;
	public static final float ratio15Of24 = 0.625F;
	public static final float ratio16Of24 = 0.6666667F;
	public static final float ratio17Of24 = 0.7083333F;
	public static final float ratio18Of24 = 0.75F;
	public static final float ratio19Of24 = 0.7916667F;
	public static final float ratio20Of24 = 0.8333333F;
	public static final float ratio21Of24 = 0.875F;
	public static final float ratio22Of24 = 0.9166667F;
	public static final float ratio23Of24 = 0.9583333F;
	public static final float ratio24Of24 = 1.0F;
	public static final boolean defaultEnabled = false;

	/**
	 * choice52 shares the value 52 with choice52Alt and choice52Extra further down.
	 */
	public final static int choice52 = 52;

	/**
	 * Phases run 0 to 4 and the levels after them run 1 to 4, each name ending in its value.
	 */
	public final static int colorPhase0 = 0;
	public final static int colorPhase1 = 1;
	public final static int colorPhase2 = 2;
	public final static int colorPhase3 = 3;
	public final static int colorPhase4 = 4;
	public final static int level1 = 1;
	public final static int level2 = 2;
	public final static int level3 = 3;
	public final static int level4 = 4;

	/**
	 * These are the standard HTTP request header name and its gzip token. A response that honours
	 * this header may arrive gzip-compressed and must then be unwrapped, for example with
	 * GZIPInputStream, before reading.
	 */
	public static final String acceptEncodingHeader = "Accept-Encoding";
	public static final String gzipEncoding = "gzip";
	/**
	 * The action string is in reverse-domain form; as an Intent action it matches only by exact,
	 * case-sensitive equality.
	 */
	public static final String umengLoginAction = "com.umeng.login";

	/** 分享页面地址 */
	public static final String sharePageUrl = "http://static.vendor.example/app/share.html";

	/** 虚拟SSID */
	public static final String vapKey = "vap";

	/** 友盟TOKEN */
	public static final String umengTokenKey = "umeng_token";

	/**
	 * The keys "instruction" and "shown" below it are single words with no prefix, so they must
	 * not be reused for unrelated entries in the same store.
	 */
	public static final String instructionKey = "instruction";

	public static final String shownKey = "shown";

	public static final String messageReminderKey = "message_reminder";

	/**
	 * apps_json, apps_info, studys_json, models_json and app_model_json are five separate keys;
	 * the similar names still address separate entries.
	 */
	public static final String appsJsonKey = "apps_json";

	public static final String appsInfoKey = "apps_info";

	public static final String studysJsonKey = "studys_json";

	public static final String modelsJsonKey = "models_json";

	public static final String appModelJsonKey = "app_model_json";

	/**
	 * This is the key for the login server address. The port key that follows is likewise matched
	 * only by its literal string.
	 */
	public static final String loginServerIpKey = "login_server_ip";

	public static final String loginServerPortKey = "login_server_post";

	/** 手机号Key */
	public static final String phoneKey = "phone";

	/** 密码Key */
	public static final String passwordKey = "password";
	/** JSON Key */
	public static final String jsonKey = "json";
	/**
	 * The modifiers are written final static; Java treats this the same as static final.
	 */
	public final static String popupFlagKey = "popup_flag";
	/** 登录状态 */
	public final static String loginStatusKey = "login_status";
	/** 当前选中的路由器 */
	public final static String selectedDeviceKey = "selcted_device";
	/** 设备id */
	public final static String selectedDeviceIdKey = "device_id";
	/**
	 * JSON后缀
	 */
	public static final String jsonSuffix = ".json";

	/** 应用版本键名 */
	public static final String appVersionKey = "AppVer";
	/** 路由器版本键名 */
	public static final String routerVersionKey = "RouterVer";
	/** 应用图标键名 */
	public static final String appIconKey = "AppIcon";

	/** 模型键名 */
	public final static String modelKey = "model";

	/** 应用描述键名 */
	public static final String appDescriptionKey = "AppDesc";

	/** 路由器描述键名 */
	public static final String routerDescriptionKey = "RouterDesc";

	/** 模型名称键名 */
	public static final String modelNameKey = "ModelName";

	/**
	 * It is capitalized like AppVer and AppIcon. JSON field lookups are case-sensitive, so
	 * "Studys" does not match "studys".
	 */
	public static final String studysKey = "Studys";

	/** 应用图片键名 */
	public static final String appImageKey = "AppImg";

	/** 应用信息键名 */
	public static final String appInfoKey = "AppInf";

	/** MAC地址OUI前缀 */
	public static final String macOuiPrefix = "94:8b:03";

	/** WiFi SSID前缀 */
	public static final String ssidPrefix = "CYWiFi-";

	/** 应用APK文件名 */
	public static final String apkFileName = "BelraLio.apk";

	/**
	 * The key value "update_nate" is distinct from the update_version, update_date,
	 * update_description and update_progress keys that follow.
	 */
	public static final String updateNateKey = "update_nate";

	/** 更新版本键名 */
	public static final String updateVersionKey = "update_version";

	/** 更新日期键名 */
	public static final String updateDateKey = "update_date";

	/** 更新描述键名 */
	public static final String updateDescriptionKey = "update_description";

	/** 更新进度键名 */
	public static final String updateProgressKey = "update_progress";

	/** 更新广播Action */
	public static final String updateBroadcastAction = "com.belralio.app.android.update.broacast";

	/**
	 * The need_login key.
	 */
	public static final String needLoginKey = "need_login";
	/**
	 * The value "device_id" is the same string as selectedDeviceIdKey above, so both names reach
	 * one entry.
	 */
	public static final String deviceIdKey = "device_id";
	public static final String deviceStatusKey = "device_status";
	public static final String routerUnbindKey = "router_unbind";

	/**
	 * These are declared in falling order 2, 1, 0; only the values matter, not the order of
	 * declaration.
	 */
	public static final int result2 = 2;
	public static final int result1 = 1;
	public static final int result0 = 0;

	/** 超时时间60秒 */
	public static final int timeoutMs60000 = 60000;

	/** 超时时间30秒 */
	public static final int timeoutMs30000 = 30000;
	/**
	 * 50000 ms is 50 s, 10000 ms is 10 s and 3000 ms is 3 s, alongside the 60 s and 30 s timeouts
	 * just above.
	 */
	public static final int timeoutMs50000 = 50000;
	public static final int timeoutMs10000 = 10000;
	public static final int delayMs3000 = 3000;
	/**
	 * The network type values are 0, 1 and 2.
	 */
	public static final int netType0 = 0;
	public static final int netType1 = 1;
	public static final int netType2 = 2;
	/**
	 * These are plain int limits of 100, 65 and 30.
	 */
	public static final int itemLimit100 = 100;
	public static final int itemLimit65 = 65;
	public static final int itemLimit30 = 30;

	/**
	 * choice1 and choice1Alt are both 1. Throughout the class an Alt suffix marks a second name
	 * for a value already present, never a different value.
	 */
	public static final int choice1 = 1;
	public static final int choice1Alt = 1;

	/**
	 * Choices ascend with each name equal to its value; 21, 23, 26, 31, 34 and 46 also have an Alt
	 * twin.
	 */
	public static final int choice3 = 3;
	public final static int choice4 = 4;
	public final static int choice5 = 5;
	public final static int choice6 = 6;
	public final static int choice7 = 7;
	public final static int choice8 = 8;
	public final static int choice9 = 9;
	public final static int choice10 = 10;
	public final static int choice11 = 11;
	public final static int choice12 = 12;
	public final static int choice13 = 13;
	public final static int choice14 = 14;
	public final static int choice15 = 15;
	public final static int choice16 = 16;
	public final static int choice17 = 17;
	public final static int choice18 = 18;
	public final static int choice19 = 19;
	public final static int choice20 = 20;
	public final static int choice21 = 21;
	/**
	 * This twin of choice21 holds the same value, so the two cannot both be case labels in one
	 * switch.
	 */
	public final static int choice21Alt = 21;
	public final static int choice23 = 23;
	public final static int choice23Alt = 23;
	public final static int choice25 = 25;
	public final static int choice26 = 26;
	public final static int choice26Alt = 26;
	public final static int choice28 = 28;
	public final static int choice29 = 29;
	public final static int choice30 = 30;
	public final static int choice31 = 31;
	public final static int choice31Alt = 31;
	public final static int choice32 = 32;
	public final static int choice33 = 33;
	public final static int choice34 = 34;
	public final static int choice34Alt = 34;
	public final static int choice35 = 35;
	public final static int choice36 = 36;
	public final static int choice37 = 37;
	public final static int choice38 = 38;
	public final static int choice39 = 39;
	public final static int choice40 = 40;

	public final static int choice41 = 41;
	public final static int choice42 = 42;

	public final static int choice43 = 43;
	public final static int choice44 = 44;
	public final static int choice45 = 45;
	public final static int choice46 = 46;
	public final static int choice46Alt = 46;
	public final static int choice47 = 47;
	public final static int choice48 = 48;

	/**
	 * choice49 ends the ascending run; the Alt entries after it repeat 29 and 30.
	 */
	public final static int choice49 = 49;

	public final static int choice29Alt = 29;
	public final static int choice30Alt = 30;
	/**
	 * Among the flags, flag0 and flag0Other are both 0, flag1 and flag1Alt are both 1, and flag3
	 * and flag3Alt are both 3. flagMinus1 is the only negative int constant in the class.
	 */
	public final static int flag3 = 3;
	public final static int flag1Alt = 1;
	public final static int flag2 = 2;
	public final static int flag3Alt = 3;
	public final static int flag0Other = 0;
	public final static int flag0 = 0;
	public final static int flagMinus1 = -1;
	public final static int flag1 = 1;
	/**
	 * The state values are 0, 1 and 2.
	 */
	public final static int state0 = 0;
	public final static int state1 = 1;
	public final static int state2 = 2;

	/**
	 * The ints run 50 to 58, and 50, 51 and 52 are each declared more than once; 52 has three
	 * names, choice52, choice52Alt and choice52Extra.
	 */
	public final static int choice50 = 50;
	public final static int choice50Alt = 50;
	public final static int choice51 = 51;
	public final static int choice51Alt = 51;
	public final static int choice52Alt = 52;
	public final static int choice53 = 53;
	public final static int choice54 = 54;
	public final static int choice55 = 55;
	public final static int choice56 = 56;
	public final static int choice57 = 57;
	public final static int choice58 = 58;
	public final static int choice52Extra = 52;
	/**
	 * These repeat 19 and 20 from the ascending run.
	 */
	public final static int choice19Alt = 19;
	public final static int choice20Alt = 20;

	/**
	 * The byte constants 1 to 4 fit the signed byte range of -128 to 127; a literal outside that
	 * range would not compile without a cast.
	 */
	public static final byte byteMode4 = 4;
	/** HTTP前缀 */
	public static final String httpScheme = "http://";
	/** 路径分隔符 */
	public static final String pathSeparator = "/";
	/** 参数分隔符 */
	public static final String paramSeparator = "&";
	/**
	 * The account_info key.
	 */
	public static final String accountInfoKey = "account_info";
	public final static byte byteMode1 = 1;
	public final static byte byteMode2 = 2;
	public final static byte byteMode3 = 3;

	/**
	 * The field name has no Key suffix, but it is a String key like the others, holding
	 * "is_local_terminal".
	 */
	public final static String isLocalTerminal = "is_local_terminal";

	/**
	 * 2000 ms is 2 s.
	 */
	public static final int delayMs2000 = 2000;

	/** Android Intent 传递参数名称 */
	public static final String appNameKey = "app_name";
	/**
	 * More extra names follow app_name: rule_object, app_id, is_app_rule and terminal_mac.
	 */
	public static final String ruleObjectKey = "rule_object";
	public final static String appIdKey = "app_id";
	public final static String isAppRuleKey = "is_app_rule";
	/**
	 * This equals terminalMacKey's "terminal_mac", so reading either name from the same extras
	 * returns one value.
	 */
	public final static String terminalMacExtraKey = "terminal_mac";
	/**
	 * This literal token contains no regex metacharacters, so String.replace and replaceAll match
	 * it identically.
	 */
	public static final String delimiterTokenA = "<DES_KEY>";

	/**
	 * 300 ms.
	 */
	public static final int delayTime300 = 300;
	
	
	/** http请求头 */
    public static final String httpPostPrefix = "POST /";

    // 登录请求协议url
    public static final String protocolLoginPath = "protocol.csp?fname=system&opt=login&function=set&usrid=";
    
    
    // 恢复出厂设置接口
    public static final String protocolResetDefaultPath = "protocol.csp?fname=system&opt=setting&action=default&function=set";

    /**
     * Each protocol path is a relative request target with no leading slash, built from
     * protocol.csp plus fname, opt and function query parameters, so it fits after a prefix ending
     * in "/" such as httpPostPrefix. Paths ending in "=" expect their value to be appended
     * directly.
     */
    public static final String protocolRebootPath = "protocol.csp?fname=system&opt=setting&action=reboot&function=set";

    /**
     * The get paths and their set counterparts on the same opt differ in the function value and in
     * any fixed extra parameters.
     */
    public static final String protocolWanInfoGetPath = "protocol.csp?fname=net&opt=wan_info&function=get";

    public static final String protocolWanAccountGetPath = "protocol.csp?fname=net&opt=wan_account&function=get";

    public static final String protocolWanAccountSetPath = "protocol.csp?fname=net&opt=wan_account&function=set";

    public static final String protocolWanActiveGetPath = "protocol.csp?fname=net&opt=wan_account_active&function=get";

    /**
     * The string already fixes active=1, so this request never sends any other active value.
     */
    public static final String protocolWanActiveSetPath = "protocol.csp?fname=net&opt=wan_account_active&function=set&active=1";

    public static final String protocolWifiApGetPath = "protocol.csp?fname=net&opt=wifi_ap&function=get";

    public static final String protocolWifiApSetPath = "protocol.csp?fname=net&opt=wifi_ap&function=set";

    public static final String protocolDhcpdGetPath = "protocol.csp?fname=net&opt=dhcpd&function=get";

    /**
     * The string fixes action=1.
     */
    public static final String protocolDhcpdSetPath = "protocol.csp?fname=net&opt=dhcpd&function=set&action=1";

    public static final String protocolMainPageGetPath = "protocol.csp?fname=system&opt=main_page&function=get";
    
    public static final String protocolMainGetPath = "protocol.csp?fname=system&opt=main&function=get";

    // 获得Rule_Table的协议关键词
    public static final String protocolRuleTableGetPath = "protocol.csp?fname=net&opt=rule_table&function=get";

    /**
     * Both this and the next path target opt=firmstatus: this one with function=get, the next with
     * function=set plus flag=get.
     */
    public static final String protocolFirmwareStatusGetPath = "protocol.csp?fname=system&opt=firmstatus&function=get";

    public static final String protocolFirmwareStatusQueryPath = "protocol.csp?fname=system&opt=firmstatus&function=set&flag=get";

    public static final String protocolFirmwareUpdatePath = "protocol.csp?fname=system&opt=firmup&function=set";

    public static final String protocolDeviceCheckPath = "protocol.csp?fname=system&opt=device_check&function=get";

    public static final String protocolDeviceIdGetPath = "protocol.csp?fname=system&opt=deviceid&function=get";

    public static final String protocolHostNickSetPath = "protocol.csp?fname=net&opt=host_nick&function=set";

    public static final String protocolRuleBlacklistSetPath = "protocol.csp?fname=net&opt=rule_table_blacklist&function=set";

    public static final String protocolHostBlackSetPath = "protocol.csp?fname=net&opt=host_black&function=set";

    /**
     * The host_ls and host_lt set paths differ only in the opt value.
     */
    public static final String protocolHostLsSetPath = "protocol.csp?fname=net&opt=host_ls&function=set";
    
    public static final String protocolHostLtSetPath = "protocol.csp?fname=net&opt=host_lt&function=set";

    // 获得Host App 的协议路径
    public static final String protocolHostAppGetPath = "protocol.csp?fname=net&opt=host_app&function=get";

    // 获得虚拟ssid的路径
    public static final String protocolWifiVapGetPath = "protocol.csp?fname=net&opt=wifi_vap&function=get";

    /**
     * The path ends in enable=, so the caller appends the value; appending nothing leaves the
     * enable parameter empty.
     */
    public static final String protocolWifiVapSetPath = "protocol.csp?fname=net&opt=wifi_vap&function=set&enable=";

    public static final String protocolVapHostGetPath = "protocol.csp?fname=net&opt=vap_host&function=get";

    public static final String protocolVapHostSetPath = "protocol.csp?fname=net&opt=vap_host&function=set";

    public static final String protocolHostDelHistoryPath = "protocol.csp?fname=net&opt=host_del_history&function=set";

    /**
     * Both this and the next path end in act=dump, one on study_url with get and the other on
     * host_study_url with set.
     */
    public static final String protocolStudyUrlDumpPath = "protocol.csp?fname=net&opt=study_url&function=get&act=dump";

    public static final String protocolHostStudyUrlDumpPath = "protocol.csp?fname=net&opt=host_study_url&function=set&act=dump";

    public static final String protocolHostStudyUrlSetPath = "protocol.csp?fname=net&opt=host_study_url&function=set";

    public static final String protocolAppBlackSetPath = "protocol.csp?fname=net&opt=app_black&function=set";

    public static final String protocolAppWhiteSetPath = "protocol.csp?fname=net&opt=app_white&function=set";

    public static final String protocolAppLtSetPath = "protocol.csp?fname=net&opt=app_lt&function=set";

    public static final String protocolHostModeSetPath = "protocol.csp?fname=net&opt=host_mode&function=set";

    public static final String protocolHostLmSetPath = "protocol.csp?fname=net&opt=host_lm&function=set";

    /**
     * Timer add and delete share opt=rule_table_timer and differ only in flag=add versus flag=del.
     */
    public static final String protocolRuleTimerAddPath = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=add";

    public static final String protocolRuleTimerDelPath = "protocol.csp?fname=net&opt=rule_table_timer&function=set&flag=del";

    /**
     * The on and off variants differ only in the final digit, 1 or 0; the security pair below
     * follows the same pattern.
     */
    public static final String protocolRuleRestrictOnPath = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=1";

    public static final String protocolRuleRestrictOffPath = "protocol.csp?fname=net&opt=rule_table_restrict&function=set&restrictflag=0";

    public static final String protocolRuleSecurityGetPath = "protocol.csp?fname=net&opt=rule_table_security&function=get";

    public static final String protocolRuleSecurityOnPath = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=1";

    public static final String protocolRuleSecurityOffPath = "protocol.csp?fname=net&opt=rule_table_security&function=set&sercurity=0";

    public static final String protocolRulePriorityGetPath = "protocol.csp?fname=net&opt=rule_table_priority&function=get";

    /**
     * The two host_king paths differ only in act=on versus act=off.
     */
    public static final String protocolHostKingOnPath = "protocol.csp?fname=net&opt=host_king&function=set&act=on";

    public static final String protocolHostKingOffPath = "protocol.csp?fname=net&opt=host_king&function=set&act=off";

    public static final String protocolChannelGetPath = "protocol.csp?fname=net&opt=channel&function=get";

    /**
     * The path ends in channel=, so the channel number is appended as text; for example, appending
     * 6 gives "...&channel=6".
     */
    public static final String protocolChannelSetPath = "protocol.csp?fname=net&opt=channel&function=set&channel=";

    /**
     * The testspeed set and get paths share an opt, and the get variant with act=off further down
     * adds one more parameter.
     */
    public static final String protocolTestspeedSetPath = "protocol.csp?fname=net&opt=testspeed&function=set";

    public static final String protocolTestspeedGetPath = "protocol.csp?fname=net&opt=testspeed&function=get";

    public static final String protocolWanStatusGetPath = "protocol.csp?fname=net&opt=wan_status&function=get";

    public static final String protocolApListGetPath = "protocol.csp?fname=net&opt=ap_list&function=get";

    public static final String protocolQosGetPath = "protocol.csp?fname=net&opt=qos&function=get";

    public static final String protocolQosSetPath = "protocol.csp?fname=net&opt=qos&function=set";

    public static final String protocolWanDetectGetPath = "protocol.csp?fname=net&opt=wan_detect&function=get";

    public static final String protocolWanConfSetPath = "protocol.csp?fname=net&opt=wan_conf&function=set";

    public static final String protocolWanConfGetPath = "protocol.csp?fname=net&opt=wan_conf&function=get";

    public static final String protocolTxrateGetPath = "protocol.csp?fname=net&opt=txrate&function=get";

    /**
     * The path ends in txrate=, so the rate value is appended as text.
     */
    public static final String protocolTxrateSetPath = "protocol.csp?fname=net&opt=txrate&function=set&txrate=";

    /**
     * Seven %s placeholders appear in the order enable, time_on, week, sh, sm, eh, em.
     * String.format needs at least seven arguments or it throws MissingFormatArgumentException,
     * and any extra arguments are ignored.
     */
    public static final String protocolWifiScheduleSetFormat = "protocol.csp?fname=net&opt=wifi_lt&function=set&enable=%s&time_on=%s&week=%s&sh=%s&sm=%s&eh=%s&em=%s";

    public static final String protocolWifiScheduleGetPath = "protocol.csp?fname=&opt=wifi_lt&function=get";

    /**
     * Two placeholders, mac then pic. A '%' inside a supplied value is inserted literally, because
     * arguments are not parsed as format text.
     */
    public static final String protocolHostPicSetFormat = "protocol.csp?fname=net&opt=host_pic&function=set&mac=%s&pic=%s";

    // 设置主动推送
    // 开启推送
    public static final String protocolNewPushOnPath = "protocol.csp?fname=net&opt=new_push&function=set&act=on";

    // 关闭推送
    public static final String protocolNewPushOffPath = "protocol.csp?fname=net&opt=new_push&function=set&act=off";

    // 导出推送数据
    public static final String protocolNewPushDumpPath = "protocol.csp?fname=net&opt=new_push&function=set&act=dump";

    /**
     * Two placeholders, mac then act, filled in that order by String.format.
     */
    public static final String protocolHostPushFormat = "protocol.csp?fname=net&opt=host_push&function=set&mac=%s&act=%s";

    // 停止测速
    public static final String protocolTestspeedGetOffPath = "protocol.csp?fname=net&opt=testspeed&function=get&act=off";

    /**
     * The path ends in act=, so the LED action value is appended directly.
     */
    public static final String protocolLedSetPath = "protocol.csp?fname=system&opt=led&function=set&act=";
    /**
     * Six placeholders in the order mac, act, out_port, in_port, proto, enable. %s also accepts
     * ints, so String.format(f, mac, act, 8080, 80, proto, 1) yields out_port=8080&in_port=80 and
     * enable=1.
     */
    public static final String protocolHostNatSetFormat = "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=%s&out_port=%s&in_port=%s&proto=%s&enable=%s";
    /**
     * One placeholder, mac; the act=dump value is fixed in the string.
     */
    public static final String protocolHostNatDumpFormat = "protocol.csp?fname=net&opt=host_nat&function=set&mac=%s&act=dump";
}
