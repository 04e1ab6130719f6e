/*
 * Dialog click handler whose behaviour is fixed by an action code at construction: 0, 1 and 3
 * dismiss the dialog, 2 cancels it so any cancel listener runs, and 4 or any other code kills the
 * app's own process.
 */
package app.ads;

import android.content.DialogInterface;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogButtonListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.action) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.cancel();
                return;
            case 3:
                dialog.dismiss();
                return;
            case 4:
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            default:
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
        }
    }
}
