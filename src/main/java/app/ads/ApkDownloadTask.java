/*
 * Downloads one file over HTTP GET into update.apk in the host screen's external cache directory,
 * shows percent progress in the host's status view, and then asks the system to open the saved
 * file as an installable package. The two constructors set a mode that decides whether the host is
 * cast to update2 or update3. Every lifecycle method switches on that mode and otherwise runs the
 * same steps. onPreExecute clears and shows the status view, and doInBackground streams the body,
 * publishes percentages and sets failed on any error. onProgressUpdate writes changed percentages,
 * and onPostExecute reads failed to either launch the installer or retry.
 */
package app.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravetro.update2;
import com.bravetro.update3;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Results travel in fields, not in the return value: doInBackground returns null on every path, so
 * onPostExecute judges success from failed alone.
 */
public final class ApkDownloadTask extends AsyncTask {
    public final Activity host;
    /**
     * Reset to false when doInBackground starts and set to true by each error path there;
     * onPostExecute reads it on the UI thread once the background work is over.
     */
    public Boolean failed = Boolean.valueOf(false);
    /**
     * Last percentage text written to the view, so onProgressUpdate can skip repeats; many
     * 8192-byte chunks of a large file round to the same integer percent.
     */
    public String lastProgress = "";
    // 0 drives an update2 screen, 1 an update3 screen
    public final int mode;
    /**
     * Held weakly so this task does not keep a closed screen alive; onPostExecute does nothing
     * once the referent is cleared or the screen is finishing.
     */
    public final WeakReference activityRef;

    /**
     * Both constructors take the screen twice: host supplies views, the cache directory and
     * intents, while activity is used only for the weak liveness check. Mode 0 selects the update2
     * casts.
     */
    public ApkDownloadTask(update2 host, update2 activity) {
        this.mode = 0;
        this.host = host;
        this.activityRef = new WeakReference(activity);
    }

