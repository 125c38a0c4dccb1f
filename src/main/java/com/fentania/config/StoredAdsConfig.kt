/*
 * Reads the ads config back from the library's settings. A non-empty stored string is parsed with
 * Gson into AdsConfig. An empty one yields the built-in default. Every read parses afresh and logs
 * the result, so a later write is seen on the next read.
 */
package com.fentania.config

import android.content.Context
import android.util.Log
import com.fentania.util.getData
import com.google.gson.Gson

// Ads config stored under "CONFIG_ADS", or a default one when nothing is stored yet
val Context.adsConfig: AdsConfig
    get() {
        val dataString = getData(this, "CONFIG_ADS")

        val config: AdsConfig = if (dataString.isNotEmpty()) {
            Gson().fromJson(dataString, AdsConfig::class.java)
        } else {
            // Default flags: is_exists, is_show_more and isLoading true; isShowAds and onlyAdsMe
            // false; apps left null.
            AdsConfig(Ads(), null, AppExit("",true,true,"",true,false,false))

        }
        Log.e("getAdsConfig", config.toString())
        return config
    }
