/*
 * Builds simple screens one by one and checks where each leads: internet_check starts privacy, the
 * two error screens toast and finish, Welcome shows its exit dialog, EPG loads its URL extra into
 * a WebView, and both player screens inflate a content view. No preferences or logo file are
 * prepared, so Welcome is expected to stop at "Unofficial Version".
 */
package com.bravetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void internetCheckOpensPrivacy() {
        internet_check activity = Robolectric.buildActivity(internet_check.class).setup().get();
        assertEquals(privacy.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorScreensToastAndClose() {
        error activity = Robolectric.buildActivity(error.class).setup().get();
        assertTrue(activity.isFinishing());
        // Only the prefix of the list error toast is checked, while the channel error toast is
        // compared in full.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("List could not be Downloaded"));
        errorchannel channel = Robolectric.buildActivity(errorchannel.class).setup().get();
        assertTrue(channel.isFinishing());
        assertEquals("Error getting Channel, try later.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welcomeOfAnUnofficialBuildStopsAtTheExitDialog() {
        Robolectric.buildActivity(Welcome.class).setup();
        assertEquals("Unofficial Version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void epgLoadsTheGivenPageInItsLayout() {
        // Every extra is a string, ZOOM as a percentage and X and Y as offsets; only the URL
        // reaching the WebView is checked.
        Intent intent = new Intent().putExtra("URL", "http://127.0.0.1/epg").putExtra("ZOOM", "80%").putExtra("X", "0").putExtra("Y", "10");
        EPG activity = Robolectric.buildActivity(EPG.class, intent).setup().get();
        assertEquals("http://127.0.0.1/epg", shadowOf(activity.webView).getLastLoadedUrl());
        assertTrue(activity.findViewById(R.id.videoLayout) != null);
    }

    @Test
    public void playersShowTheirLayout() {
        assertTrue(Robolectric.buildActivity(playerExo.class).setup().get().findViewById(android.R.id.content) != null);
        assertTrue(Robolectric.buildActivity(playerExoDig.class).setup().get().findViewById(android.R.id.content) != null);
    }
}
