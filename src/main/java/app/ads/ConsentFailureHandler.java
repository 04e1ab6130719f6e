package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.bravetro.chooseadvance;
import com.bravetro.privacy;

/**
 * Handles a consent failure in privacy (the consent activity). Logs the
 * failure, initialises AdMob if allowed and not already started, then
 * navigates straight to the main screen.
 */
public final class ConsentFailureHandler {
    public final privacy activity;

    public ConsentFailureHandler(privacy activity) {
        this.activity = activity;
    }

    public void onConsentFailed(common.ConsentError consentError) {
        privacy context = activity;
        Log.w("========Consent failed2", consentError.code + ": " + (String) consentError.value);
        // The && short-circuits, so checkStarted is set only when ads may be requested.
        // getAndSet(true) makes initialize run at most once across handlers sharing that flag.
        if (context.adManager.canRequestAds() && !context.checkStarted.getAndSet(true)) {
            MobileAds.initialize(context);
        }
        // finish() after startActivity removes privacy from the back stack.
        context.startActivity(new Intent(context, chooseadvance.class));
        context.finish();
    }
}
