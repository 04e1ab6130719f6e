/*
 * Shows a long, centered toast saying the channel could not be fetched, then finishes immediately.
 * onPause finishes it too, so it never lingers when hidden.
 */
package com.bravetro;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import base.BaseActivity;

public class errorchannel extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast toast = Toast.makeText(getApplicationContext(), "Error getting Channel, try later.", Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        finish();
    }
}
