/*
 * Re-filters the shown list on each change of the search text by passing the whole current text to
 * the list's TvAdapter. The before and after callbacks do nothing, and the mode is stored but
 * never read.
 */
package app;

import android.text.Editable;
import android.text.TextWatcher;

import com.bravetro.MainActivity;

/**
 * MainActivity's search box: filters the shown list by channel name as the text changes.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final MainActivity activity;
    public final int mode;

    public SearchTextWatcher(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Nothing is filtered while the list has no adapter yet.
        TvAdapter adapter = (TvAdapter) activity.playlistRecycler.getAdapter();
        if (adapter != null) {
            adapter.filter(s.toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
