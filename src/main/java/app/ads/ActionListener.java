/*
 * Dispatches a chooseadvance dialog button by the mode fixed at construction and ignores which
 * button was pressed. Mode 1 opens the app's system details page for a result, several modes open
 * the plugin's store listing, 27 and 28 hand the click to a ChoiceClickListener, and any other
 * mode closes the task's screens.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.bravetro.chooseadvance;

/**
 * Dialog buttons of chooseadvance:
 *  1 - app settings (storage permission)
 *  2, 6, 10, 14, 18, 22, 26, 29 - the plugin on the Play Store
 *  27 - auto-download the plugin (update3), 28 - the plugin's download page in the browser
 *  other - exit
 */
public final class ActionListener implements DialogInterface.OnClickListener {
    public final chooseadvance owner;
    public final int mode;

    public ActionListener(chooseadvance owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1:
                dialog.cancel();
                // The package-scheme URI names this app, so the settings screen opens on its own
                // details page; the result returns with request code 101.
                owner.startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", owner.getPackageName(), null)), 101);
                break;
            case 2: case 6: case 10: case 14: case 18: case 22: case 26: case 29:
                try {
                    // The market scheme needs a store app installed; without one,
                    // ActivityNotFoundException falls back to the web page of the same listing.
                    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.m3uloader.player")));
                } catch (ActivityNotFoundException e) {
                    owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.m3uloader.player")));
                }
                break;
            case 27:
                // The click is delegated with the same dialog and button, so ChoiceClickListener
                // acts as if it had been clicked itself with mode 0; case 28 does the same with
                // mode 1.
                new ChoiceClickListener(owner, 0).onClick(dialog, which);
                break;
            case 28:
                new ChoiceClickListener(owner, 1).onClick(dialog, which);
                break;
            default:
                // finishAffinity closes this screen and the screens below it in the same task.
                owner.finishAffinity();
        }
    }
}
