/*
 * Runs one of two flows off the main thread, fixed by the constructor that built it. For update2
 * (mode 0) it downloads the page at the first parameter and looks for the first download link in
 * it, passing a match to ApkDownloadTask and otherwise asking update2 to retry. For privacy (mode
 * 1) the background step does nothing and the result only moves on to chooseadvance. Both flows
 * hold the screen weakly and skip the result once it is gone.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;

import com.bravetro.chooseadvance;
import com.bravetro.privacy;
import com.bravetro.update2;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * mode 0 - update2 with a download page link (mediafire): reads the page, then ApkDownloadTask
 *          downloads the direct link it holds; without one, update2 retries with URL2.
 * mode 1 - privacy when consent is not sufficient: goes on to chooseadvance without initialising ads.
 */
public final class UpdateTask extends AsyncTask {
    public final int mode;
    public final Activity host;
    /**
     * The weak reference is read in onPostExecute; host is what ApkDownloadTask and the retry
     * receive.
     */
    public final WeakReference activityRef;

    public UpdateTask(update2 host, update2 activity) {
        this.mode = 0;
        this.host = host;
        this.activityRef = new WeakReference(activity);
    }

    public UpdateTask(privacy host, privacy activity) {
        this.mode = 1;
        this.host = host;
        this.activityRef = new WeakReference(activity);
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // The privacy flow needs no network work; returning null still triggers onPostExecute,
        // which moves on to chooseadvance.
        if (this.mode == 1) {
            return null;
        }
        try {
            OkHttpClient client = new OkHttpClient.Builder().connectTimeout(25L, TimeUnit.SECONDS).readTimeout(20L, TimeUnit.SECONDS).build();
            Response response = client.newCall(new Request.Builder().url((String) params[0]).build()).execute();
            // A non-200 reply, like any exception, yields null, which sends update2 to its retry.
            if (response.code() != 200) {
                return null;
            }
            Matcher matcher = Pattern.compile("href=\"(https?://download[^\"]+)\"").matcher(response.body().string());
            return matcher.find() ? matcher.group(1) : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object value) {
        Activity activity = (Activity) this.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (this.mode == 1) {
            activity.startActivity(new Intent(activity, chooseadvance.class));
            activity.finish();
        } else if (value != null) {
            // The direct link goes to a new ApkDownloadTask, which receives the update2 host and
            // the still-live screen.
            new ApkDownloadTask((update2) this.host, (update2) activity).execute(new String[]{(String) value});
        } else {
            ((update2) this.host).do_retry_2();
        }
    }
}
