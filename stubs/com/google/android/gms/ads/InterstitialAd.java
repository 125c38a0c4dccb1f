/*
 * Stand-in for Google Mobile Ads' interstitial (ad services are not rebuilt). A non-empty ad unit id
 * loads; show() puts up a plain green full-screen placeholder, which then closes. An empty id fails
 * with no fill. Events are posted to the main thread.
 */
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        main.post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                adListener.onAdLoaded();
            }
        });
    }

    /**
     * The placeholder goes up whether or not a load succeeded, and only onAdClosed is sent; the
     * SDK shows only a loaded ad and sends onAdOpened first.
     */
    public void show() {
        Dialog placeholder = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(52, 168, 83));
        placeholder.setContentView(view);
        placeholder.show();
        main.post(() -> {
            placeholder.dismiss();
            adListener.onAdClosed();
        });
    }
}
