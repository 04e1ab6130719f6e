/*
 * Shows a long, centered toast saying the list could not be downloaded, then finishes at once.
 * onPause also finishes it, so it never stays behind when hidden.
 */
package com.bravetro;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import base.BaseActivity;

public class error extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toast toast = Toast.makeText(getApplicationContext(), "List could not be Downloaded, Check Internet Connection or tick \"use alternate list source.\"", Toast.LENGTH_LONG);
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
