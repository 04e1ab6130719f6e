/*
 * Activity that downloads an update from the "URL" extra and, on request, tries once more with
 * "URL2". The URL text picks the task: one containing "mediafire" goes to an UpdateTask, and any
 * other goes to an ApkDownloadTask, each constructed with this activity. On Android O and later
 * without install permission, a toast and the unknown-sources settings screen come first, but the
 * download starts anyway. do_retry_2 uses the asu counter: its first call starts the url2
 * download, and any later call shows an error toast, opens internet_check and finishes this
 * activity.
 */
package com.bravetro;

import app.ads.ApkDownloadTask;
import app.ads.UpdateTask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class update2 extends Activity {
    /**
     * Looked up in onCreate and null before it runs.
     */
    public ProgressBar progressBar;
    public TextView statusView;
    /**
     * Both are set from the intent in onCreate, so do_retry_2 must only be called after onCreate.
     */
    public String url,url2;
    /**
     * Retry counter: 1 before any retry and 2 after the first do_retry_2 call, which sends every
     * later call to the failure path.
     */
    public int asu = 1;

    /**
     * Reads the whole file as text, joining lines with "\n" and adding no trailing newline, so
     * "x\ny\n" gives "x\ny"; an IOException is thrown if the file cannot be opened or read.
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
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The fallback layout is used on any throw or out-of-memory error; the progressBar and
            // statusView lookups then run against whichever layout was set.
            setContentView(R.layout.activity_main);
        } catch(OutOfMemoryError | Exception asu){
            setContentView(R.layout.activity_main2);
        }
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        statusView = (TextView)findViewById(R.id.statusView);
        // Installs a default VM policy, replacing any VM checks set earlier for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Removes files left in the external cache by an earlier run; deleting an absent file just
        // returns false.
        File apk1 = new File(this.getExternalCacheDir() + "/test");
        File apk2 = new File(getExternalCacheDir() + "/update.apk");
        apk1.delete();
        apk2.delete();
        Intent intent = getIntent();
        url = intent.getStringExtra("URL");
        url2 = intent.getStringExtra("URL2");
        // A plain substring test decides the task: an UpdateTask for a URL containing "mediafire",
        // and an ApkDownloadTask for every other URL.
        if (url.contains("mediafire")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager pm = getPackageManager();
                // canRequestPackageInstalls exists only from API 26, hence the version check.
                Boolean allowed = pm.canRequestPackageInstalls();
                if (allowed) {

                    UpdateTask downloadTask2 = new UpdateTask(update2.this, this);
                    downloadTask2.execute(url);

                } else {
                    Context context = this;
                    CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                    // The settings screen opens and the download below begins at once, whether or
                    // not the user grants the permission.
                    Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName() ) );
                    startActivity(in);
                    UpdateTask downloadTask2 = new UpdateTask(update2.this, this);
                    downloadTask2.execute(url);
                }

            } else { //old phone

                UpdateTask downloadTask2 = new UpdateTask(update2.this, this);
                downloadTask2.execute(url);
            }
        } else {

            // This branch uses the same permission flow as above, but with ApkDownloadTask.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                PackageManager pm = getPackageManager();
                Boolean allowed = pm.canRequestPackageInstalls();
                if (allowed) {

                    ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                    downloadTask.execute(url);

                } else {
                    Context context = this;
                    CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                    int duration = Toast.LENGTH_LONG;
                    Toast toast = Toast.makeText(context, text, duration);
                    toast.show();
                    Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                    startActivity(in);
                    ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                    downloadTask.execute(url);
                }

            } else { //old phone
                ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                downloadTask.execute(url);
            }


        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void do_retry_2() {
        // First call: asu goes from 1 to 2, and url2 goes through the same task choice and
        // permission flow that onCreate used for url.
        if (asu == 1) {
            asu++;

            // For example, a url2 containing "mediafire" starts an UpdateTask, and any other url2
            // starts an ApkDownloadTask.
            if (url2.contains("mediafire")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PackageManager pm = getPackageManager();
                    Boolean allowed = pm.canRequestPackageInstalls();
                    if (allowed) {
                        UpdateTask downloadUpdateTask = new UpdateTask(update2.this, this);
                        downloadUpdateTask.execute(url2);

                    } else {
                        Context context = this;
                        CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                        Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                        startActivity(in);
                        UpdateTask downloadUpdateTask = new UpdateTask(update2.this, this);
                        downloadUpdateTask.execute(url2);
                    }

                } else { //old phone

                    UpdateTask downloadUpdateTask = new UpdateTask(update2.this, this);
                    downloadUpdateTask.execute(url2);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PackageManager pm = getPackageManager();
                    Boolean allowed = pm.canRequestPackageInstalls();
                    if (allowed) {

                        ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                        downloadTask.execute(url2);

                    } else {
                        Context context = this;
                        CharSequence text = "Please enable install from \"Unknown Sources\" for autostart update when download finish.";
                        int duration = Toast.LENGTH_LONG;
                        Toast toast = Toast.makeText(context, text, duration);
                        toast.show();
                        Intent in = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName()));
                        startActivity(in);
                        ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                        downloadTask.execute(url2);
                    }

                } else { //old phone
                    ApkDownloadTask downloadTask = new ApkDownloadTask(update2.this, this);
                    downloadTask.execute(url2);
                }

            }

            // Returns without finishing, so this activity stays open for the second download.
            return;
        } else {
            // Reached whenever asu is no longer 1: a centred toast is shown using the application
            // context, then internet_check is started and this activity finishes.
            Intent intent = new Intent(update2.this, internet_check.class);
            Context context = getApplicationContext();
            CharSequence text = "Error Downloading update.";
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            startActivity(intent);
            finish();
        }
    }
}
