/*
 * Runs one of two background downloads for the splash activity and then acts on the result on the
 * main thread, with the branch chosen by the task type passed to the constructor. Type 0 saves a
 * version descriptor to the external cache as versionupdate, reads tag-delimited fields from it,
 * and either offers an update dialog or starts a type 1 task when the stored "build" preference is
 * 0. Type 1 saves a value to the internal cache as logo and compares it with the MD5 of the
 * installed package file. Depending on that comparison and the "wrn" counter, it calls proceed(),
 * opens the privacy screen or shows a connection warning. Each download returns the same fixed
 * string on every path, so the post-execute steps work from the cached files and not from the task
 * result.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Base64;

import com.bravetro.privacy;
import com.bravetro.splash;

import android.preference.PreferenceManager;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * Raw AsyncTask: parameters arrive as Object[] and are copied into String[] before use, and the
 * result is handed to onPostExecute as Object.
 */
public final class SplashTask extends AsyncTask {
    /**
     * 0 selects the version-check branch in every callback; any other value selects the logo/hash
     * branch.
     */
    public final int taskType;
    /**
     * Strong reference used for the cache directories, preferences, dialogs and navigation.
     */
    public final splash splash;
    /**
     * Weak reference checked in onPostExecute, so post-download work is skipped once the activity
     * has been collected or is finishing.
     */
    public final WeakReference splashRef;

    public SplashTask(splash splash, splash splash2, int i) {
        this.taskType = i;
        this.splash = splash;
        // Both branches store the same weak reference, so the type affects only which branch the
        // callbacks take.
        switch (i) {
            case 1:
                this.splashRef = new WeakReference(splash2);
                break;
            default:
                this.splashRef = new WeakReference(splash2);
                break;
        }
    }

