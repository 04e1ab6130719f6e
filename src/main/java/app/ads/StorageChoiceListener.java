package app.ads;

import android.content.DialogInterface;
import android.os.Environment;

import com.bravetro.chooseadvance;

import filechooser.FileChooser;

/**
 * A storage picked in the chooser opens the file chooser there; the picked image comes back to
 * onActivityResult with request code 41.
 */
public final class StorageChoiceListener implements DialogInterface.OnClickListener {
    public final chooseadvance owner;
    public final String[] paths;
    public final int mode;

    public StorageChoiceListener(chooseadvance owner, String[] paths, int mode) {
        this.owner = owner;
        this.paths = paths;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        FileChooser fp = new FileChooser();
        fp.activity = owner;
        fp.requestCode = 41;
        fp.f = Boolean.TRUE;
        fp.startPath = paths[which];
        fp.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        fp.open();
    }
}
