/*
 * Drives the main channel screen under Robolectric with a prepared cache: a logo file holding the
 * package's own MD5 and a two-entry channel list, both written before each test. One test confirms
 * the start-up dialogs and checks that a fresh activity sharing the same preferences shows none.
 * The other long-clicks rows to toggle a favourite, then uses a key press and the tab buttons to
 * switch between Home and Favorites.
 */
package com.bravetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import androidx.recyclerview.widget.RecyclerView;

import app.TvAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileWriter;

@RunWith(RobolectricTestRunner.class)
public class ChannelListTest {

    @Before
    public void listBehindTheGate() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Behind the gate: the logo file an official start would have fetched, and a fetched list.
        try (FileWriter writer = new FileWriter(context.getCacheDir() + "/logo")) {
            // The logo file holds the MD5 of the installed package computed by splash.md5OfFile,
            // so it matches whatever code path the running build has.
            writer.write(splash.md5OfFile(context.getPackageCodePath()));
        }
        try (FileWriter writer = new FileWriter(context.getCacheDir() + "/channels")) {
            // Each line is name|url, so the Home list is expected to reach two items.
            writer.write("News One|http://a/1\nMusic Two|http://a/2\n");
        }
    }

    @Test
    public void instructionsAndTutorialStayAwayOnceConfirmed() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Exactly two dialogs are expected on a first start, and the loop confirms every one with
        // its positive button.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling the main looper runs the work posted by the clicks before the stored preferences
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getPreferences(0).getBoolean("ok", false));
        assertTrue(activity.getPreferences(0).getBoolean("tutorial", false));
        // Clearing the shadow's dialog record makes the count below cover only the second
        // activity, which reads the "ok" and "tutorial" flags the first run stored.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void longClickTogglesAFavouriteAndTheMenuSwitchesTabs() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.playlistRecycler;
        // The list fills in the background, so waitFor polls until both channels are bound.
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Three long clicks on the first Home row toggle it on, off and on again, so it ends as a
        // favourite; the Favorites count of 1 confirms this.
        longClick(activity.tvHomeAdapter, list);
        longClick(activity.tvHomeAdapter, list);
        longClick(activity.tvHomeAdapter, list);
        activity.searchText.requestFocus();
        // DPAD_RIGHT while the search box has focus is expected to switch the list to the
        // Favorites adapter.
        activity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.tvFavoritesAdapter, list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
        // One more long click on the only favourite toggles it off, so Favorites shows 0 after the
        // trip through Home.
        longClick(activity.tvFavoritesAdapter, list);
        activity.homeButton.performClick();
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 2);
        activity.favoritesButton.performClick();
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, list.getAdapter().getItemCount());
        activity.settingsButton.performClick();
        assertEquals(chooseadvance.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Binds row 0 of the given adapter into a new view holder and long-clicks its view, acting as
     * a user's long press without laying out the RecyclerView.
     */
    static void longClick(TvAdapter adapter, RecyclerView list) {
        TvAdapter.Row row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, 0);
        row.itemView.performLongClick();
    }
}
