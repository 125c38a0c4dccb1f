/* Stand-in for Google Mobile Ads (ad services are not rebuilt; not served here): ad events. */
package com.google.android.gms.ads;

/**
 * Three events only; the SDK's AdListener also has onAdOpened and onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
