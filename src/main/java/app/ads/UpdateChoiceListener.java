package app.ads;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.bravetro.splash;

/**
 * Update dialog buttons: 1 opens the download page (a String) in the browser, 2 ("Later") goes on
 * as a check that finds no update does: the logo fetch, when "build" (from the SharedPreferences) is 0.
 */
public final class UpdateChoiceListener implements DialogInterface.OnClickListener {
    public final splash owner;
    public final Object value;
    public final int mode;

    public UpdateChoiceListener(splash owner, Object value, int mode) {
        this.owner = owner;
        this.value = value;
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            try {
                owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse((String) value)));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(owner, "Could not open your web Browser", Toast.LENGTH_LONG).show();
            }
            owner.finish();
        } else {
            dialog.dismiss();
            if ((owner.retryCount = ((android.content.SharedPreferences) value).getInt("build", 56)) == 0) {
                // Without the version file the check takes its no-update path, which starts the logo fetch.
                new java.io.File(owner.getExternalCacheDir() + "/versionupdate").delete();
                new SplashTask(owner, owner, 0).onPostExecute(null);
            }
        }
    }
}
