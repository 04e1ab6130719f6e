/*
 * Activity with a single download path. It deletes cached download files, reads the "URL" and
 * "URL2" extras and starts an ApkDownloadTask on the first. On Android O and later without install
 * permission, it first shows a toast and opens the unknown-sources settings, and then downloads
 * anyway. Back press finishes the activity.
 */
package com.bravetro;

import app.ads.ApkDownloadTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

public class update3 extends Activity {
    public TextView statusView;
    public String url,url2;
    public int asu = 1;

    /**
     * Overrides Activity.onCreate by its signature, so it runs once each time the activity is
     * created.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflation of the main layout throws or runs out of memory, the alternate layout
            // is set instead.
            setContentView(R.layout.activity_main);
        } catch(OutOfMemoryError | Exception asu){
            setContentView(R.layout.activity_main2);
        }
        // Only statusView is kept in a field; the progress bar reference is local to this method.
        ProgressBar progressBar = findViewById(R.id.progressBar);
        statusView = findViewById(R.id.statusView);
        // Installs a default VM policy, replacing any VM checks set earlier for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Deletes leftovers from an earlier run; an absent file just makes delete return false.
        File apk1 = new File(this.getExternalCacheDir() + "/test");
        File apk2 = new File(getExternalCacheDir() + "/update.apk");
        apk1.delete();
        apk2.delete();

        Intent intent = getIntent();
        // Both extras are stored, and the download below is started with url.
        url = intent.getStringExtra("URL");
        url2 = intent.getStringExtra("URL2");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getPackageManager();
            // This call exists only from API 26, hence the version check around it.
            Boolean allowed = pm.canRequestPackageInstalls();
            if (allowed) {

                ApkDownloadTask downloadTask = new ApkDownloadTask(update3.this, this);
                downloadTask.execute(url);

            } else {
                Context context = this;
                CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                // The settings screen opens, and the download starts immediately without waiting
                // for the result.
                startActivity(in);
                ApkDownloadTask downloadTask = new ApkDownloadTask(update3.this, this);
                downloadTask.execute(url);
            }

        } else { //old phone
            // Below Android O, no permission check is made before downloading.
            ApkDownloadTask downloadTask = new ApkDownloadTask(update3.this, this);
            downloadTask.execute(url);
        }
    }

    @Override
    public void onBackPressed() {
        this.finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
