/*
 * Helpers shared by the ad code: string settings kept in a private preferences file named after
 * the package, short toasts, Gson JSON output for configs, and opening a store page.
 */
package com.fentania.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.google.gson.Gson

// The library's own settings file
private fun Context.prefs() = getSharedPreferences(packageName, Context.MODE_PRIVATE)

/**
 * A missing key, or a null stored value, reads as an empty string.
 */
fun getData(context: Context, key: String): String = context.prefs().getString(key, "") ?: ""

fun setData(context: Context, key: String, value: String) {
    context.prefs().edit().putString(key, value).apply()
}

fun Context.toast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
}

/**
 * The extension above also compiles to a static toast(Context, String), so this function needs
 * another JVM name to avoid a clash.
 */
@JvmName("toastIn")
fun toast(context: Context, text: String) = context.toast(text)

interface JSONConvertable {
    fun toJSON(): String = Gson().toJson(this)
}

object AppUtils {
    // Opens the store page of the app with package id
    fun moreApp(context: Context, id: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id")))
    }
}
