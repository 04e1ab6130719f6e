/*
 * Startup router. If the stored "logo" preference is 1 it shows only an error dialog. Otherwise
 * checkNetwork looks for a connected Wi-Fi, mobile or Ethernet network: with none it shows a
 * retry/close dialog through SplashDialogListener, and with one it runs verifyAppSignature. That
 * method sets the layout, hashes each signing certificate with SHA-1, compares the hash to a
 * decoded constant and stores the "build" and "ver" preferences. When "build" then reads 0 it
 * deletes a cached file and starts a SplashTask. proceed opens privacy and finishes.
 */
package com.bravetro;

import app.ads.DialogButtonListener;
import app.ads.SplashDialogListener;
import app.ads.SplashTask;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.widget.TextView;

import android.content.Intent;
import android.preference.PreferenceManager;

import base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class splash extends BaseActivity {

    public int retryCount;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int check = PreferenceManager.getDefaultSharedPreferences(this).getInt("logo", 0);
        // When "logo" is 1 the screen stops at the dialog, whose buttons close the app or clear its
        // data. Any other value, including an unset key read as 0, continues.
        if(check ==1) {
            showUnknownErrorDialog();
            return;
        }


        // If the network check throws, it is skipped and the signature step runs directly.
        try {
            checkNetwork();
        } catch (Exception e) {
            verifyAppSignature();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Finishing on pause means that leaving this screen ends it for good.
        finish();
    }


    // SHA-1 digest as upper-case hex
    public static String sha1Hex(byte[] inputBytes) throws NoSuchAlgorithmException {
        // Each byte becomes two upper-case hex digits, high nibble first, and the 0xFF mask stops
        // sign extension before the shift. Example: byte -95 (0xA1) gives 'A' then '1'. SHA-1
        // yields 20 bytes, so the string is 40 characters.
        MessageDigest md = MessageDigest.getInstance("SHA1");
        md.update(inputBytes);
        byte[] digest = md.digest();
        char[] HEX = {'0','1','2','3','4','5','6','7','8','9','A','B','C','D','E','F'};
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            out[i * 2]     = HEX[(digest[i] & 0xFF) >>> 4];
            out[i * 2 + 1] = HEX[digest[i] & 0x0F];
        }
        return new String(out);
    }

    // Reads a text file, joining its lines with "\n"
    public static String readFileText(String path) throws IOException
    {
        // readLine strips line endings and only separators are re-added, so a file "a\nb\n"
        // returns "a\nb" and an empty file returns "". A missing path throws from the stream
        // constructor.
        File file = new File(path) ;
        FileInputStream fis = new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
        StringBuilder contents = new StringBuilder() ;
        String line ;
        Boolean isFirstLine = true ;
        while ( (line = reader.readLine()) != null )
        {
            if ( isFirstLine )
            {
                contents.append(line) ;
                isFirstLine = false ;
            }
            else
            {
                contents.append("\n").append(line) ;
            }
        }
        reader.close() ;
        String result = contents.toString() ;
        fis.close() ;
        return result ;
    }

    // MD5 of a file as lower-case hex, empty on failure
    public static String md5OfFile(String path) {
        String m = "";
        try {
            // Chunks of up to 1024 bytes are read until read returns -1, and only positive counts
            // go to the digest.
            InputStream is = new FileInputStream(path);
            byte[] buf = new byte[1024];
            MessageDigest md = MessageDigest.getInstance("MD5");
            int count = 0;
            while (count != -1) {
                count = is.read(buf);
                if (count > 0) {
                    md.update(buf, 0, count);
                }
            }
            is.close();
            byte[] mdByte = md.digest();
            for (int i = 0; i < mdByte.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) keeps the last two, so
                // byte 0x05 becomes "105" and then "05". A failure before this loop leaves m
                // empty.
                m = m + Integer.toString((mdByte[i] & 0xff) + 0x100, 16).substring(1);
            }

        } catch (Throwable t) { t.printStackTrace(); }

        return m.toLowerCase();

    }

    /**
     * Goes on to privacy, whose later gates act on what the logo check stored.
     */
    public final void proceed() {
        startActivity(new Intent(this, privacy.class));
        // Finishing after the start keeps splash out of the back stack.
        finish();
    }

    public final void checkNetwork() {

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] cInfo = connectivityManager.getAllNetworkInfo();
        boolean blnwifi = false;
        boolean blnGPRS = false;
        boolean blnethernet = false;

        for (NetworkInfo ni : cInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI")
                    && ni.isConnected()) {
                blnwifi = true;
            }
            if (ni.getTypeName().equalsIgnoreCase("MOBILE")
                    && ni.isConnected()) {
                blnGPRS = true;
            }

            if (ni.getTypeName().equalsIgnoreCase("ETHERNET")
                    && ni.isConnected()) {
                blnethernet = true;
            }


        } // checking internet connection---

        // Dialog codes 0 (recheck) and 1 (close) go to SplashDialogListener. The dialog cannot be
        // dismissed any other way, so nothing goes further until a button is pressed.
        if (blnwifi == false && blnGPRS == false && blnethernet == false) {

            AlertDialog.Builder builder1 = new AlertDialog.Builder(splash.this,2131952930);
            builder1.setTitle("Internet not available");

            builder1.setMessage("Please enable internet connection before continue (this app is useless without internet).");

            builder1.setPositiveButton("I enable internet, recheck.", new SplashDialogListener(this, 0));
            builder1.setNegativeButton("Cancel, close app.", new SplashDialogListener(this,1));
            builder1.setCancelable(false);

            AlertDialog alert11 = builder1.create();
            alert11.show();


        } else {
            verifyAppSignature();
        }
    }

    /**
     * A non-cancelable dialog: Close passes code 5 to DialogButtonListener and the clear-data
     * button passes code 2 to SplashDialogListener, so the user must pick one of them.
     */
    public final void showUnknownErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(splash.this,2131952930);
        builder.setTitle("Unknown Error");
        builder.setMessage("Unknown Error.\n You can try clear app data, just press below button, then choose storage and clear app data. \nIf still not working Contact us by email: support@app.example.");

        builder.setNegativeButton("Close app.", new DialogButtonListener(5));
        builder.setPositiveButton("Clear App\ndata and Caches.", new SplashDialogListener(this, 2));
        builder.setCancelable(false);
        AlertDialog alert = builder.create();
        alert.show();
    }

    public final void verifyAppSignature() {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        // Fall back to the second layout if the first one cannot be inflated.
        int layoutId;
        // The same layout fallback as in privacy; the version text then needs view 2131297082 in
        // whichever layout was set.
        try {
            layoutId = 2131493100; setContentView(layoutId);;
        } catch (Exception e) {
            layoutId = 2131493101; setContentView(layoutId);;
        } catch (OutOfMemoryError oom) {
            // OOM can also occur; fall back to the second layout
            layoutId = 2131493101; setContentView(layoutId);;
        }

        TextView version = (TextView) findViewById(2131297082);
        version.setText("Version: 3.13");

        SharedPreferences.Editor prefsEditor = prefs.edit();

        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES);

            // Each signature writes the same two keys, so when there are several signers the last
            // one decides. apply updates the in-memory preferences at once, which lets the "build"
            // read below see the value just written.
            for (Signature signature : packageInfo.signatures) {
                byte[] signatureBytes = signature.toByteArray();

                String currentSignature = sha1Hex(signatureBytes);

                StringBuilder s = new StringBuilder();
                // The constant is hex of base64 text: each two-character pair is parsed as a
                // character code, the result is base64-decoded, and the decoded text is compared
                // with the upper-case hex digest.
                String com = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D";
                for (int i = 0; i < com.length(); i += 2) {
                    String str = com.substring(i, i + 2);
                    s.append((char) Integer.parseInt(str, 16));
                }
                String trim = s.toString();
                byte[] decoded = Base64.decode(trim.getBytes(), Base64.DEFAULT);
                String sig = new String(decoded);

                // Compare the signature digest with the decoded constant
                if (currentSignature.equals(sig)) {


                    prefsEditor.putInt("build", 0);
                    prefsEditor.putInt("ver", 210);
                    prefsEditor.apply();

                }

                else {

                    prefsEditor.putInt("build", 56);
                    prefsEditor.putInt("ver", 0);
                    prefsEditor.apply();


                }
            }
        }
        catch (Exception e) {


            // Any failure, whether in the package lookup, the digest or the decoding, stores the
            // same values as a mismatch: build 56 and ver 0.
            prefsEditor.putInt("build", 56);
            prefsEditor.putInt("ver", 0);
            prefsEditor.apply();


        }
		// The default of 56 means a missing key is treated as unverified, so only an explicit 0
		// goes on.
		if(prefs.getInt("build",56) == 0){
			String cacheDirectory = getExternalCacheDir() + "/versionupdate";
			
            File versionUpdate = new File(cacheDirectory);
            // The boolean result of delete is ignored, so a file that is already missing does not
            // stop the flow.
            versionUpdate.delete();
			// The string is decoded the same way as the signature constant, and the result is
			// passed to SplashTask.execute; the task gets this activity twice and code 0.
			String xxx = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53397A645774314C3231686157347664584E3163475230";
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < xxx.length(); i += 2) {
				s.append((char) Integer.parseInt(xxx.substring(i, i + 2), 16));
			}
			
            new SplashTask(this,this,0)
                    .execute(new String(Base64.decode(s.toString(),Base64.DEFAULT)));
			
            
        }


    }

}
