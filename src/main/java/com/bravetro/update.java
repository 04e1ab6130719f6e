/*
 * Activity that shows a progress screen, clears earlier download files from the external cache and
 * starts an UpdateDownloadTask on the "URL" extra of its launching intent. On Android O and later
 * without install permission, it first shows a toast and opens the unknown-sources settings for
 * this package, and it still starts the download straight away. Back press finishes the activity.
 */
package com.bravetro;

import app.ads.UpdateDownloadTask;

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
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class update extends Activity {
    public ProgressBar progressBar;
    /**
     * Joins the file's lines with "\n" and adds no trailing newline, so a file holding "a\nb\n"
     * yields "a\nb" and an empty file yields "".
     */
    public static String readFile(String file) throws IOException {
        String retVal;
        File file1 = new File(file);
        FileInputStream fileInputStream = new FileInputStream(file1);
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fileInputStream));
        StringBuilder stringBuilder = new StringBuilder();
        Boolean Flag = true;
        String cursor;

        while ((cursor = bufferedReader.readLine()) != null) {
            if (Flag) {
                stringBuilder.append(cursor);
                Flag = false;
            } else {
                stringBuilder.append("\n").append(cursor);
            }
        }
        bufferedReader.close();
        retVal = stringBuilder.toString();
        fileInputStream.close();

        return retVal;
    }
    @Override
    public void onBackPressed() {
        this.finish();
        return;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating the main layout throws or runs out of memory, the alternate layout is
            // set instead; the progressBar lookup below runs against whichever layout succeeded.
            setContentView(R.layout.activity_main);
        } catch(OutOfMemoryError | Exception asu){
            setContentView(R.layout.activity_main2);
        }
        progressBar = findViewById(R.id.progressBar);
        // Installs a default VM policy, replacing any VM checks set earlier for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Both cache names are deleted up front so no file from an earlier run remains; delete
        // just returns false when the file is absent.
        File apk1 = new File(this.getExternalCacheDir() + "/test");
        File apk2 = new File(getExternalCacheDir() + "/update.apk");
        apk1.delete();
        apk2.delete();
        // Null when the launcher set no "URL" extra; the value is passed to the task unchanged.
        String url = getIntent().getStringExtra("URL");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PackageManager pm = getPackageManager();
            // canRequestPackageInstalls exists only from API 26, which is why the version check
            // surrounds it.
            Boolean allowed = pm.canRequestPackageInstalls();
            if (allowed) {
                UpdateDownloadTask downloadUpdateTask = new UpdateDownloadTask(update.this, this);
                downloadUpdateTask.execute(url);

            } else {
                Context context = this;
                CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
                // The settings screen opens on top, and the download below begins at once without
                // waiting for the user to come back.
                Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName() ) );
                startActivity(in);
                UpdateDownloadTask downloadUpdateTask = new UpdateDownloadTask(update.this, this);
                downloadUpdateTask.execute(url);
            }

        } else { //old phone

            // Below Android O, no install-permission check is made before downloading.
            UpdateDownloadTask downloadUpdateTask = new UpdateDownloadTask(update.this, this);
            downloadUpdateTask.execute(url);
        }

        return;}
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onResume() {
        super.onResume();
    }}
