package app.ads;

import com.bravetro.chooseadvance;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

/**
 * Posted to ad_frame once it is laid out: puts the banner into it and loads it.
 */
public final class ViewSetupTask implements Runnable {
    public final chooseadvance owner;
    public final int mode;

    public ViewSetupTask(chooseadvance owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void run() {
        owner.adView = new AdView(owner);
        owner.adView.setAdUnitId(owner.bannerAdUnitId);
        owner.adView.setAdSize(AdSize.BANNER);
        owner.adFrame.removeAllViews();
        owner.adFrame.addView(owner.adView);
        owner.adView.loadAd(new AdRequest.Builder().build());
    }
}
