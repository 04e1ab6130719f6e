/*
 * A splash activity that shows a welcome layout, prepares a cache subdirectory and deletes one
 * cached file, then compares the SHA-1 of each of the package's signing certificates with a digest
 * stored as hex-encoded Base64 text. On a match it decodes a second string the same way, strips
 * spaces and line breaks, and hands it to UpdateCheckTask along with this activity. On a mismatch
 * or any exception it shows a dialog that cannot be cancelled, whose Exit button is handled by
 * WelcomeExitListener with code 0 for a mismatch and 1 for an exception. The stored "language"
 * preference, "en" by default, is applied to the resources on each resume and on each portrait or
 * landscape change.
 */
package com.bravetro;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import android.app.AlertDialog;
import android.preference.PreferenceManager;

import base.BaseActivity;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;


import app.UpdateCheckTask;
import app.WelcomeExitListener;

public class Welcomedad2 extends  BaseActivity
{
    /**
     * Bound to R.id.probar in onCreate and not otherwise used in this class.
     */
    public ProgressBar progressBar;
    /**
     * Holds the "source" string extra of the launching intent, or null if the intent has none.
     */
    public String source;
    public String extra;


    /**
     * Returns uppercase hex with two characters per digest byte, so a 20-byte SHA-1 digest gives
     * 40 characters. Throws NoSuchAlgorithmException if no "SHA1" provider is available.
     */
    public static String sha1Hex(byte[] secretInfo) throws NoSuchAlgorithmException
    {
        MessageDigest mdSHA;
        mdSHA = MessageDigest.getInstance("SHA1");
        mdSHA.update(secretInfo);
        byte[] digest = mdSHA.digest();
        final char[] HEX_CHARS = {'0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[digest.length * 2];
        for (int j = 0; j < digest.length; ++j) {
            // Bytes are signed, so masking maps them to 0..255. For example, byte -1 becomes 255,
            // which gives "FF". Without the mask, v >>> 4 would index far past the table.
            int v = digest[j] & 0xFF;
            hexChars[j * 2] = HEX_CHARS[v >>> 4];
            hexChars[j * 2 + 1] = HEX_CHARS[v & 0x0F];
        }
        String hash = new String(hexChars);
        return hash;
    }

    @Override
    public final void onBackPressed() {
        // Ends the whole process rather than finishing the activity, so no earlier screen is
        // resumed.
        android.os.Process.killProcess(android.os.Process.myPid());
        return;
    }
    @Override
    public final void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation==Configuration.ORIENTATION_LANDSCAPE){
            // Other orientation values, such as undefined, skip reapplying the stored language.
            String lang=PreferenceManager.getDefaultSharedPreferences(Welcomedad2.this).getString("language", "en");
            setLanguage(lang);
            // Checks the orientation of the screen
        }
        else if (newConfig.orientation==Configuration.ORIENTATION_PORTRAIT){
            String lang=PreferenceManager.getDefaultSharedPreferences(Welcomedad2.this).getString("language", "en");
            setLanguage(lang);
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {


            super.onCreate(savedInstanceState);
            // Falls back to the welcome2 layout if inflating welcome throws.
            try {
                setContentView(R.layout.welcome);
            } catch (Exception e) {
                setContentView(R.layout.welcome2);
            }
            progressBar = (ProgressBar) findViewById(R.id.probar);



            Intent in = getIntent();
            source = in.getStringExtra("source");
            in.getIntExtra("style", 0);
            // Concatenating the File returned by getCacheDir yields its path string.
            String root = getCacheDir() + "/picasso-cache";

            File dir = new File(root);
            try {
                // If mkdirs fails, it returns false rather than throwing, so only thrown
                // exceptions reach the log.
                if (dir.exists() == false) {
                    dir.mkdirs();
                }
            } catch (Exception e) {
                Log.w("creating file error" , e.toString());
            }


            File file = new File(getCacheDir() + "/picasso-cache/9c4pdg9kntijz68jl57zp6m9649c4pdg9k.1");
            // delete returns false when the file is absent; that result is ignored.
            file.delete();
            try {
                // The loop runs once per signature, so with several signing certificates the task
                // or dialog can be triggered more than once.
                PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
                for (Signature signature : info.signatures) {

                    String test = sha1Hex(signature.toByteArray());

                    String encoded = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D";
                    // Each pair of hex digits becomes one character; for example "41" parses to
                    // 65, which is 'A'. An odd-length string would throw, landing in the outer
                    // catch with code 1.
                    StringBuilder hex = new StringBuilder();

                    // split into two characters
                    for (int i = 0; i < encoded.length(); i += 2) {

                        // grab the hex in pairs
                        String output = encoded.substring(i, (i + 2));
                        // convert hex to decimal
                        int decimal = Integer.parseInt(output, 16);
                        // convert the decimal to character
                        hex.append((char) decimal);

                    }


                    // The hex pass yields Base64 text, and its decoded bytes must equal the
                    // 40-character uppercase hex from sha1Hex.
                    byte[] data2 = Base64.decode(hex.toString(), Base64.DEFAULT);

                    if (test.equals(new String(data2))) {
                        // Decoded with the same two steps as the stored digest: hex pairs, then
                        // Base64.
                        String search = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53396E64484A3262484E304C323168615734765A47466B4D6935306548513D";
                        hex = new StringBuilder();

                        // split into two characters
                        for (int i = 0; i < search.length(); i += 2) {

                            // grab the hex in pairs
                            String output = search.substring(i, (i + 2));
                            // convert hex to decimal
                            int decimal = Integer.parseInt(output, 16);
                            // convert the decimal to character
                            hex.append((char) decimal);

                        }

                        byte[] data28 = Base64.decode(hex.toString(), Base64.DEFAULT);
                        String check = new String(data28);

                        // Strips whitespace left in the decoded text before the task receives it
                        // as its argument.
                        new UpdateCheckTask(Welcomedad2.this, Welcomedad2.this).execute(check.replace(" " , "").replace("\n" , "").replace("\r" , ""));
                    }
                    else
                    {
                        // Not cancelable, so back presses and outside taps cannot dismiss it; only
                        // Exit closes it, passing code 0 to the listener.
                        AlertDialog.Builder TDialog = new AlertDialog.Builder(Welcomedad2.this,R.style.search);
                        TDialog.setTitle("Unofficial Version");
                        TDialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: contact@mail.example");
                        TDialog.setPositiveButton("Exit",new WelcomeExitListener(Welcomedad2.this,0));
                        TDialog.setCancelable(false);
                        TDialog.create().show();
                    }
                }
            } catch (Exception e) {

                // Reached when package lookup, hashing or decoding throws, and passes code 1 to
                // the exit listener instead of 0.
                AlertDialog.Builder TDialog = new AlertDialog.Builder(Welcomedad2.this,R.style.search);
                TDialog.setTitle("Unofficial Version");
                TDialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: contact@mail.example");
                TDialog.setPositiveButton("Exit",new WelcomeExitListener(Welcomedad2.this,1));
                TDialog.setCancelable(false);
                TDialog.create().show();
            }

        }
    @Override
    public final void onResume() {
        // The language is applied before super.onResume, so resources fetched afterwards use the
        // stored locale.
        String lang=PreferenceManager.getDefaultSharedPreferences(Welcomedad2.this).getString("language", "en");
        setLanguage(lang);
        super.onResume();

    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Puts a Locale built from the code into the current resource Configuration and pushes it
     * back. Any exception is swallowed, which leaves the previous locale in place.
     */
    public final void setLanguage(String lang)
    {
        try {
            Locale locale = new Locale(lang);

            Resources resources = getResources();
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            resources.updateConfiguration(configuration, displayMetrics);
        }
        catch (Exception e)
        {

        }
    }
}
