package app;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Process;

/**
 * "Exit" on the Welcome screens' unofficial-version dialog: finishes the screen and ends the process.
 * The mode only tells the mismatch (0) from the failed check (1).
 */
public final class WelcomeExitListener implements DialogInterface.OnClickListener {
    public final Activity owner;
    public final int mode;

    public WelcomeExitListener(Activity owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.finish();
        Process.killProcess(Process.myPid());
    }
}