    /**
     * Mode 1 selects the update3 casts, including the asu counter and url2 that the retry in
     * onPostExecute relies on.
     */
    public ApkDownloadTask(update3 host, update3 activity) {
        this.mode = 1;
        this.host = host;
        this.activityRef = new WeakReference(activity);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // Both branches are identical apart from the cast of host, so a change to one usually has
        // to be made in the other as well.
        switch (this.mode) {
            case 0: {
                // Only params[0] is used, as the URL; an element that is not a String makes this
                // copy throw before any error handling is reached.
                String[] urls = java.util.Arrays.copyOf(params, params.length, String[].class);
                this.failed = Boolean.valueOf(false);
                try {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Connecting may take up to 25 seconds and each read or write may stall for up
                    // to 20 seconds; a timeout surfaces as an IOException and marks the download
                    // failed.
                    clientBuilder.connectTimeout(25L, timeUnit);
                    clientBuilder.writeTimeout(20L, timeUnit);
                    clientBuilder.readTimeout(20L, timeUnit);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(urls[0]);
                    requestBuilder.method("GET", null);
                    Call call = client.newCall(requestBuilder.build());
                    // The output file is opened before the request runs, so an existing update.apk
                    // is truncated even when the server then answers with an error code; both
                    // resources close when this block ends.
                    try (OutputStream fileOutputStream = new FileOutputStream(new File(((update2) this.host).getExternalCacheDir() + "/update.apk"));
                         Response response = call.execute()) {
                        ResponseBody body = response.body();
                        int code = response.code();
                        // Only status 200 counts as success; any other code, including other 2xx
                        // codes such as 206, marks the download failed.
                        if (code == 200) {
                            InputStream inputStream = null;
                            try {
                                inputStream = body.byteStream();
                                // Each read fills at most 8192 bytes, and one progress value is
                                // published per read.
                                byte[] buffer = new byte[8192];
                                long downloaded = 0;
                                // total starts at 1 only as a fallback in case contentLength
                                // throws; a response without a known length yields -1, which the
                                // loop checks to skip progress.
                                long total = 1;
                                try {
                                    total = body.contentLength();
                                } catch (Exception e) {
                                }
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    downloaded += (long) read;
                                    if (total != -1) {
                                        // The percentage is computed in long before the int cast,
                                        // so large files do not overflow: 3,000,000 of 12,000,000
                                        // bytes gives 300,000,000 / 12,000,000 = 25, published as
                                        // "25".
                                        publishProgress(new String[]{((int) ((downloaded * 100) / total)) + ""});
                                    }
                                    // A write error is printed and rethrown so that the
                                    // IOException handler below marks the download failed.
                                    try {
                                        fileOutputStream.write(buffer, 0, read);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        throw e;
                                    }
                                }
                            } catch (IOException e) {
                                // a read or write error ends the download and marks it failed
                                this.failed = Boolean.valueOf(true);
                            } finally {
                                // Flushing and closing happen here only once byteStream succeeded;
                                // the try-with-resources close that follows then closes the file
                                // stream a second time, which a FileOutputStream ignores.
                                if (inputStream != null) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    inputStream.close();
                                }
                            }
                            // Returns null even after a caught read error, so only failed tells
                            // the outcome.
                            return null;
                        } else {
                            this.failed = Boolean.valueOf(true);
                            System.out.println("============================== error upd1=" + code);
                            return null;
                        }
                    } catch (IOException e) {
                        System.out.println("============================== error upd2=" + e);
                        this.failed = Boolean.valueOf(true);
                        return null;
                    }
                } catch (Exception e) {
                    System.out.println("============================== error upd3=" + e);
                    this.failed = Boolean.valueOf(true);
                    return null;
                }
            }
            // Mode 1: the same download into the update3 screen's cache directory.
            default: {
                String[] urls = java.util.Arrays.copyOf(params, params.length, String[].class);
                this.failed = Boolean.valueOf(false);
                try {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    clientBuilder.connectTimeout(25L, timeUnit);
                    clientBuilder.writeTimeout(20L, timeUnit);
                    clientBuilder.readTimeout(20L, timeUnit);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(urls[0]);
                    requestBuilder.method("GET", null);
                    Call call = client.newCall(requestBuilder.build());
                    // As in mode 0, update.apk is truncated as soon as this block is entered.
                    try (OutputStream fileOutputStream = new FileOutputStream(new File(((update3) this.host).getExternalCacheDir() + "/update.apk"));
                         Response response = call.execute()) {
                        ResponseBody body = response.body();
                        int code = response.code();
                        // Non-200 codes are logged and flagged as failed, which leads
                        // onPostExecute into the asu retry path.
                        if (code == 200) {
                            InputStream inputStream = null;
                            try {
                                inputStream = body.byteStream();
                                byte[] buffer = new byte[8192];
                                long downloaded = 0;
                                long total = 1;
                                try {
                                    total = body.contentLength();
                                } catch (Exception e) {
                                }
                                while (true) {
                                    int read = inputStream.read(buffer);
                                    if (read == -1) {
                                        break;
                                    }
                                    downloaded += (long) read;
                                    if (total != -1) {
                                        publishProgress(new String[]{((int) ((downloaded * 100) / total)) + ""});
                                    }
                                    try {
                                        fileOutputStream.write(buffer, 0, read);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        throw e;
                                    }
                                }
                            } catch (IOException e) {
                                // a read or write error ends the download and marks it failed
                                this.failed = Boolean.valueOf(true);
                            } finally {
                                if (inputStream != null) {
                                    fileOutputStream.flush();
                                    fileOutputStream.close();
                                    inputStream.close();
                                }
                            }
                            return null;
                        } else {
                            System.out.println("============================== error upd1=" + code);
                            this.failed = Boolean.valueOf(true);
                            return null;
                        }
                    } catch (IOException e) {
                        System.out.println("============================== error upd2=" + e);
                        this.failed = Boolean.valueOf(true);
                        return null;
                    }
                } catch (Exception e) {
                    System.out.println("============================== error upd3=" + e);
                    this.failed = Boolean.valueOf(true);
                    return null;
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object value) {
        // Runs on the UI thread after the download. If the screen is gone or finishing, nothing is
        // shown and no retry starts; on success update.apk is opened with ACTION_VIEW and the
        // screen finishes; on failure mode 0 defers to the host while mode 1 retries on its own.
        switch (this.mode) {
            case 0: {
                String result = (String) value;
                Activity updateActivity = (update2) this.activityRef.get();
                if (updateActivity != null && !updateActivity.isFinishing()) {
                    if (!this.failed.booleanValue()) {
                        Toast toast = Toast.makeText(((update2) this.host).getApplicationContext(), "Download Finish.", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        update2 activity = (update2) this.host;
                        File file = new File(activity.getExternalCacheDir() + "/update.apk");
                        // The MIME type is looked up from the text after the last dot of the file
                        // name, here "apk".
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // From Android 7.0, file URIs cannot be handed to other apps, so the
                            // file is shared through a FileProvider content URI with a read grant;
                            // getUriForFile throws IllegalArgumentException if no provider with
                            // this authority covers the cache path.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), "com.bravetro.provider", file), type);
                            } else {
                                // Older versions accept a plain file URI.
                                intent.setDataAndType(Uri.fromFile(file), type);
                            }
                            activity.startActivity(intent);
                            // The screen finishes right after the installer is launched, and also
                            // when none is found.
                            activity.finish();
                            return;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity.getApplicationContext(), "No activity found to install update.", Toast.LENGTH_LONG).show();
                            activity.finish();
                            return;
                        }
                    } else {
                        ((update2) this.host).do_retry_2();
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                String result = (String) value;
                Activity updateActivity = (update3) this.activityRef.get();
                if (updateActivity != null && !updateActivity.isFinishing()) {
                    if (!this.failed.booleanValue()) {
                        Toast toast = Toast.makeText(((update3) this.host).getApplicationContext(), "Download Finish.", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                        update3 activity = (update3) this.host;
                        File file = new File(activity.getExternalCacheDir() + "/update.apk");
                        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.getName().substring(file.getName().lastIndexOf(".") + 1));
                        try {
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                intent.setDataAndType(FileProvider.getUriForFile(activity.getApplicationContext(), "com.bravetro.provider", file), type);
                            } else {
                                intent.setDataAndType(Uri.fromFile(file), type);
                            }
                            activity.startActivity(intent);
                            activity.finish();
                            return;
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(activity.getApplicationContext(), "No activity found to install update.", Toast.LENGTH_LONG).show();
                            activity.finish();
                            return;
                        }
                    } else {
                        update3 activity = (update3) this.host;
                        // asu acts as an attempt counter here: only when it equals 1 is it bumped
                        // to 2 and a fresh task started on url2, so any other value shows an error
                        // and closes the screen.
                        int attempt = activity.asu;
                        if (attempt == 1) {
                            activity.asu = attempt + 1;
                            // From Android 8.0 the app needs the per-app permission to install
                            // packages; without it, the settings screen for this package is opened
                            // and the download restarts at once in either case.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                if (activity.getPackageManager().canRequestPackageInstalls()) {
                                    // A new task object is needed because an AsyncTask instance
                                    // can be executed only once.
                                    new ApkDownloadTask(activity, activity).execute(new String[]{activity.url2});
                                    return;
                                }
                                Toast.makeText(activity, "Please enable install from \"Unknown Sources\" for autostart update when download finish.", Toast.LENGTH_LONG).show();
                                activity.startActivity(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName())));
                                new ApkDownloadTask(activity, activity).execute(new String[]{activity.url2});
                                return;
                            }
                            // Below Android 8.0 the retry starts directly, with no permission
                            // check.
                            new ApkDownloadTask(activity, activity).execute(new String[]{activity.url2});
                        } else {
                            Toast.makeText(activity.getApplicationContext(), "Error Downloading Update.", Toast.LENGTH_LONG).show();
                            activity.finish();
                        }
                    }
                } else {
                    return;
                }
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        // Runs on the UI thread before the download starts: the status view is cleared and made
        // visible so that it can receive percentages.
        switch (this.mode) {
            case 0: {
                super.onPreExecute();
                update2 activity = (update2) this.host;
                activity.statusView.setText("");
                activity.statusView.setVisibility(View.VISIBLE);
                return;
            }
            default: {
                super.onPreExecute();
                update3 activity = (update3) this.host;
                activity.statusView.setText("");
                activity.statusView.setVisibility(View.VISIBLE);
                return;
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] values) {
        switch (this.mode) {
            case 0: {
                // values is the String array passed to publishProgress; only its first element is
                // read.
                String[] progress = (String[]) values;
                // Skips the text update when the percentage is unchanged, so the view is not
                // redrawn for every chunk.
                if (!progress[0].equals(this.lastProgress)) {
                    ((update2) this.host).statusView.setText(progress[0] + "%");
                    this.lastProgress = progress[0];
                    return;
                }
                return;
            }
            default: {
                String[] progress = (String[]) values;
                // Same repeat check for the update3 screen's status view.
                if (!progress[0].equals(this.lastProgress)) {
                    ((update3) this.host).statusView.setText(progress[0] + "%");
                    this.lastProgress = progress[0];
                    return;
                }
                return;
            }
        }
    }
}
