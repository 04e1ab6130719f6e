/*
 * Handles button presses in dialogs shown by chooseadvance, with the action fixed by the mode
 * given at construction. Mode 0 launches the update3 activity with two download addresses as
 * extras, and mode 1 opens a download page in a browser. Any other mode treats the pressed item
 * index as an icon size: it saves the choice, then rescales two grid cells and redraws corners.
 * That branch needs prefsEditor, tvButton, radioButton, xWidth and yWidth already set on the
 * owner.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.bravetro.chooseadvance;
import com.bravetro.update3;

/**
 * Dialog button handler for chooseadvance:
 *
 * mode 0 - start update3 with the plugin download URLs
 * mode 1 - open the plugin download page in the web browser
 * other  - apply the icon size picked in the list
 *
 * The `which` argument carries the picked size (last mode only).
 */
public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick, and any value other than 0 or 1 takes the icon size branch.
     */
    public final int mode;
    public final chooseadvance owner;

    public ChoiceClickListener(chooseadvance owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                chooseadvance context = owner;
                try {
                    // update3 gets the two addresses under the extras keys URL and URL2.
                    Intent intent = new Intent(context, update3.class);
                    intent.putExtra("URL", "https://files.example/plugin.apk");
                    intent.putExtra("URL2", "https://files.example/plugin-mirror.apk");
                    context.startActivity(intent);
                    dialog.dismiss();
                } catch (ActivityNotFoundException e) {
                    // Only ActivityNotFoundException is caught, and the dialog is dismissed on
                    // both the success and the failure path.
                    Toast toast = Toast.makeText(context.getApplicationContext(), "Error Downloading update.", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    dialog.dismiss();
                }
                break;
            }
            case 1: {
                Context context = owner;
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://files.example/plugin-download"));
                    context.startActivity(browserIntent);
                    // This toast appears only after startActivity returns without throwing,
                    // telling the user the download goes on in the browser.
                    Toast toast = Toast.makeText(context, "Download apk From your web Browser", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(context, "Could not open your web Browser", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                // Dismissal sits after the try so it runs whether or not a browser was found.
                dialog.dismiss();
                break;
            }
            default: {
                chooseadvance context = owner;
                // The raw list index is stored even when it lies outside 0..12, and in that case
                // no branch below matches, so sizeStep keeps its earlier value.
                context.prefsEditor.putInt("icon_size", which);
                context.prefsEditor.apply();
                context.iconSize = which;
                // Both casts assume the two views sit in a GridLayout, and the params objects are
                // edited in place and reapplied below.
                android.widget.GridLayout.LayoutParams layoutParamst = (android.widget.GridLayout.LayoutParams)context.tvButton.getLayoutParams();
                android.widget.GridLayout.LayoutParams layoutParamsy = (android.widget.GridLayout.LayoutParams)context.radioButton.getLayoutParams();
                // The chain works out sizeStep = 6 - iconSize, so index 6 keeps the unscaled size
                // and higher indexes enlarge.
                if (context.iconSize == 0) {
                    context.sizeStep = 6;
                } else if (context.iconSize == 1) {
                    context.sizeStep = 5;
                } else if (context.iconSize == 2) {
                    context.sizeStep = 4;
                } else if (context.iconSize == 3) {
                    context.sizeStep = 3;
                } else if (context.iconSize == 4) {
                    context.sizeStep = 2;
                } else if (context.iconSize == 5) {
                    context.sizeStep = 1;
                } else if (context.iconSize == 6) {
                    context.sizeStep = 0;
                } else if (context.iconSize == 7) {
                    context.sizeStep = -1;
                } else if (context.iconSize == 8) {
                    context.sizeStep = -2;
                } else if (context.iconSize == 9) {
                    context.sizeStep = -3;
                } else if (context.iconSize == 10) {
                    context.sizeStep = -4;
                } else if (context.iconSize == 11) {
                    context.sizeStep = -5;
                } else if (context.iconSize == 12) {
                    context.sizeStep = -6;
                }
                // The scale is 100 - sizeStep * 10 percent, from 40 (iconSize 0) to 160 (iconSize
                // 12). For example, which 8 gives sizeStep -2 and 120%, so xWidth 250
                // becomes 300. Integer division truncates: 33 at 70% gives 2310 / 100 = 23.
                layoutParamst.height = (100 - context.sizeStep * 10) * context.xWidth / 100;
                layoutParamst.width = (100 - context.sizeStep * 10) * context.xWidth / 100;
                layoutParamsy.height = (100 - context.sizeStep * 10) * context.yWidth / 100;
                layoutParamsy.width = (100 - context.sizeStep * 10) * context.yWidth / 100;
                // setLayoutParams is what makes the views take the changed sizes and lay out
                // again.
                context.tvButton.setLayoutParams(layoutParamst);
                context.radioButton.setLayoutParams(layoutParamsy);
                // roundCorners runs for indexes 0, 1 and 2 only after the resize.
                context.roundCorners(0);
                context.roundCorners(1);
                context.roundCorners(2);
                dialog.dismiss();
            }
        }
    }
}
