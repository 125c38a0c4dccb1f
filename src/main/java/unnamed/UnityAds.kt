/*
 * Unity Ads helpers. Both skip loading and answer false when the config's c_id is empty. cB sets
 * the banner position and asks UnityBanners to load the chosen placement. Its listener then puts
 * the banner view, on the UI thread, into a centred LinearLayout inside adContainer. cI draws a
 * percentage chance and shows a modal progress dialog. It then shows the chosen placement if Unity
 * reports it ready, or answers true at once if not. Each file keeps its own private Random for
 * these draws.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fentania.callback.ConfigListener
import com.fentania.config.AdsConfig
import com.unity3d.ads.IUnityAdsListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.banners.IUnityBannerListener
import com.unity3d.services.banners.UnityBanners
import com.unity3d.services.banners.view.BannerPosition
import com.unity3d.services.core.misc.Utilities
import java.util.Random

var TAG = "CADS"
private val random = Random()
/**
 * Loads a Unity banner at bottom center and attaches it to adContainer once loaded. Key "SETTING"
 * picks the setting placement, any other key the main one. An empty c_id reports false without
 * loading.
 */
fun Activity.cB(oConfig: AdsConfig, key: String, adContainer: ViewGroup, size: String, onloadAds: ConfigListener){
    if(oConfig.ads!!.c_id != ""){

        // The position is set before the load so the banner is placed at bottom centre.
        UnityBanners.setBannerPosition(BannerPosition.BOTTOM_CENTER)
        UnityBanners.loadBanner(this, if(key == "SETTING") oConfig.ads!!.c_banner_setting else oConfig.ads!!.c_banner_main)
        // ll is made per call and captured by the listener, so the banner view goes into this
        // call's layout.
        var ll = LinearLayout(this)

        val bannerListener = object : IUnityBannerListener {
            override fun onUnityBannerLoaded(placementId: String?, view: View?) {
                // Views are changed on the UI thread, as Android requires.
                Utilities.runOnUiThread(object:Runnable{
                    override fun run() {
                      // Attach the banner only once, centered in its own layout
                      if(view?.parent == null){
                          var params =
                              LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                          ll.gravity = Gravity.CENTER
                          ll.addView(view)
                          adContainer.addView(ll, params)


                      }
                    }

                })


            }

            // Success is reported when the banner shows, not when it loads.
            override fun onUnityBannerShow(placementId: String?) {
                onloadAds.onResult(true)
            }

            override fun onUnityBannerClick(placementId: String?) {
            }

            override fun onUnityBannerError(message: String?) {
                // An error answers false and leaves adContainer untouched.
                onloadAds.onResult(false)
            }

            override fun onUnityBannerHide(placementId: String?) {
            }

            override fun onUnityBannerUnloaded(p0: String?) {

            }
        }
        UnityBanners.setBannerListener(bannerListener)


    }else{
        onloadAds.onResult(false)
    }

}
/**
 * random.nextInt(100) yields 0..99 and the test is <, so percent 30 passes 30 of 100 draws,
 * percent 0 never passes, and 100 or more always passes.
 */
fun Activity.cI( key: String,oConfig: AdsConfig, percent: Int, onloadAds: ConfigListener){
    if(oConfig.ads!!.c_id != ""){
        if( random.nextInt(100) < percent ){
            // The dialog cannot be cancelled, so it closes only on finish, on error or on the
            // not-ready path.
            var dialog = ProgressDialog(this)
            dialog.setMessage("Loadding...")
            dialog.setCancelable(false)
            dialog.show()
            var placementId = if(key == "SETTING") oConfig.ads!!.c_inter_setting else oConfig.ads!!.c_inter_main
            // isReady is checked right after load, so a placement that has not finished loading
            // counts as not ready.
            UnityAds.load(placementId)
            // If the placement is not ready, true is reported at once and the dialog closed, so
            // the caller goes on without an ad.
            if(UnityAds.isReady(placementId))   UnityAds.show(this,placementId)
            else{

                onloadAds.onResult(true)
                dialog.dismiss()
            }
            // Only a shown ad gets a listener. Finish reports true and an error reports false;
            // both close the dialog and remove the listener.
            if (dialog.isShowing) UnityAds.addListener(object : IUnityAdsListener {
                // Ready and start events are only logged and give no answer.
                override fun onUnityAdsReady(p0: String?) {
                    Log.e("UnityAdsonUnityAdsReady" , p0.toString())
                }

                override fun onUnityAdsStart(p0: String?) {
                    Log.e("UnityAdsonUnityAdsStart" , p0.toString())
                }

                // Removing the listener keeps this caller from also hearing the finish or error of
                // a later show, so each caller gets one answer.
                override fun onUnityAdsFinish(p0: String?, p1: UnityAds.FinishState?) {
                    onloadAds.onResult(true)
                    dialog.dismiss()
                    UnityAds.removeListener(this)
                    Log.e("UnityAdsFinish" , p0.toString())
                }

                override fun onUnityAdsError(p0: UnityAds.UnityAdsError?, p1: String?) {
                    onloadAds.onResult(false)
                    dialog.dismiss()
                    UnityAds.removeListener(this)
                    Log.e("UnityAdsonUnityAdsError" , p0.toString())
                }


            })
        }else{
            // A lost draw answers false at once, with no dialog.
            onloadAds.onResult(false)
        }

    }else{
        onloadAds.onResult(false)
    }

}
