package app.ads;

import android.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.bravetro.chooseadvance;

/**
 * A style button of the style dialog: opens the tile's plugin screen in that style, saved as the
 * default when the box is ticked.
 */
public final class StyleButtonListener implements View.OnClickListener {
    public final chooseadvance owner;
    public final CheckBox remember;
    public final Integer position;
    public final AlertDialog dialog;
    public final int style;

    public StyleButtonListener(chooseadvance owner, CheckBox remember, Integer position, AlertDialog dialog, int style) {
        this.owner = owner;
        this.remember = remember;
        this.position = position;
        this.dialog = dialog;
        this.style = style;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        owner.openPlugin(position, remember.isChecked(), style);
    }
}
