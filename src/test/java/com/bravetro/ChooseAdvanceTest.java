/*
 * Exercises the chooseadvance menu screen: tile sizing, the stored background, the plugin checks
 * behind its tiles, the settings dialog, exit, and the file chooser. Each test starts from
 * preferences and a logo file that mark the build as official, then builds the activity and
 * inspects dialogs through ShadowAlertDialog. Plugin cases register a PackageInfo for
 * com.m3uloader.player with the shadow package manager before the activity is built. Dialog titles
 * are read only after the main looper is idled, so posted dialogs have appeared.
 */
package com.bravetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.GridLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ChooseAdvanceTest {
    /**
     * Application context, set in setup and used by each test for preferences, cache files and the
     * package manager.
     */
    Context context;

    /** Behind the gates: the test stores what splash records for an official build, and the logo file. */
    @Before
    public void passTheGatesAsAnOfficialBuild() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the activity built later in each test already sees these
        // values.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("build", 0).putInt("ver", 210).commit();
        try (FileWriter writer = new FileWriter(context.getCacheDir() + "/logo")) {
            writer.write(splash.md5OfFile(context.getPackageCodePath()));
        }
    }

    /**
     * Idles the main looper first so a dialog posted by a click is showing, then returns the
     * latest dialog's title.
     */
    String latestTitle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    @Test
    public void startSizesTheTilesByIconSizeAndShowsTheVersion() {
        // With icon_size 8 the tiles are expected to be square and 120% of xWidth; for an xWidth
        // of 200 both width and height would be 240 after integer division.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("icon_size", 8).commit();
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        GridLayout.LayoutParams params = (GridLayout.LayoutParams) activity.tvButton.getLayoutParams();
        assertEquals(activity.xWidth * 120 / 100, params.width);
        assertEquals(params.width, params.height);
        assertEquals("Version: 3.13", ((TextView) activity.findViewById(R.id.txt_version)).getText().toString());
        assertTrue(activity.ready);
    }

    @Test
    public void storedColourBackgroundIsApplied() {
        // With background_choose 7 the stored ARGB colour must come back unchanged from the
        // layout's ColorDrawable.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("background_choose", 7).putInt("categry_color", 0xFF112233).commit();
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        assertEquals(0xFF112233, ((ColorDrawable) activity.backgroundLayout.getBackground()).getColor());
    }

    @Test
    public void tileAsksForAStyleThenReportsTheMissingPlugin() {
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        // No plugin package is registered, so choosing the classic style from the style dialog
        // ends at the "NOT Installed" dialog.
        activity.vip2Button.performClick();
        AlertDialog styles = ShadowAlertDialog.getLatestAlertDialog();
        styles.findViewById(R.id.butClassic_style).performClick();
        assertEquals("Ultimate IPTV Plugin-Addon NOT Installed", latestTitle());
    }

    @Test
    public void savedStyleOpensDirectlyAndAnOldPluginAsksForAnUpdate() {
        // A stored def_style_radio skips the style dialog, and versionCode 100 is treated as too
        // old, giving the update prompt.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("def_style_radio", 1).commit();
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.m3uloader.player";
        plugin.versionCode = 100;
        shadowOf(context.getPackageManager()).installPackage(plugin);
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        activity.radioButton.performClick();
        assertEquals("Old Version of Ultimate IPTV Plugin-Addon installed.", latestTitle());
    }

    @Test
    public void settingsBoxesAreStored() {
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        // The settings dialog's checkboxes store preferences as they change: checking "checkbox"
        // sets auto_boot to true and unchecking cb_close_app stores "epg" as "no".
        activity.findViewById(R.id.butSettings).performClick();
        ((CheckBox) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.checkbox)).setChecked(true);
        ((CheckBox) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cb_close_app)).setChecked(false);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_boot", false));
        assertEquals("no", PreferenceManager.getDefaultSharedPreferences(context).getString("epg", "yes"));
    }

    @Test
    public void exitWithNoAdToShowFinishesTheApp() {
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        // Back opens an exit dialog; with no ad loaded, confirming it finishes the activity.
        activity.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChosenInTheChooserBecomesTheBackground() throws Exception {
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        // A folder with one subfolder and one empty file under the cache dir; the cache dir is the
        // root, so ".." is listed above the start folder.
        java.io.File dir = new java.io.File(context.getCacheDir(), "pictures");
        dir.mkdirs();
        new java.io.File(dir, "sub").mkdirs();
        new FileWriter(new java.io.File(dir, "bg.png")).close();
        // The chooser is set up field by field, and open is called only after activity,
        // requestCode and both paths are set.
        filechooser.FileChooser chooser = new filechooser.FileChooser();
        chooser.activity = activity;
        chooser.requestCode = 41;
        chooser.rootPath = context.getCacheDir().getAbsolutePath();
        chooser.startPath = dir.getAbsolutePath();
        chooser.open();
        assertEquals(java.util.Arrays.asList("..", "sub", "bg.png"), chooser.entries);
        // Item 2 is bg.png; picking it stores background_choose 8 and the file's absolute path
        // under categry_image.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(8, PreferenceManager.getDefaultSharedPreferences(context).getInt("background_choose", 0));
        assertEquals(new java.io.File(dir, "bg.png").getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(context).getString("categry_image", null));
    }

    /** Behind the version gate: the test registers its own plugin entry (versionCode 136) and signatures for both apps. */
    @Test
    public void foreignPluginSignatureOffersThePlayStore() throws Exception {
        // def_style_live_tv 0 makes the tv tile go straight to the plugin check.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("def_style_live_tv", 0).commit();
        PackageInfo plugin = new PackageInfo();
        plugin.packageName = "com.m3uloader.player";
        plugin.versionCode = 136;
        plugin.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0102")};
        shadowOf(context.getPackageManager()).installPackage(plugin);
        // The app's own package entry is given the same signature array as the plugin entry.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures = plugin.signatures;
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        activity.tvButton.performClick();
        assertEquals("Plugin Error", latestTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.m3uloader.player", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void pickedStorageOpensTheFileChooserThere() {
        chooseadvance activity = Robolectric.buildActivity(chooseadvance.class).setup().get();
        String root = context.getCacheDir().getAbsolutePath();
        // The listener is called directly with index 0 of a one-path array, so the chooser opens
        // at the cache dir and its dialog title is that path.
        new app.ads.StorageChoiceListener(activity, new String[]{root}, 0).onClick(new AlertDialog.Builder(activity).create(), 0);
        assertEquals(root, latestTitle());
    }
}
