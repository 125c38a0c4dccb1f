/*
 * Exercises Main2Activity under Robolectric: labels per default locale, the eight game-version
 * check boxes that exclude one another, config creation from ini files in a hidden folder, the
 * back button, copying the link on a long press, and the preferences helper. Storage permissions
 * are granted through the application shadow before the activity is built. tearDown restores the
 * locale and removes the files the tests made, since java.io.File writes to the real filesystem of
 * the machine running the tests.
 */
package com.vallenor.gfxtool.gfxpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.vallenor.gfxtool.gfxpro.constant.Constants;
import com.vallenor.gfxtool.gfxpro.utils.SharePreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class Main2ActivityTest {
	
	private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
	private static final File STORAGE_ROOT = new File("/storage/emulated/0");
	private static final File HIDDEN = new File(STORAGE_ROOT, ".storage/.emulated/.0");
	private static final File OUTPUT = new File(STORAGE_ROOT, "PubGFX");
	/**
	 * Captured when JUnit makes the instance, which it does for each test, so tearDown puts back
	 * the locale each test started with.
	 */
	private final Locale locale = Locale.getDefault();
	
	@After
	public void tearDown() {
		Locale.setDefault(locale);
		// The whole .storage tree goes, not only HIDDEN, so the next test's ini files start from
		// nothing.
		delete(new File(STORAGE_ROOT, ".storage"));
		delete(OUTPUT);
		// Only empty folders go, so nothing else under /storage is touched.
		STORAGE_ROOT.delete();
		STORAGE_ROOT.getParentFile().delete();
		STORAGE_ROOT.getParentFile().getParentFile().delete();
	}
	
	/**
	 * Depth first: children are removed before their directory, since File.delete fails on a
	 * non-empty one; listFiles gives null for plain files and missing paths, which ends the
	 * recursion.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (children != null) for (File child : children) delete(child);
		file.delete();
	}
	
	/**
	 * Permissions are granted before buildActivity so they already hold when setup() runs
	 * onCreate; false grants nothing, leaving each test's fresh application without them.
	 */
	private static Main2Activity open(boolean granted) {
		if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		return Robolectric.buildActivity(Main2Activity.class).setup().get();
	}
	
	private static String text(Main2Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	/**
	 * Null when no toast has been shown in the current test, as in the case with no version
	 * checked.
	 */
	private static String lastToastText() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? null : ((TextView) toast.getView()).getText().toString();
	}
	
	@Test
	public void labelsFollowListedLanguageOnceThePermissionIsAnswered() {
		Locale.setDefault(new Locale("ru"));
		Main2Activity activity = open(false);
		assertEquals("CREATE CONFIG", text(activity, R.id.CREATECONFIG));
		// Even with both permissions denied, answering the request switches the labels to Russian.
		activity.onRequestPermissionsResult(1000, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
		assertEquals("СОЗДАТЬ КОНФИГУРАЦИЮ", text(activity, R.id.CREATECONFIG));
		assertEquals("НАЗАД", text(activity, R.id.BACK));
		assertEquals("↓ВЫБЕРИТЕ ВЕРСИЮ ИГРЫ↓", text(activity, R.id.SELECTVERSION1));
		assertEquals("↑ВЫБЕРИТЕ ВЕРСИЮ ИГРЫ↑", text(activity, R.id.SELECTVERSION2));
	}
	
	@Test
	public void labelsApplyAtOnceWhenGrantedAndUnlistedLanguagesKeepTheLayout() {
		// With permission already granted, Vietnamese labels appear at creation; German is
		// expected to keep the layout's English text.
		Locale.setDefault(new Locale("vi"));
		assertEquals("TRỞ LẠI", text(open(true), R.id.BACK));
		Locale.setDefault(Locale.GERMAN);
		Main2Activity activity = open(true);
		assertEquals("BACK", text(activity, R.id.BACK));
		assertEquals("↓SELECT GAME VERSION↓", text(activity, R.id.SELECTVERSION1));
	}
	
	@Test
	public void checkingAVersionDisablesTheOtherSevenAndUncheckingEnablesThem() {
		Main2Activity activity = open(true);
		// Each pass checks one box and expects only it to stay enabled, then unchecks it and
		// expects all eight enabled again, so every box is tried in both roles.
		int[] ids = {R.id.PUBGMGL2, R.id.PUBGMGLBETA2, R.id.PUBGMGLLITE2, R.id.PUBGMGLLITEBETA2, R.id.PUBGMCN2, R.id.PUBGMKR2, R.id.PUBGMBVN2, R.id.PUBGMTW2};
		for (int checked : ids) {
			CheckBox box = activity.findViewById(checked);
			box.performClick();
			for (int id : ids) {
				assertEquals(id == checked, activity.findViewById(id).isEnabled());
			}
			box.performClick();
			for (int id : ids) {
				assertTrue(activity.findViewById(id).isEnabled());
			}
		}
	}
	
	@Test
	public void createConfigCopiesTheVersionsIniAndWritesItsInstruction() throws Exception {
		// EnjoyCJZC.ini is expected to feed the KR version and EnjoyCJZC[1].ini the lite beta, as
		// the contents checked below show.
		HIDDEN.mkdirs();
		Files.write(new File(HIDDEN, "EnjoyCJZC.ini").toPath(), "regular".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(HIDDEN, "EnjoyCJZC[1].ini").toPath(), "lite".getBytes(StandardCharsets.UTF_8));
		Main2Activity activity = open(true);
		Button create = activity.findViewById(R.id.CREATECONFIG);
		File ini = new File(OUTPUT, "EnjoyCJZC.ini");
		File instruction = new File(OUTPUT, "INSTRUCTION.txt");
		
		// With no version checked, creating must do nothing: no PubGFX folder and no toast.
		create.performClick();
		assertFalse(OUTPUT.exists());
		assertNull(lastToastText());
		
		activity.findViewById(R.id.PUBGMKR2).performClick();
		create.performClick();
		assertEquals("GO TO \"PubGFX\" FOLDER IN YOUR INTERNAL STORAGE AND READ INSTRUCTION", lastToastText());
		assertEquals("regular", new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8));
		// The instruction is expected to name the data folder of the chosen version's package.
		assertTrue(new String(Files.readAllBytes(instruction.toPath()), StandardCharsets.UTF_8).contains("/Android/data/com.pubg.krmobile/files/"));
		
		// KR is unchecked first so that only the lite beta is checked at the second creation,
		// which overwrites the same two output files.
		activity.findViewById(R.id.PUBGMKR2).performClick();
		activity.findViewById(R.id.PUBGMGLLITEBETA2).performClick();
		create.performClick();
		assertEquals("lite", new String(Files.readAllBytes(ini.toPath()), StandardCharsets.UTF_8));
		assertTrue(new String(Files.readAllBytes(instruction.toPath()), StandardCharsets.UTF_8).contains("/Android/data/com.tencent.iglitece/files/"));
	}
	
	@Test
	public void backOpensMainActivity() {
		Main2Activity activity = open(true);
		activity.findViewById(R.id.BACK).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
	
	@Test
	public void longPressOnTheLinkCopiesIt() {
		Main2Activity activity = open(true);
		// performLongClick returns true only when the press was handled, so this also proves a
		// long-click listener is set.
		assertTrue(activity.findViewById(R.id.MYGITHUB2).performLongClick());
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://repo.example/PubGFX", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("COPIED", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void preferencesKeepAValueUnderItsKeyAndAbsentKeysReadEmpty() {
		Context context = RuntimeEnvironment.getApplication();
		// FPS is never set in this test, and the helper is expected to give an empty string for
		// it, not null.
		SharePreferencesUtils.setData(context, Constants.GRAPHICS, "HDR");
		assertEquals("HDR", SharePreferencesUtils.getData(context, Constants.GRAPHICS));
		assertEquals("", SharePreferencesUtils.getData(context, Constants.FPS));
	}
}
