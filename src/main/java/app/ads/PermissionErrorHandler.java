/*
 * Receives failures of a Dexter permission request itself, as opposed to a denial. It shows a
 * short toast with the error on the chooseadvance screen.
 */
package app.ads;

import android.widget.Toast;

import com.bravetro.chooseadvance;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

/**
 * Tells the user when the storage permission request itself failed.
 */
public final class PermissionErrorHandler implements PermissionRequestErrorListener {
    public final chooseadvance owner;

    public PermissionErrorHandler(chooseadvance owner) {
        this.owner = owner;
    }

    @Override
    public final void onError(DexterError error) {
        // The error is appended in its toString form after a fixed prefix.
        Toast.makeText(owner, "Error occurred! " + error, Toast.LENGTH_SHORT).show();
    }
}
