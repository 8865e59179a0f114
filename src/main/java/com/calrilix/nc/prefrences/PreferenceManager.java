/*
 * Stores the signed-in user's profile, notification settings and cached server strings in one
 * private SharedPreferences file, one getter and setter pair per key. Every setter opens a new
 * editor, writes a single key and calls apply(), which updates the in-memory map at once and
 * writes to disk in the background, so a getter called right after a setter already sees the new
 * value. Missing keys fall back to per-type defaults: null for strings, false for the saved flag,
 * true for the three notification toggles and 0 for the count. logout() removes every key at once,
 * so afterwards every getter returns its default again.
 */
package com.calrilix.nc.prefrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.calrilix.nc.gcm.GCMClientManager;

public class PreferenceManager {
    /**
     * Name of the preferences file; a different name opens a separate, empty file, and every value
     * already stored under the old name stops being visible.
     */
    private static final String SHARE = "Ganesha";
    /**
     * Keys are short fixed strings, and each must differ from all the others or two fields would
     * overwrite each other; changing a key strands whatever was stored under the old one.
     */
    private static final String PREFERENCE_SAVED = "c1";
    private static final String PROPERTY_APP_VERSION = "c2";
    private static final String FIELD_FIRST_NAME = "u3";
    private static final String FIELD_LAST_NAME = "d5";
    private static final String FIELD_USER_ID = "u1";
    private static final String FIELD_EMAIL = "u4";
    private static final String FIELD_MOBILE = "u2";
    private static final String FIELD_USER_PIC = "u5";
    private static final String FIELD_BUSINESS = "u6";
    private static final String FIELD_GCM_ID = "d3";
    private static final String FIELD_NOTIFICATION = "n1";
    private static final String FIELD_NOTIFICATION_SOUND = "n2";
    private static final String FIELD_NOTIFICATION_VIBRATION = "n3";
    private static final String FIELD_NOTIFICATION_COUNT = "n6";
    private static final String FIELD_GRAPH_DATA = "o2";
    private static final String FIELD_FILE_CATEGORY_DATA = "o3";
    private static final String FIELD_BANNER = "o4";
    private static final String FIELD_AREA_ID = "o5";
    private static final String FIELD_ZONE_ID = "o6";
    private static final String FIELD_UNIT_ID = "o7";
    private static final String FIELD_AREA_LOCATION_ID = "o8";

    /**
     * Opened once in the constructor and shared by every getter and setter.
     */
    private SharedPreferences preferences;
    /**
     * Reassigned by each setter before its write, so it carries nothing from one call to the next.
     */
    private SharedPreferences.Editor editor;
    private Context context;

    /**
     * MODE_PRIVATE keeps the file readable only by this app; the context must be non-null because
     * getSharedPreferences is called on it at once.
     */
    public PreferenceManager(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(SHARE, Context.MODE_PRIVATE);
    }

    /**
     * Sets the flag that isPreferenceSaved() reads; it stays false until this is called with true.
     */
    public void setPreference(boolean status) {
        editor = preferences.edit();
        editor.putBoolean(PREFERENCE_SAVED, status);
        editor.apply();
    }

    public boolean isPreferenceSaved() {
        return preferences.getBoolean(PREFERENCE_SAVED, false);
    }

    /**
     * Returns null until set.
     */
    public String getBusiness() {
        return preferences.getString(FIELD_BUSINESS, null);
    }

    public void setBusiness(String business) {
        editor = preferences.edit();
        editor.putString(FIELD_BUSINESS, business);
        editor.apply();
    }

    public String getMobileNumber() {
        return preferences.getString(FIELD_MOBILE, null);
    }

    public void setMobileNumber(String mobileNumber) {
        editor = preferences.edit();
        editor.putString(FIELD_MOBILE, mobileNumber);
        editor.apply();
    }

    public String getEmail() {
        return preferences.getString(FIELD_EMAIL, null);
    }

    public void setEmail(String email) {
        editor = preferences.edit();
        editor.putString(FIELD_EMAIL, email);
        editor.apply();
    }

    public String getFirstName() {
        return preferences.getString(FIELD_FIRST_NAME, null);
    }

    public void setFirstName(String firstName) {
        editor = preferences.edit();
        editor.putString(FIELD_FIRST_NAME, firstName);
        editor.apply();
    }

    public String getLastName() {
        return preferences.getString(FIELD_LAST_NAME, null);
    }

    public void setLastName(String lastName) {
        editor = preferences.edit();
        editor.putString(FIELD_LAST_NAME, lastName);
        editor.apply();
    }

    public String getProfilePic() {
        return preferences.getString(FIELD_USER_PIC, null);
    }

    public void setProfilePic(String profilePic) {
        editor = preferences.edit();
        editor.putString(FIELD_USER_PIC, profilePic);
        editor.apply();
    }

    public String getUserId() {
        return preferences.getString(FIELD_USER_ID, null);
    }

    public void setUserId(String userId) {
        editor = preferences.edit();
        editor.putString(FIELD_USER_ID, userId);
        editor.apply();
    }

    public String getGcmId() {
        return preferences.getString(FIELD_GCM_ID, null);
    }

