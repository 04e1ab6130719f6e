/*
 * Builds a JavaScript-enabled WebView for the EPG screen and places it in the videoLayout
 * container of an inflated video layout. That layout sits in a full-size FrameLayout that
 * getLayout returns. Zoom and X/Y scroll values come from the launching intent's extras and are
 * passed to PageScrollClient, and EpgChromeClient receives this view.
 */
package app.ads;

import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bravetro.EPG;
import com.bravetro.R;

public final class EpgWebView extends WebView {
    public View customView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public final FrameLayout videoContainer;
    public final EPG epgActivity;
    public final FrameLayout wrapper;
    public final FrameLayout inflatedLayout;
    public final FrameLayout controlsLayer;

    /**
     * The view is built on context, while activity supplies the layout inflater and the launching
     * intent.
     */
    public EpgWebView(EPG activity, EPG context) {
        super(context);
        this.epgActivity = activity;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.wrapper = new FrameLayout(context);
        this.inflatedLayout = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.video, (ViewGroup) null);
        this.videoContainer = (FrameLayout) this.inflatedLayout.findViewById(R.id.videoLayout);
        this.controlsLayer = (FrameLayout) this.inflatedLayout.findViewById(R.id.action_bar_container);
        this.wrapper.addView(this.inflatedLayout, params);
        // ZOOM, X and Y are read as strings; an X or Y that is missing or not numeric becomes 0 in
        // PageScrollClient.
        Intent intent = activity.getIntent();
        String zoom = intent.getStringExtra("ZOOM");
        String offsetX = intent.getStringExtra("X");
        String offsetY = intent.getStringExtra("Y");
        WebSettings webSettings = getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setSaveFormData(false);
        webSettings.setJavaScriptEnabled(true);
        // Media playback waits for a user tap.
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webSettings.setSafeBrowsingEnabled(false);
        }
        setWebChromeClient(new EpgChromeClient(this));
        setWebViewClient(new PageScrollClient(offsetX, offsetY, zoom));
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        // The WebView is added to videoContainer only after it is fully configured; getLayout
        // returns the wrapper that now holds it.
        this.videoContainer.addView(this);
    }

    public FrameLayout getLayout(){
        return wrapper;
    }
}
