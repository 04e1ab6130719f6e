package app;

import android.content.Context;
import android.content.DialogInterface;

import com.bravetro.MainActivity;

/**
 * "OK, got it." on MainActivity's dialogs: 1 instructions, 2 tutorial; each is then not shown again.
 */
public final class InstructionsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public InstructionsClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.getPreferences(Context.MODE_PRIVATE).edit().putBoolean(mode == 1 ? "ok" : "tutorial", true).apply();
        dialog.dismiss();
    }
}
