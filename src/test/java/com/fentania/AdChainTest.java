/*
 * Robolectric tests of the fallback chain behind ad. Each test stores the sample config with one
 * change under CONFIG_ADS and makes a fresh ad over a set-up activity. It then records which ad
 * views b leaves in a container and which answers i gives. Other tests call the Unity and Facebook
 * interstitials directly to check that each caller gets exactly one answer. The main looper is
 * idled after the calls so callbacks posted to it run before the results are read.
 */
package com.fentania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fentania.ad.ad;
import com.fentania.callback.ConfigADS;
import com.fentania.config.AdsConfig;
import com.fentania.util.UtilsKt;
import com.google.gson.Gson;
import com.unity3d.ads.UnityAds;
import com.vallenor.gfxtool.gfxpro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import unnamed.UnityAdsKt;
import unnamed.FacebookAdsKt;

@RunWith(RobolectricTestRunner.class)
public class AdChainTest {
	
	private static final Class<?> ADMOB = com.google.android.gms.ads.AdView.class;
	private static final Class<?> FACEBOOK = com.facebook.ads.AdView.class;
	/**
	 * getClass() is compared exactly, so this entry matches only a child whose class is View
	 * itself.
	 */
	private static final Class<?> UNITY = View.class;
	
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	
	/** ad as the app makes it, over the sample config with this change stored. */
	private ad adWith(Consumer<AdsConfig> change) throws Exception {
		AdsConfig config = new Gson().fromJson(TestSupport.sampleConfig(), AdsConfig.class);
		change.accept(config);
		UtilsKt.setData(activity, ConfigADS.CONFIG_ADS, config.toJSON());
		return new ad(activity);
	}
	
	/** The ad views that the chain put into the container, in order. */
	private List<Class<?>> banner(ad ads) {
		LinearLayout container = new LinearLayout(activity);
		ads.b(container, ConfigADS.Size.BANNER);
		shadowOf(Looper.getMainLooper()).idle();
		List<Class<?>> views = new ArrayList<>();
		for (int n = 0; n < container.getChildCount(); n++) {
			// Each child is the wrapper LinearLayout that ab, fb or cB adds, and that wrapper's
			// first child is the ad view itself.
			views.add(((ViewGroup) container.getChildAt(n)).getChildAt(0).getClass());
		}
		return views;
	}
	
	private List<Boolean> interstitial(ad ads, int percent) {
		List<Boolean> answers = new ArrayList<>();
		// answers::add fits ConfigListener's single onResult(boolean), boxing each answer into the
		// list.
		ads.i(percent, answers::add);
		shadowOf(Looper.getMainLooper()).idle();
		return answers;
	}
	
	@Test
	public void adsOffShowNoBannerAndAnswerTheInterstitialFalseAtOnce() throws Exception {
		ad ads = adWith(c -> c.getApp_exists().setShowAds(false));
		assertEquals(List.of(), banner(ads));
		List<Boolean> answers = new ArrayList<>();
		ads.i(100, answers::add);
		// The looper is not idled here, so the expected false must arrive synchronously.
		assertEquals(List.of(false), answers);
	}
	
	@Test
	public void theFirstNetworkOfEachOrderFillsTheBanner() throws Exception {
		assertEquals(List.of(ADMOB), banner(adWith(c -> {})));
		// With onlyAdmod false, the order starts with Facebook instead of AdMob.
		assertEquals(List.of(FACEBOOK), banner(adWith(c -> c.getAds().setOnlyAdmod(false))));
	}
	
	@Test
	public void failingBannersFallThroughInOrderWithUnityLast() throws Exception {
		Consumer<AdsConfig> noOldIds = c -> {
			c.getAds().setBanner_main("");
			c.getAds().setFb_banner_main("");
		};
		Consumer<AdsConfig> noIds = noOldIds.andThen(c -> c.getAds().setBanner_main_new(""));
		// Worked example: with banner_main and fb_banner_main blank, AdMob fails, Facebook fails
		// and AdMob with banner_main_new fills, giving ADMOB, FACEBOOK, ADMOB. Blanking
		// banner_main_new as well adds Unity as the fourth try.
		assertEquals(List.of(ADMOB, FACEBOOK, ADMOB), banner(adWith(noOldIds)));
		assertEquals(List.of(ADMOB, FACEBOOK, ADMOB, UNITY), banner(adWith(noIds)));
		// The Facebook-first order puts both AdMob tries after Facebook and still ends with Unity.
		assertEquals(List.of(FACEBOOK, ADMOB, ADMOB, UNITY), banner(adWith(noIds.andThen(c -> c.getAds().setOnlyAdmod(false)))));
	}
	
