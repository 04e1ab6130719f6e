/*
 * Launch gate that first removes a fixed picasso cache file, then decodes a source string, checks
 * the app's signing certificates and either starts UpdateCheckTask or stops. Strings are decoded
 * in two steps: hex pairs become characters, then that text is Base64-decoded. Each certificate's
 * SHA-1 hex is compared with a reference decoded the same way. On a match the process is killed
 * when the stored "build" preference is nonzero, and UpdateCheckTask runs with the decoded source
 * when it is 0. A mismatch or any exception shows a non-cancelable dialog whose only button is a
 * WelcomeExitListener, and Back also kills the process.
 */
package com.bravetro;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.widget.ProgressBar;

import android.app.AlertDialog;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.UpdateCheckTask;
import app.WelcomeExitListener;

public class Welcome extends Activity {

    public ProgressBar progressBar;

    public String encodedData;

    public int code;

    @Override
    public final void onBackPressed() {
        Process.killProcess(Process.myPid());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.welcome);
        } catch (Exception | OutOfMemoryError e) {
            setContentView(R.layout.welcome2);
        }
        progressBar = (ProgressBar) findViewById(R.id.probar);
        final String link = getIntent().getStringExtra("source");
        final String fileToDelete = getCacheDir() + "/picasso-cache" + "/9c4pdg9kntijz68jl57zp6m9649c4pdg9k.1";
        final File f = new File(fileToDelete);
        f.delete();
        // All three branches assign the same string, so the "source" extra does not change the
        // result here.
        if (link != null && link.equals("normal")) {
            encodedData = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53393064584E31613359766257467A644756794C33563063335A684D6935306548513D";
        } else if (link != null && link.equals("alternate")) {
            encodedData = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53393064584E31613359766257467A644756794C33563063335A684D6935306548513D";
        } else {
            encodedData = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53393064584E31613359766257467A644756794C33563063335A684D6935306548513D";
        }
        // Defaults to 56 when unset, so the update-check path runs only if 0 was stored.
        code = PreferenceManager.getDefaultSharedPreferences(Welcome.this).getInt("build", 56);
        // Hex pairs to characters, then Base64
        StringBuilder sb = new StringBuilder();
        // Reads two hex digits per step, so the string must have even length; for example "4A"
        // parses to 74 and is appended as that character.
        for (int i = 0; i < encodedData.length(); i += 2) {
            String output = encodedData.substring(i, i + 2);
            int decimal = Integer.parseInt(output, 16);
            sb.append((char) decimal);
        }
        // This decode sits outside the try, so malformed Base64 here is not turned into the dialog
        // below.
        byte[] valueDecoded = Base64.decode(sb.toString(), Base64.DEFAULT);
        final String decodedData = new String(valueDecoded);
        try {
            // Each signer certificate is checked in turn, so with several signers more than one
            // outcome, such as several dialogs, can occur.
            @SuppressLint("PackageManagerGetSignatures") Signature[] sigs = getPackageManager().getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            for (Signature sig : sigs) {
                String applicationSignature = sha1Hex(sig.toByteArray());
                String fakeApkSignature = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D";
                StringBuilder sb2 = new StringBuilder();
                for (int i = 0; i < fakeApkSignature.length(); i += 2) {
                    String output = fakeApkSignature.substring(i, i + 2);
                    int decimal = Integer.parseInt(output, 16);
                    sb2.append((char) decimal);
                }
                valueDecoded = Base64.decode(sb2.toString(), Base64.DEFAULT);
                fakeApkSignature = new String(valueDecoded);
                // Exact, case-sensitive comparison, which relies on sha1Hex producing uppercase
                // digits.
                if (applicationSignature.equals(fakeApkSignature)) {
                    if (code != 0) {
                        Process.killProcess(Process.myPid());
                    } else {
                        new UpdateCheckTask(Welcome.this, Welcome.this).execute(decodedData);
                    }
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.search);
                    builder.setTitle("Unofficial Version");
                    builder.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                    builder.setPositiveButton("Exit", new WelcomeExitListener(this, 0));
                    builder.setCancelable(false);
                    builder.create().show();
                }
            }
        } catch (Exception error) {
            // Reached on any exception in the try, such as a failed package lookup or a missing
            // digest algorithm; the listener gets 1 here instead of 0.
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.search);
            builder.setTitle("Unofficial Version");
            builder.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
            builder.setPositiveButton("Exit", new WelcomeExitListener(this, 1));
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * Returns the SHA-1 digest as uppercase hex, two characters per byte, so a 20-byte digest
     * gives 40 characters.
     */
    public static String sha1Hex(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest digester = MessageDigest.getInstance("SHA1");
        digester.update(bytes);
        byte[] hashed = digester.digest();
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] hexChars = new char[hashed.length * 2];
        for (int i = 0; i < hashed.length; i++) {
            // Masking with 0xFF turns a negative byte into 0 to 255; for byte -81, v is 175,
            // giving 'A' from 175 >>> 4 = 10 and 'F' from 175 & 0x0F = 15.
            int v = hashed[i] & 0xFF;
            hexChars[i * 2] = hexDigits[v >>> 4];
            hexChars[i * 2 + 1] = hexDigits[v & 0x0F];
        }
        return new String(hexChars);
    }

}
