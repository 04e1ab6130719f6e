/*
 * Runs one of three actions on splash, chosen by the mode given at construction; the pressed
 * button is ignored. Mode 0 repeats the network check, mode 1 finishes splash, and any other mode
 * wipes the app's data.
 */
package app.ads;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import com.bravetro.splash;

/**
 * Dialog button handler for splash.
 *  0 - recheck the network
 *  1 - close the app
 *  2 - clear the app's data and caches
 */
public final class SplashDialogListener implements DialogInterface.OnClickListener {
    public final splash owner;
    public final int mode;

    public SplashDialogListener(splash owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                owner.checkNetwork();
                break;
            case 1:
                owner.finish();
                break;
            default:
                ((ActivityManager) owner.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                break;
        }
    }
}
