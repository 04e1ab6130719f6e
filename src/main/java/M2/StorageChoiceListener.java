package M2;

import android.content.DialogInterface;
import android.os.Environment;

import com.bravetro.chooseadvance;

import F2.a_2;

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
        a_2 fp = new a_2();
        fp.d = owner;
        fp.e = 41;
        fp.f = Boolean.TRUE;
        fp.c = paths[which];
        fp.b = Environment.getExternalStorageDirectory().getAbsolutePath();
        fp.j();
    }
}
