package filechooser;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import app.ads.StyledListAdapter;

import com.bravetro.chooseadvance;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists a folder in a dialog, folders first; ".." goes up as far as root b. Picking a file hands its
 * path to d.onActivityResult with request code e and the extra "result_file_path".
 */
public class FileChooser {
    public String b;
    public String c;
    public chooseadvance d;
    public int e;
    public Boolean f;
    public File currentDir;
    public final ArrayList<String> entries = new ArrayList<>();
    public Drawable parentIcon;
    public Drawable folderIcon;
    public Drawable fileIcon;

    public void j() {
        parentIcon = d.getDrawable(android.R.drawable.ic_menu_revert);
        folderIcon = d.getDrawable(android.R.drawable.ic_menu_more);
        fileIcon = d.getDrawable(android.R.drawable.ic_menu_gallery);
        show(new File(c));
    }

    public void show(File dir) {
        currentDir = dir;
        entries.clear();
        if (b != null && !dir.getAbsolutePath().equals(new File(b).getAbsolutePath()) && dir.getParentFile() != null) {
            entries.add("..");
        }
        String[] names = dir.list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                if (new File(dir, name).isDirectory()) entries.add(name);
            }
            for (String name : names) {
                if (!new File(dir, name).isDirectory()) entries.add(name);
            }
        }
        new AlertDialog.Builder(d).setTitle(dir.getAbsolutePath())
                .setAdapter(new StyledListAdapter(this, d, entries, 1), (dialog, which) -> {
                    String name = entries.get(which);
                    File picked = name.equals("..") ? currentDir.getParentFile() : new File(currentDir, name);
                    if (picked.isDirectory()) {
                        show(picked);
                    } else {
                        d.onActivityResult(e, Activity.RESULT_OK, new Intent().putExtra("result_file_path", picked.getAbsolutePath()));
                    }
                }).show();
    }
}
