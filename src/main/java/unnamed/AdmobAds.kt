/*
 * Google Mobile Ads helpers. ab builds a banner AdView whose unit id comes from the config, wraps
 * it in a centred LinearLayout inside the given container and loads it. ai draws a percentage
 * chance; if the draw passes, it loads an interstitial behind a modal progress dialog and shows
 * the ad as soon as it loads. Both answer through ConfigListener. ab answers true on load and
 * false on failure. ai answers false on a lost draw or a failed load, and true once a shown ad is
 * closed.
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
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.util.Random

private val random = Random()
/**
 * Key "SETTING" picks banner_setting, any other key banner_main; "NEW_ID" takes their *_new field.
 * "MEDIUM_RECTANGLE" selects a medium rectangle, any other size a banner.
 */
fun Context.ab(config: AdsConfig, key: String, id: String, viewGroup: ViewGroup, size: String, onloadAds: ConfigListener){
    val adView = AdView(this)
    adView.setAdUnitId(if(key == "SETTING"){
        if(id == "NEW_ID") config.ads.banner_setting_new else config.ads.banner_setting
    }else{
        if(id == "NEW_ID") config.ads.banner_main_new else config.ads.banner_main
    })
    adView.setAdSize(if(size == "MEDIUM_RECTANGLE") AdSize.MEDIUM_RECTANGLE else AdSize.BANNER)

    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
    val ll = LinearLayout(this)
    ll.gravity = Gravity.CENTER
    ll.addView(adView)
    // Each call adds a new wrapper layout, so repeated calls stack banners in viewGroup, and a
    // failed ad's empty wrapper stays there too.
    viewGroup.addView(ll, params)

    adView.setAdListener(object : AdListener() {
        override fun onAdLoaded() {
            // The container is made visible only here, so a container that starts hidden stays
            // hidden until an ad fills it.
            viewGroup.visibility = View.VISIBLE
            onloadAds.onResult(true)
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            onloadAds.onResult(false)
            Log.e("onAdFailedToLoad", errorCode.toString())
        }
    })
    adView.loadAd(AdRequest.Builder().build())
}
/**
 * Same draw as fi. Key "SETTING" picks inter_setting, any other key inter_main; "NEW_ID" takes
 * their *_new field. Shown as soon as it loads; true when it closes.
 */
fun Context.ai(key: String, id: String, config: AdsConfig, percent: Int, onloadAds: ConfigListener){
    if( random.nextInt(100) < percent ){
        val progress = ProgressDialog(this)
        progress.setMessage("Loadding...")
        // Back cannot dismiss the progress dialog, so it closes only through the listener below.
        progress.setCancelable(false)
        progress.show()
        val interstitial = InterstitialAd(this)
        interstitial.setAdUnitId(if(key == "SETTING"){
            if(id == "NEW_ID") config.ads.inter_setting_new else config.ads.inter_setting
        }else{
            if(id == "NEW_ID") config.ads.inter_main_new else config.ads.inter_main
        })
        interstitial.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                progress.dismiss()
                // Loading gives no answer; the caller hears true only once the shown ad is closed.
                interstitial.show()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                progress.dismiss()
                onloadAds.onResult(false)
                Log.e("onAdFailedToLoad", errorCode.toString())
            }

            override fun onAdClosed() {
                onloadAds.onResult(true)
            }
        })
        interstitial.loadAd(AdRequest.Builder().build())
    }else{
        // A lost draw answers false at once, with no dialog and no request.
        onloadAds.onResult(false)
    }
}
