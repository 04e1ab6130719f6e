/*
 * Walks the start-up chain from splash to privacy, driving each step with stored preferences, a
 * local HTTP server and SplashTask run directly. On a normal start splash records "build" and
 * "ver"; a stored "logo" flag or a missing network stops it at a dialog before that record is
 * written. SplashTask with 0 reads an update XML, and with 1 compares a fetched MD5 with the
 * package's own, counting mismatches in "wrn" and then setting "logo". privacy then moves on to
 * chooseadvance, with checkStarted false without stored consent strings and true with them.
 */
package com.bravetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import app.ads.SplashTask;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class StartupChainTest {

    @Test
    public void splashStartsAndTheSignatureGateRecordsAnUnofficialBuild() {
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        // The version TextView is looked up by its raw resource id.
        assertEquals("Version: 3.13", ((TextView) activity.findViewById(2131297082)).getText().toString());
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Under Robolectric the signature gate records 56 for "build" and 0 for "ver", whereas
        // ChooseAdvanceTest stores 0 and 210 itself.
        assertEquals(56, prefs.getInt("build", -1));
        assertEquals(0, prefs.getInt("ver", -1));
    }

    @Test
    public void logoFlagStopsSplashAtItsUsableErrorDialog() {
        // The test stores the flag itself, as a failed logo check would have.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("logo", 1).commit();
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Unknown Error", shadowOf(dialog).getTitle().toString());
        assertTrue(dialog.isShowing());
        // -1 is the default passed here, so the result shows no build value was written once the
        // logo flag stopped start-up.
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("build", -1));
    }

    @Test
    public void updateCheckShowsTheNewVersionDialog() throws Exception {
        // Only create() runs, so the later lifecycle steps are skipped and only the task driven
        // below produces dialogs.
        splash activity = Robolectric.buildActivity(splash.class).create().get();
        // The XML gives version 4.0, code 999 and two download URLs; the title uses latestVersion,
        // and confirming it starts update2 with URL2 set to "u2".
        String xml = "<latestVersion>4.0</latestVersion><latestVersionCode>999</latestVersionCode><url>u1</url>"
                + "<url2>u2</url2><urlext>http://127.0.0.1/page</urlext><releaseNotes>Fixes</releaseNotes>";
        HttpServer server = TestHelpers.serve("/v", xml.getBytes(StandardCharsets.UTF_8));
        try {
            new SplashTask(activity, activity, 0).execute(TestHelpers.url(server, "/v"));
            // The title check skips any other dialog that might be the latest one before the
            // update dialog is posted.
            TestHelpers.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString().startsWith("New"));
        } finally {
            // Stopping the server in finally frees the port even when the wait or the task fails.
            server.stop(0);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available(Version:4.0)", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHelpers.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(update2.class.getName(), next.getComponent().getClassName());
        assertEquals("u2", next.getStringExtra("URL2"));
    }

    @Test
    public void logoFetchMatchingThePackageGoesOnToPrivacy() throws Exception {
        // Behind the gate: the test stores build 0 itself, as an official build would have.
        splash activity = Robolectric.buildActivity(splash.class).create().get();
        // build 0 is written after create() so the logo check run by SplashTask with 1 sees it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("build", 0).commit();
        // The served body is the package's own MD5, so the comparison matches and splash finishes
        // into privacy with logo stored as 0.
        String md5 = splash.md5OfFile(activity.getPackageCodePath());
        HttpServer server = TestHelpers.serve("/logo", md5.getBytes(StandardCharsets.UTF_8));
        try {
            new SplashTask(activity, activity, 1).execute(TestHelpers.url(server, "/logo"));
            TestHelpers.waitFor(activity::isFinishing);
        } finally {
            server.stop(0);
        }
        assertEquals(privacy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("logo", -1));
    }

    @Test
    public void logoMismatchCountsAWarningThenSetsTheLogoFlag() throws Exception {
        splash activity = Robolectric.buildActivity(splash.class).create().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // wrn starts at 2, so one mismatch raises it to 3; a second fetch from a new splash, with
        // build reset to 0, then sets logo to 1 and leaves wrn at 3.
        prefs.edit().putInt("build", 0).putInt("wrn", 2).commit();
        HttpServer server = TestHelpers.serve("/logo", "other".getBytes(StandardCharsets.UTF_8));
        try {
            new SplashTask(activity, activity, 1).execute(TestHelpers.url(server, "/logo"));
            TestHelpers.waitFor(() -> prefs.getInt("wrn", 0) == 3);
            splash again = Robolectric.buildActivity(splash.class).create().get();
            prefs.edit().putInt("build", 0).commit();
            new SplashTask(again, again, 1).execute(TestHelpers.url(server, "/logo"));
            TestHelpers.waitFor(() -> prefs.getInt("logo", 0) == 1);
        } finally {
            server.stop(0);
        }
        assertEquals(3, prefs.getInt("wrn", 0));
        assertEquals(1, prefs.getInt("logo", 0));
    }

    @Test
    public void privacyWithoutConsentGoesOnToTheMenuWithoutAds() throws Exception {
        // With no consent strings stored, privacy goes straight on and checkStarted stays false.
        privacy activity = Robolectric.buildActivity(privacy.class).setup().get();
        TestHelpers.waitFor(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(chooseadvance.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.checkStarted.get());
    }

    @Test
    public void privacyWithConsentStartsAdsThenTheMenu() throws Exception {
        // The consent strings a consent form would store: purposes 1-4, 7, 9, 10 and vendor 755.
        String vendors = "0".repeat(754) + "1";
        // commit stores the strings before privacy is built, so it reads them during setup.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("IABTCF_PurposeConsents", "1111001011").putString("IABTCF_VendorConsents", vendors).commit();
        privacy activity = Robolectric.buildActivity(privacy.class).setup().get();
        TestHelpers.waitFor(activity::isFinishing);
        assertEquals(chooseadvance.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.checkStarted.get());
    }

    @Test
    public void splashWithoutNetworkRechecksOrCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's network entries have no type name; the screen reads it, so the test names them.
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // ReflectionHelpers writes the private field directly, since NetworkInfo has no setter for
        // it.
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ReflectionHelpers.setField(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE), "mTypeName", "MOBILE");
        // With both networks disconnected, splash shows the no-internet dialog before recording
        // build.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        shadowOf(cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        splash activity = Robolectric.buildActivity(splash.class).setup().get();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Internet not available", shadowOf(dialog).getTitle().toString());
        assertEquals(-1, prefs.getInt("build", -1));
        // Wifi is reconnected before the positive click, so the recheck passes and splash records
        // build 56.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(56, prefs.getInt("build", -1));

        // With wifi down again, a new splash shows the same dialog and its negative button closes
        // the screen.
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        splash closing = Robolectric.buildActivity(splash.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closing.isFinishing());
    }

    @Test
    public void consentFlagsAreReadOneBased() {
        // flagAt counts from 1: position 2 of "0110" is '1', and position 5 lies past the
        // four-character string and reads as false.
        assertTrue(privacy.flagAt("0110", 2));
        assertEquals(false, privacy.flagAt("0110", 5));
    }
}
