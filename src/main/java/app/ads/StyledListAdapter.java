/*
 * List adapter over the default single-line item layout, used in two ways chosen by mode. Mode 0
 * recolours each row's text with a colour resource from a chooseadvance screen. Any other mode
 * treats source as a FileChooser and puts an icon to the left of each entry name.
 */
package app.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bravetro.chooseadvance;

import filechooser.FileChooser;

import java.io.File;
import java.util.ArrayList;

public final class StyledListAdapter extends ArrayAdapter {
    public final int mode;
    public final Object source;

    public StyledListAdapter(Object source, Context context, ArrayList list, int mode) {
        super(context, android.R.layout.simple_list_item_1, list);
        this.mode = mode;
        this.source = source;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        switch (this.mode) {
            case 0:
                View row = super.getView(i, view, viewGroup);
                TextView label = row.findViewById(android.R.id.text1);
                // The colour is read from the chooseadvance screen's resources on every bind, so
                // recycled rows always get the same colour.
                label.setTextColor(((chooseadvance) this.source).getResources().getColor(2131034159));
                return row;
            default:
                // The cast works because the root of simple_list_item_1 is the text view itself,
                // while mode 0 looks up text1 instead.
                TextView entryView = (TextView) super.getView(i, view, viewGroup);
                FileChooser chooser = (FileChooser) this.source;
                // ".." gets the parent icon, a name that resolves to a directory under currentDir
                // gets the folder icon, and anything else gets the file icon.
                if (chooser.entries.get(i).equals("..")) {
                    entryView.setCompoundDrawablesWithIntrinsicBounds(chooser.parentIcon, null, null, null);
                } else if (new File(chooser.currentDir, chooser.entries.get(i)).isDirectory()) {
                    entryView.setCompoundDrawablesWithIntrinsicBounds(chooser.folderIcon, null, null, null);
                } else {
                    entryView.setCompoundDrawablesWithIntrinsicBounds(chooser.fileIcon, null, null, null);
                }
                return entryView;
        }
    }
}
