/*
 * Robolectric tests for the own ads. The sample config gets two apps, one of them marked
 * installed, and both apps use temporary PNGs 250, 50 and 300 pixels wide. So a loaded bitmap's
 * width tells which picture field was used. Glide's real loading and the interstitial's real Timer
 * run, so assertions wait through TestSupport.until. Glide is torn down after each test.
 */
package com.fentania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentania.ad.OwnAdsKt;
import com.fentania.config.AdsConfig;
import com.fentania.config.App;
import com.google.gson.Gson;
import com.vallenor.gfxtool.gfxpro.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class OwnAdsTest {
	
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private AdsConfig config;
	
	private String picture(int width) throws Exception {
		File file = folder.newFile(width + ".png");
		ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", file);
		return "file://" + file.getAbsolutePath();
	}
	
	private App app(String id, String[] pictures) {
		return new App(id, "", id, "", pictures[0], pictures[1], pictures[2], "", "", "");
	}
	
	private void install(String id) {
		ComponentName launcher = new ComponentName(id, id + ".Main");
		// getLaunchIntentForPackage looks for an activity with a MAIN intent and the LAUNCHER
		// category, so adding both makes the package count as installed.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, filter);
	}
	
	@Before
	public void setUp() throws Exception {
		config = new Gson().fromJson(TestSupport.sampleConfig(), AdsConfig.class);
		install("com.example.installed");
		String[] pictures = {picture(250), picture(50), picture(300)};
		// Worked example: the installed app is filtered out, leaving one candidate. So random
		// always picks com.example.free, and the toast reads 1---com.example.free.
		config.setApps(new ArrayList<>(List.of(app("com.example.installed", pictures), app("com.example.free", pictures))));
	}
	
	@After
	public void tearDown() {
		// Resets Glide's shared instance so each test starts with a fresh one.
		Glide.tearDown();
	}
	
	private static void assertOpensStorePage(Activity activity, String id) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=" + id, intent.getDataString());
	}
	
	@Test
	public void theOwnInterstitialCountsDownToItsCloseButtonForANotInstalledApp() throws Exception {
		List<Boolean> answers = new ArrayList<>();
		OwnAdsKt.obIMe(config, activity, answers::add);
		assertEquals("1---com.example.free", ShadowToast.getTextOfLatestToast());
		Dialog dialog = ShadowDialog.getLatestDialog();
		View close = dialog.findViewById(R.id.imgClose);
		assertEquals(View.GONE, close.getVisibility());
		// The countdown runs on a real Timer, so this waits about 4.5 s of real time.
		TestSupport.until(() -> close.getVisibility() == View.VISIBLE);
		assertEquals("0", ((TextView) dialog.findViewById(R.id.tv_x)).getText().toString());
		assertEquals(View.GONE, dialog.findViewById(R.id.l).getVisibility());
		// No answer is given before the close button is clicked.
		assertTrue(answers.isEmpty());
		close.performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of(true), answers);
	}
	
	@Test
	public void theCloseButtonShowsWhenTheMainThreadRunsTheTicksLate() throws Exception {
		OwnAdsKt.obIMe(config, activity, answer -> {});
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Six seconds pass with the main looper not run, so all the ticks' updates queue up.
		// Idling then runs them in order, and the last one shows the close button.
		Thread.sleep(6000);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.imgClose).getVisibility());
	}
	
	@Test
	public void aTapOnTheOwnInterstitialOpensTheAppsStorePage() throws Exception {
		List<Boolean> answers = new ArrayList<>();
		OwnAdsKt.obIMe(config, activity, answers::add);
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The test waits for the picture so the click lands on the loaded ad.
		TestSupport.until(() -> ((android.widget.ImageView) dialog.findViewById(R.id.bg)).getDrawable() != null);
		dialog.findViewById(R.id.bg).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(List.of(true), answers);
		assertOpensStorePage(activity, "com.example.free");
	}
	
	@Test
	public void onlyInstalledAppsAnswerAtOnceWithNoDialog() throws Exception {
		// Only the installed app remains, so the filtered list is empty.
		config.getApps().remove(1);
		List<Boolean> answers = new ArrayList<>();
		OwnAdsKt.obIMe(config, activity, answers::add);
		assertEquals(List.of(true), answers);
		assertNull(ShadowDialog.getLatestDialog());
	}
	
	@Test
	public void theOwnBannerShowsTheSizesPictureAndOpensTheStorePage() throws Exception {
		LinearLayout banner = new LinearLayout(activity);
		OwnAdsKt.obBMe(config, activity, banner, "BANNER");
		TestSupport.until(() -> banner.getBackground() != null);
		// BANNER loads banner_50, here the 50-wide picture; MEDIUM_RECTANGLE loads banner_250, the
		// 250-wide one.
		assertEquals(50, ((BitmapDrawable) banner.getBackground()).getBitmap().getWidth());
		// The click also starts another obBMe load into the same banner before the store page
		// opens.
		banner.performClick();
		assertOpensStorePage(activity, "com.example.free");
		
		LinearLayout rectangle = new LinearLayout(activity);
		OwnAdsKt.obBMe(config, activity, rectangle, "MEDIUM_RECTANGLE");
		TestSupport.until(() -> rectangle.getBackground() != null);
		assertEquals(250, ((BitmapDrawable) rectangle.getBackground()).getBitmap().getWidth());
	}
}
