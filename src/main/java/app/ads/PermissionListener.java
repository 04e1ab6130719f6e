package app.ads;

import com.bravetro.chooseadvance;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Storage permission result: granted opens the storage chooser, permanently denied offers app
 * settings. The mode tells the Android 13+ request (0) from the older one (1).
 */
public final class PermissionListener implements MultiplePermissionsListener {
    public final chooseadvance owner;
    public final int mode;

    public PermissionListener(chooseadvance owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
            chooseadvance.showStorageChooser(owner);
        }
        if (report.isAnyPermissionPermanentlyDenied()) {
            chooseadvance.showConfirmDialog(owner);
        }
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
        token.continuePermissionRequest();
    }
}
