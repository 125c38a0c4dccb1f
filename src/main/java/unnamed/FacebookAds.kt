/*
 * Audience Network helpers. fb puts a banner AdView for a config placement into a centred layout
 * in the given container and loads it. fi draws a percentage chance, then loads an interstitial
 * behind a modal progress dialog and shows it as soon as it loads. The file-level adView,
 * interstitialAd and dialog hold the objects of the latest call. So fi destroys the previous
 * interstitial before replacing it, and its listener dismisses whichever dialog is current.
 * Results go to ConfigListener: true on a banner load or an interstitial dismissal, false on an
 * error or a lost draw.
 */
package unnamed

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.fentania.callback.ConfigListener
import com.fentania.config.AdsConfig
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import java.util.Random

/**
 * File-level state shared by fb and fi; each call replaces the previous ad view, interstitial and
 * dialog.
 */
var interstitialAd: InterstitialAd? =null
var adView: AdView?=null
var dialog: ProgressDialog?=null
private val random = Random()
/**
 * "MEDIUM_RECTANGLE" selects fb_banner at height 250; any other size selects fb_banner_main at
 * height 50.
 */
fun Context.fb(config: AdsConfig, viewGroup: ViewGroup, size: String, onloadAds: ConfigListener){
    val position: String? = if(size == "MEDIUM_RECTANGLE"){
        config.ads?.fb_banner
    }else{
        config.ads?.fb_banner_main
    }
    var adSize = if(size == "MEDIUM_RECTANGLE"){
        AdSize.RECTANGLE_HEIGHT_250
    }else{
        AdSize.BANNER_HEIGHT_50
    }
    // The new view replaces any earlier one in the file-level adView, while the earlier view stays
    // in its own container.
    adView = AdView(this, position, adSize)

    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    val ll = LinearLayout(this)
    ll.gravity = Gravity.CENTER
    // The view is placed in the container before loading; the container is made visible only in
    // onAdLoaded.
    ll.addView(adView)
    viewGroup.addView(ll, params)

    // The listener is attached through the load config that buildLoadAdConfig returns, and takes
    // effect with loadAd below.
    val loadAdConfig = adView!!.buildLoadAdConfig().withAdListener(object : AdListener {
        override fun onError(ad: Ad, adError: AdError) {
            // An error answers false and leaves the container's visibility as it was.
            onloadAds.onResult(false)
            Log.e("onError", adError.errorMessage)
        }


        override fun onAdLoaded(ad: Ad) {
            viewGroup.visibility =View.VISIBLE
            onloadAds.onResult(true)
        }

        override fun onAdClicked(ad: Ad) {
        }

        override fun onLoggingImpression(ad: Ad) {
        }


    }).build()

    adView!!.loadAd(loadAdConfig)
}
/**
 * Same draw as the Unity interstitial: percent 30 passes 30 of 100 draws. A null key or any key
 * but "SETTING" picks fb_inter_main.
 */
fun Context.fi(config: AdsConfig , key: String?, percent: Int  , onloadAds: ConfigListener){
    if( random.nextInt(100) < percent ){
        dialog = ProgressDialog(this)
        dialog!!.setMessage("Loadding...")
        dialog!!.setCancelable(false)
        dialog!!.show()
        val placementId: String? = if(key == "SETTING") config.ads!!.fb_inter else config.ads!!.fb_inter_main
        // The previous interstitial is destroyed before a new one replaces it, so only one is held
        // at a time.
        interstitialAd?.destroy()
        interstitialAd = InterstitialAd(this, placementId)
        val listener :InterstitialAdListener = object: InterstitialAdListener {
            private val TAG = "KISSAdsFB"

            // Display only hides the progress dialog; the result waits for dismissal or an error.
            override fun onInterstitialDisplayed(ad: Ad) {
                // dialog is read from the file-level field when the callback runs, so it is the
                // dialog of the latest fi call.
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad displayed.")
            }

            override
            fun onInterstitialDismissed(ad: Ad) {
                onloadAds.onResult(true)
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad dismissed.")
            }

            override
            fun onError(ad: Ad, adError: AdError) {
                onloadAds.onResult(false)
                dialog!!.dismiss()
                Log.e(TAG, "Interstitial ad failed to load: " + adError.errorMessage)
            }

            override
            fun onAdLoaded(ad: Ad) {
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!")
                // Shown as soon as it loads.
                interstitialAd!!.show()
            }

            override
            fun onAdClicked(ad: Ad) {
                Log.d(TAG, "Interstitial ad clicked!")
            }

            override
            fun onLoggingImpression(ad: Ad) {
                Log.d(TAG, "Interstitial ad impression logged!")
            }
        }
        interstitialAd!!.loadAd(interstitialAd!!.buildLoadAdConfig().withAdListener(listener).build())
    }else{
        // A lost draw answers false at once, with no dialog.
        onloadAds.onResult(false)
    }

}
