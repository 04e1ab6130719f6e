package app.ads;

import android.content.DialogInterface;

/**
 * Dialog button handler: 4 closes the app, any other value dismisses the dialog.
 */
public final class DialogListener implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 4) {
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            dialog.dismiss();
        }
    }
}
