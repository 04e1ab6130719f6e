package app.ads;

import android.view.View;
import android.webkit.WebChromeClient;

/**
 * Full-screen video for the EPG page: the video view covers the page in the video layout until the
 * page leaves full screen.
 */
public final class EpgChromeClient extends WebChromeClient {
    public final EpgWebView webView;

    public EpgChromeClient(EpgWebView webView) {
        this.webView = webView;
    }

    @Override
    public final void onShowCustomView(View view, CustomViewCallback callback) {
        if (webView.customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        webView.customView = view;
        webView.customViewCallback = callback;
        webView.setVisibility(View.GONE);
        webView.controlsLayer.addView(view);
    }

    @Override
    public final void onHideCustomView() {
        if (webView.customView == null) {
            return;
        }
        webView.controlsLayer.removeView(webView.customView);
        webView.customView = null;
        webView.setVisibility(View.VISIBLE);
        webView.customViewCallback.onCustomViewHidden();
    }
}
