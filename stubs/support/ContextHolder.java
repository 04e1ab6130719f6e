// Stand-in for the ad SDK's context holder used by PrivacyClickListener's help-page branch.
package support;

import android.content.Context;

public class ContextHolder {
    public final Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
