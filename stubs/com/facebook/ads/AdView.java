/*
 * Stand-in for the Facebook Audience Network SDK's banner (ad services are not rebuilt; the served
 * SDK loads its ad code at run time, which the JVM can't run). A non-empty placement id loads a plain
 * blue placeholder of the size's height; an empty one fails. Events are posted to the main thread.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfig buildLoadAdConfig() {
        return new AdViewLoadConfig();
    }

    public void loadAd(AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (placementId == null || placementId.isEmpty()) {
                config.listener.onError(this, new AdError("No fill: empty placement id"));
            } else {
                setBackgroundColor(Color.rgb(24, 119, 242));
                setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                // Only onAdLoaded or onError is ever sent; this stub never calls
                // onLoggingImpression or onAdClicked, which the SDK sends when the banner is seen
                // or tapped.
                config.listener.onAdLoaded(this);
            }
        });
    }

    public static class AdViewLoadConfig {
        private AdListener listener;

        public AdViewLoadConfig withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdViewLoadConfig build() {
            return this;
        }
    }
}
