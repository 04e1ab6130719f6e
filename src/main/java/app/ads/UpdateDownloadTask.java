/*
 * Downloads the file at the given URL into the external cache as update.apk while a horizontal
 * progress dialog is shown, then hands it to the system with an ACTION_VIEW intent so it can be
 * installed. onPreExecute creates the dialog before the download starts. doInBackground publishes
 * percentages that onProgressUpdate feeds into the dialog, and either onPostExecute or the error
 * handler dismisses it and finishes the update activity.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.bravetro.update;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.net.URLConnection;

public final class UpdateDownloadTask extends AsyncTask {
    /**
     * Created in onPreExecute, before any background work, so it is non-null in the progress and
     * error callbacks.
     */
    public ProgressDialog progressDialog;
    public final update update;
    /**
     * Weak reference used only for the liveness check before the install step.
     */
    public final WeakReference updateRef;

    public UpdateDownloadTask(update update, update update2) {
        this.update = update;
        this.updateRef = new WeakReference(update2);
    }

    /**
     * Streams the APK to disk in 1 KB reads and publishes a percentage after each read; the result
     * is always null.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
        update update = this.update;
        try {
            URL url = new URL(strArr[0]);
            // This first connection is used only to read the content length; the bytes come from a
            // second stream opened by url.openStream().
            URLConnection openConnection = url.openConnection();
            openConnection.connect();
            int contentLength = openConnection.getContentLength();
            InputStream bufferedInputStream = new BufferedInputStream(url.openStream(), 8192);
            OutputStream fileOutputStream = new FileOutputStream(update.getExternalCacheDir() + "/update.apk");
            byte[] bArr = new byte[1024];
            long j = 0;
            while (true) {
                int read = bufferedInputStream.read(bArr);
                if (read != -1) {
                    String[] progress = new String[1];
                    j += read;
                    // Percent is computed in long arithmetic to avoid overflow, e.g. 50,000 of
                    // 200,000 bytes gives 25. An unknown length (-1 or 0) reports 0 throughout.
                    progress[0] = "" + (contentLength > 0 ? (int) ((100 * j) / contentLength) : 0);
                    publishProgress(progress);
                    fileOutputStream.write(bArr, 0, read);
                } else {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    bufferedInputStream.close();
                    return null;
                }
            }
        } catch (Exception unused) {
            // Toasts need the main thread
            update.runOnUiThread(() -> {
                this.progressDialog.dismiss();
                Toast.makeText(update.getApplicationContext(), "Error Downloading Update.", Toast.LENGTH_LONG).show();
                // finish() runs before onPostExecute because both are posted to the main thread in
                // that order, so the isFinishing check there skips the install step.
                update.finish();
            });
            return null;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        Activity activity = (update) this.updateRef.get();
        // Runs only if the activity is still alive and not finishing.
        if (activity != null && !activity.isFinishing()) {
            this.progressDialog.dismiss();
            update update = this.update;
            Toast toast = Toast.makeText(update.getApplicationContext(), "Download Finish.", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            File file = new File(update.getExternalCacheDir() + "/update.apk");
            String name = file.getName();
            // The MIME type comes from the text after the last dot in the file name, here "apk".
            String mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf(".") + 1));
            try {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(FileProvider.getUriForFile(update.getApplicationContext(), "com.bravetro.provider", file), mimeTypeFromExtension);
                } else {
                    intent.setDataAndType(Uri.fromFile(file), mimeTypeFromExtension);
                }
                update.startActivity(intent);
                update.finish();
            } catch (ActivityNotFoundException unused) {
                Toast.makeText(update.getApplicationContext(), "No activity found to install update.", Toast.LENGTH_LONG).show();
                update.finish();
            }
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        super.onPreExecute();
        this.progressDialog = new ProgressDialog(this.update);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
    }

    @Override // android.os.AsyncTask
    public final void onProgressUpdate(Object[] objArr) {
        // publishProgress received a String[], so the varargs array is that array and the cast
        // holds.
        this.progressDialog.setProgress(Integer.parseInt(((String[]) objArr)[0]));
    }
}
