/*
 * Gson-mapped data class that holds the ad settings, an optional app list and the exit-screen
 * settings as one JSON-convertible object.
 */
package com.fentania.config

import com.fentania.util.JSONConvertable
import com.google.gson.annotations.SerializedName

data class AdsConfig(
    @field:SerializedName("ads") var ads: Ads,
    @field:SerializedName("apps") var apps: ArrayList<App>?,
    @field:SerializedName("app_exists") var app_exists: AppExit
) : JSONConvertable
