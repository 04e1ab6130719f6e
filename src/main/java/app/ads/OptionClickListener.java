package app.ads;

import android.view.LayoutInflater;
import android.view.View;

import com.bravetro.R;
import com.bravetro.chooseadvance;

/**
 * Click handler for chooseadvance.
 *
 *  0 - inflate the settings dialog with its checkboxes and player buttons
 *  1..5 - selectItem(0..4)
 *  default - selectItem(5)
 */
public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final chooseadvance owner;

    /**
     * mode picks the branch in onClick: 0 opens the dialog, 1..5 call selectItem(mode - 1), and
     * any other value calls selectItem(5).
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
                common.ThemedDialog mBuilder = new common.ThemedDialog(activity, 2131952923);
                View mView = LayoutInflater.from(activity).inflate(2131493078, null);
                ((dialogs.DialogParams) mBuilder.value).customView = mView;
                // Each open of the dialog overwrites these activity fields with the views of the
                // newly inflated dialog, so they always point at the latest one.
                activity.closeAppCheckBox = (android.widget.CheckBox) mView.findViewById(R.id.cb_close_app);
                activity.optionCheckBox = (android.widget.CheckBox) mView.findViewById(R.id.checkbox);
                activity.blockerCheckBox = (android.widget.CheckBox) mView.findViewById(R.id.blocker);
                activity.builtInPlayerButton = (android.widget.Button) mView.findViewById(R.id.built_in_player);
                activity.externalPlayerButton = (android.widget.Button) mView.findViewById(R.id.external_player);
                activity.mxPlayerButton = (android.widget.Button) mView.findViewById(R.id.MXPlayer);
                // Only the exact string "yes" checks the box. closeAppPref must be non-null or
                // equals throws here.
                boolean bool = activity.closeAppPref.equals("yes");
                if (bool) {
                    activity.closeAppCheckBox.setChecked(true);
                }
                // A freshly inflated box starts unchecked, so only the true case needs setting.
                boolean bool_2 = activity.optionEnabled;
                if (bool_2) {
                    activity.optionCheckBox.setChecked(true);
                }
                boolean bool_3 = activity.blockerEnabled;
                if (bool_3) {
                    activity.blockerCheckBox.setChecked(true);
                }
                // The dialog is created before the player buttons are wired because each
                // DialogPlayerClickListener gets it. The change listeners are attached after the
                // setChecked calls above, so restoring the saved state does not fire them.
                dialogs.PopupDialog van = mBuilder.create();
                activity.closeAppCheckBox.setOnCheckedChangeListener(new CheckToggleListener(this, 0));
                activity.optionCheckBox.setOnCheckedChangeListener(new CheckToggleListener(this, 1));
                activity.blockerCheckBox.setOnCheckedChangeListener(new CheckToggleListener(this, 2));
                activity.builtInPlayerButton.setOnClickListener(new DialogPlayerClickListener(this, van, 0));
                activity.externalPlayerButton.setOnClickListener(new DialogPlayerClickListener(this, van, 1));
                activity.mxPlayerButton.setOnClickListener(new DialogPlayerClickListener(this, van, 2));
                van.show();
                break;
            }
            case 1: {
                Integer numberPx = 0;
                owner.selectItem(numberPx);
                break;
            }
            case 2: {
                Integer numberPx = 1;
                owner.selectItem(numberPx);
                break;
            }
            case 3: {
                Integer numberPx = 2;
                owner.selectItem(numberPx);
                break;
            }
            case 4: {
                Integer numberPx = 3;
                owner.selectItem(numberPx);
                break;
            }
            case 5: {
                Integer numberPx = 4;
                owner.selectItem(numberPx);
                break;
            }
            // This also catches negative modes and every mode above 5.
            default: {
                Integer numberPx = 5;
                owner.selectItem(numberPx);
            }
        }
    }
}
