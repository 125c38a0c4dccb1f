/*
 * Stand-in for Google Mobile Ads' banner (ad services are not rebuilt). A non-empty ad unit id loads
 * a plain green placeholder of the size's height; an empty one fails with no fill. Events are posted
 * to the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // An unset unit id reaches onAdFailedToLoad here, whereas the SDK throws
            // IllegalStateException from loadAd when the unit id or size is unset.
            if (adUnitId == null || adUnitId.isEmpty()) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            } else {
                setBackgroundColor(Color.rgb(52, 168, 83));
                setMinimumHeight((int) (adSize.height * getResources().getDisplayMetrics().density));
                adListener.onAdLoaded();
            }
        });
    }
}
