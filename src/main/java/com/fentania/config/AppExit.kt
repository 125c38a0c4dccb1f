/*
 * Data class that Gson fills from JSON, holding the exit-screen flags and values.
 */
package com.fentania.config

import com.fentania.util.JSONConvertable
import com.google.gson.annotations.SerializedName

data class AppExit(
    @field:SerializedName("bg") var bg: String,
    @field:SerializedName("is_exists") var is_exists: Boolean,
    @field:SerializedName("is_show_more") var is_show_more: Boolean,
    @field:SerializedName("id") var id: String,
    @field:SerializedName("isLoading") var isLoading: Boolean,
    @field:SerializedName("isShowAds") var isShowAds: Boolean,
    @field:SerializedName("onlyAdsMe") var onlyAdsMe: Boolean
) : JSONConvertable
