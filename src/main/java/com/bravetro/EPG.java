/*
 * Hosts an EpgWebView full-screen. onCreate reads the URL, ZOOM, X and Y extras from the launching
 * Intent, then either restores the view's saved state or loads the URL, and installs the view's
 * layout as content. onSaveInstanceState stores the web state so a recreated activity can resume
 * it. onStop halts loading, and the back key tears the view down before finishing.
 */
package com.bravetro;

import app.ads.EpgWebView;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class EPG extends Activity {

	public EpgWebView webView;

    /**
     * Stops, pauses, destroys and clears the view before finish(), so no page keeps loading or
     * running once the screen closes.
     */
    @Override
    public final void onBackPressed() {
        webView.stopLoading();
        webView.onPause();
        webView.destroy();
        webView.clearView();
        webView.clearCache(true);

        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new EpgWebView(this, EPG.this);

        Intent myIntent = getIntent();
        String R_uri = myIntent.getStringExtra("URL");
        String R_zoom = myIntent.getStringExtra("ZOOM");
        String R_x = myIntent.getStringExtra("X");
        String R_y = myIntent.getStringExtra("Y");
        Intent myIntentWeb = new Intent(this, EpgWebView.class);
        myIntentWeb.putExtra("URL", R_uri);
        myIntentWeb.putExtra("ZOOM", R_zoom);
        myIntentWeb.putExtra("X", R_x);
        myIntentWeb.putExtra("Y", R_y);

        // A non-null bundle means the activity is being recreated, so the saved web state is used
        // instead of reloading the URL extra.
        if (savedInstanceState != null)
            webView.restoreState(savedInstanceState);
        else {
            webView.loadUrl(R_uri);

        }

        setContentView(webView.getLayout());

    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }

    @Override
    public final void onStop() {
        super.onStop();
        webView.stopLoading();
    }

}
