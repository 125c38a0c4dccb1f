/*
 * Sends banner and interstitial requests down a chain of fallback loaders, where each next loader
 * runs only when the one before reports failure through ConfigListener. Building the object reads
 * the activity's adsConfig into oConfig and, when c_id is not empty, starts UnityAds with a
 * listener that only logs. Banner calls go from the b overloads to onB, which may pass the request
 * to obBMe on a random split before b(key, config, rlAds, size) walks the chain. Interstitial
 * calls take the same route through the i overloads, onI and i(key, percent, callback). The
 * onlyAdmod flag picks which loader goes first, and each call starts a fresh chain with nothing
 * queued.
 */
package com.fentania.ad

import android.app.Activity
import android.util.Log
import android.view.ViewGroup
import com.fentania.callback.ConfigListener
import com.fentania.config.AdsConfig
import com.fentania.config.adsConfig
import com.fentania.util.toast
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import unnamed.ab
import unnamed.ai
import unnamed.fb
import unnamed.fi
import unnamed.cB
import unnamed.cI

/**
 * Holds the activity so that every loader and toast in the chains runs as an extension on it or
 * takes it as context.
 */
class ad(var context: Activity) {
    /**
     * Read once from the activity when the object is built. Every routing decision and every
     * loader below uses this field. It is a var, so it can be replaced after construction.
     */
    var oConfig: AdsConfig = context.adsConfig

    init {
        // An empty c_id skips UnityAds setup entirely. The banner and interstitial chains below do
        // not check whether this step ran.
        if (oConfig.ads.c_id != "") {
            UnityAds.initialize(context, oConfig.ads.c_id, false)
            // The listener only writes to the log. None of its callbacks feed into the banner or
            // interstitial chains, so UnityAds readiness or errors never change their flow.
            UnityAds.setListener(object : IUnityAdsListener {
                override fun onUnityAdsReady(placementId: String) {
                    Log.e("UnityAds", placementId)
                }

                override fun onUnityAdsFinish(
                    placementId: String,
                    finishState: UnityAds.FinishState
                ) {
                    Log.e("UnityAds", "Ok")
                }

                override fun onUnityAdsError(unityAdsError: UnityAds.UnityAdsError, message: String) {
                    Log.e("UnityAds", unityAdsError.toString())
                }

                // The start event is received and ignored.
                override fun onUnityAdsStart(placementId: String) {

                }

            })
        }
    }

    /**
     * Banner entry point. It chooses between obBMe and the fallback chain in b, then returns at
     * once, because neither path reports a result back to the caller.
     */
    fun onB(key: String, rlAds: ViewGroup, size: String) {
        if (oConfig != null) {
            if (oConfig.app_exists.onlyAdsMe) {
                // nextInt(0, 100) yields 0..99, which holds 50 even and 50 odd values, so the
                // split is even. For example, a draw of 42 goes to obBMe and a draw of 17 goes to
                // b.
                if (kotlin.random.Random.nextInt(0, 100) % 2 == 0) {
                    oConfig.obBMe(context, rlAds, size)
                } else {
                    b(key, oConfig, rlAds, size)
                }
            } else {
                b(key, oConfig, rlAds, size)
            }
        }
    }

    /**
     * Runs a four-step banner chain into rlAds. Each step starts only from the failure callback of
     * the step before, so at most one loader's success stops the chain. There is no callback to
     * the caller.
     */
    fun b(
        key: String,
        it: AdsConfig,
        rlAds: ViewGroup,
        size: String,
    ) {
        // A null ads or an onlyAdmod of false both fall to the else-if branch. When isShowAds is
        // false, neither branch runs and the call does nothing.
        if (it.app_exists.isShowAds && it.ads?.onlyAdmod == true) {
            toast(context, "admod" + it.ads.banner_main)
            // Order here is ab with "OLD_ID", then fb, then ab with "NEW_ID", then cB. The same
            // key, rlAds and size go to every step.
            context.ab(it, key, "OLD_ID", rlAds, size, object : ConfigListener {
                override fun onResult(success: Boolean) {
                    if (!success) {
                        context.fb(
                            it,
                            rlAds,
                            size,
                            object : ConfigListener {
                                override fun onResult(success: Boolean) {
                                    if (!success) {
                                        context.ab(
                                            it,
                                            key,
                                            "NEW_ID",
                                            rlAds,
                                            size,
                                            object : ConfigListener {
                                                override fun onResult(success: Boolean) {
                                                    if (!success) {
                                                        // cB receives oConfig rather than the it parameter.
                                                        // When b is reached through onB, these are the same
                                                        // object.
                                                        context.cB(
                                                            oConfig,
                                                            key,
                                                            rlAds,
                                                            size,
                                                            object : ConfigListener {
                                                                // The last loader's result is dropped, so a banner
                                                                // that fails at every step goes unreported.
                                                                override fun onResult(success: Boolean) {
                                                                }
                                                            })
                                                    }
                                                }
                                            })
                                    }
                                }
                            })
                    }
                }

            })
        } else if (it.app_exists.isShowAds) {
            // Order here is fb first, then ab with "OLD_ID", then ab with "NEW_ID", then cB, which
            // is the first branch's chain with fb moved to the front.
            toast(context, "fb" + it.ads.banner_main)
            context.fb(
                it,
                rlAds,
                size, object : ConfigListener {
                    override fun onResult(success: Boolean) {
                        if (!success) {
                            context.ab(
                                it,
                                key,
                                "OLD_ID",
                                rlAds,
                                size,
                                object : ConfigListener {
                                    override fun onResult(success: Boolean) {
                                        if (!success) {
                                            context.ab(
                                                it,
                                                key,
                                                "NEW_ID",
                                                rlAds,
                                                size,
                                                object : ConfigListener {
                                                    override fun onResult(success: Boolean) {
                                                        if (!success) {
                                                            context.cB(
                                                                oConfig,
                                                                key,
                                                                rlAds,
                                                                size,
                                                                object : ConfigListener {
                                                                    override fun onResult(success: Boolean) {
                                                                    }
                                                                })
                                                        }
                                                    }
                                                })
                                        }
                                    }
                                })
                        }
                    }
                })
        }
    }

