/*
 * Robolectric tests for the config loader and reader. init runs against a local HttpServer from
 * TestSupport, and its single answer is awaited. A served 200 config must be stored and read back
 * with true. A 404 or an unreachable server must answer false and leave the stored string
 * untouched. An empty store must read the default config.
 */
package com.fentania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.fentania.callback.AdsConfigLoaderKt;
import com.fentania.callback.ConfigADS;
import com.fentania.config.AdsConfig;
import com.fentania.config.StoredAdsConfigKt;
import com.fentania.util.UtilsKt;
import com.sun.net.httpserver.HttpServer;
import com.vallenor.gfxtool.gfxpro.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsConfigTest {
	
	private final Context context = RuntimeEnvironment.getApplication();
	
	private List<Boolean> init() throws InterruptedException {
		List<Boolean> results = new ArrayList<>();
		AdsConfigLoaderKt.init(context, results::add);
		// init answers asynchronously, so the test waits until a result arrives before returning
		// the list.
		TestSupport.until(() -> !results.isEmpty());
		return results;
	}
	
	@Test
	public void initStoresTheServedConfigAndReportsTrue() throws Exception {
		HttpServer server = TestSupport.serve(200, TestSupport.sampleConfig());
		try {
			assertEquals(List.of(true), init());
		} finally {
			// The server is stopped in finally so its port is freed even when the assertion fails.
			server.stop(0);
		}
		assertFalse(UtilsKt.getData(context, ConfigADS.CONFIG_ADS).isEmpty());
		AdsConfig config = StoredAdsConfigKt.getAdsConfig(context);
		assertEquals("admob-banner-main", config.getAds().getBanner_main());
		assertEquals("unity-game-id", config.getAds().getC_id());
		assertEquals("com.example.sample.one", config.getApps().get(0).getId());
		assertTrue(config.getApp_exists().isShowAds());
	}
	
	@Test
	public void aFailedRequestReportsFalseAndKeepsTheStoredConfig() throws Exception {
		// This stored config is one that a failed request must not overwrite.
		UtilsKt.setData(context, ConfigADS.CONFIG_ADS, "{\"ads\":{\"banner_main\":\"kept\"}}");
		HttpServer server = TestSupport.serve(404, "not here");
		try {
			assertEquals(List.of(false), init());
		} finally {
			server.stop(0);
		}
		// Nothing listens on that port any more.
		assertEquals(List.of(false), init());
		assertEquals("{\"ads\":{\"banner_main\":\"kept\"}}", UtilsKt.getData(context, ConfigADS.CONFIG_ADS));
		assertEquals("kept", StoredAdsConfigKt.getAdsConfig(context).getAds().getBanner_main());
	}
	
	@Test
	public void nothingStoredReadsTheDefaultConfig() {
		AdsConfig config = StoredAdsConfigKt.getAdsConfig(context);
		assertNull(config.getApps());
		assertFalse(config.getApp_exists().isShowAds());
		assertFalse(config.getApp_exists().getOnlyAdsMe());
		assertTrue(config.getApp_exists().isLoading());
		// Ads() is expected to default onlyAdmod to true and banner_main to an empty string.
		assertTrue(config.getAds().getOnlyAdmod());
		assertEquals("", config.getAds().getBanner_main());
	}
}
