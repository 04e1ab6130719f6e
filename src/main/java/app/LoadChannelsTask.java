/*
 * Reads one tab's channel file off the main thread and hands its lines to the list's adapter.
 * doInBackground gathers the trimmed, non-blank lines. onPostExecute hides the progress view and
 * passes the lines to TvAdapter.setChannels, which applies the current search text.
 */
package app;

import android.os.AsyncTask;
import android.view.View;

import com.bravetro.MainActivity;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the channels of a tab, 0 Home from the cache file "channels", 1 Favorites from chfav, into the
 * list's adapter.
 */
public final class LoadChannelsTask extends AsyncTask {
    public final MainActivity activity;
    public final int tab;

    public LoadChannelsTask(MainActivity activity, int tab) {
        this.activity = activity;
        this.tab = tab;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        List<String> lines = new ArrayList<>();
        // Tab 0 reads the cache file that UpdateCheckTask writes; any other tab reads the
        // favorites file that TvAdapter's long click rewrites.
        String path = tab == 0 ? activity.getCacheDir() + "/channels" : activity.getExternalFilesDir(null) + "chfav";
        try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are dropped, so the trailing newline the favorites writer adds never
                // becomes an empty row.
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        } catch (Exception e) {
            // a missing file shows an empty list
        }
        return lines;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object lines) {
        activity.loginProgress.setVisibility(View.GONE);
        // The adapter is looked up now, so the lines go to whichever adapter the list holds when
        // the read ends.
        TvAdapter adapter = (TvAdapter) activity.playlistRecycler.getAdapter();
        if (adapter != null) {
            adapter.setChannels((List<String>) lines);
        }
    }
}
