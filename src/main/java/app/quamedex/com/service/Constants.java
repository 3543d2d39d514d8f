/*
 * Shared constants for the app: fixed IDs for the built-in categories, content type codes, the
 * keys and values read from update and notification message data, device type codes and default
 * bandwidth tiers.
 */
package app.quamedex.com.service;

public class Constants {

    /**
     * PAYMENT_URL ends in "activecode=", so a code string is appended directly to it to form the
     * full request.
     */
    public static final String BUY_NOW_URL = "http://streamhost.example/";
    public static final String PAYMENT_URL = "http://streamhost.example/pay.php?activecode=";

    //categories id
    public static final long FAVORITES_CATEGORY_ID = 999999998;
    /**
     * The built-in category IDs form one block, 999999995 to 999999999, and each value must stay
     * distinct from the others.
     */
    public static final long RECORDED_CATEGORY_ID = 999999996;

    public static final long SETTINGS_CATEGORY_ID = 999999999;

    public static final long SEARCH_CATEGORY_ID = 999999995;

    public static final long ALL_CHANNELS_CATEGORY_ID = 999999997;


    //content types

    public static final int TYPE_LIVE = 0;
    /**
     * Content type codes: live is 0, VOD is 1 and series is 2.
     */
    public static final int TYPE_VOD = 1;
    public static final int TYPE_SERIES = 2;

    public static final String LIVE_DEFAULT_IMAGE = "http://app.streamhost.example/img/default.jpg";

    public enum status {SUCCESS, FAILED}

    public static final String DEBUG_LOGIN_KEY = "HMASERV_DEBUG";

    public static final String CPU_V8A = "arm64-v8a";
    public static final String CPU_V7A = "armeabi-v7a";

    //Update Topic
    public static final String UPDATE_TOPIC = "update";

    //Update Topic Data
    public static final String UPDATE_FORCE_INSTALL_KEY = "forceInstall";
    public static final String UPDATE_APK_URL_KEY = "apkUrl";

    //Notification Status Key
    public static final int NOTIFICATION_EXPIRED_STATUS = 0;
    /**
     * Notification status values 0 to 2 are read from message data under NOTIFICATION_STATUS_KEY.
     */
    public static final int NOTIFICATION_RENEWD_STATUS = 1;
    public static final int NOTIFICATION_REAUTH_USER = 2;
    public static final String NOTIFICATION_STATUS_KEY = "status";

    //Remote Config
    public static final String REMOTE_CONFIG_VERSION_CODE = "versionCode";


    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_TABLET = 1;
    public static final int DEVICE_TYPE_TV = 2;


    //Network Bandwidth
    public static final int DEFAULT_VERY_GOOD_BANDWIDTH = 4000;
    /**
     * The tiers step down from 4000 to 1000.
     */
    public static final int DEFAULT_GOOD_BANDWIDTH = 3000;
    public static final int DEFAULT_MODERATE_BANDWIDTH = 2000;
    public static final int DEFAULT_LOW_BANDWIDTH = 1500;
    public static final int DEFAULT_VERY_LOW_BANDWIDTH = 1000;
}
