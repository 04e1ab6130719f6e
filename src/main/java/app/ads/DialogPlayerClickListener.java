package app.ads;

import android.app.AlertDialog;
import android.view.View;

/**
 * Settings dialog player buttons: stores the chosen player (0 built-in, 1 external, 2 MX Player)
 * under "player" and closes the dialog.
 */
public final class DialogPlayerClickListener implements View.OnClickListener {
    public final OptionClickListener parent;
    public final AlertDialog dialog;
    public final int player;

    public DialogPlayerClickListener(OptionClickListener parent, AlertDialog dialog, int player) {
        this.parent = parent;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public final void onClick(View v) {
        parent.owner.prefsEditor.putInt("player", player);
        parent.owner.prefsEditor.apply();
        dialog.dismiss();
    }
}
