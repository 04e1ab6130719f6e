/*
 * Handles the main screen's three buttons by the mode fixed at construction: mode 0 opens
 * chooseadvance, and modes 1 and 2 switch tabs. A tab switch records the tab, puts the matching TV
 * or radio adapter on the list, starts a LoadChannelsTask for that tab and marks which tab button
 * is pressed.
 */
package app;

import android.content.Intent;
import android.view.View;

import com.bravetro.MainActivity;
import com.bravetro.chooseadvance;

/**
 * MainActivity buttons: 0 settings (the main menu, which holds them), 1 Home, 2 Favorites.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public ButtonClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            activity.startActivity(new Intent(activity, chooseadvance.class));
            return;
        }
        // Mode 1 gives tab 0 (Home) and mode 2 gives tab 1 (Favorites); the same index goes to
        // LoadChannelsTask.
        activity.currentTab = mode - 1;
        boolean radio = "radio".equals(activity.channelType);
        // The adapter is set before the task starts because onPostExecute fills whatever adapter
        // the list holds at that point.
        activity.playlistRecycler.setAdapter(mode == 1 ? (radio ? activity.radioHomeAdapter : activity.tvHomeAdapter)
                : (radio ? activity.radioFavoritesAdapter : activity.tvFavoritesAdapter));
        new LoadChannelsTask(activity, mode - 1).execute();
        activity.homeButton.setPressed(mode == 1);
        activity.favoritesButton.setPressed(mode == 2);
    }
}
