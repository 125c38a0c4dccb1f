/*
 * Stand-in for the Unity Ads 3.x SDK's banners (ad services are not rebuilt). After
 * UnityAds.initialize, a non-empty placement loads a plain dark 50 dp placeholder view and shows
 * it; an empty one, or no initialize, fails. Events are posted to the main thread, to the listener
 * set at that time.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.view.BannerPosition;

public class UnityBanners {
    private static IUnityBannerListener listener;

    /**
     * The position is ignored in this stub, while Unity Ads uses it to place the banner on screen.
     */
    public static void setBannerPosition(BannerPosition position) {
    }

    public static void setBannerListener(IUnityBannerListener bannerListener) {
        listener = bannerListener;
    }

    public static void loadBanner(Activity activity, String placementId) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!UnityAds.isInitialized() || placementId == null || placementId.isEmpty()) {
                listener.onUnityBannerError("no banner for placement '" + placementId + "'");
                return;
            }
            View view = new View(activity);
            view.setBackgroundColor(Color.DKGRAY);
            view.setMinimumHeight((int) (50 * activity.getResources().getDisplayMetrics().density));
            listener.onUnityBannerLoaded(placementId, view);
            listener.onUnityBannerShow(placementId);
        });
    }
}
