/*
 * Handles clicks on chooseadvance views, with the action fixed by a mode given at construction.
 * Mode 0 builds a settings dialog and stores its three checkboxes and three buttons on the owner.
 * It presets the checkboxes from epgSetting, autoBoot and liveDefault, then attaches toggle and
 * player listeners that each get this listener and an index. Modes 1 to 5 call applyDefaultStyle
 * with mode minus one, and any other mode passes 5.
 */
package app.ads;

import android.view.LayoutInflater;
import android.view.View;

import com.bravetro.R;
import com.bravetro.chooseadvance;

/**
 * Click handler for chooseadvance.
 *
 *  0 - inflate the settings dialog with its checkboxes and player buttons
 *  1..5 - applyDefaultStyle(0..4)
 *  default - applyDefaultStyle(5)
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final chooseadvance owner;

    /**
     * mode picks the branch in onClick: 0 opens the dialog, 1..5 call applyDefaultStyle(mode - 1),
     * and any other value calls applyDefaultStyle(5).
     */
    public OptionClickListener(chooseadvance owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                chooseadvance activity = owner;
                // The dialog is created before the listeners are attached so the same AlertDialog
                // instance can be handed to each DialogPlayerClickListener.
                android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(activity, 2131952923);
                View mView = LayoutInflater.from(activity).inflate(2131493078, null);
                mBuilder.setView(mView);
                // The views are stored on the owner, replacing those of any earlier dialog, so
                // code reading these fields sees the most recently opened dialog.
                activity.checkBox = (android.widget.CheckBox) mView.findViewById(R.id.cb_close_app);
                activity.checkBox2 = (android.widget.CheckBox) mView.findViewById(R.id.checkbox);
                activity.checkBox3 = (android.widget.CheckBox) mView.findViewById(R.id.blocker);
                activity.button = (android.widget.Button) mView.findViewById(R.id.built_in_player);
                activity.button2 = (android.widget.Button) mView.findViewById(R.id.external_player);
                activity.button3 = (android.widget.Button) mView.findViewById(R.id.MXPlayer);
                // Only the exact string "yes" checks the box. epgSetting must be non-null or
                // equals throws here.
                boolean bool = activity.epgSetting.equals("yes");
                if (bool) {
                    // Only a true value touches the box, and a false value leaves whatever state
                    // the inflated layout gives.
                    activity.checkBox.setChecked(true);
                }
                boolean bool_2 = activity.autoBoot;
                if (bool_2) {
                    activity.checkBox2.setChecked(true);
                }
                boolean bool_3 = activity.liveDefault;
                if (bool_3) {
                    activity.checkBox3.setChecked(true);
                }
                android.app.AlertDialog van = mBuilder.create();
                // Checked states are preset before the change listeners are attached, so
                // presetting does not fire them.
                activity.checkBox.setOnCheckedChangeListener(new CheckToggleListener(this, 0));
                activity.checkBox2.setOnCheckedChangeListener(new CheckToggleListener(this, 1));
                activity.checkBox3.setOnCheckedChangeListener(new CheckToggleListener(this, 2));
                activity.button.setOnClickListener(new DialogPlayerClickListener(this, van, 0));
                activity.button2.setOnClickListener(new DialogPlayerClickListener(this, van, 1));
                activity.button3.setOnClickListener(new DialogPlayerClickListener(this, van, 2));
                van.show();
                break;
            }
            case 1: {
                // Each case passes the mode minus one, boxed as an Integer for applyDefaultStyle.
                Integer numberPx = 0;
                owner.applyDefaultStyle(numberPx);
                break;
            }
            case 2: {
                Integer numberPx = 1;
                owner.applyDefaultStyle(numberPx);
                break;
            }
            case 3: {
                Integer numberPx = 2;
                owner.applyDefaultStyle(numberPx);
                break;
            }
            case 4: {
                Integer numberPx = 3;
                owner.applyDefaultStyle(numberPx);
                break;
            }
            case 5: {
                Integer numberPx = 4;
                owner.applyDefaultStyle(numberPx);
                break;
            }
            default: {
                Integer numberPx = 5;
                owner.applyDefaultStyle(numberPx);
            }
        }
    }
}
