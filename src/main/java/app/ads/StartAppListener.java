package app.ads;

/**
 * StartApp ad callback: show the received ad and finish the app; on failure,
 * just finish the app.
 */
public final class StartAppListener implements com.startapp.sdk.adsbase.adlisteners.AdEventListener {
    public final InterstitialLoadCallback loader;

    public StartAppListener(InterstitialLoadCallback loader) {
        this.loader = loader;
    }

    @Override
    public final void onFailedToReceiveAd(com.startapp.sdk.adsbase.Ad adError) {
        loader.owner.activity.finishAffinity();
    }

    @Override
    public final void onReceiveAd(com.startapp.sdk.adsbase.Ad ad) {
        // finishAffinity runs as soon as showAd returns, not when the user closes the ad.
        com.startapp.sdk.adsbase.StartAppAd.showAd(loader.owner.activity);
        loader.owner.activity.finishAffinity();
    }
}
