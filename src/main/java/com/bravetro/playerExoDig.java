package com.bravetro;

import android.os.Bundle;

import base.BaseActivity;

/**
 * Shares layout 2131492934 with playerExo and adds no behaviour of its own.
 */
public class playerExoDig extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131492934);
    }

}
