/*
 * Launches the app with a local config server up and prints its screen as an indented tree, one
 * view per line with class, id name and any text. The server starts first because serve() sets the
 * host property that the networking stub reads, and the finally block stops it whatever fails.
 */
package com.vallenor.gfxtool.gfxpro;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): serves stubs/config.json on 127.0.0.1, opens the
 * manifest's launcher activity and prints what its screen shows. Not a test; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	
	@Test
	public void start() throws Exception {
		HttpServer server = TestSupport.serve(200, TestSupport.sampleConfig());
		try {
			Activity activity = AppStartTest.launch();
			ViewGroup ads = activity.findViewById(R.id.ADS);
			// until returns quietly after about ten seconds, so the tree is printed even when no
			// ad view arrived.
			TestSupport.until(() -> ads.getChildCount() > 0);
			System.out.println("== " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
			print(activity.findViewById(android.R.id.content), "");
		} finally {
			server.stop(0);
		}
	}
	
	private static void print(View view, String indent) {
		String line = indent + view.getClass().getName();
		if (view.getId() != View.NO_ID) {
			// Ids assigned in code have no resource entry, so getResourceEntryName throws and the
			// number itself is printed instead.
			try {
				line += " #" + view.getResources().getResourceEntryName(view.getId());
			} catch (Resources.NotFoundException e) {
				line += " #" + view.getId();
			}
		}
		if (view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if (view instanceof ViewGroup) {
			for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
				print(((ViewGroup) view).getChildAt(n), indent + "  ");
			}
		}
	}
}
