package com.bravetro;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Only sets its content layout. playerExoDig uses the same layout id.
 */
public class playerExo extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492934);
    }


}
