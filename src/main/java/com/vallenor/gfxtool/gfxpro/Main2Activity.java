/*
 * Screen that lets the user pick one of eight game versions with checkboxes and then tap a button.
 * The button copies a preset ini file from a hidden folder on shared storage into a "PubGFX"
 * folder, and writes an instruction text naming where that file goes for the chosen version.
 * onCreate inflates the layout and wires every view and listener in initialize. On API 23 and up
 * it asks for storage read/write before running initializeLogic, which relabels the buttons and
 * headers for the device language. The checkbox listeners disable all other boxes while one is
 * checked. BACK returns to MainActivity, and a long press on one text view copies a fixed string
 * to the clipboard.
 */
package com.vallenor.gfxtool.gfxpro;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Locale;

public class Main2Activity extends Activity {
	
	/**
	 * Lowercase language code of the default locale, filled by initializeLogic and compared
	 * against a fixed set of codes there.
	 */
	private String AppLanguage = "";
	
	/**
	 * One Intent reused by every BACK click; its target class is reset on each click before
	 * starting.
	 */
	private Intent main1 = new Intent();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	private TextView PubGFX2;
	private TextView SELECTVERSION1;
	private HorizontalScrollView hscroll1;
	private TextView SELECTVERSION2;
	private Button CREATECONFIG;
	private Button BACK;
	private TextView MYGITHUB2;
	private TextView CURRENTVERSION2;
	private LinearLayout linear2;
	private CheckBox PUBGMGL2;
	private CheckBox PUBGMGLBETA2;
	private CheckBox PUBGMGLLITE2;
	private CheckBox PUBGMGLLITEBETA2;
	private CheckBox PUBGMCN2;
	private CheckBox PUBGMKR2;
	private CheckBox PUBGMBVN2;
	private CheckBox PUBGMTW2;
	