    /**
     * Background step for both types: a single GET of the first parameter is streamed into a cache
     * file, and a fixed string is returned whatever happens.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] objArr) {
        switch (this.taskType) {
            case 0: {
                // Only element 0 is read, so at least one URL string must be passed to execute().
                String[] strArr = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                InputStream inputStream = null;
                try {
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    TimeUnit timeUnit = TimeUnit.SECONDS;
                    // Short timeouts (4 s connect and write, 8 s read) keep a slow network from
                    // holding up the splash screen for long.
                    clientBuilder.connectTimeout(4L, timeUnit);
                    clientBuilder.writeTimeout(4L, timeUnit);
                    clientBuilder.readTimeout(8L, timeUnit);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(strArr[0]);
                    requestBuilder.method("GET", null);
                    Call call = client.newCall(requestBuilder.build());
                    // The file is opened before the request runs, so FileOutputStream truncates
                    // any earlier versionupdate even when the response later fails.
                    File file = new File(this.splash.getExternalCacheDir() + "/versionupdate");
                    OutputStream fileOutputStream = new FileOutputStream(file);
                    Response response = call.execute();
                    ResponseBody body = response.body();
                    // A non-200 status leaves the truncated file empty; tag parsing in
                    // onPostExecute then throws and falls into the catch branch.
                    if (response.code() != 200) {
                        fileOutputStream.close();
                        response.close();
                        return "Something went wrong";
                    }
                    try {
                        inputStream = body.byteStream();
                        byte[] bArr = new byte[8192];
                        while (true) {
                            // Copies in 8 KB chunks until read() returns -1 at end of stream.
                            int read = inputStream.read(bArr);
                            if (read == -1) {
                                break;
                            }
                            // A failed write is only logged, so the loop goes on and the saved
                            // file may be incomplete.
                            try {
                                fileOutputStream.write(bArr, 0, read);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        // An IOException after the stream was obtained falls through to the
                        // flush/close below instead of returning.
                        if (inputStream == null) {
                            return "Something went wrong";
                        }
                    } catch (Throwable th) {
                        if (inputStream != null) {
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            inputStream.close();
                        }
                        throw th;
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    inputStream.close();
                    // The same string is returned as on the error paths, so the caller cannot tell
                    // success from failure by the result.
                    return "Something went wrong";
                } catch (IOException e2) {
                    e2.printStackTrace();
                    return "Something went wrong";
                } catch (Exception unused) {
                    return "Something went wrong";
                }
            }
            // Same download as type 0, but with the internal cache directory and the file name
            // logo.
            default: {
                String[] strArr2 = java.util.Arrays.copyOf(objArr, objArr.length, String[].class);
                InputStream inputStream2 = null;
                try {
                    OkHttpClient.Builder clientBuilder2 = new OkHttpClient.Builder();
                    TimeUnit timeUnit2 = TimeUnit.SECONDS;
                    clientBuilder2.connectTimeout(4L, timeUnit2);
                    clientBuilder2.writeTimeout(4L, timeUnit2);
                    clientBuilder2.readTimeout(8L, timeUnit2);
                    OkHttpClient client2 = clientBuilder2.build();
                    Request.Builder requestBuilder2 = new Request.Builder();
                    requestBuilder2.url(strArr2[0]);
                    requestBuilder2.method("GET", null);
                    Call call2 = client2.newCall(requestBuilder2.build());
                    // getCacheDir() is internal storage, while type 0 writes to external cache.
                    File file2 = new File(this.splash.getCacheDir() + "/logo");
                    OutputStream fileOutputStream2 = new FileOutputStream(file2);
                    Response response2 = call2.execute();
                    ResponseBody body2 = response2.body();
                    // A non-200 status returns at once, and the logo file stays as truncated by
                    // the FileOutputStream opened above.
                    if (response2.code() != 200) {
                        return "Something went wrong";
                    }
                    try {
                        inputStream2 = body2.byteStream();
                        byte[] bArr2 = new byte[8192];
                        while (true) {
                            int read2 = inputStream2.read(bArr2);
                            if (read2 == -1) {
                                break;
                            }
                            try {
                                fileOutputStream2.write(bArr2, 0, read2);
                            } catch (Exception e22) {
                                e22.printStackTrace();
                            }
                        }
                    } catch (IOException e) {
                        if (inputStream2 == null) {
                            return "Something went wrong";
                        }
                    } catch (Throwable th2) {
                        if (inputStream2 != null) {
                            fileOutputStream2.flush();
                            fileOutputStream2.close();
                            inputStream2.close();
                        }
                        throw th2;
                    }
                    fileOutputStream2.flush();
                    fileOutputStream2.close();
                    inputStream2.close();
                    return "Something went wrong";
                } catch (IOException e222) {
                    e222.printStackTrace();
                    return "Something went wrong";
                } catch (Exception unused4) {
                    return "Something went wrong";
                }
            }
        }
    }

    /**
     * Main-thread step: the string result is ignored, and each branch reads back the file its
     * download wrote.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.taskType) {
            case 0: {
                String str = (String) obj;
                // Nothing happens unless the activity is still alive and not finishing, which
                // keeps dialogs off a dead window.
                Activity activity = (splash) this.splashRef.get();
                if (activity != null && !activity.isFinishing()) {
                    splash splash = this.splash;
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(splash);
                    try {
                        // The descriptor is read again for every indexOf/substring call, so every
                        // field comes from the file on disk.
                        String versionFile = splash.getExternalCacheDir() + "/versionupdate";
                        int versionEnd = splash.readFileText(versionFile).indexOf("</latestVersion>");
                        int versionStart = splash.readFileText(versionFile).indexOf("<latestVersion>");
                        // Each field is the text between the opening tag and its closing tag,
                        // taken from the start of the opening tag and then stripped of it; e.g.
                        // "<url>abc</url>" gives substring "<url>abc" and then "abc". A missing
                        // tag gives indexOf -1, and substring throws into the catch below.
                        String latestVersion = splash.readFileText(versionFile).substring(versionStart, versionEnd).replace("<latestVersion>", "");
                        int versionCodeEnd = splash.readFileText(versionFile).indexOf("</latestVersionCode>");
                        int versionCodeStart = splash.readFileText(versionFile).indexOf("<latestVersionCode>");
                        String latestVersionCode = splash.readFileText(versionFile).substring(versionCodeStart, versionCodeEnd).replace("<latestVersionCode>", "");
                        int urlEnd = splash.readFileText(versionFile).indexOf("</url>");
                        int urlStart = splash.readFileText(versionFile).indexOf("<url>");
                        String url = splash.readFileText(versionFile).substring(urlStart, urlEnd).replace("<url>", "");
                        int url2End = splash.readFileText(versionFile).indexOf("</url2>");
                        int url2Start = splash.readFileText(versionFile).indexOf("<url2>");
                        String url2 = splash.readFileText(versionFile).substring(url2Start, url2End).replace("<url2>", "");
                        int urlExtEnd = splash.readFileText(versionFile).indexOf("</urlext>");
                        int urlExtStart = splash.readFileText(versionFile).indexOf("<urlext>");
                        String urlExt = splash.readFileText(versionFile).substring(urlExtStart, urlExtEnd).replace("<urlext>", "");
                        int notesEnd = splash.readFileText(versionFile).indexOf("</releaseNotes>");
                        int notesStart = splash.readFileText(versionFile).indexOf("<releaseNotes>");
                        String releaseNotes = splash.readFileText(versionFile).substring(notesStart, notesEnd).replace("<releaseNotes>", "");
                        // Looks up the installed versionCode for package "com.bravetro"; a lookup
                        // failure also lands in the catch.
                        int versionCode = splash.getPackageManager().getPackageInfo("com.bravetro", 0).versionCode;
                        // An update is offered only when the remote code is strictly greater, e.g.
                        // remote 57 against installed 56; equal or lower goes on to the build
                        // check. A non-numeric code throws NumberFormatException into the catch.
                        if (Integer.parseInt(latestVersionCode) > versionCode) {
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(splash, 2131952930);
                            String title = "New update available(Version:" + latestVersion + ")";
                            dialogBuilder.setTitle(title);
                            dialogBuilder.setMessage(releaseNotes);
                            // Auto-install gets both download URLs, and the browser option gets
                            // the urlext value.
                            AutoInstallListener autoInstallListener = new AutoInstallListener(splash, url, url2);
                            dialogBuilder.setPositiveButton("Auto-Download\n& Install now", autoInstallListener);
                            dialogBuilder.setNeutralButton("Download \nfrom Browser", new UpdateChoiceListener(splash, urlExt, 1));
                            // The "Later" handler gets the preferences, which the other two
                            // handlers do not.
                            dialogBuilder.setNegativeButton("Later", new UpdateChoiceListener(splash, preferences, 2));
                            dialogBuilder.create().show();
                        } else if ((splash.retryCount = preferences.getInt("build", 56)) == 0) {
                            // Hex-decode the string, then Base64-decode the result
                            StringBuilder stringBuilder = new StringBuilder();
                            // Reached when no update is needed. The "build" preference (default
                            // 56) is stored in retryCount, and only a stored 0 starts the logo
                            // check.
                            int end;
                            // Each pair of hex digits becomes one character, so the 176-digit
                            // string yields 88 characters, which are then Base64-decoded into the
                            // URL passed to the type 1 task.
                            for (int start = 0; start < 176; start = end) {
                                end = start + 2;
                                stringBuilder.append((char) Integer.parseInt("6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53397A645774314C3231686157347664584E686458526F4E773D3D"
                                        .substring(start, end), 16));
                            }
                            String[] strArr = new String[1];
                            byte[] decoded = Base64.decode(stringBuilder.toString(), Base64.DEFAULT);
                            strArr[0] = new String(decoded);
                            // The same activity is passed as both the strong and the weak
                            // reference target.
                            new SplashTask(splash, splash, 1).execute(strArr);
                        }
                    } catch (Exception unused) {
                        // Any parse or lookup failure still runs the logo check when "build" is 0,
                        // so a bad or missing descriptor does not skip it.
                        if ((splash.retryCount = preferences.getInt("build", 56)) == 0) {
                            StringBuilder stringBuilder = new StringBuilder();
                            int end;
                            for (int start = 0; start < 176; start = end) {
                                end = start + 2;
                                stringBuilder.append((char) Integer.parseInt("6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53397A645774314C3231686157347664584E686458526F4E773D3D"
                                        .substring(start, end), 16));
                            }
                            String[] strArr = new String[1];
                            byte[] decoded = Base64.decode(stringBuilder.toString(), Base64.DEFAULT);
                            strArr[0] = new String(decoded);
                            new SplashTask(splash, splash, 1).execute(strArr);
                        }
                    }
                }
                break;
            }
            default: {
                String str3 = (String) obj;
                // Same liveness check as type 0 before touching preferences or showing dialogs.
                Activity activity2 = (splash) this.splashRef.get();
                if (activity2 != null && !activity2.isFinishing()) {
                    splash splash2 = this.splash;
                    // Only a stored "build" of 0 runs the check; for any other value this branch
                    // does nothing.
                    if ((splash2.retryCount = PreferenceManager.getDefaultSharedPreferences(splash2).getInt("build", 56)) == 0) {
                        SharedPreferences preferences2 = PreferenceManager.getDefaultSharedPreferences(splash2);
                        splash2.retryCount = preferences2.getInt("build", 56);
                        // apply() writes asynchronously, so each put below is persisted without
                        // blocking the main thread.
                        SharedPreferences.Editor editor = preferences2.edit();
                        try {
                            // A missing logo file means the type 1 download produced nothing,
                            // which is treated as a connection problem.
                            if (!new File(splash2.getCacheDir() + "/logo").exists()) {
                                int warnings = preferences2.getInt("wrn", 0);
                                // "wrn" counts warnings already shown: values 0, 1 and 2 show the
                                // dialog and increment, e.g. 0 becomes 1. From 3 upward the
                                // warning is skipped, logo is set to 1 and proceed() is called.
                                if (warnings != 0 && warnings != 1 && warnings != 2) {
                                    editor.putInt("logo", 1);
                                    editor.apply();
                                    splash2.proceed();
                                } else {
                                    editor.putInt("wrn", warnings + 1);
                                    editor.apply();
                                    AlertDialog.Builder builder = new AlertDialog.Builder(splash2, 2131952930);
                                    builder.setTitle("Connection Problem");
                                    builder.setMessage("Your internet connection seems not working properly, Please ensure internet connection is valid before re-opening app.");
                                    // Non-cancelable with a single close button, so the user has
                                    // to leave through that button.
                                    builder.setNegativeButton("Close app.", new DialogListener(4));
                                    builder.setCancelable(false);
                                    builder.create().show();
                                }
                            }
                            // Execution goes on past the missing-file block, so the hash
                            // comparison below still runs after the warning dialog is shown.
                            String expected;
                            try {
                                expected = splash2.readFileText(splash2.getCacheDir() + "/logo");
                            } catch (Exception e) {
                                // If the file cannot be read, "2" becomes the expected value for
                                // the comparison.
                                expected = "2";
                            }
                            // Compare the package file's hash with the downloaded value
                            if (!splash2.md5OfFile(splash2.getPackageCodePath()).equals(expected)) {
                                int warnings = preferences2.getInt("wrn", 0);
                                if (warnings != 0 && warnings != 1 && warnings != 2) {
                                    editor.putInt("logo", 1);
                                    editor.apply();
                                    splash2.proceed();
                                } else {
                                    editor.putInt("wrn", warnings + 1);
                                    editor.apply();
                                    splash2.proceed();
                                }
                            } else if (splash2.retryCount != 0) {
                                editor.putInt("logo", 1);
                                editor.apply();
                                splash2.proceed();
                            } else {
                                // A match clears both flags, opens the privacy activity and
                                // finishes the splash, so the user cannot navigate back to it.
                                editor.putInt("logo", 0);
                                editor.putInt("wrn", 0);
                                editor.apply();
                                splash2.startActivity(new Intent(splash2, privacy.class));
                                splash2.finish();
                            }
                        } catch (Exception e) {
                            // Any failure in the check, including an exception from the hash or
                            // the activity start, closes the splash.
                            splash2.finish();
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Both branches only delegate to the superclass, so this does nothing beyond the default.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }
}