	@Test
	public void theInterstitialAnswersAsEachStepOfTheChainGives() throws Exception {
		assertEquals(List.of(false), interstitial(adWith(c -> {}), 100));
		assertEquals(List.of(false), interstitial(adWith(c -> c.getAds().setOnlyAdmod(false)), 100));
		Consumer<AdsConfig> noAdmob = c -> {
			c.getAds().setInter_main("");
			c.getAds().setInter_main_new("");
		};
		assertEquals(List.of(false), interstitial(adWith(noAdmob), 100));
		// Each step blanks more interstitial ids, and only when AdMob's ids and fb_inter_main are
		// all blank does the expected answer turn to true.
		assertEquals(List.of(true), interstitial(adWith(noAdmob.andThen(c -> c.getAds().setFb_inter_main(""))), 100));
	}
	
	@Test
	public void aLostPercentDrawShowsNothingAndAnswersAtOnce() throws Exception {
		ad ads = adWith(c -> {});
		List<Boolean> answers = new ArrayList<>();
		// nextInt(100) is never below -1, so the draw is always lost; the expected answer is true,
		// with no dialog shown.
		ads.i(-1, answers::add);
		assertEquals(List.of(true), answers);
		assertTrue(ShadowDialog.getShownDialogs().isEmpty());
	}
	
	@Test
	public void unityStartsOnlyWithAGameId() throws Exception {
		UnityAds.initialize(activity, "", false);
		adWith(c -> c.getAds().setC_id(""));
		// The test expects Unity to stay uninitialized after ad is built with an empty c_id, and
		// to be initialized after ad is built with the sample's id.
		assertFalse(UnityAds.isInitialized());
		adWith(c -> {});
		assertTrue(UnityAds.isInitialized());
	}
	
	@Test
	public void eachUnityInterstitialAnswersOnlyItsOwnCaller() throws Exception {
		AdsConfig config = new Gson().fromJson(TestSupport.sampleConfig(), AdsConfig.class);
		config.getAds().setC_inter_setting("");
		UnityAds.initialize(activity, config.getAds().getC_id(), false);
		List<Boolean> shown = new ArrayList<>(), notReady = new ArrayList<>(), shownAgain = new ArrayList<>();
		UnityAdsKt.cI(activity, "MAIN", config, 100, shown::add);
		shadowOf(Looper.getMainLooper()).idle();
		// SETTING's placement is blank, so this call takes the not-ready path and answers true at
		// once.
		UnityAdsKt.cI(activity, "SETTING", config, 100, notReady::add);
		UnityAdsKt.cI(activity, "MAIN", config, 100, shownAgain::add);
		shadowOf(Looper.getMainLooper()).idle();
		// Each list holds a single true, so no listener from an earlier show answered a later
		// caller.
		assertEquals(List.of(List.of(true), List.of(true), List.of(true)), List.of(shown, notReady, shownAgain));
	}
	
	@Test
	public void aClickedFacebookInterstitialAnswersOnceWhenClosed() throws Exception {
		AdsConfig config = new Gson().fromJson(TestSupport.sampleConfig(), AdsConfig.class);
		List<Boolean> answers = new ArrayList<>();
		FacebookAdsKt.fi(activity, config, "MAIN", 100, answers::add);
		// Tasks run one at a time until the progress dialog is no longer the latest, that is until
		// the interstitial's own dialog is up; then the ad in its content is clicked.
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		while (ShadowDialog.getLatestDialog() instanceof ProgressDialog) looper.runOneTask();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0).performClick();
		looper.idle();
		// Clicking the ad and closing it must yield exactly one true.
		assertEquals(List.of(true), answers);
	}
}
