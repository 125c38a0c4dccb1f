/*
 * Writes and reads single string values in one private SharedPreferences file named by the
 * app_name resource, so setData and getData share a store.
 */
package com.vallenor.gfxtool.gfxpro.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.vallenor.gfxtool.gfxpro.R;

public class SharePreferencesUtils {
    public static void setData(Context context, String item, String value) {
        SharedPreferences.Editor edit = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
        edit.putString(item, value);
        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        edit.commit();
    }

    public static String getData(Context context, String item) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        // An item never set reads back as an empty string, not null.
        return sharedPreferences.getString(item, "");
    }
}
