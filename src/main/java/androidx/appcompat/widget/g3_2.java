package androidx.appcompat.widget;

import android.text.Editable;
import android.text.TextWatcher;

import app.TvAdapter;

import com.bravetro.MainActivity;

/**
 * MainActivity's search box: filters the shown list by channel name as the text changes.
 */
public final class g3_2 implements TextWatcher {
    public final MainActivity activity;
    public final int mode;

    public g3_2(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        TvAdapter adapter = (TvAdapter) activity.playlistRecycler.getAdapter();
        if (adapter != null) {
            adapter.filter(s.toString());
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
