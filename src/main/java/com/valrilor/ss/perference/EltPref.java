package com.valrilor.ss.perference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.valrilor.ss.EltApplication;
import com.valrilor.ss.utils.log.LogUtils;

import java.io.InvalidClassException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * A class for holding static preference or setting.
 *
 */
public class EltPref {

    private static final String TAG = "EltPref";


    /** The name of the shared preference file */
    public static final String ELT_PERFERENCE = "com.valrilor.ss.preference";


    /**
     * Static helpers only; never instantiated.
     */
    private EltPref() {
    }

    /**
     * Set the default organization settings to the shared preference file
     */

    public static void loadDefaults() {

        try {

            // Passing overwrite=false keeps every stored value and writes only the missing
            // defaults. Any failure is logged and swallowed.
            Map<EltPrefSettings, Object> defaultPrefs = new HashMap<EltPrefSettings, Object>();

            EltPrefSettings[] values = EltPrefSettings.values();
            for (int i = 0, cc = values.length; i < cc; i++) {
                defaultPrefs.put(values[i], values[i].getDefaultValue());
            }
            savePreferences(defaultPrefs, false, true);

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(TAG , "Save default settings fails");
        }

    }

    /**
     * Save the organization difference settings to shared preference file
     *
     * @param prefs       organization difference settings map
     * @param overwrite when false, settings that already exist are kept
     * @throws java.io.InvalidClassException
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("unchecked")
    private static void savePreferences(Map<EltPrefSettings, Object> prefs, boolean overwrite, boolean applied) throws InvalidClassException {

        final SharedPreferences sp = getSharedPreferences();
        final SharedPreferences.Editor editor = sp.edit();
        Object value;
        for (EltPrefSettings pref : prefs.keySet()) {

            // When overwrite is false, keys already stored are skipped. When it is true, they
            // are overwritten.
            if (!overwrite && sp.contains(pref.getId())) {
                // keep the existing setting
                continue;
            } else {
                value = prefs.get(pref);
                // A null value returns before commit, so no entry from this call is saved,
                // including those already put into the editor.
                if (value == null) {
                    return;
                }
                // check the setting class is equal to default value class
                if (value instanceof Boolean && pref.getDefaultValue() instanceof Boolean) {
                    editor.putBoolean(pref.getId(), (Boolean) value);
                } else if (value instanceof String && pref.getDefaultValue() instanceof String) {
                    editor.putString(pref.getId(), (String) value);
                } else if (value instanceof Integer && pref.getDefaultValue() instanceof Integer) {
                    editor.putInt(pref.getId(), (Integer) value);
                } else if (value instanceof Set && pref.getDefaultValue() instanceof Set) {
                    editor.putStringSet(pref.getId(), (Set<String>) value);
                } else if (value instanceof ObjectStringIdentifier && pref.getDefaultValue() instanceof ObjectStringIdentifier) {
                    // Stored as its id string.
                    editor.putString(pref.getId(), ((ObjectStringIdentifier) value).getId());
                } else {
                    String msg = String.format("%s: %s", pref.getId(), value.getClass().getName());
                    LogUtils.e(TAG, String.format("Configuration error. InvalidClassException: %s", msg));
                    // Throwing also skips commit, so earlier entries in the same map are
                    // discarded.
                    throw new InvalidClassException(msg);
                }
            }
        }
        // commit writes synchronously on the calling thread.
        editor.commit();

    }

    /**
     * Save organization difference settings, overriding existing values
     *
     * @param prefs organization difference settings
     * @throws java.io.InvalidClassException
     */
    public static void savePreferences(Map<EltPrefSettings, Object> prefs, boolean applied)
            throws InvalidClassException {
        // Public saves always overwrite existing values.
        savePreferences(prefs, true, applied);
    }

    public static void savePreference(EltPrefSettings pref, Object value, boolean applied)
            throws InvalidClassException {
        Map<EltPrefSettings, Object> prefs = new HashMap<EltPrefSettings, Object>();
        prefs.put(pref, value);
        savePreferences(prefs, applied);
    }


    /**
     * Get the Shared Preferences
     *
     * @return sp mobile shared preferences
     */
    public static SharedPreferences getSharedPreferences() {
        // Requires EltApplication's instance to exist. The private file is shared by every caller.
        return EltApplication.getInstance().getSharedPreferences(ELT_PERFERENCE, Context.MODE_PRIVATE);
    }

    /**
     * Create a editor on the shared preferences Note: you must commit () to
     * save the preferences in Editor
     *
     * @return editor shared preferences editor
     */
    public static SharedPreferences.Editor getSharedPreferencesEditor() {
        // Changes made through the returned editor persist only after the caller commits or
        // applies them.
        return getSharedPreferences().edit();
    }
}
