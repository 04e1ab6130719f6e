package app.ads;

import android.content.DialogInterface;

import com.bravetro.chooseadvance;

/**
 * Creates the StartApp fallback ad and starts loading an AdMob interstitial.
 * Finishes the app (finishAffinity) if that setup throws.
 */
public final class AdsClickListener implements DialogInterface.OnClickListener {
    public final chooseadvance activity;

    public AdsClickListener(chooseadvance activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        chooseadvance context = activity;
        try {
            // startAppAd has to exist before the load starts, because a failed load falls back to
            // it. The catch covers only this setup; load failures come through the callback.
            context.startAppAd = new com.startapp.sdk.adsbase.StartAppAd(context);
            com.google.android.gms.ads.AdRequest adRequest2 = new com.google.android.gms.ads.AdRequest.Builder().build();
            com.google.android.gms.ads.interstitial.InterstitialAd.load(context, context.interstitialAdUnitId, adRequest2, new InterstitialLoadCallback(this));
        } catch (Exception e) {
            context.finishAffinity();
        }
    }
}
