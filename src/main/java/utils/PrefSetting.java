package utils;

import android.content.Context;

/**
 * Int settings kept in the preferences file named Constant.Pef_ABC.
 */
public class PrefSetting {

    public static int getPref(Context context, String key, int defValue) {
        return context.getSharedPreferences(Constant.Pef_ABC, Context.MODE_PRIVATE).getInt(key, defValue);
    }

    public static void setPref(Context context, String key, int value) {
        context.getSharedPreferences(Constant.Pef_ABC, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
