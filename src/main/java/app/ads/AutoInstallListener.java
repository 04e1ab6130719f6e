/*
 * Starts update2 with both download addresses as the URL and URL2 extras. It then finishes splash,
 * so the back button does not return to the update dialog's screen.
 */
package app.ads;

import android.content.DialogInterface;
import android.content.Intent;

import com.bravetro.splash;
import com.bravetro.update2;

/**
 * "Auto-Download & Install" on the update dialog: update2 downloads from URL, then URL2 once.
 */
public final class AutoInstallListener implements DialogInterface.OnClickListener {
    public final splash owner;
    public final String url;
    public final String url2;

    public AutoInstallListener(splash owner, String url, String url2) {
        this.owner = owner;
        this.url = url;
        this.url2 = url2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner, update2.class);
        intent.putExtra("URL", url);
        intent.putExtra("URL2", url2);
        owner.startActivity(intent);
        // Splash is finished only after the start request, so update2 is already queued when
        // splash closes.
        owner.finish();
    }
}
