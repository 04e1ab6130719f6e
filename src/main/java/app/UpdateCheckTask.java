/*
 * Fetches a channel list over HTTP off the main thread and stores the body in the cache file that
 * LoadChannelsTask reads for the Home tab. doInBackground takes the address as its first parameter
 * and returns TRUE only after a 200 reply has been written. onPostExecute then starts
 * MainActivity, or the error screen on FALSE, and finishes the screen held by the weak reference.
 */
package app;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bravetro.MainActivity;
import com.bravetro.error;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads the channel list of the Welcome screens into the cache file "channels" (one channel a
 * line, "name|address"), then opens MainActivity; a failed download opens the error screen.
 */
public final class UpdateCheckTask extends AsyncTask {
    public final Activity host;
    /**
     * The reference is weak so a closed screen can be collected while the download runs; host
     * supplies the cache directory.
     */
    public final WeakReference activityRef;

    public UpdateCheckTask(Activity host, Activity activity) {
        this.host = host;
        this.activityRef = new WeakReference(activity);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
            Response response = client.newCall(new Request.Builder().url((String) params[0]).build()).execute();
            // Any status other than 200 counts as failure and leaves an earlier cache file
            // untouched.
            if (response.code() != 200) {
                return Boolean.FALSE;
            }
            FileOutputStream out = new FileOutputStream(new File(host.getCacheDir(), "channels"));
            // The whole body is read into memory before it is written; an exception here or during
            // the call ends in FALSE.
            out.write(response.body().bytes());
            out.close();
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object result) {
        Activity activity = (Activity) this.activityRef.get();
        // No screen is started once the caller is gone or finishing, so a late result does not
        // open a screen after the user has left.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, Boolean.TRUE.equals(result) ? MainActivity.class : error.class));
        activity.finish();
    }
}
