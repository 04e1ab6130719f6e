/*
 * Handles the two buttons of an internet_check dialog: mode 0 calls checkInternet again and any
 * other mode finishes the activity.
 */
package app.ads;

import android.content.DialogInterface;

import com.bravetro.internet_check;

/**
 * AlertDialog button handlers for the internet_check screen.
 *  0 - re-run checkInternet()
 *  default - finish the activity
 */
public final class RetryClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final internet_check owner;

    public RetryClickListener(internet_check owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                // The dialog is not dismissed here, and checkInternet is simply run again.
                owner.checkInternet();
                break;
            default:
                owner.finish();
        }
    }
}
