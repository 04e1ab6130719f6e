/*
 * Receives the result of the interstitial load started by AdsClickListener. A loaded ad is stored
 * on chooseadvance, given an AdDismissCallback and shown. A failure clears the stored ad and falls
 * back to loading the StartApp ad.
 */
package app.ads;

import android.util.Log;

import com.bravetro.chooseadvance;

/**
 * AdMob interstitial load callback - picks up the loaded ad (wire a
 * FullScreenContentCallback and show) or, on failure, falls back to StartApp.
 */
public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final AdsClickListener owner;

    public InterstitialLoadCallback(AdsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadAdError) {
        Log.i("ads", loadAdError.getMessage());
        chooseadvance context = owner.activity;
        context.interstitialAd = null;
        // startAppAd is assigned in AdsClickListener before the AdMob load starts, so it is
        // already set when this failure callback runs.
        context.startAppAd.loadAd(new StartAppListener(this));
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {
        chooseadvance context = owner.activity;
        context.interstitialAd = interstitialAd;
        Log.i("ads", "onAdLoaded");
        context.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
        context.interstitialAd.show(context);
    }
}
