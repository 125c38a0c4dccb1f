/*
 * Stand-in for the Facebook Audience Network SDK's interstitial (ad services are not rebuilt). A
 * non-empty placement id loads; show() puts up a plain blue full-screen placeholder, which then
 * closes; a tap on it is a click. An empty id fails. Events are posted to the main thread.
 */
package com.facebook.ads;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        main.post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                listener.onError(this, new AdError("No fill: empty placement id"));
            } else {
                listener.onAdLoaded(this);
            }
        });
    }

    /**
     * Here show() returns nothing, uses the listener from the last loadAd and never sends
     * onLoggingImpression; the SDK's show() returns a boolean and logs an impression when the ad
     * appears.
     */
    public void show() {
        Dialog placeholder = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(context);
        view.setBackgroundColor(Color.rgb(24, 119, 242));
        view.setOnClickListener(v -> listener.onAdClicked(this));
        placeholder.setContentView(view);
        placeholder.show();
        main.post(() -> listener.onInterstitialDisplayed(this));
        main.post(() -> {
            placeholder.dismiss();
            listener.onInterstitialDismissed(this);
        });
    }

    /** The placeholder holds nothing that outlives it. */
    public void destroy() {
    }

    public static class InterstitialLoadAdConfig {
        private InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
