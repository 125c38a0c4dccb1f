/*
 * Checks the first screen end to end. launch() finds the launcher activity through the package
 * manager, as Android does, and runs it through Robolectric's setup() lifecycle. The test then
 * expects three things: a MainActivity, exactly one view in the ADS container once the served
 * config has loaded, and a START click that starts Main2Activity. AppStart reuses launch().
 */
package com.vallenor.gfxtool.gfxpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
	
	/** The manifest's launcher entry, started as Android starts it. */
	static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// getLaunchIntentForPackage resolves the MAIN/LAUNCHER entry of the merged manifest, so a
		// change of entry activity needs no change here.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(launcher, intent).setup().get();
	}
	
	@Test
	public void launcherShowsBannerAndItsButtonOpensMain2Activity() throws Exception {
		HttpServer server = TestSupport.serve(200, TestSupport.sampleConfig());
		try {
			Activity activity = launch();
			assertTrue(activity instanceof MainActivity);
			ViewGroup ads = activity.findViewById(R.id.ADS);
			TestSupport.until(() -> ads.getChildCount() > 0);
			assertEquals(1, ads.getChildCount());
			Button start = activity.findViewById(R.id.START);
			start.performClick();
			// peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below
			// still finds it.
			TestSupport.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
			Intent next = shadowOf(activity).getNextStartedActivity();
			assertEquals(Main2Activity.class.getName(), next.getComponent().getClassName());
		} finally {
			server.stop(0);
		}
	}
}
