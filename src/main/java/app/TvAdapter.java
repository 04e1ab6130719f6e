/*
 * Shows channel lines of the form name|address. channels holds the full list and shown holds the
 * filtered view, and only shown backs the rows. setChannels replaces the full list and reapplies
 * the search box text; filter rebuilds shown by a case-insensitive match on the name part. A row
 * click starts the class from playerClass, which subclasses override, with the address as the URL
 * extra; a long click toggles the line in the favorites file.
 */
package app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravetro.MainActivity;
import com.bravetro.playerExo;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * Channel rows ("name|address" lines). A click opens the channel in the player; a long click adds it
 * to the favorites file chfav, or takes it out when it is there.
 */
public class TvAdapter extends RecyclerView.Adapter<TvAdapter.Row> {
    public final MainActivity activity;
    public final List<String> channels = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();

    public TvAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public Class playerClass() {
        return playerExo.class;
    }

    public final void setChannels(List<String> lines) {
        channels.clear();
        channels.addAll(lines);
        // Reapplying the typed text keeps a freshly loaded list consistent with the search box; an
        // empty text matches every line.
        filter(activity.searchText.getText().toString());
    }

    public final void filter(String text) {
        shown.clear();
        for (String line : channels) {
            // Only the part before the first | is matched, so typing part of an address finds
            // nothing; for example, "ab" matches "ABC|x" because both sides are lowercased.
            if (line.split("\\|")[0].toLowerCase().contains(text.toLowerCase())) {
                shown.add(line);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(24, 24, 24, 24);
        view.setFocusable(true);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        String line = shown.get(position);
        String[] parts = line.split("\\|");
        ((TextView) row.itemView).setText(parts[0]);
        // A line with no | sends an empty URL extra instead of failing on the missing index.
        row.itemView.setOnClickListener(v -> activity.startActivity(new Intent(activity, playerClass()).putExtra("URL", parts.length > 1 ? parts[1] : "")));
        row.itemView.setOnLongClickListener(v -> {
            String chfav = activity.getExternalFilesDir(null) + "chfav";
            try {
                List<String> favorites = new ArrayList<>();
                // If the favorites file cannot be opened, the outer catch returns false and
                // nothing is written.
                try (BufferedReader reader = new BufferedReader(new FileReader(chfav))) {
                    for (String saved; (saved = reader.readLine()) != null; ) {
                        favorites.add(saved);
                    }
                }
                // remove returns false when the line is absent, so the same long click either adds
                // or removes it; pressing twice leaves the file as it was. Only the first equal
                // entry is removed.
                if (!favorites.remove(line)) {
                    favorites.add(line);
                }
                try (FileWriter writer = new FileWriter(chfav)) {
                    // The whole file is rewritten with one line per entry plus a trailing newline;
                    // LoadChannelsTask skips the blank line this leaves.
                    writer.write(TextUtils.join("\n", favorites) + "\n");
                }
            } catch (Exception e) {
                // Returning false reports the long click as not handled.
                return false;
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    public static final class Row extends RecyclerView.ViewHolder {
        public Row(View itemView) {
            super(itemView);
        }
    }
}