	/**
	 * Order matters: setContentView must run before initialize, because the view lookups there
	 * resolve ids against the inflated main2 layout. initializeLogic runs last because it sets
	 * text on those views.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main2);
		initialize(_savedInstanceState);
		// checkSelfPermission and requestPermissions exist only from API 23. Below that, storage
		// permissions come with the install, so the labels are localized at once. On API 23+ with
		// either permission missing, localization waits for the permission callback.
		if (Build.VERSION.SDK_INT >= 23) {
			if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
				// Request code 1000 must match the case in onRequestPermissionsResult, or the
				// labels would never be localized after the dialog.
				requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1000);
			}
			else {
				initializeLogic();
			}
		}
		else {
			initializeLogic();
		}
	}
	
	/**
	 * Any result for code 1000 leads to initializeLogic, whether the user granted or denied, so
	 * the screen always gets its localized labels once the dialog closes. Other request codes are
	 * ignored.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	/**
	 * Binds every layout view to its field and attaches all listeners. Some fields (the scroll
	 * views, layouts and title text) are only bound and never used again here.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = findViewById(R.id.vscroll1);
		linear1 = findViewById(R.id.linear1);
		PubGFX2 = findViewById(R.id.PubGFX2);
		SELECTVERSION1 = findViewById(R.id.SELECTVERSION1);
		hscroll1 = findViewById(R.id.hscroll1);
		SELECTVERSION2 = findViewById(R.id.SELECTVERSION2);
		CREATECONFIG = findViewById(R.id.CREATECONFIG);
		BACK = findViewById(R.id.BACK);
		MYGITHUB2 = findViewById(R.id.MYGITHUB2);
		CURRENTVERSION2 = findViewById(R.id.CURRENTVERSION2);
		linear2 = findViewById(R.id.linear2);
		PUBGMGL2 = findViewById(R.id.PUBGMGL2);
		PUBGMGLBETA2 = findViewById(R.id.PUBGMGLBETA2);
		PUBGMGLLITE2 = findViewById(R.id.PUBGMGLLITE2);
		PUBGMGLLITEBETA2 = findViewById(R.id.PUBGMGLLITEBETA2);
		PUBGMCN2 = findViewById(R.id.PUBGMCN2);
		PUBGMKR2 = findViewById(R.id.PUBGMKR2);
		PUBGMBVN2 = findViewById(R.id.PUBGMBVN2);
		PUBGMTW2 = findViewById(R.id.PUBGMTW2);
		
		CREATECONFIG.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only the first checked box in this else-if chain acts. The order is GL, GL beta,
				// Lite, Lite beta, CN, KR, BVN, TW. The checkbox listeners keep at most one box
				// enabled while another is checked. If none is checked, nothing is copied or
				// written and no toast shows.
				if (PUBGMGL2.isChecked()) {
					// Both GL branches copy the same source ini; only the package folder in the
					// instruction path differs between them.
					FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
					FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.tencent.ig/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
				}
				else {
					if (PUBGMGLBETA2.isChecked()) {
						FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
						FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.tencent.igce/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
					}
					else {
						if (PUBGMGLLITE2.isChecked()) {
							// The two Lite branches read a different source file,
							// EnjoyCJZC[1].ini, but save it under the same name EnjoyCJZC.ini as
							// every other branch. A later click for another version replaces the
							// copy from an earlier one.
							FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC[1].ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
							FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.tencent.iglite/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
						}
						else {
							if (PUBGMGLLITEBETA2.isChecked()) {
								FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC[1].ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
								FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.tencent.iglitece/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
							}
							else {
								// CN, KR, BVN and TW all reuse the GL source ini; each writes
								// INSTRUCTION.txt with its own package folder under Android/data.
								if (PUBGMCN2.isChecked()) {
									FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
									FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.tencent.tmgp.pubgmhd/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
								}
								else {
									if (PUBGMKR2.isChecked()) {
										FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
										FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.pubg.krmobile/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
									}
									else {
										if (PUBGMBVN2.isChecked()) {
											FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
											FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.vng.pubgmobile/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
										}
										else {
											if (PUBGMTW2.isChecked()) {
												FileUtil.copyFile("/storage/emulated/0/.storage/.emulated/.0/EnjoyCJZC.ini", "/storage/emulated/0/PubGFX/EnjoyCJZC.ini");
												FileUtil.writeFile("/storage/emulated/0/PubGFX/INSTRUCTION.txt", "///INSTRUCTION///\n\nCOPY \"EnjoyCJZC.ini\" TO PATH /storage/emulated/0/Android/data/com.rekoo.pubgm/files/UE4Game/ShadowTrackerExtra/ShadowTrackerExtra/Saved/Config/Android/\n\n///DONE///");
											}
											else {
												return;
											}
										}
									}
								}
							}
						}
					}
				}
				// Shown after a version's files are written.
				SketchwareUtil.CustomToast(getApplicationContext(), "GO TO \"PubGFX\" FOLDER IN YOUR INTERNAL STORAGE AND READ INSTRUCTION", Color.WHITE, 12, Color.BLACK, 0, SketchwareUtil.CENTER);
			}
		});
		
		// Starts MainActivity as a new activity without finishing this one, so this screen stays
		// on the back stack.
		BACK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				main1.setClass(getApplicationContext(), MainActivity.class);
				startActivity(main1);
			}
		});
		
		// Returning true consumes the long press, so the view does not also handle it as a normal
		// click. The clip label "clipboard" is only metadata; the copied text is the fixed string,
		// and a short message confirms the copy.
		MYGITHUB2.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("clipboard", "https://repo.example/PubGFX"));
				SketchwareUtil.showMessage(getApplicationContext(), "COPIED");
				return true;
			}
		});
		
		// The eight checkbox listeners share one pattern: checking a box disables the seven
		// others, and unchecking it enables all seven again. For example, checking KR greys out
		// GL, GL beta, Lite, Lite beta, CN, BVN and TW; unchecking KR makes them tappable again.
		// Because the other boxes are disabled rather than unchecked, the user can change the
		// choice only by unchecking the current box first.
		PUBGMGL2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// Same exclusion as the GL listener, with GL beta as the box that locks the rest.
		PUBGMGLBETA2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// Lite locks the other seven when checked and releases them when unchecked.
		PUBGMGLLITE2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// Lite beta applies the same lock and release to the other seven boxes.
		PUBGMGLLITEBETA2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// CN applies the same lock and release to the other seven boxes.
		PUBGMCN2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// KR applies the same lock and release to the other seven boxes.
		PUBGMKR2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// BVN applies the same lock and release to the other seven boxes.
		PUBGMBVN2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMTW2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMTW2.setEnabled(true);
				}
			}
		});
		
		// TW applies the same lock and release to the other seven boxes.
		PUBGMTW2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
				if (_param2) {
					PUBGMGL2.setEnabled(false);
					PUBGMGLBETA2.setEnabled(false);
					PUBGMGLLITE2.setEnabled(false);
					PUBGMGLLITEBETA2.setEnabled(false);
					PUBGMCN2.setEnabled(false);
					PUBGMKR2.setEnabled(false);
					PUBGMBVN2.setEnabled(false);
				}
				else {
					PUBGMGL2.setEnabled(true);
					PUBGMGLBETA2.setEnabled(true);
					PUBGMGLLITE2.setEnabled(true);
					PUBGMGLLITEBETA2.setEnabled(true);
					PUBGMCN2.setEnabled(true);
					PUBGMKR2.setEnabled(true);
					PUBGMBVN2.setEnabled(true);
				}
			}
		});
	}
	
	/**
	 * Relabels CREATECONFIG, BACK and the two version headers from the language of the default
	 * locale at the time of the call. Only the language is compared, not the region, so "en"
	 * covers every English locale and "zh" covers every Chinese locale. A language outside ru, en,
	 * uk, ko, zh, th and vi matches no branch, and the texts from the main2 layout stay as they
	 * are.
	 */
	private void initializeLogic() {
		AppLanguage = Locale.getDefault().getLanguage();
		if (AppLanguage.equals("ru")) {
			CREATECONFIG.setText("СОЗДАТЬ КОНФИГУРАЦИЮ");
			BACK.setText("НАЗАД");
			// The two headers differ only in arrow direction, down above the checkbox row and up
			// below it, and every language keeps that pairing.
			SELECTVERSION1.setText("↓ВЫБЕРИТЕ ВЕРСИЮ ИГРЫ↓");
			SELECTVERSION2.setText("↑ВЫБЕРИТЕ ВЕРСИЮ ИГРЫ↑");
		}
		else {
			if (AppLanguage.equals("en")) {
				CREATECONFIG.setText("CREATE CONFIG");
				BACK.setText("BACK");
				SELECTVERSION1.setText("↓SELECT GAME VERSION↓");
				SELECTVERSION2.setText("↑SELECT GAME VERSION↑");
			}
			else {
				// Ukrainian is matched by its ISO code "uk". That code is not a country code, so a
				// Ukrainian locale lands here and not in the English branch.
				if (AppLanguage.equals("uk")) {
					CREATECONFIG.setText("СТВОРИТИ КОНФІГУРАЦІЮ");
					BACK.setText("НАЗАД");
					SELECTVERSION1.setText("↓ВИБЕРІТЬ ВЕРСІЮ ГРИ↓");
					SELECTVERSION2.setText("↑ВИБЕРІТЬ ВЕРСІЮ ГРИ↑");
				}
				else {
					if (AppLanguage.equals("ko")) {
						CREATECONFIG.setText("구성 만들기");
						BACK.setText("뒤");
						SELECTVERSION1.setText("↓게임 버전 선택↓");
						SELECTVERSION2.setText("↑게임 버전 선택↑");
					}
					else {
						if (AppLanguage.equals("zh")) {
							CREATECONFIG.setText("創建配置");
							BACK.setText("後退");
							SELECTVERSION1.setText("↓選擇遊戲的版本↓");
							SELECTVERSION2.setText("↑選擇遊戲的版本↑");
						}
						else {
							if (AppLanguage.equals("th")) {
								CREATECONFIG.setText("สร้างการกำหนดค่า");
								BACK.setText("กลับ");
								SELECTVERSION1.setText("↓เลือกเวอร์ชันของเกม↓");
								SELECTVERSION2.setText("↑เลือกเวอร์ชันของเกม↑");
							}
							else {
								if (AppLanguage.equals("vi")) {
									CREATECONFIG.setText("TẠO CẤU HÌNH");
									BACK.setText("TRỞ LẠI");
									SELECTVERSION1.setText("↓CHỌN PHIÊN BẢN TRÒ CHƠI↓");
									SELECTVERSION2.setText("↑CHỌN PHIÊN BẢN TRÒ CHƠI↑");
								}
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Only passes the result to the superclass; this screen launches nothing for a result, so it
	 * handles no request codes.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
}
