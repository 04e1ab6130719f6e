/*
 * Gates startup on connectivity. onCreate runs checkInternet, which scans every reported network
 * for a connected Wi-Fi, mobile or Ethernet entry. If one is found it starts privacy; otherwise it
 * shows a dialog whose two buttons hand codes 0 and 1 to RetryClickListener. Any exception from
 * the check is logged and also leads on to privacy. onKeyDown only logs D-pad presses and passes
 * every key to the base class.
 */
package com.bravetro;

import app.ads.RetryClickListener;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import base.BaseActivity;

public class internet_check extends BaseActivity {

	@Override
	public final void onCreate(Bundle savedState) {
		super.onCreate(savedState);
        // On failure the screen skips the check rather than blocking, so a broken connectivity
        // query still reaches privacy.
        try{checkInternet();} catch(Exception e) {
            Log.e("Error: ", e.getMessage());
            startActivity(new Intent(this, privacy.class));
        }
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {

		// The four D-pad cases only log; no key is consumed here, because the base class decides
		// the return value for all of them.
		switch (keyCode) {

		case KeyEvent.KEYCODE_DPAD_UP:
			Log.e("right button", "yes");
			break;

		case KeyEvent.KEYCODE_DPAD_DOWN:
			Log.e("right button", "yes");
			break;

		case KeyEvent.KEYCODE_DPAD_LEFT:
			Log.e("right button", "yes");
			break;

		case KeyEvent.KEYCODE_DPAD_RIGHT:
			Log.e("right button", "yes");
			break;
		}

		return super.onKeyDown(keyCode, event);
	}

	public final void checkInternet() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] cInfo = connectivityManager.getAllNetworkInfo();
        boolean blnwifi = false;
        boolean blnGPRS = false;
        boolean blnethernet = false;

        // Type names are compared case-insensitively, and any single connected entry of the three
        // kinds is enough to count as online.
        for (NetworkInfo ni : cInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")
                    && ni.isConnected()) {
                blnwifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")
                    && ni.isConnected()) {
                blnGPRS = true;
            }

            if (ni.getTypeName().equalsIgnoreCase("ETHERNET")
                    && ni.isConnected()) {
                blnethernet = true;
            }


        } // checking internet connection---

        if (blnwifi == false && blnGPRS == false && blnethernet == false) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(internet_check.this,2131952930);
            builder1.setTitle("Internet not available");

            builder1.setMessage("Please enable internet connection before continue (this app is useless without internet).");

            builder1.setPositiveButton("I enable internet, recheck.", new RetryClickListener(this, 0));
            builder1.setNegativeButton("Cancel, close app.", new RetryClickListener(this,1));
            // Back and outside taps cannot dismiss the dialog, so the user must pick recheck (code
            // 0) or close (code 1).
            builder1.setCancelable(false);

            AlertDialog alert11 = builder1.create();
            alert11.show();


        } else {

                startActivity(new Intent(this, privacy.class));


        }
    }

}
