/*
 * Fetches the remote ads config at low priority, parses it into AdsConfig and passes its JSON to
 * setData under the CONFIG_ADS key. Success or failure reaches the caller later through the
 * ConfigListener callback.
 */
package com.fentania.callback

import android.content.Context
import android.util.Log
import com.fentania.config.AdsConfig
import com.fentania.util.setData
import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.ParsedRequestListener

// Downloads the remote ads config, stores it in prefs and reports success to the listener.
fun Context.init(listener: ConfigListener) {
    AndroidNetworking.get(ConfigADS.URL_CONFIG).setPriority(Priority.LOW).build()
        .getAsObject(AdsConfig::class.java, object : ParsedRequestListener<AdsConfig> {
            // The parsed body is forced non-null, and true is reported only after setData has been
            // called with its JSON.
            override fun onResponse(response: AdsConfig?) {
                setData(
                    this@init, ConfigADS.CONFIG_ADS, response!!.toJSON()
                )
                listener.onResult(true)
            }

            // A failed request is logged with a fixed tag and reported as false; nothing is
            // stored.
            override fun onError(anError: ANError?) {
                Log.e("DATAA2", anError.toString())
                listener.onResult(false)
            }
        })
}
