/*
 * Stand-in for the Unity Ads 3.x SDK (ad services are not rebuilt; it is not served). initialize
 * needs a non-empty game id; after it, load() of a non-empty placement makes it ready, and show()
 * of a ready placement puts up a plain dark full-screen placeholder, which then closes. Showing a
 * placement that is not ready fails. Events are posted to the main thread, to every listener.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UnityAds {
    /**
     * Only COMPLETED here; the SDK's FinishState also has ERROR and SKIPPED.
     */
    public enum FinishState { COMPLETED }

    public enum UnityAdsError { SHOW_ERROR }

    private static final List<IUnityAdsListener> listeners = new ArrayList<>();
    private static final Set<String> ready = new HashSet<>();
    private static boolean initialized;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        // activity and testMode are ignored here; the SDK serves test ads when testMode is true.
        initialized = gameId != null && !gameId.isEmpty();
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setListener(IUnityAdsListener listener) {
        listeners.clear();
        listeners.add(listener);
    }

    public static void addListener(IUnityAdsListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(IUnityAdsListener listener) {
        listeners.remove(listener);
    }

    public static void load(String placementId) {
        if (initialized && placementId != null && !placementId.isEmpty()) {
            ready.add(placementId);
            post(l -> l.onUnityAdsReady(placementId));
        }
    }

    public static boolean isReady(String placementId) {
        return ready.contains(placementId);
    }

    public static void show(Activity activity, String placementId) {
        if (!ready.remove(placementId)) {
            post(l -> l.onUnityAdsError(UnityAdsError.SHOW_ERROR, placementId + " is not ready"));
            return;
        }
        Dialog placeholder = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View view = new View(activity);
        view.setBackgroundColor(Color.DKGRAY);
        placeholder.setContentView(view);
        placeholder.show();
        post(l -> l.onUnityAdsStart(placementId));
        new Handler(Looper.getMainLooper()).post(placeholder::dismiss);
        post(l -> l.onUnityAdsFinish(placementId, FinishState.COMPLETED));
    }

    private interface Event {
        void send(IUnityAdsListener listener);
    }

    private static void post(Event event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IUnityAdsListener listener : new ArrayList<>(listeners)) {
                event.send(listener);
            }
        });
    }
}
