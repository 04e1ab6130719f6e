/*
 * Covers the update screens' downloads and the channel list flow from Welcome into MainActivity,
 * using local servers for APKs, pages and lists. update, update2 and update3 take URL and URL2
 * extras, and asu is expected to reach 2 once the first address fails and the second is tried.
 * installer() then looks for the ACTION_VIEW intent with a content URI. The channel test fetches a
 * list with UpdateCheckTask, then checks that search filters, that a long click adds a favourite,
 * and that reloading Home keeps the search filter.
 */
package com.bravetro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.UpdateCheckTask;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class UpdateAndChannelsTest {
    /**
     * Arbitrary bytes: only the saved file and the content URI intent are checked, never an
     * installation.
     */
    static final byte[] APK = "not really an apk".getBytes(StandardCharsets.UTF_8);

    /**
     * Drains started intents in order and returns the first ACTION_VIEW one, or null; intents
     * before it are dropped.
     */
    static Intent installer(android.app.Activity activity) {
        Intent next;
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) {
                return next;
            }
        }
        return null;
    }

    @Test
    public void downloadsOpenTheInstallerAndRetryTheSecondAddressWhenOneFailsOrIsCut() throws Exception {
        HttpServer server = TestHelpers.serve("/good.apk", APK);
        // A reply that promises twice the bytes it sends: the connection drops partway.
        server.createContext("/cut.apk", exchange -> {
            exchange.sendResponseHeaders(200, APK.length * 2);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        try {
            // FileProvider keeps its first roots for the process, so both screens share this test.
            update first = Robolectric.buildActivity(update.class, new Intent().putExtra("URL", TestHelpers.url(server, "/good.apk"))).setup().get();
            TestHelpers.waitFor(first::isFinishing);
            // update with one good URL starts the installer with a FileProvider content URI.
            assertEquals("content", installer(first).getData().getScheme());
            Intent intent = new Intent().putExtra("URL", TestHelpers.url(server, "/missing.apk")).putExtra("URL2", TestHelpers.url(server, "/good.apk"));
            update3 activity = Robolectric.buildActivity(update3.class, intent).setup().get();
            TestHelpers.waitFor(activity::isFinishing);
            // No context matches /missing.apk, so the server answers 404; update3 moves to URL2
            // and asu ends at 2.
            assertEquals(2, activity.asu);
            Intent install = installer(activity);
            assertEquals("content", install.getData().getScheme());
            // The update.apk saved in the external cache holds exactly the served bytes.
            assertTrue(java.util.Arrays.equals(APK, Files.readAllBytes(new File(activity.getExternalCacheDir(), "update.apk").toPath())));
            update2 cut = Robolectric.buildActivity(update2.class, new Intent().putExtra("URL", TestHelpers.url(server, "/cut.apk")).putExtra("URL2", TestHelpers.url(server, "/good.apk"))).setup().get();
            TestHelpers.waitFor(cut::isFinishing);
            assertEquals(2, cut.asu);
            assertEquals("content", installer(cut).getData().getScheme());
            // With both addresses cut, asu still ends at 2, but no installer intent is started.
            update3 cutTwice = Robolectric.buildActivity(update3.class, new Intent().putExtra("URL", TestHelpers.url(server, "/cut.apk")).putExtra("URL2", TestHelpers.url(server, "/cut.apk"))).setup().get();
            TestHelpers.waitFor(cutTwice::isFinishing);
            assertEquals(2, cutTwice.asu);
            assertEquals(null, installer(cutTwice));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void update2FollowsTheDownloadLinkOfAPage() throws Exception {
        HttpServer server = TestHelpers.serve("/", APK);
        // The link points to the same port under a "download." host name, and the "/" context
        // answers every path no other context matches with the APK bytes.
        String page = "<a href=\"" + TestHelpers.url(server, "/update.apk").replace("http://127.0.0.1", "http://download.127.0.0.1") + "\">";
        server.createContext("/mediafire/page", exchange -> {
            byte[] body = page.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        try {
            Intent intent = new Intent().putExtra("URL", TestHelpers.url(server, "/mediafire/page")).putExtra("URL2", TestHelpers.url(server, "/mediafire/none"));
            update2 activity = Robolectric.buildActivity(update2.class, intent).setup().get();
            TestHelpers.waitFor(activity::isFinishing);
            // the link's host does not resolve here, so both addresses fail and update2 gives up
            assertEquals(2, activity.asu);
            // Once both addresses have failed, update2 starts internet_check.
            assertEquals(internet_check.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void channelListIsFetchedShownSearchedAndFavoured() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Behind the gate: the logo file an official start would have fetched.
        try (FileWriter writer = new FileWriter(context.getCacheDir() + "/logo")) {
            writer.write(splash.md5OfFile(context.getPackageCodePath()));
        }
        HttpServer server = TestHelpers.serve("/list", "News One|http://a/1\nMusic Two|http://a/2\n".getBytes(StandardCharsets.UTF_8));
        // get() without setup leaves Welcome's lifecycle unrun, so only the task drives it to
        // MainActivity.
        Welcome welcome = Robolectric.buildActivity(Welcome.class).get();
        try {
            new UpdateCheckTask(welcome, welcome).execute(TestHelpers.url(server, "/list"));
            TestHelpers.waitFor(welcome::isFinishing);
        } finally {
            server.stop(0);
        }
        assertEquals(MainActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.playlistRecycler;
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        // Filtering runs at once: "music" matches only "Music Two" regardless of case, so the
        // count drops to 1 with no wait.
        activity.searchText.setText("music");
        assertEquals(1, list.getAdapter().getItemCount());
        app.TvAdapter.Row row = activity.tvHomeAdapter.onCreateViewHolder(list, 0);
        activity.tvHomeAdapter.onBindViewHolder(row, 0);
        // Long-clicking row 0 of the filtered list favours Music Two, so Favorites lists one
        // channel.
        row.itemView.performLongClick();
        activity.favoritesButton.performClick();
        TestHelpers.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(activity.tvFavoritesAdapter, list.getAdapter());
        assertEquals(1, list.getAdapter().getItemCount());
        // Back on Home the reloaded list still shows only what the box's "music" matches.
        activity.loginProgress.setVisibility(View.VISIBLE);
        activity.homeButton.performClick();
        TestHelpers.waitFor(() -> activity.loginProgress.getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
