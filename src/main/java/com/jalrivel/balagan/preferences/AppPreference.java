/*
 * Stores and reads app settings as key/value pairs in a single private SharedPreferences file.
 * Each method fetches that file again through getPreferences, so the class keeps no state of its
 * own. Setters are overloaded by value type, and getters are named by type. A getter with no
 * default returns "", 0, 0L, 0f or false for a missing key. Writes go through an editor and
 * apply(), so no method reports whether a write succeeded. setCategories and getCategories wrap
 * the generic string calls with a fixed key.
 */
package com.jalrivel.balagan.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreference {

    /**
     * Name of the preferences file. Changing it points every method at a new, empty file, and
     * values saved under the old name are no longer read.
     */
    private static final String SHARED_PREF_KEY = "com.balagan";

    // Preference keys
    private static final String PREF_KEY_CATEGORIES = "pref_key_categories";

    /**
     * MODE_PRIVATE limits the file to this app. The file is looked up on every call rather than
     * cached in a field, so no Context is held.
     */
    private static SharedPreferences getPreferences(Context mContext) {
        return mContext.getSharedPreferences(SHARED_PREF_KEY, Context.MODE_PRIVATE);
    }

    public static void setSharedPrefValue(Context mContext, String sharedPrefKey,
                                          String sharedPrefValue) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();

        editor.putString(sharedPrefKey, sharedPrefValue);
        // apply() updates the in-memory copy at once, so an immediately following get sees the
        // value. The disk write happens in the background, and a failure there is not reported.
        editor.apply();
    }

    public static String getStringPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences sharedPref = getPreferences(mContext);
        // A missing key gives "" rather than null. Use the overload with a default if a never-set
        // key must be told apart from an empty string.
        return sharedPref.getString(sharedPrefKey, "");
    }

    public static String getStringPrefValue(Context mContext, String sharedPrefKey, String defVal) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getString(sharedPrefKey, defVal);
    }

    public static void setSharedPrefValue(Context mContext, String sharedPrefKey,
                                          int sharedPrefValue) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putInt(sharedPrefKey, sharedPrefValue);
        editor.apply();
    }

    public static int getIntPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences sharedPref = getPreferences(mContext);
        // Returns 0 both for a stored 0 and for a missing key.
        return sharedPref.getInt(sharedPrefKey, 0);
    }

    public static int getIntPrefValue(Context mContext, String sharedPrefKey, int defVal) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getInt(sharedPrefKey, defVal);
    }

    public static long getLongPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getLong(sharedPrefKey, 0l);
    }

    public static long getLongPrefValue(Context mContext, String sharedPrefKey, long defVal) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getLong(sharedPrefKey, defVal);
    }

    public static void setSharedPrefValue(Context mContext, String sharedPrefKey,
                                          long sharedPrefValue) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putLong(sharedPrefKey, sharedPrefValue);
        editor.apply();
    }

    public static void setSharedPrefValue(Context mContext, String sharedPrefKey,
                                          float sharedPrefValue) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putFloat(sharedPrefKey, sharedPrefValue);
        editor.apply();
    }

    /**
     * Returns a boxed Float from the primitive getFloat. Unlike int, long and boolean, there is no
     * float overload that takes a default.
     */
    public static Float getFloatPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getFloat(sharedPrefKey, 0f);
    }

    public static void setSharedPrefValue(Context mContext, String sharedPrefKey,
                                          boolean sharedPrefValue) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        editor.putBoolean(sharedPrefKey, sharedPrefValue);
        editor.apply();
    }

    public static boolean getBooleanPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getBoolean(sharedPrefKey, false);
    }

    public static boolean getBooleanPrefValue(Context mContext, String sharedPrefKey, boolean defVal) {

        SharedPreferences sharedPref = getPreferences(mContext);
        return sharedPref.getBoolean(sharedPrefKey, defVal);
    }

    /**
     *
     * @param mContext
     * @param sharedPrefKey
     * clear value with this key if contains
     */
    public static void clearPrefValue(Context mContext, String sharedPrefKey) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        // Removing a key that was never stored has no effect.
        editor.remove(sharedPrefKey);
        editor.apply();
    }

    /**
     * Clear all saved shared prefs.
     * @param mContext
     */
    public static void clearAllPref(Context mContext) {

        SharedPreferences.Editor editor = getPreferences(mContext).edit();
        // Wipes every key in this file, including the categories value.
        editor.clear();
        editor.apply();
    }

    public static void setCategories(Context context, String categories) {
        setSharedPrefValue(context, PREF_KEY_CATEGORIES, categories);
    }

    public static String getCategories(Context context) {
        // Passing null as the default lets callers tell "never saved" (null) apart from a saved
        // empty string (""). The string getter without a default cannot do this.
        return getStringPrefValue(context, PREF_KEY_CATEGORIES, null);
    }
}
