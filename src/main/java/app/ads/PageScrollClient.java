/*
 * Applies a fixed zoom and scroll offset to a WebView each time a page starts loading, using
 * strings given at construction. An X or Y that is not numeric falls back to 0.
 */
package app.ads;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class PageScrollClient extends WebViewClient {
    public final String offsetX;
    public final String offsetY;
    public final String zoom;

    public PageScrollClient(String offsetX, String offsetY, String zoom) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.zoom = zoom;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String url) {
    }

    @Override // android.webkit.WebViewClient
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        int x = 0;
        int y = 0;
        try {
            x = Integer.parseInt(this.offsetX);
        } catch (NumberFormatException e) {
        }
        try {
            y = Integer.parseInt(this.offsetY);
        } catch (NumberFormatException e) {
        }
        // Every non-digit is stripped from the zoom first, so "150%" becomes an initial scale of
        // 150 percent.
        webView.setInitialScale(Integer.parseInt(this.zoom.replaceAll("[\\D]", "")));
        webView.scrollBy(x, y);
    }
}
