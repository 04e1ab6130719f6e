/*
 * Copies a settings checkbox change into a chooseadvance field and into its preferences editor,
 * picked by mode. Mode 0 stores the EPG flag as the string yes or no, mode 1 stores auto_boot, and
 * any other mode stores live_default as a boolean.
 */
package app.ads;

import android.widget.CompoundButton;

import com.bravetro.chooseadvance;

/**
 * Settings dialog boxes: 0 the EPG ("epg" yes/no), 1 start on boot ("auto_boot"), 2 open Live TV at
 * start ("live_default").
 */
public final class CheckToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final OptionClickListener parent;
    public final int mode;

    public CheckToggleListener(OptionClickListener parent, int mode) {
        this.parent = parent;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        // The owning screen is reached through the parent OptionClickListener.
        chooseadvance activity = parent.owner;
        if (mode == 0) {
            activity.epgSetting = checked ? "yes" : "no";
            activity.prefsEditor.putString("epg", activity.epgSetting);
        } else if (mode == 1) {
            activity.autoBoot = checked;
            activity.prefsEditor.putBoolean("auto_boot", checked);
        } else {
            activity.liveDefault = checked;
            activity.prefsEditor.putBoolean("live_default", checked);
        }
        // apply saves each toggle to the in-memory preferences at once and writes it to disk in
        // the background.
        activity.prefsEditor.apply();
    }
}
