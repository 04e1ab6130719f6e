/*
 * Browses folders through a chain of list dialogs, one for each folder shown. open loads the three
 * icons and shows startPath. show rebuilds entries for a folder, sorted by name with folders
 * before files. Each pick either shows the chosen folder in a new dialog or delivers the file's
 * path to the activity's onActivityResult. activity, startPath and requestCode must be set before
 * open is called.
 */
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
 * Lists a folder in a dialog, folders first; ".." goes up as far as rootPath. Picking a file hands its
 * path to activity.onActivityResult with requestCode and the extra "result_file_path".
 */
public class FileChooser {
    public String rootPath;
    public String startPath;
    public chooseadvance activity;
    public int requestCode;
    public Boolean f;
    public File currentDir;
    /**
     * The dialog adapter and the click handler share this list, so it must match the dialog being
     * shown; each call to show clears and refills it.
     */
    public final ArrayList<String> entries = new ArrayList<>();
    public Drawable parentIcon;
    public Drawable folderIcon;
    public Drawable fileIcon;

    public void open() {
        parentIcon = activity.getDrawable(android.R.drawable.ic_menu_revert);
        folderIcon = activity.getDrawable(android.R.drawable.ic_menu_more);
        fileIcon = activity.getDrawable(android.R.drawable.ic_menu_gallery);
        show(new File(startPath));
    }

    public void show(File dir) {
        currentDir = dir;
        entries.clear();
        // The .. row is added only when rootPath is set, the folder is not rootPath itself and the
        // folder has a parent; with rootPath null it never appears.
        if (rootPath != null && !dir.getAbsolutePath().equals(new File(rootPath).getAbsolutePath()) && dir.getParentFile() != null) {
            entries.add("..");
        }
        // list returns null for a missing or unreadable folder, which leaves at most the .. row.
        String[] names = dir.list();
        if (names != null) {
            // Sorting once before the two passes keeps each group in name order; for example,
            // a.txt, b (folder), c.txt and d (folder) become b, d, a.txt, c.txt. String order
            // places uppercase names before lowercase ones.
            Arrays.sort(names);
            for (String name : names) {
                if (new File(dir, name).isDirectory()) entries.add(name);
            }
            for (String name : names) {
                if (!new File(dir, name).isDirectory()) entries.add(name);
            }
        }
        new AlertDialog.Builder(activity).setTitle(dir.getAbsolutePath())
                .setAdapter(new StyledListAdapter(this, activity, entries, 1), (dialog, which) -> {
                    String name = entries.get(which);
                    // A list dialog closes on a pick, so currentDir is still the folder this list
                    // shows.
                    File picked = name.equals("..") ? currentDir.getParentFile() : new File(currentDir, name);
                    if (picked.isDirectory()) {
                        show(picked);
                    } else {
                        // The result is delivered by a direct call rather than through the
                        // activity framework, with RESULT_OK and the absolute path under
                        // result_file_path.
                        activity.onActivityResult(requestCode, Activity.RESULT_OK, new Intent().putExtra("result_file_path", picked.getAbsolutePath()));
                    }
                }).show();
    }
}
