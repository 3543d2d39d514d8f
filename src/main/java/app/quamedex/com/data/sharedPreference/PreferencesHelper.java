/*
 * Stores login details, device identifiers and viewing settings as key-value pairs in one private
 * SharedPreferences file, with a getter and setter per setting. The SharedPreferences handle is a
 * static field assigned by the constructor, so all instances and the static getPlayerType share
 * it. Nothing can be read until one instance has been created. Each setter uses apply(), which
 * updates memory at once and writes to disk in the background. Getters return a fixed default for
 * keys never written, and clear() removes the account and session keys while leaving language,
 * URL, time, view, player and user agent settings.
 */
package app.quamedex.com.data.sharedPreference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {

    /**
     * These key strings are what is stored on the device. Changing one leaves previously saved
     * values under the old key, where the getters no longer look.
     */
    private static final String TIME_ZONE = "time_zone";
    private static final String URL = "URL";
    private static final String T_D = "Time difference";
    private static final String LIVE_VIEW_TYPE = "live view type";
    private static final String Language = "Language";
    /**
     * F_TOKEN is a separate key from PREF_KEY_FIREBASE_TOKEN. The Firebase getter and setter use
     * only F_TOKEN, which clear() does not remove.
     */
    private static final String F_TOKEN = "firebaseToken";
    private static final String PLAYER_TYPE = "palyerType";
    private static final String UserAgent = "UserAgent";
    public static final String PREF_FILE_NAME = "tv_pref_file";
    public static final String USERNAME = "userName";
    public static final String PASSWORD = "password";
    public static final String EXPIRATION_DATE = "expiration_date";
    public static final String CHANNEL_ID = "channelId";
    public static final String CATEGORY_ID = "categoryId";
    public static final String SCALE_MODE = "scale_mode";
    public static final String PASS_LOCK = "pass_lock";
    public static final String MAC = "mac";
    public static final String VIEW_MODE = "view_mode";
    public static final String REBOOT = "reboot";
    /**
     * The field is null until the first PreferencesHelper is built, and each later constructor
     * call reassigns it.
     */
    public static SharedPreferences mSharedPreferences;
    public static final String PREF_KEY_IS_DEBUG_MODE = "PREF_KEY_IS_DEBUG_MODE";
    public static final String PREF_KEY_DEVICE_ID = "PREF_KEY_DEVICE_ID";
    public static final String PREF_KEY_MAC_ADDRESS = "PREF_KEY_MAC_ADDRESS";
    public static final String PREF_KEY_ACTIVATION_CODE = "PREF_KEY_ACTIVATION_CODE";
    public static final String PREF_KEY_USERNAME = "PREF_KEY_USERNAME";
    public static final String PREF_KEY_PASSWORD = "PREF_KEY_PASSWORD";
    public static final String PREF_KEY_EXPIRE_DATE_MILLI = "PREF_KEY_EXPIRE_DATE_MILLI";
    public static final String PREF_KEY_EXPIRE_DATE = "PREF_KEY_EXPIRE_DATE";
    public static final String PREF_KEY_LOCK_PIN = "PREF_KEY_LOCK_PIN";
    public static final String PREF_KEY_DEVICE_TYPE = "PREF_KEY_DEVICE_TYPE";
    public static final String PREF_KEY_FIREBASE_TOKEN = "PREF_KEY_FIREBASE_TOKEN";
    public static final String PREF_KEY_FIREBASE_TOKEN_SENT = "PREF_KEY_FIREBASE_TOKEN_SENT";
    public static final String PREF_KEY_RE_AUTH = "PREF_KEY_RE_AUTH";
    public static final String PREF_KEY_SHOW_EPG = "prefs_show_epg";
    private static final String FILTER_OPENED = "filterOpened";
    public static final String PREF_KEY_IS_SIGNED = "PREF_KEY_IS_SIGNED";

    /**
     * Opens the file in MODE_PRIVATE, so only this app can read it, and replaces the shared static
     * handle.
     */
    public PreferencesHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    public void setUserName(String userName) {
        mSharedPreferences.edit().putString(USERNAME, userName).apply();
    }

    /**
     * Returns null when no user name was saved, so callers must check before use.
     */
    public String getUserName() {
        return mSharedPreferences.getString(USERNAME, null);
    }

    public void setPassword(String password) {
        mSharedPreferences.edit().putString(PASSWORD, password).apply();
    }

    public String getPassword() {
        return mSharedPreferences.getString(PASSWORD, null);
    }

    public void setMAC(String mac) {
        mSharedPreferences.edit().putString(MAC, mac).apply();
    }

    public String getMAC() {
        return mSharedPreferences.getString(MAC, null);
    }

    public void setViewMode(String viewMode) {
        mSharedPreferences.edit().putString(VIEW_MODE, viewMode).apply();
    }

    /**
     * Falls back to "list" when unset; for example, after clear() removes VIEW_MODE this returns
     * "list" again.
     */
    public String getViewMode() {
        return mSharedPreferences.getString(VIEW_MODE, "list");
    }

    public void setChannelId(int channelId) {
        mSharedPreferences.edit().putInt(CHANNEL_ID, channelId).apply();
    }

    /**
     * Returns -1 when no channel was saved, which callers can test for.
     */
    public int getChannelId() {
        return mSharedPreferences.getInt(CHANNEL_ID, -1);
    }

    public void setCategoryId(int categoryId) {
        mSharedPreferences.edit().putInt(CATEGORY_ID, categoryId).apply();
    }

    /**
     * Unlike getChannelId, the fallback here is 1 rather than a sentinel, so an unset category
     * cannot be told apart from a stored category 1.
     */
    public int getCategoryId() {
        return mSharedPreferences.getInt(CATEGORY_ID, 1);
    }

    public void setReboot(int reboot) {
        mSharedPreferences.edit().putInt(REBOOT, reboot).apply();
    }

    public int getReboot() {
        return mSharedPreferences.getInt(REBOOT, 0);
    }

    public void setExpirationDate(String expirationDate) {
        mSharedPreferences.edit().putString(EXPIRATION_DATE, expirationDate).apply();
    }

    public String getExpirationDate() {
        return mSharedPreferences.getString(EXPIRATION_DATE, null);
    }

    public void setScaleMode(String scaleMode) {
        mSharedPreferences.edit().putString(SCALE_MODE, scaleMode).apply();
    }

    public String getScaleMode() {
        return mSharedPreferences.getString(SCALE_MODE, "original");
    }

    public void setPassLock(String passLock) {
        mSharedPreferences.edit().putString(PASS_LOCK, passLock).apply();
    }

    public String getPassLock() {
        return mSharedPreferences.getString(PASS_LOCK, null);
    }

    /**
     * Removes every listed key in one editor batch that is applied together. Afterwards the
     * getters return their defaults; for example, getScaleMode gives "original" and getChannelId
     * gives -1.
     */
    public void clear() {
        mSharedPreferences.edit().
                remove(USERNAME).
                remove(PASSWORD).
                remove(PREF_KEY_ACTIVATION_CODE).
                remove(MAC).
                remove(VIEW_MODE).
                remove(CHANNEL_ID).
                remove(CATEGORY_ID).
                remove(REBOOT).
                remove(EXPIRATION_DATE).
                remove(SCALE_MODE).
                remove(PASS_LOCK).
                remove(PREF_FILE_NAME).
                remove(PREF_KEY_DEVICE_ID).
                remove(PREF_KEY_MAC_ADDRESS).
                remove(PREF_KEY_USERNAME).
                remove(PREF_KEY_PASSWORD).
                remove(PREF_KEY_EXPIRE_DATE_MILLI).
                remove(PREF_KEY_EXPIRE_DATE).
                remove(PREF_KEY_IS_SIGNED).
                remove(PREF_KEY_FIREBASE_TOKEN_SENT).
                remove(PREF_KEY_IS_DEBUG_MODE).
                remove(PREF_KEY_SHOW_EPG).
                remove(PREF_KEY_LOCK_PIN).
                remove(PREF_KEY_DEVICE_TYPE).
                remove(PREF_KEY_FIREBASE_TOKEN).
                remove(PREF_KEY_FIREBASE_TOKEN_SENT).
                remove(PREF_KEY_RE_AUTH).
                remove(FILTER_OPENED)
                .apply();
    }


    public String getActivationCode() {
        return mSharedPreferences.getString(PREF_KEY_ACTIVATION_CODE, null);
    }

    public void setActivationCode(String activationCode) {
        mSharedPreferences.edit().putString(PREF_KEY_ACTIVATION_CODE, activationCode).apply();
    }


    /**
     * Writes a String under any key. Writing a key that already holds an int or boolean replaces
     * it with a String, and the typed getter for that key would then throw ClassCastException.
     */
    public void setInShared(String key, String newVal) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString(key, newVal);
        editor.apply();
    }

    /**
     * Returns an empty string instead of null for a missing key. It throws ClassCastException if
     * the key holds a non-String value, such as CHANNEL_ID or REBOOT.
     */
    public String getFromShared(String key) {
        return mSharedPreferences.getString(key, "");
    }

    public void setPlayerType(int type) {
        mSharedPreferences.edit().putInt(PLAYER_TYPE, type).apply();
    }

    /**
     * Static and reading the static handle, so it works only after a PreferencesHelper has been
     * constructed. The player type defaults to 1.
     */
    public static int getPlayerType() {
        return mSharedPreferences.getInt(PLAYER_TYPE, 1);
    }

    /**
     * putBoolean unboxes the Boolean, so passing null throws NullPointerException.
     */
    public void setFilterOpened(Boolean opened) {
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(FILTER_OPENED, opened);
        editor.apply();
    }

    /**
     * Returns false when the key was never written or was removed by clear().
     */
    public Boolean isFilterOpened() {
        return mSharedPreferences.getBoolean(FILTER_OPENED, false);
    }

    public void setUrl(String url) {
        mSharedPreferences.edit().putString(URL, url).apply();
    }

    public String getUrl() {
        return mSharedPreferences.getString(URL, null);
    }

    public void setTimeZone(String timeZone) {
        mSharedPreferences.edit().putString(TIME_ZONE, timeZone).apply();
    }

    public String getTimeZone() {
        return mSharedPreferences.getString(TIME_ZONE, null);
    }

    public void setTimeDifference(int td) {
        mSharedPreferences.edit().putInt(T_D, td).apply();
    }

    /**
     * Returns 0 when no time difference was saved.
     */
    public int getTimeDifference() {
        return mSharedPreferences.getInt(T_D, 0);
    }

    public void setLiveViewType(String viewType) {
        mSharedPreferences.edit().putString(LIVE_VIEW_TYPE, viewType).apply();
    }

    public String getLiveViewType() {
        return mSharedPreferences.getString(LIVE_VIEW_TYPE, "player");
    }

    public void setLanguage(String language) {
        mSharedPreferences.edit().putString(Language, language).apply();
    }

    public String getLanguage() {
        return mSharedPreferences.getString(Language, "en");
    }

    public void setFireBaseToken(String token) {
        mSharedPreferences.edit().putString(F_TOKEN, token).apply();
    }

    /**
     * Returns the placeholder "fToken" when no token was saved, so a non-null result does not
     * prove a real token exists.
     */
    public String getFireBaseToken() {
        return mSharedPreferences.getString(F_TOKEN, "fToken");
    }

    public void setUserAgent(String userAgent) {
        mSharedPreferences.edit().putString(UserAgent, userAgent).apply();
    }

    /**
     * Returns an empty string rather than null when no user agent was saved.
     */
    public String getUserAgent() {
        return mSharedPreferences.getString(UserAgent, "");
    }
}
