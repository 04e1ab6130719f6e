package app.ads;

/**
 * AdMob full-screen content callback - finishes the app when the ad is
 * dismissed, fails to show, or is shown (clearing the stored ad first).
 */
public final class AdDismissCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final InterstitialLoadCallback parent;

    public AdDismissCallback(InterstitialLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        parent.owner.activity.finishAffinity();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
        parent.owner.activity.finishAffinity();
    }

    /**
     * The stored ad is cleared once it shows. In all three outcomes the app is finished right
     * away.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        parent.owner.activity.interstitialAd = null;
        parent.owner.activity.finishAffinity();
    }
}
