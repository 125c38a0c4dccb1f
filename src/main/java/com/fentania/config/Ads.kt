/*
 * Gson-mapped model of ad unit ids and network flags, with each property bound to its JSON key by
 * @SerializedName. Every property has an initializer, so the class has a no-arg constructor, and
 * keys missing from the JSON keep their defaults. A missing string stays empty and a missing flag
 * keeps its declared value. The ids come in parallel sets: the plain setting/main ids, their _new
 * counterparts, the fb_ ids and the c_ ids.
 */
package com.fentania.config

import com.fentania.util.JSONConvertable
import com.google.gson.annotations.SerializedName

class Ads : JSONConvertable {
    /**
     * Defaults to false when absent, unlike onlyAdmod below, which defaults to true.
     */
    @SerializedName("onlyFB")
    var onlyFB: Boolean = false

    @SerializedName("id_app")
    var id_app: String = ""

    @SerializedName("flury_id")
    var flury_id: String = ""

    @SerializedName("banner_setting")
    var banner_setting: String = ""

    @SerializedName("inter_setting")
    var inter_setting: String = ""

    @SerializedName("banner_main")
    var banner_main: String = ""

    @SerializedName("inter_main")
    var inter_main: String = ""

    /**
     * These four _new keys mirror the setting and main banner/inter keys above but are separate
     * JSON fields.
     */
    @SerializedName("banner_setting_new")
    var banner_setting_new: String = ""

    @SerializedName("inter_setting_new")
    var inter_setting_new: String = ""

    @SerializedName("banner_main_new")
    var banner_main_new: String = ""

    @SerializedName("inter_main_new")
    var inter_main_new: String = ""

    @SerializedName("banner_back")
    var banner_back: String = ""

    @SerializedName("admod_native")
    var admod_native: String = ""

    @SerializedName("admod_rewarded")
    var admod_rewarded: String = ""

    @SerializedName("fb_banner")
    var fb_banner: String = ""

    @SerializedName("fb_inter")
    var fb_inter: String = ""

    @SerializedName("fb_banner_main")
    var fb_banner_main: String = ""

    @SerializedName("fb_inter_main")
    var fb_inter_main: String = ""

    @SerializedName("fb_native_banner")
    var fb_native_banner: String = ""

    @SerializedName("fb_native")
    var fb_native: String = ""

    /**
     * The c_ group repeats the banner and inter setting/main layout under its own keys.
     */
    @SerializedName("c_id")
    var c_id: String = ""

    @SerializedName("c_banner_setting")
    var c_banner_setting: String = ""

    @SerializedName("c_banner_main")
    var c_banner_main: String = ""

    @SerializedName("c_inter_main")
    var c_inter_main: String = ""

    @SerializedName("c_inter_setting")
    var c_inter_setting: String = ""

    /**
     * Defaults to true, so a config without this key keeps this flag on.
     */
    @SerializedName("onlyAdmod")
    var onlyAdmod: Boolean = true
}