    /**
     * Uses the "SETTING" key with a fixed "MEDIUM_RECTANGLE" size.
     */
    fun b(rlAds: ViewGroup) {
        onB("SETTING", rlAds, "MEDIUM_RECTANGLE")
    }

    /**
     * Uses the "MAIN" key with the caller's size.
     */
    fun b(rlAds: ViewGroup, size: String) {
        onB("MAIN", rlAds, size)
    }

    /**
     * Uses the "SETTING" key and passes 100 as percent.
     */
    fun i(callback: ConfigListener) {
        onI("SETTING", 100, callback)
    }

    /**
     * Uses the "MAIN" key with the caller's percent.
     */
    fun i(
        percent: Int,
        callback: ConfigListener
    ) {
        onI("MAIN", percent, callback)
    }

    /*
    * Support Interstitial
    * */
    fun i(
        key: String,
        percent: Int,
        callback: ConfigListener
    ) {
        // The caller's callback gets false as soon as any loader reports success. It gets true
        // once cI answers, whatever cI reports. It gets false at once when isShowAds is false. The
        // callback is never called if oConfig is null.
        if (oConfig != null) {
            // Order here is ai with "OLD_ID", then ai with "NEW_ID", then fi, then cI. The same
            // key and percent go to every step.
            if (oConfig.app_exists.isShowAds && oConfig.ads?.onlyAdmod == true) {
                toast(context, "iadmod")
                context.ai(key, "OLD_ID", oConfig, percent, object : ConfigListener {
                    override fun onResult(success: Boolean) {
                        if (!success) {
                            context.ai(
                                key,
                                "NEW_ID",
                                oConfig,
                                percent,
                                object : ConfigListener {
                                    override fun onResult(success: Boolean) {
                                        if (!success) {
                                            context.fi(
                                                oConfig,
                                                key,
                                                percent,
                                                object : ConfigListener {
                                                    override fun onResult(success: Boolean) {
                                                        if (!success) {
                                                            context.cI(
                                                                key,
                                                                oConfig,
                                                                percent,
                                                                object : ConfigListener {
                                                                    override fun onResult(success: Boolean) {
                                                                        // cI's own success value is ignored here, so
                                                                        // reaching the last step always ends with true.
                                                                        callback.onResult(true)
                                                                    }
                                                                })
                                                        } else callback.onResult(false)

                                                    }
                                                })
                                        } else callback.onResult(false)
                                    }
                                })
                        } else callback.onResult(false)
                    }

                })
            } else if (oConfig.app_exists.isShowAds) {
                // Order here is fi first, then ai with "OLD_ID", then ai with "NEW_ID", then cI.
                // The mapping to the caller's callback is the same as in the first branch.
                toast(context, "ifb")
                context.fi(oConfig, key, percent, object : ConfigListener {
                    override fun onResult(success: Boolean) {
                        if (!success) {
                            context.ai(
                                key,
                                "OLD_ID",
                                oConfig,
                                percent,
                                object : ConfigListener {
                                    override fun onResult(success: Boolean) {
                                        if (!success) {
                                            context.ai(
                                                key,
                                                "NEW_ID",
                                                oConfig,
                                                percent,
                                                object : ConfigListener {
                                                    override fun onResult(success: Boolean) {
                                                        if (!success) {
                                                            context.cI(
                                                                key,
                                                                oConfig,
                                                                percent,
                                                                object : ConfigListener {
                                                                    override fun onResult(success: Boolean) {
                                                                        callback.onResult(
                                                                            true
                                                                        )
                                                                    }
                                                                })
                                                        } else callback.onResult(false)
                                                    }
                                                })
                                        } else callback.onResult(false)
                                    }
                                })
                        } else callback.onResult(false)
                    }
                })
            } else {
                // Ads are turned off, so no loader runs and the caller is answered with false
                // right away.
                callback.onResult(false)
            }
        }
    }


    /**
     * When onlyAdsMe is false the random split is skipped, so every request goes through i(key,
     * percent, callback).
     */
    fun onI(key: String, percent: Int, callback: ConfigListener) {
        if (oConfig != null) {
            if (oConfig.app_exists.onlyAdsMe) {
                // Same 50/50 split as onB: the even draws go to obIMe, the odd ones to i(key,
                // percent, callback).
                if (kotlin.random.Random.nextInt(0, 100) % 2 == 0) {
                    // obIMe gets the caller's callback directly, so the value the caller receives
                    // comes from obIMe and not from the chain's mapping in i.
                    oConfig.obIMe(context, callback)
                } else {
                    i(key, percent, callback)
                }
            } else {
                i(key, percent, callback)
            }
        }
    }
}
