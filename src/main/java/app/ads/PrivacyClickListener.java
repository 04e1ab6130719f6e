package app.ads;

import android.content.DialogInterface;
import android.net.Uri;

import com.bravetro.privacy;

/**
 * Dialog button listener.
 * mode 0 -> finish the privacy activity
 * other  -> open the Google Ad Manager help page with the holder's context
 */
public final class PrivacyClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;

    /**
     * The type of target depends on mode: 0 needs a privacy, any other mode a
     * support.ContextHolder. A mismatch throws ClassCastException on click.
     */
    public PrivacyClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is not dismissed explicitly on either path.
        switch (mode) {
            case 0:
                ((privacy) target).finish();
                break;
            default: {
                com.google.android.gms.ads.internal.zzt.zzp();
                support.ContextHolder holder = (support.ContextHolder) target;
                Uri uri = Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push");
                com.google.android.gms.ads.internal.util.zzt.zzT(holder.context, uri);
            }
        }
    }
}
