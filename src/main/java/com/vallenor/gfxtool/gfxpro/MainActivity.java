/*
 * Start screen that waits for the ads config loader to answer before doing anything with ads. Once
 * init answers, it makes an ad over this activity, calls b with the ADS layout and the BANNER
 * size, and only then gives START a click listener. A click calls i with 100, and that call's
 * callback opens Main2Activity whatever boolean it receives. Until init answers, START has no
 * listener and a tap does nothing.
 */
package com.vallenor.gfxtool.gfxpro;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fentania.ad.ad;
import com.fentania.callback.AdsConfigLoaderKt;
import com.fentania.callback.ConfigADS;
import com.fentania.callback.ConfigListener;

public class MainActivity extends Activity {
	
	/**
	 * One Intent is kept for the activity and pointed at Main2Activity again on every click.
	 */
	private Intent main2 = new Intent();
	
	private Button START;
	private LinearLayout ADS;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		START = findViewById(R.id.START);
		ADS = findViewById(R.id.ADS);
		// The ads start once the config request answers, with the stored or default config on failure.
		AdsConfigLoaderKt.init(this, new ConfigListener() {
			@Override
			public void onResult(boolean success) {
				final ad ads = new ad(MainActivity.this);
				ads.b(ADS, ConfigADS.Size.BANNER);
				START.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Main2Activity opens whatever the interstitial answers.
						ads.i(100, new ConfigListener() {
							@Override
							public void onResult(boolean success) {
								main2.setClass(getApplicationContext(), Main2Activity.class);
								startActivity(main2);
							}
						});
					}
				});
			}
		});
	}
}
