/*
 * Keeps int settings in one private preferences file; setPref saves with apply, so later getPref
 * calls in this process see the value at once while the disk write is queued.
 */
package utils;

import android.content.Context;

/**
 * Int settings kept in the preferences file named Constant.PREF_NAME.
 */
public class PrefSetting {

    public static int getPref(Context context, String key, int defValue) {
        return context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setPref(Context context, String key, int value) {
        context.getSharedPreferences(Constant.PREF_NAME, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
