/*
 * Gson-mapped data class for one app entry: its id, icon, name and des, the banner and inter
 * strings, and s1 to s3.
 */
package com.fentania.config

import com.fentania.util.JSONConvertable
import com.google.gson.annotations.SerializedName

/**
 * Unlike Ads, no field has a default, so Kotlin callers must pass all ten strings.
 */
data class App(
    @SerializedName("id")
    var id: String,

    @SerializedName("icon")
    var icon: String,

    @SerializedName("name")
    var name: String,

    @SerializedName("des")
    var des: String,

    @SerializedName("banner_250")
    var banner_250: String,

    @SerializedName("banner_50")
    var banner_50: String,

    @SerializedName("inter")
    var inter: String,

    @SerializedName("s1")
    var s1: String,

    @SerializedName("s2")
    var s2: String,

    @SerializedName("s3")
    var s3: String
) :
    JSONConvertable