    public void setGcmId(String gcmId) {
        editor = preferences.edit();
        editor.putString(FIELD_GCM_ID, gcmId);
        editor.apply();
    }

    /**
     * Stores the version as a string; getAppVersion only returns it while it equals the version
     * GCMClientManager reports for the running app.
     */
    public void setAppVersion(String appVersion) {
        editor = preferences.edit();
        editor.putString(PROPERTY_APP_VERSION, appVersion);
        editor.apply();
    }

    /**
     * Returns the stored version only if it still matches the running app, and "" otherwise.
     * Stored "3" with current 3: the strings match and "3" comes back. Stored "2" with current 3:
     * "" comes back. Nothing stored: the default "" never equals a number's string form, so ""
     * comes back.
     */
    public String getAppVersion(Context context) {
        String version = preferences.getString(PROPERTY_APP_VERSION, "");
        // The version is an int, so it is turned into its decimal string to compare it with the
        // stored value.
        String currentVersion = Integer.toString(GCMClientManager.getAppVersion(context));
        if (!version.equals(currentVersion)) {
            return "";
        }
        // Reached only after a match, so this second read returns the same value as version; the
        // null default cannot be returned here.
        return preferences.getString(PROPERTY_APP_VERSION, null);
    }

    /**
     * Defaults to true, so notifications count as on until a setter stores false; the sound and
     * vibration flags below follow the same rule.
     */
    public boolean isNotificationEnable() {
        return preferences.getBoolean(FIELD_NOTIFICATION, true);
    }

    public void setNotificationEnableStatus(boolean isEnable) {
        editor = preferences.edit();
        editor.putBoolean(FIELD_NOTIFICATION, isEnable);
        editor.apply();
    }

    public boolean isNotificationSoundEnable() {
        return preferences.getBoolean(FIELD_NOTIFICATION_SOUND, true);
    }

    public void setNotificationSoundStatus(boolean isEnable) {
        editor = preferences.edit();
        editor.putBoolean(FIELD_NOTIFICATION_SOUND, isEnable);
        editor.apply();
    }

    public boolean isNotificationVibrationEnable() {
        return preferences.getBoolean(FIELD_NOTIFICATION_VIBRATION, true);
    }

    public void setNotificationVibrationStatus(boolean isEnable) {
        editor = preferences.edit();
        editor.putBoolean(FIELD_NOTIFICATION_VIBRATION, isEnable);
        editor.apply();
    }

    /**
     * Defaults to 0 when nothing is stored or after logout().
     */
    public int getNotificationCount() {
        return preferences.getInt(FIELD_NOTIFICATION_COUNT, 0);
    }

    /**
     * Stores the given number as is rather than adding to the current count, so an increment has
     * to read getNotificationCount() first.
     */
    public void setNotificationCount(int result) {
        editor = preferences.edit();
        editor.putInt(FIELD_NOTIFICATION_COUNT, result);
        editor.apply();
    }

    /**
     * Kept as one raw string; this class does not parse it, and neither do the banner and category
     * getters.
     */
    public String getGraphData() {
        return preferences.getString(FIELD_GRAPH_DATA, null);
    }

    public void setGraphData(String graphData) {
        editor = preferences.edit();
        editor.putString(FIELD_GRAPH_DATA, graphData);
        editor.apply();
    }

    public String getFileCategoryData() {
        return preferences.getString(FIELD_FILE_CATEGORY_DATA, null);
    }

    public void setFileCategoryData(String categoryData) {
        editor = preferences.edit();
        editor.putString(FIELD_FILE_CATEGORY_DATA, categoryData);
        editor.apply();
    }

    public String getBanner() {
        return preferences.getString(FIELD_BANNER, null);
    }

    public void setBanner(String banner) {
        editor = preferences.edit();
        editor.putString(FIELD_BANNER, banner);
        editor.apply();
    }

    public String getZoneId() {
        return preferences.getString(FIELD_ZONE_ID, null);
    }

    public void setZoneId(String zoneId) {
        editor = preferences.edit();
        editor.putString(FIELD_ZONE_ID, zoneId);
        editor.apply();
    }


    public String getUnitId() {
        return preferences.getString(FIELD_UNIT_ID, null);
    }

    public void setUnitId(String unitId) {
        editor = preferences.edit();
        editor.putString(FIELD_UNIT_ID, unitId);
        editor.apply();
    }

    public String getAreaId() {
        return preferences.getString(FIELD_AREA_ID, null);
    }

    public void setAreaId(String areaId) {
        editor = preferences.edit();
        editor.putString(FIELD_AREA_ID, areaId);
        editor.apply();
    }

    public String getAreaLocationId() {
        return preferences.getString(FIELD_AREA_LOCATION_ID, null);
    }

    public void setAreaLocationId(String areaLocationId) {
        editor = preferences.edit();
        editor.putString(FIELD_AREA_LOCATION_ID, areaLocationId);
        editor.apply();
    }

    /**
     * Clears all keys, including the notification toggles and the saved flag, so the toggles go
     * back to true and the flag to false.
     */
    public void logout() {
        editor = preferences.edit();
        editor.clear();
        editor.apply();
    }
}
