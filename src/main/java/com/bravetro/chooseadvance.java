/*
 * Builds a launcher screen whose slots start an activity in a separate plugin package, and lets
 * the user pick a background image from storage. onCreate reads SharedPreferences for the
 * background, icon scale, EPG setting and startup flags, then sizes and rounds the two grid
 * buttons. It then checks a cached file against the package code and the "build" preference,
 * ending the process when either check fails. applyDefaultStyle either reuses a saved style or
 * asks for one, then openPlugin saves it and runs the slot's launch path: inline for slots 0 to 2,
 * launchPlugin, launchSports1 or launchSports2 for 3 to 5. Every launch path scans /etc/hosts,
 * checks that the plugin is installed and recent enough, and compares signing-certificate SHA-1
 * digests with one embedded reference before building the Intent. showStorageChooser, the
 * FileChooser it may start and onActivityResult share request code 41 and the background_choose
 * and categry_image preferences that onCreate reads back.
 */
package com.bravetro;

import app.ads.ActionListener;
import app.ads.AdsClickListener;
import app.ads.ChoiceClickListener;
import app.ads.DialogButtonListener;
import app.ads.OptionClickListener;
import app.ads.PermissionErrorHandler;
import app.ads.PermissionErrorListener;
import app.ads.PermissionListener;
import app.ads.StorageChoiceListener;
import app.ads.StyleButtonListener;
import app.ads.ViewSetupTask;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.karumi.dexter.Dexter;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import base.BaseActivity;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import filechooser.FileChooser;
import filechooser.PathUtils;
import filechooser.StoragePaths;

/**
 * Activity holding the launcher state: preference handles, the two resized grid buttons and the ad
 * views. Nearly every method reads prefs or writes through prefsEditor, so onCreate must have set
 * both before any of them runs.
 */
public class chooseadvance extends BaseActivity {
    public AdView adView;
    public LinearLayout adContainer;
    public InterstitialAd interstitialAd;
    public ImageButton tvButton;
    public ImageButton radioButton;
    public ImageButton vip2Button;
    public ImageButton vipButton;
    public ImageButton sports1Button;
    public ImageButton sports2Button;
    public CheckBox checkBox;
    public CheckBox checkBox2;
    public CheckBox checkBox3;
    public Button button;
    public Button button2;
    public Button button3;
    /**
     * Read from the auto_boot preference in onCreate; no method in this class reads it afterwards.
     */
    public Boolean autoBoot;
    /**
     * From the live_default preference. When true, onCreate opens slot 0 through
     * applyDefaultStyle(0) right after the buttons are sized and rounded.
     */
    public Boolean liveDefault;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Layout widths of tvButton and radioButton as inflated, captured before onCreate scales them,
     * so the percentage is always applied to the unscaled size.
     */
    public int xWidth, yWidth;
    /**
     * Scale step derived from iconSize. Each step is ten percent: positive values shrink the
     * buttons and negative values enlarge them. It stays 0, meaning full size, when icon_size
     * holds a value outside 0 to 12.
     */
    public int sizeStep;
    public int iconSize;
    public StartAppAd startAppAd;
    public RelativeLayout backgroundLayout;
    /**
     * From the epg preference, default "yes". Only slot 0 of openPlugin reads it, and the EPG
     * extra is added only when it equals "yes" exactly, so "Yes" or "true" leave it out.
     */
    public String epgSetting;
    /**
     * Default for the background_choose preference. Mode 0 selects the rotation-dependent drawable
     * in onCreate.
     */
    public static final int CONST_ZERO = 0;
    public FrameLayout adFrame;
    public final String bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
    public final String interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    /**
     * Set at the end of onCreate, after the integrity checks. onResume does its ad work only while
     * this is true.
     */
    public Boolean ready = false;
    /**
     * Assigned a slot-specific constant just before the signature checks in openPlugin slots 0 and
     * 1 and in launchPlugin, then used as the Intent data. Slots 2, 4 and 5 neither set nor read
     * it, so it keeps whatever an earlier launch stored.
     */
    public String loaderUri;

    /**
     * Builds the screen in a fixed order. Preferences come first because every later step reads
     * them. Then come the StartApp SDK, layout, background, ad views, buttons, icon scaling,
     * corner rounding and the optional auto-launch. Last are the integrity checks, which can end
     * the process before ready is set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // prefs and prefsEditor are shared by every method here. The one editor is reused
        // throughout, and each write path calls apply() itself after its puts.
        prefs = PreferenceManager.getDefaultSharedPreferences(chooseadvance.this);
        prefsEditor = prefs.edit();

        // SDK setup failures are swallowed so the screen still opens without ads. The SDK's splash
        // and automatic interstitial ads are turned off right after init.
        try {
            StartAppSDK.init(chooseadvance.this, "YOUR_STARTAPP_APP_ID", true);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        } catch (Exception ignored) {

        }
        setContentView(2131492905);
        backgroundLayout = findViewById(2131296445);
        // icon_size 6 is the default and maps to sizeStep 0, leaving the buttons at their layout
        // size.
        iconSize = prefs.getInt("icon_size", 6);
        // background_choose selects one of nine modes, 0 to 8. Any other value matches no branch
        // and leaves the layout's own background in place.
        int bgSelected = prefs.getInt("background_choose", CONST_ZERO);
        try {
            // Mode 0 picks between two drawables by the display rotation at creation time. The
            // first is used only for a 180-degree rotation, and the second for 0, 90 and 270.
            if (bgSelected == 0) {
                WindowManager windowManager1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                if (windowManager1.getDefaultDisplay().getRotation() == Surface.ROTATION_180) {
                    backgroundLayout.setBackgroundResource(2131165344);
                } else {
                    backgroundLayout.setBackgroundResource(2131165345);
                }
            } else if (bgSelected == 1) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, 2131034116));
            } else if (bgSelected == 2) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, 2131034113));
            } else if (bgSelected == 3) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, 2131034114));
            } else if (bgSelected == 4) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, 2131034117));
            } else if (bgSelected == 5) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, 2131034115));
            } else if (bgSelected == 6) {
                backgroundLayout.setBackgroundColor(ContextCompat.getColor(chooseadvance.this, android.R.color.black));
            } else if (bgSelected == 7) {
                // Mode 7 uses a stored ARGB colour. The default 0xFF000000 is opaque black, used
                // when the key is missing.
                int color = prefs.getInt("categry_color", 0xFF000000);
                backgroundLayout.setBackgroundColor(color);
            } else if (bgSelected == 8) {
                // Mode 8 loads the image path that onActivityResult saved. A missing key leaves
                // the background unchanged, and the path is read again for decoding.
                String path = prefs.getString("categry_image", null);
                if (path != null) {
                    try {
                        Bitmap bm3;
                        // decodeFile returns null instead of throwing when the file is missing or
                        // not an image, so that case does not reach the catch below.
                        bm3 = BitmapFactory.decodeFile(prefs.getString("categry_image", null));
                        BitmapDrawable background_img = new BitmapDrawable(getResources(), bm3);
                        backgroundLayout.setBackground(background_img);
                    } catch (Exception e3) {
                        System.out.println("============================================== error set image=" + e3);
                    }
                }
            }
        } catch (Exception e3) {
            // Any other failure in the background step is shown briefly as a toast, and the rest
            // of onCreate still runs.
            Toast.makeText(chooseadvance.this, "Error:" + e3, Toast.LENGTH_SHORT).show();
        }
        // The banner layout is inflated with attachToRoot false and added by hand after
        // removeAllViews, so the container holds exactly one copy. onResume repeats these same
        // steps on every resume.
        adContainer = findViewById(2131296998);
        try {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(2131493102, adContainer, false);
            adContainer.removeAllViews();
            adContainer.addView(view);
        } catch (Exception ignored) {
        }

        try {
            // post() defers ViewSetupTask until the frame's message queue runs it, after this
            // onCreate pass has returned. A missing ad_frame view only prints the error, and setup
            // carries on.
            adFrame = findViewById(R.id.ad_frame);
            adFrame.post(new ViewSetupTask(this, 5));
        } catch (Exception ee) {
            System.out.println("=================================================================" + ee.getMessage());
        }

        autoBoot = prefs.getBoolean("auto_boot", false);
        liveDefault = prefs.getBoolean("live_default", false);
        epgSetting = prefs.getString("epg", "yes");

        TextView txtVer;
        txtVer = findViewById(R.id.txt_version);
        txtVer.setText(getResources().getString(R.string.version) + "3.13");

        ImageButton butSettings;
        butSettings = findViewById(R.id.butSettings);
        // Each OptionClickListener gets this activity and its own index: 0 for settings, and 1 to
        // 6 for the six channel buttons in the order they are set up below.
        butSettings.setOnClickListener(new OptionClickListener(chooseadvance.this, 0));

        tvButton = findViewById(R.id.butTv);
        tvButton.setEnabled(true);
        tvButton.requestLayout();
        // tvButton takes the initial focus, so D-pad navigation on a remote starts from it.
        tvButton.requestFocus();
        tvButton.setOnClickListener(new OptionClickListener(chooseadvance.this, 1));

        radioButton = findViewById(R.id.butRadio);
        radioButton.setEnabled(true);
        radioButton.setOnClickListener(new OptionClickListener(chooseadvance.this, 2));

        vip2Button = findViewById(R.id.butVip2);
        vip2Button.setEnabled(true);
        vip2Button.setOnClickListener(new OptionClickListener(chooseadvance.this, 3));

        vipButton = findViewById(R.id.butVip);
        vipButton.setEnabled(true);
        vipButton.setOnClickListener(new OptionClickListener(chooseadvance.this, 4));

        sports1Button = findViewById(R.id.butsports1);
        sports1Button.setEnabled(true);
        sports1Button.setOnClickListener(new OptionClickListener(chooseadvance.this, 5));

        sports2Button = findViewById(R.id.butsports2);
        sports2Button.setEnabled(true);
        sports2Button.setOnClickListener(new OptionClickListener(chooseadvance.this, 6));

        // Both buttons must sit in a GridLayout, or these casts throw. The widths read here are
        // the unscaled layout sizes stored in xWidth and yWidth.
        GridLayout.LayoutParams xLP = (GridLayout.LayoutParams) tvButton.getLayoutParams();
        GridLayout.LayoutParams yLP = (GridLayout.LayoutParams) radioButton.getLayoutParams();
        xWidth = xLP.width;
        yWidth = yLP.width;

        // Maps icon_size 0 to 12 onto sizeStep 6 down to -6, which amounts to sizeStep = 6 -
        // iconSize. Example: iconSize 9 gives sizeStep -3.
        if (iconSize == 0) {
            sizeStep = 6;
        } else if (iconSize == 1) {
            sizeStep = 5;
        } else if (iconSize == 2) {
            sizeStep = 4;
        } else if (iconSize == 3) {
            sizeStep = 3;
        } else if (iconSize == 4) {
            sizeStep = 2;
        } else if (iconSize == 5) {
            sizeStep = 1;
        } else if (iconSize == 6) {
            sizeStep = 0;
        } else if (iconSize == 7) {
            sizeStep = -1;
        } else if (iconSize == 8) {
            sizeStep = -2;
        } else if (iconSize == 9) {
            sizeStep = -3;
        } else if (iconSize == 10) {
            sizeStep = -4;
        } else if (iconSize == 11) {
            sizeStep = -5;
        } else if (iconSize == 12) {
            sizeStep = -6;
        }
        // Example: iconSize 3 gives sizeStep 3, so 70 percent, and a 200 px width becomes 140.
        // iconSize 12 gives 160 percent, so 320. Integer division truncates, so 70 percent of 205
        // gives 143.
        int resizePercrent = 100 - (sizeStep * 10);
        xLP.width = resizePercrent * xWidth / 100;
        xLP.height = xLP.width; // Keep it square
        yLP.width = resizePercrent * yWidth / 100;
        yLP.height = yLP.width; // Keep it square
        // The new params are applied before roundCorners runs, because roundCorners reads the
        // widths back from these params to size the corner radius.
        tvButton.setLayoutParams(xLP);
        radioButton.setLayoutParams(yLP);
        // Indices 0 and 1 both round tvButton's background, and 2 rounds radioButton's, each from
        // the button's new width.
        roundCorners(0);
        roundCorners(1);
        roundCorners(2);

        // Goes through the same path a style choice uses, so a saved style for slot 0 starts the
        // plugin at once, and otherwise the style picker appears.
        if (liveDefault) {
            applyDefaultStyle(0);
        }
        // build defaults to 56 when the key is missing, so the check below ends the process unless
        // 0 has been stored under that key.
        int sigLoc = prefs.getInt("build", 56);

        try {
            // readFileText runs before the existence check. If it throws for a missing file, the
            // catch calls finish() and the killProcess branch is not reached.
            final String thesig = splash.readFileText(getCacheDir() + "/logo");
            final String sig = splash.md5OfFile(getPackageCodePath());
            // A missing cache file, or text that differs from the digest of the package code path,
            // stores logo=1 and ends the process. The logo preference written here is the one
            // openPlugin reads as logoSet, where 1 blocks the launch.
            if (!new File(getCacheDir() + "/logo").exists()) {
                prefsEditor.putInt("logo", 1);
                prefsEditor.apply();
                Process.killProcess(Process.myPid());
            } else {
                if (!sig.equals(thesig)) {
                    prefsEditor.putInt("logo", 1);
                    prefsEditor.apply();
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            // Any exception from these checks closes this activity without ending the process.
            finish();
        }
        if (sigLoc != 0) {
            Process.killProcess(Process.myPid());
        }
        // Marks onCreate as complete so onResume will load ads.
        ready = true;
    }

    /**
     * Logs every D-pad direction under the same tag and message, and always hands the key to the
     * superclass. Focus movement between the grid buttons therefore works as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                Log.e("right button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                Log.e("right button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                Log.e("right button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.e("right button", "yes");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each resume creates a new StartAppAd, starts loading it and rebuilds the banner view, but
     * only once onCreate has set ready. super.onResume() is called last, after the ad work.
     */
    @Override
    public void onResume() {
        if (ready) {
            startAppAd = new StartAppAd(chooseadvance.this);
            startAppAd.loadAd();

            try {
                LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                // Same inflate-and-replace as in onCreate, so repeated resumes still leave a
                // single banner view in adContainer.
                View view = inflater.inflate(2131493102, adContainer, false);
                adContainer.removeAllViews();
                adContainer.addView(view);
            } catch (Exception ignored) {
            }
        }
        super.onResume();
    }

    /**
     * Replaces the default back behaviour, which would finish the activity, with an exit
     * confirmation. super is not called, so the activity stays until a button's listener acts.
     */
    @Override
    public void onBackPressed() {
        final AlertDialog.Builder alert = new AlertDialog.Builder(chooseadvance.this, 2131952930);
        LayoutInflater inflater = LayoutInflater.from(chooseadvance.this);
        View view = inflater.inflate(2131492926, null);
        alert.setView(view);
        alert.setMessage("Do you want to EXIT USA TV & Radio?");
        alert.setNeutralButton("Not Now", new DialogButtonListener(3));
        alert.setPositiveButton("Yes", new AdsClickListener(chooseadvance.this));
        // Not cancelable, so the back key and outside touches can't dismiss it, and one of the two
        // buttons has to be chosen.
        alert.setCancelable(false);
        alert.show();
    }

    /**
     * Collects candidate storage roots and measures each with StatFs. It then shows a
     * single-choice list of the measurable volumes or, when none can be measured, opens
     * FileChooser directly at external storage. It is static and takes the activity, which serves
     * as dialog context, FileChooser's activity and StorageChoiceListener's target.
     */
    public static void showStorageChooser(chooseadvance context) {
        String defaultSdCard = StoragePaths.externalStorage;
        HashSet<String> allPaths = new HashSet<>();
        // StoragePaths.emulatedStorageTarget picks the way roots are found. When it is empty,
        // roots come from the app's external files directories on API 23 and up, or from fixed
        // candidates below that. Otherwise a single emulated root is built.
        if (TextUtils.isEmpty(StoragePaths.emulatedStorageTarget)) {
            HashSet<String> storagePaths = new HashSet<>();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getExternalFilesDirs gives one app directory per volume, with null for a volume
                // that isn't available. Null entries are skipped below.
                File[] mediaDirs = context.getExternalFilesDirs(null);
                for (File file : mediaDirs) {
                    if (file != null) {
                        String applicationDir = file.getAbsolutePath();
                        // Keeps everything before Android/data, trailing slash included. For
                        // example, /storage/emulated/0/Android/data/pkg/files becomes
                        // /storage/emulated/0/, which matches the emulated/0/ test used later for
                        // the Internal Storage label.
                        String rootDir = applicationDir.substring(0, applicationDir.indexOf("Android/data"));
                        storagePaths.add(rootDir);
                    }
                }
            } else {
                // Below API 23, an empty StoragePaths.externalStorage means each
                // StoragePaths.candidatePaths entry that exists on disk is used. Otherwise only
                // that single external path is added.
                if (TextUtils.isEmpty(defaultSdCard)) {
                    List<String> availableSdCardPaths = new ArrayList<>();
                    for (String sdPath : StoragePaths.candidatePaths) {
                        if (new File(sdPath).exists()) {
                            availableSdCardPaths.add(sdPath);
                        }
                    }
                    storagePaths.addAll(availableSdCardPaths);
                } else {
                    storagePaths.add(defaultSdCard);
                }
            }
            allPaths.addAll(storagePaths);
        } else {
            // the last path segment is the user id when it is numeric
            String[] externalPath = Environment.getExternalStorageDirectory().getAbsolutePath().split(File.separator);
            // For /storage/emulated/0 the split yields "0", so the root becomes
            // emulatedStorageTarget, a separator and 0. A last segment such as legacy makes the
            // target be used alone.
            String sdPath = externalPath[externalPath.length - 1];
            // The isEmpty test comes first because TextUtils.isDigitsOnly returns true for an
            // empty string.
            if (TextUtils.isEmpty(sdPath) || !TextUtils.isDigitsOnly(sdPath)) {
                sdPath = "";
            }
            allPaths.add(!TextUtils.isEmpty(sdPath)
                    ? PathUtils.combine(StoragePaths.emulatedStorageTarget, File.separator, sdPath)
                    : StoragePaths.emulatedStorageTarget);
        }
        // Split on File.pathSeparator, which is ':' on Android, so "/storage/sdcard1:/storage/usb"
        // adds two roots. The HashSet drops exact duplicates only: "/x" and "/x/" stay separate
        // entries.
        String custom = StoragePaths.secondaryStorages;
        String[] otherPaths = TextUtils.isEmpty(custom) ? new String[0] : custom.split(File.pathSeparator);
        Collections.addAll(allPaths, otherPaths);
        // The array is sorted in descending string order. A volume that can't be measured is
        // skipped; the measured ones go to StorageChoiceListener in the order of names, so
        // names[i] always describes measured[i].
        String[] availableArrays = allPaths.toArray(new String[allPaths.size()]);
        // Reverse order puts "/storage/emulated/0/" ahead of a volume such as
        // "/storage/ABCD-1234/", because 'e' sorts after 'A'. In that case the internal volume
        // becomes item 0, the one preselected in the dialog.
        Arrays.sort(availableArrays, Collections.reverseOrder());
        final List<String> names = new ArrayList<>();
        final List<String> measured = new ArrayList<>();
        for (int u = 0; u < availableArrays.length; u++) {
            try {
                StatFs stat = new StatFs(availableArrays[u]);
                // Sizes are block size times block count, in long arithmetic. Example: 4096-byte
                // blocks with 2,621,440 free give 10,737,418,240 bytes. Divided by 1,073,741,824
                // (2^30), that prints as 10.00.
                long availableSize = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                long totalSize = stat.getBlockSizeLong() * (stat.getBlockCountLong());
                double availableSizeInGB =  (double)availableSize  / 1073741824L;
                double totalSizeInGB =  (double)totalSize  / 1073741824L;
                // Only a path containing emulated/0/ with the trailing slash gets the Internal
                // Storage label. A root written without it, such as /storage/emulated/0, goes to
                // the else branch and is labelled 0.
                if(availableArrays[u].contains("emulated/0/")) {
                   // String.format without a locale uses the device default, so the decimal
                   // separator can be a comma on some devices.
                   names.add("Internal Storage (Size=" + String.format("%.2f", totalSizeInGB) + "GB, Free Space=" + String.format("%.2f", availableSizeInGB) + "GB) ");
                }else{
                    // A trailing slash is dropped, and then the final segment is used as the
                    // label. For example, "/storage/sdcard1/" and "/storage/sdcard1" both become
                    // "sdcard1".
                    String Path = availableArrays[u].replaceAll("/$", "");
                    String newPath = Path;
                    int forwardSlashIndex = newPath.lastIndexOf("/");
                    names.add(Path.substring(forwardSlashIndex + 1) + " (Size=" + String.format("%.2f", totalSizeInGB) + "GB, Free Space=" + String.format("%.2f", availableSizeInGB) + "GB)");
                }
                measured.add(availableArrays[u]);
            }catch (Exception ignored){}
        }
        // When no volume could be measured, the storage dialog is skipped and the file chooser is
        // started with request code 41. That code must stay equal to the one checked in onActivityResult.
        if(names.size()==0){
            FileChooser fp = new FileChooser();
            fp.activity = context;
            fp.requestCode = 41;
            fp.f = Boolean.TRUE;
            // Both the start and the root are the primary external storage directory, and open()
            // is called only after every field is set.
            fp.startPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            fp.rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            fp.open();
        }
        else {
            // Item 0 is checked initially. StorageChoiceListener receives the measured paths,
            // which run parallel to cs, together with its own index 0.
            AlertDialog.Builder dialog = new AlertDialog.Builder(context, R.style.AlertDialogCustom);
            dialog.setIcon(R.drawable.drive);
            dialog.setTitle(2131886166);

            CharSequence[] cs = names.toArray(new String[0]);
            StorageChoiceListener choiceListener = new StorageChoiceListener(context, measured.toArray(new String[0]), 0);
            dialog.setSingleChoiceItems(cs, 0, choiceListener);

            DialogButtonListener cancelListener = new DialogButtonListener(1);
            // DialogButtonListener gets 1 here, 2 in showConfirmDialog and 3 in onBackPressed, so
            // each call site passes its own value.
            dialog.setNegativeButton(2131886151, cancelListener);

            AlertDialog alertDialog = dialog.create();

            ListView listView = alertDialog.getListView();
            listView.setDivider(new ColorDrawable(Color.BLACK)); // Set black dividers
            // The divider height is given in pixels, not dp.
            listView.setDividerHeight(2);

            alertDialog.show();

            // Called after show(), once the dialog's window exists, to stretch it to the full
            // width while its height still fits the list.
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    /**
     * Picks the permission set by API level. Results go to PermissionListener with index 0 for the
     * API 33+ request and 1 for the older one, and the two branches also use different error
     * listener classes. onSameThread has Dexter run the callbacks on the calling thread.
     */
    public static void requestStoragePermission(chooseadvance context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request READ_MEDIA_IMAGES for Android 13+
            Dexter.withContext(context)
                    .withPermissions(android.Manifest.permission.READ_MEDIA_IMAGES)
                    .withListener(new PermissionListener(context, 0))
                    .withErrorListener(new PermissionErrorListener(context))
                    .onSameThread()
                    .check();
        } else {
            // Request READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE for lower versions
            Dexter.withContext(context)
                    .withPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .withListener(new PermissionListener(context, 1))
                    .withErrorListener(new PermissionErrorHandler(context))
                    .onSameThread()
                    .check();
        }
    }

    /**
     * Two-button dialog built from string resources. It is cancelable by default, unlike the exit
     * and error dialogs in this class. Its positive button uses ActionListener index 1, a value no
     * other call site here passes.
     */
    public static void showConfirmDialog(chooseadvance context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(2131886085);
        dialog.setMessage(2131886087);
        ActionListener okListener = new ActionListener(context, 1);
        dialog.setPositiveButton(2131886081, okListener);
        DialogButtonListener cancelListener = new DialogButtonListener(2);
        dialog.setNegativeButton(2131886160, cancelListener);
        dialog.create().show();
    }


    /**
     * Acts only on request code 41 with RESULT_OK, the code showStorageChooser gives FileChooser.
     * Every other result is ignored after the superclass call.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 41 && resultCode == RESULT_OK) {
            // The chosen path comes back in the result_file_path extra of the returned Intent.
            String selectedFilePath = data.getStringExtra("result_file_path");

            try {
                Bitmap bm2 = BitmapFactory.decodeFile(selectedFilePath);
                // decodeFile returns null for a file it can't decode. This turns that case into an
                // exception, so both the background change and the preference writes below are
                // skipped.
                if (bm2 == null) throw new IOException("not an image: " + selectedFilePath);
                BitmapDrawable background_img = new BitmapDrawable(getResources(), bm2);
                backgroundLayout.setBackground(background_img);
                // Saving mode 8 together with the path lets onCreate's background_choose branch
                // restore this image on the next start. Both writes go out in one apply().
                prefsEditor.putInt("background_choose", 8);
                prefsEditor.putString("categry_image", selectedFilePath);
                prefsEditor.apply();
            } catch (Exception e2) {
                System.out.println("============================================== error set image=" + e2);
            }
        }
    }

    /**
     * Returns the SHA-1 digest of bytes as 40 uppercase hex digits, two per byte, high nibble
     * first. Example: byte 0xAB, which is -85 as a Java byte, masks to 171; 171>>>4 is 10, giving
     * 'A', and 171&0x0F is 11, giving 'B'. NoSuchAlgorithmException propagates to the caller,
     * where the launch paths turn it into their Unknown Error dialog.
     */
    public static String sha1Hex(byte[] bytes) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance("SHA1");
        md.update(bytes);
        byte[] digest = md.digest();
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[digest.length * 2];
        for (int j = 0; j < digest.length; j++) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so the shift and mask always
            // index inside the 16-entry table.
            int v = digest[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * Looks up the saved style for slot 0 to 5 and opens it directly when that style is 0 or 1. A
     * value of -1 (the default for a missing key) or any other value shows the style picker
     * instead. position must not be null, because it is unboxed in the comparisons. A position
     * outside 0 to 5 keeps current_style at 0 and calls openPlugin, which matches no slot and does
     * nothing.
     */
    public final void applyDefaultStyle(Integer position) {
        Integer current_style = 0;

        if (position == 0)
            current_style = prefs.getInt("def_style_live_tv", -1);
        else if (position == 1)
            current_style = prefs.getInt("def_style_radio", -1);
        else if (position == 2)
            current_style = prefs.getInt("def_style_vip", -1);
        else if (position == 3)
            current_style = prefs.getInt("def_style_vip2", -1);
        else if (position == 4)
            current_style = prefs.getInt("def_style_sports1", -1);
        else if (position == 5)
            current_style = prefs.getInt("def_style_sports2", -1);


        if ((current_style == 1) || (current_style == 0)) { //a default style is saved already: open it without asking
            openPlugin(position, false, current_style);
        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(chooseadvance.this, 2131952923);

            LayoutInflater inflater = LayoutInflater.from(chooseadvance.this);
            final View view = inflater.inflate(2131492907, null);
            builder.setView(view);
            builder.setMessage(2131886167);
            // The dialog is shown before its buttons are wired. The views come from the inflated
            // layout, so this order doesn't affect the lookups.
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            final CheckBox cb = view.findViewById(R.id.cbstyles);
            Button btnClassic = view.findViewById(R.id.butClassic_style);
            // Both StyleButtonListeners get the checkbox, the slot and the dialog, and differ only
            // in style: 0 for the classic button and 1 for the list button. These are the same two
            // values applyDefaultStyle accepts as saved styles.
            btnClassic.setOnClickListener(new StyleButtonListener(chooseadvance.this, cb, position, alertDialog, 0));
            Button btnList = view.findViewById(R.id.butList_style);
            btnList.setOnClickListener(new StyleButtonListener(chooseadvance.this, cb, position, alertDialog, 1));
        }
    }

    /**
     * Runs the launch path for one slot. When saveDefault is true, style is first stored under the
     * slot's def_style key, so applyDefaultStyle opens it directly next time. Slots 0 to 2 run
     * their checks inline, while slots 3 to 5 hand style to launchPlugin, launchSports1 and
     * launchSports2. Positions outside 0 to 5 do nothing.
     */
    public final void openPlugin(int position, Boolean saveDefault, int style) {
        if (position == 0) {
            if (saveDefault) {
                prefsEditor.putInt("def_style_live_tv", style);
                prefsEditor.apply();
            }
            // build, logo and ver are read before any check. The launch further down needs build
            // 0, logo other than 1, and ver equal to 210.
            int sigLoc = prefs.getInt("build", 56);
            int logoSet = prefs.getInt("logo", 0);
            int freeVer = prefs.getInt("ver", 0);

            // Quit if the hosts file blocks ad networks
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    // Any line containing one of the three substrings ends the process, comment
                    // lines included. If /etc/hosts can't be opened or read, the IOException is
                    // printed and the launch continues.
                    if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                        Process.killProcess(Process.myPid());
                        break;
                    }
                }
            } catch (UnknownHostException unknownHost) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A missing plugin leads to the install dialog. An installed one must report
            // versionCode 136 or higher, or the update dialog appears instead.
            if (isPluginInstalled()) {
                try {
                    if (getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode >= Integer.parseInt("136")) {
                        // The Intent data for slot 0. The other paths that use loaderUri assign
                        // their own, different constants.
                        loaderUri = "loader://68#4#4#&#33\u039b*F*F#*61##*\u039c6#69#468#56*#5#365#*636F6\u039c#4656\u039c#4*\u039c636F6\u03a1*F#&6F#3#3696*6\u03a7656\u03a7696665*F#3#56\u03a9#5*F6\u03a161696\u039c*F#5#4#3#66132*\u039c#4#8#4";
                        try {
                            //check if our app match
                            Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                            Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                            for (Signature sig : sigs) {
                                // Each of this app's signatures is hashed with sha1Hex and later
                                // compared with one reference value built just below.
                                String sig2 = sha1Hex(sig.toByteArray());
                                StringBuilder certDemo = new StringBuilder();
                                // The reference is rebuilt from the embedded text by reading two
                                // hex digits at a time as one character, so 112 digits give 56
                                // characters, and then Base64-decoding the result. The inner loop
                                // rebuilds it the same way from the same text for the plugin's
                                // signatures.
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                            .substring(i, i + 2);
                                    certDemo.append((char) Integer.parseInt(str, 16));
                                }
                                String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                                //check if signatures match
                                for (Signature sigS : sigs2) {
                                    String plugin_sig = sha1Hex(sigS.toByteArray());
                                    StringBuilder certDemo2 = new StringBuilder();
                                    for (int i = 0; i < 112; i += 2) {
                                        String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                        certDemo2.append((char) Integer.parseInt(str, 16));
                                    }
                                    String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                    // A plugin signature that differs from the reference shows the
                                    // non-cancelable Plugin Error dialog. Only a matching one goes
                                    // on to compare this app's own digest.
                                    if (!plugin_sig.equals(cert_plugin)) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Plugin Error");
                                        dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                        dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 2));
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 3));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    } else {
                                        // Even with this app's digest matching as well, the launch
                                        // still needs build 0, logo not 1 and ver 210. Failing any
                                        // of these ends the process.
                                        if (sig2.equals(certLatest)) {
                                            if ((sigLoc == 0) && (logoSet != 1)) {
                                                if (freeVer == 210) {
                                                    Intent launchPlugin;
                                                    launchPlugin = new Intent();
                                                    // The target is named explicitly by package and
                                                    // class name, so only the plugin's startup activity
                                                    // can receive this Intent.
                                                    launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                    launchPlugin.setData(Uri.parse(loaderUri));
                                                    // The EPG extra is built the same way as the
                                                    // reference (hex pairs, then Base64) and is sent
                                                    // only when epgSetting equals "yes".
                                                    if (epgSetting.equals("yes")) {
                                                        StringBuilder epgDemo = new StringBuilder();
                                                        for (int i = 0; i < 176; i += 2) {
                                                            String str = "6148523063484D364C793979595863755A326C306148566964584E6C636D4E76626E526C626E5175593239744C33427663334E70596D786C62476C6D5A53397A645774314C3231686157347664584E6E645335346257773D"
                                                                    .substring(i, i + 2);
                                                            epgDemo.append((char) Integer.parseInt(str, 16));
                                                        }
                                                        launchPlugin.putExtra("EPG", new String(Base64.decode(epgDemo.toString(), Base64.DEFAULT)));
                                                    }
                                                    // For this slot, type carries the chosen style (0 or
                                                    // 1) unchanged.
                                                    launchPlugin.putExtra("type", style);
                                                    launchPlugin.putExtra("more_Ads", true);
                                                    startActivity(launchPlugin);
                                                } else
                                                    Process.killProcess(Process.myPid());
                                            } else {
                                                Process.killProcess(Process.myPid());
                                            }
                                        } else {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                            dialog.setTitle("Unofficial Version");
                                            dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 4));
                                            dialog.setCancelable(false);
                                            dialog.create().show();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                            dialog.setTitle("Unknown Error [3]");
                            dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 5));
                            dialog.setCancelable(false);
                            dialog.create().show();
                        }
                    } else {
                        showOldVersionDialog();
                    }
                } catch (Exception ignored) {
                }
            } else {
                showNotInstalledDialog();
            }
        } else if (position == 1) {
            // Slot 1 follows the same order as slot 0, with its own loaderUri and ActionListener
            // indices 6 to 9. The ver value is read but not compared, and no EPG extra is added.
            if (saveDefault) {
                prefsEditor.putInt("def_style_radio", style);
                prefsEditor.apply();
            }
            int sigLoc = prefs.getInt("build", 56);
            int logoSet = prefs.getInt("logo", 0);
            prefs.getInt("ver", 0);

            // Quit if the hosts file blocks ad networks
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                        Process.killProcess(Process.myPid());
                        break;
                    }
                }
            } catch (UnknownHostException unknownHost) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isPluginInstalled()) {
                try {
                    if (getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode >= Integer.parseInt("136")) {
                        loaderUri = "loader://68#4#4#&#33\u039b*F*F#*61##*\u039c6#69#468#56*#5#365#*636F6\u039c#4656\u039c#4*\u039c636F6\u03a1*F#&6F#3#3696*6\u03a7656\u03a7696665*F#3#56\u03a9#5*F6\u03a161696\u039c*F#5#*#36461*\u039c#4#8#4";
                        try {
                            //check if our app match
                            Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                            Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                            for (Signature sig : sigs) {
                                String sig2 = sha1Hex(sig.toByteArray());
                                StringBuilder certDemo = new StringBuilder();
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                            .substring(i, i + 2);
                                    certDemo.append((char) Integer.parseInt(str, 16));
                                }
                                String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                                //check if signatures match
                                for (Signature sigS : sigs2) {
                                    String plugin_sig = sha1Hex(sigS.toByteArray());
                                    StringBuilder certDemo2 = new StringBuilder();
                                    for (int i = 0; i < 112; i += 2) {
                                        String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                        certDemo2.append((char) Integer.parseInt(str, 16));
                                    }
                                    String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                    if (!plugin_sig.equals(cert_plugin)) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Plugin Error");
                                        dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                        dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 6));
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 7));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    } else {
                                        if (sig2.equals(certLatest)) {
                                            // For this slot the launch depends only on build being
                                            // 0 and logo not being 1.
                                            if ((sigLoc == 0) && (logoSet != 1)) {
                                                Intent launchPlugin;
                                                launchPlugin = new Intent();
                                                launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                launchPlugin.setData(Uri.parse(loaderUri));
                                                launchPlugin.putExtra("type", style);
                                                launchPlugin.putExtra("more_Ads", true);
                                                startActivity(launchPlugin);
                                            } else {
                                                Process.killProcess(Process.myPid());
                                            }
                                        } else {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                            dialog.setTitle("Unofficial Version");
                                            dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 8));
                                            dialog.setCancelable(false);
                                            dialog.create().show();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                            dialog.setTitle("Unknown Error [3]");
                            dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 9));
                            dialog.setCancelable(false);
                            dialog.create().show();
                        }
                    } else {
                        showOldVersionDialog();
                    }
                } catch (Exception ignored) {
                }
            } else {
                showNotInstalledDialog();
            }
        } else if (position == 2) {
            // Slot 2 runs the same checks as slot 0 but sets no loaderUri or Intent data, and uses
            // ActionListener indices 10 to 13.
            if (saveDefault) {
                prefsEditor.putInt("def_style_vip", style);
                prefsEditor.apply();
            }
            int sigLoc = prefs.getInt("build", 56);
            int logoSet = prefs.getInt("logo", 0);
            int freeVer = prefs.getInt("ver", 0);

            // Quit if the hosts file blocks ad networks
            try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
                String line;
                while ((line = br.readLine()) != null) {
                    if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                        Process.killProcess(Process.myPid());
                        break;
                    }
                }
            } catch (UnknownHostException unknownHost) {
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (isPluginInstalled()) {
                try {
                    if (getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode >= Integer.parseInt("136")) {
                        try {
                            //check if our app match
                            Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                            Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                            for (Signature sig : sigs) {
                                String sig2 = sha1Hex(sig.toByteArray());
                                StringBuilder certDemo = new StringBuilder();
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                            .substring(i, i + 2);
                                    certDemo.append((char) Integer.parseInt(str, 16));
                                }
                                String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                                //check if signatures match
                                for (Signature sigS : sigs2) {
                                    String plugin_sig = sha1Hex(sigS.toByteArray());
                                    StringBuilder certDemo2 = new StringBuilder();
                                    for (int i = 0; i < 112; i += 2) {
                                        String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                        certDemo2.append((char) Integer.parseInt(str, 16));
                                    }
                                    String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                    if (!plugin_sig.equals(cert_plugin)) {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Plugin Error");
                                        dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                        dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 10));
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 11));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    } else {
                                        if (sig2.equals(certLatest)) {
                                            if ((sigLoc == 0) && (logoSet != 1)) {
                                                if (freeVer == 210) {
                                                    Intent launchPlugin;
                                                    launchPlugin = new Intent();
                                                    launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                    // The style is mapped rather than passed: 0 sends
                                                    // type 8, and any other value sends 9.
                                                    if (style == 0)
                                                        launchPlugin.putExtra("type", 8);
                                                    else
                                                        launchPlugin.putExtra("type", 9);
                                                    launchPlugin.putExtra("more_Ads", true);
                                                    startActivity(launchPlugin);
                                                } else
                                                    Process.killProcess(Process.myPid());
                                            } else {
                                                Process.killProcess(Process.myPid());
                                            }
                                        } else {
                                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                            dialog.setTitle("Unofficial Version");
                                            dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 12));
                                            dialog.setCancelable(false);
                                            dialog.create().show();
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                            dialog.setTitle("Unknown Error [3]");
                            dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                            dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 13));
                            dialog.setCancelable(false);
                            dialog.create().show();
                        }
                    } else {
                        showOldVersionDialog();
                    }
                } catch (Exception ignored) {
                }
            } else {
                showNotInstalledDialog();
            }
        } else {
            // Slots 3 to 5 only save the style here and return after delegating. The hosts scan,
            // version check and signature checks run inside the called method.
            if (position == 3) {
                if (saveDefault) {
                    prefsEditor.putInt("def_style_vip2", style);
                    prefsEditor.apply();
                }
                // launchPlugin receives the style as its position argument and sends it unchanged
                // as the type extra.
                launchPlugin(style);
                return;
            }
            if (position == 4) {
                if (saveDefault) {
                    prefsEditor.putInt("def_style_sports1", style);
                    prefsEditor.apply();
                }
                launchSports1(style);
                return;
            }
            if (position == 5) {
                if (saveDefault) {
                    prefsEditor.putInt("def_style_sports2", style);
                    prefsEditor.apply();
                }
                launchSports2(style);
            }
        }
    }

    /**
     * Show the dialog explaining that the plugin is not currently installed, with buttons to install it.
     */
    public final void showNotInstalledDialog() {
        // Cancelable, unlike the error dialogs. The Play Store button uses ActionListener 29, and
        // the two download buttons use ChoiceClickListener 0 and 1.
        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
        dialog.setTitle("Ultimate IPTV Plugin-Addon NOT Installed");
        dialog.setMessage("USA TV&Radio requires Ultimate IPTV Plugin-Addon. Install the Plugin");
        dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 29));
        ChoiceClickListener autoInstallListener = new ChoiceClickListener(chooseadvance.this, 0);
        dialog.setNeutralButton("Auto-Download&Install", autoInstallListener);
        dialog.setNegativeButton("Download \nfrom Browser", new ChoiceClickListener(chooseadvance.this, 1));
        dialog.create().show();
    }

    /**
     * Slot 3 launch path, with the same hosts scan, version check, signature checks and preference
     * gates as openPlugin slot 0, its own loaderUri, and ActionListener indices 14 to 17. position
     * is the style from openPlugin and goes into type unchanged. No EPG extra is added.
     */
    public final void launchPlugin(int position) {
        int sigLoc = prefs.getInt("build", 56);
        int logoSet = prefs.getInt("logo", 0);
        int freeVer = prefs.getInt("ver", 0);

        // Quit if the hosts file blocks ad networks
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                    Process.killProcess(Process.myPid());
                    break;
                }
            }
        } catch (UnknownHostException unknownHost) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isPluginInstalled()) {
            try {
                // versionCode is turned into a string and parsed back, giving the same int. 136 is
                // parsed from a string the same way, so the comparison is plain integer ordering.
                int temp = Integer.parseInt(getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode + "");
                if (temp >= Integer.parseInt("136")) {
                    loaderUri = "loader://68#4#4#&#33\u039b*F*F#*61##*\u039c6#69#468#56*#5#365#*636F6\u039c#4656\u039c#4*\u039c636F6\u03a1*F#&6F#3#3696*6\u03a7656\u03a7696665*F#3#56\u03a9#5*F6\u03a161696\u039c*F#5#4#3#6#&696132*\u039c#4#8#4";
                    try {
                        //check if our app match
                        Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                        for (Signature sig : sigs) {
                            String sig2 = sha1Hex(sig.toByteArray());
                            StringBuilder certDemo = new StringBuilder();
                            for (int i = 0; i < 112; i += 2) {
                                String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                        .substring(i, i + 2);
                                certDemo.append((char) Integer.parseInt(str, 16));
                            }
                            String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                            //check if signatures match
                            for (Signature sigS : sigs2) {
                                String plugin_sig = sha1Hex(sigS.toByteArray());
                                StringBuilder certDemo2 = new StringBuilder();
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                    certDemo2.append((char) Integer.parseInt(str, 16));
                                }
                                String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                if (!plugin_sig.equals(cert_plugin)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                    dialog.setTitle("Plugin Error");
                                    dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                    dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 14));
                                    dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 15));
                                    dialog.setCancelable(false);
                                    dialog.create().show();
                                } else {
                                    if (sig2.equals(certLatest)) {
                                        // The launch happens only with build 0, logo not 1 and ver
                                        // 210. Otherwise the process ends.
                                        if ((sigLoc == 0) && (logoSet != 1)) {
                                            if (freeVer == 210) {

                                                Intent launchPlugin;
                                                launchPlugin = new Intent();
                                                launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                launchPlugin.setData(Uri.parse(loaderUri));
                                                launchPlugin.putExtra("type", position);
                                                launchPlugin.putExtra("more_Ads", true);
                                                startActivity(launchPlugin);
                                            } else
                                                Process.killProcess(Process.myPid());
                                        } else {
                                            Process.killProcess(Process.myPid());
                                        }
                                    } else {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Unofficial Version");
                                        dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 16));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                        dialog.setTitle("Unknown Error [3]");
                        dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 17));
                        dialog.setCancelable(false);
                        dialog.create().show();
                    }
                } else {
                    showOldVersionDialog();
                }
            } catch (Exception ignored) {
            }
        } else {
            showNotInstalledDialog();
        }
    }

    /**
     * Show the dialog explaining the required version of the plugin is not installed, with buttons to update it.
     */
    public final void showOldVersionDialog() {
        // The three buttons map to ActionListener 26, 27 and 28, and the dialog stays cancelable.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
        builder.setTitle("Old Version of Ultimate IPTV Plugin-Addon installed.");
        builder.setMessage("USA TV&Radio requires Ultimate IPTV Plugin-Addon 4.28 and up. Please update the Plugin through Google Play");
        builder.setPositiveButton("Update From Play Store", new ActionListener(chooseadvance.this, 26));
        builder.setNeutralButton("Auto-Download&Update", new ActionListener(chooseadvance.this, 27));
        builder.setNegativeButton("Download \nfrom Browser", new ActionListener(chooseadvance.this, 28));
        builder.create().show();
    }

    /**
     * Slot 4 launch path with the same hosts scan, version, signature and preference gates as
     * launchPlugin, ActionListener indices 18 to 21, and no Intent data. position is the style
     * from openPlugin: 0 becomes type 6 and any other value type 7.
     */
    public final void launchSports1(int position) {
        int sigLoc = prefs.getInt("build", 56);
        int logoSet = prefs.getInt("logo", 0);
        int freeVer = prefs.getInt("ver", 0);
        // Quit if the hosts file blocks ad networks
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                    Process.killProcess(Process.myPid());
                    break;
                }
            }

        } catch (UnknownHostException unknownHost) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isPluginInstalled()) {
            try {
                int temp = Integer.parseInt(getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode + "");
                if (temp >= Integer.parseInt("136")) {
                    try {
                        //check if our app match
                        Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                        for (Signature sig : sigs) {
                            String sig2 = sha1Hex(sig.toByteArray());
                            StringBuilder certDemo = new StringBuilder();
                            for (int i = 0; i < 112; i += 2) {
                                String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                        .substring(i, i + 2);
                                certDemo.append((char) Integer.parseInt(str, 16));
                            }
                            String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                            //check if signatures match
                            for (Signature sigS : sigs2) {
                                String plugin_sig = sha1Hex(sigS.toByteArray());
                                StringBuilder certDemo2 = new StringBuilder();
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                    certDemo2.append((char) Integer.parseInt(str, 16));
                                }
                                String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                if (!plugin_sig.equals(cert_plugin)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                    dialog.setTitle("Plugin Error");
                                    dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                    dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 18));
                                    dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 19));
                                    dialog.setCancelable(false);
                                    dialog.create().show();
                                } else {
                                    if (sig2.equals(certLatest)) {
                                        if ((sigLoc == 0) && (logoSet != 1)) {
                                            if (freeVer == 210) {

                                                Intent launchPlugin;
                                                launchPlugin = new Intent();
                                                launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                // Example: a saved list style of 1 sends type 7, and
                                                // the classic style 0 sends type 6.
                                                if (position == 0)
                                                    launchPlugin.putExtra("type", 6);
                                                else
                                                    launchPlugin.putExtra("type", 7);
                                                launchPlugin.putExtra("more_Ads", true);
                                                startActivity(launchPlugin);
                                            } else
                                                Process.killProcess(Process.myPid());
                                        } else {
                                            Process.killProcess(Process.myPid());
                                        }
                                    } else {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Unofficial Version");
                                        dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 20));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                        dialog.setTitle("Unknown Error [3]");
                        dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 21));
                        dialog.setCancelable(false);
                        dialog.create().show();
                    }
                } else
                    showOldVersionDialog();
            } catch (Exception ignored) {
            }
        } else {
            showNotInstalledDialog();
        }
    }

    /**
     * Slot 5 twin of launchSports1, with ActionListener indices 22 to 25. Style 0 becomes type 10
     * and any other value becomes type 11.
     */
    public final void launchSports2(int position) {
        int sigLoc = prefs.getInt("build", 56);
        int logoSet = prefs.getInt("logo", 0);
        int freeVer = prefs.getInt("ver", 0);
        // Quit if the hosts file blocks ad networks
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts")))) {
            String line;
            while ((line = br.readLine()) != null) {
                if (line.contains("admob") || line.contains("applovin") || line.contains("startapp")) {
                    Process.killProcess(Process.myPid());
                    break;
                }
            }

        } catch (UnknownHostException unknownHost) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isPluginInstalled()) {
            try {
                int temp = Integer.parseInt(getPackageManager().getPackageInfo("com.m3uloader.player", 0).versionCode + "");
                if (temp >= Integer.parseInt("136")) {
                    try {
                        //check if our app match
                        Signature[] sigs = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                        Signature[] sigs2 = getPackageManager().getPackageInfo("com.m3uloader.player", PackageManager.GET_SIGNATURES).signatures;
                        for (Signature sig : sigs) {
                            String sig2 = sha1Hex(sig.toByteArray());
                            StringBuilder certDemo = new StringBuilder();
                            for (int i = 0; i < 112; i += 2) {
                                String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D"
                                        .substring(i, i + 2);
                                certDemo.append((char) Integer.parseInt(str, 16));
                            }
                            String certLatest = new String(Base64.decode(certDemo.toString(), Base64.DEFAULT));
                            //check if signatures match
                            for (Signature sigS : sigs2) {
                                String plugin_sig = sha1Hex(sigS.toByteArray());
                                StringBuilder certDemo2 = new StringBuilder();
                                for (int i = 0; i < 112; i += 2) {
                                    String str = "4F55517A513055314E444A424E6B45344E45597A4E3055324D3056444E5551304D7A6C424F5463304F555643515559344E6A4E454D773D3D".substring(i, i + 2);
                                    certDemo2.append((char) Integer.parseInt(str, 16));
                                }
                                String cert_plugin = new String(Base64.decode(certDemo2.toString(), Base64.DEFAULT));
                                if (!plugin_sig.equals(cert_plugin)) {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                    dialog.setTitle("Plugin Error");
                                    dialog.setMessage("Plugin Error, try unistall and re-intall from Play store");
                                    dialog.setPositiveButton("Install From Play Store", new ActionListener(chooseadvance.this, 22));
                                    dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 23));
                                    dialog.setCancelable(false);
                                    dialog.create().show();
                                } else {
                                    if (sig2.equals(certLatest)) {
                                        if ((sigLoc == 0) && (logoSet != 1)) {
                                            if (freeVer == 210) {
                                                Intent launchPlugin;
                                                launchPlugin = new Intent();
                                                launchPlugin.setClassName("com.m3uloader.player", "com.m3uloader.player.startup");
                                                if (position == 0)
                                                    launchPlugin.putExtra("type", 10);
                                                else
                                                    launchPlugin.putExtra("type", 11);
                                                launchPlugin.putExtra("more_Ads", true);
                                                startActivity(launchPlugin);
                                            } else
                                                Process.killProcess(Process.myPid());
                                        } else {
                                            Process.killProcess(Process.myPid());
                                        }
                                    } else {
                                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                                        dialog.setTitle("Unofficial Version");
                                        dialog.setMessage("This application is not Official, Contact me for getting Official one for Free. \n email: developer@mail.example");
                                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 24));
                                        dialog.setCancelable(false);
                                        dialog.create().show();
                                    }
                                }
                            }
                        }

                    } catch (Exception e) {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(chooseadvance.this, R.style.AlertDialogCustom);
                        dialog.setTitle("Unknown Error [3]");
                        dialog.setMessage("Unknown Error. \nContact us by email: developer@mail.example.");
                        dialog.setNegativeButton("Exit", new ActionListener(chooseadvance.this, 25));
                        dialog.setCancelable(false);
                        dialog.create().show();
                    }
                } else
                    showOldVersionDialog();
            } catch (Exception ignored) {
            }
        } else {
            showNotInstalledDialog();
        }
    }


    /**
     * Check if the plugin is currently installed.
     *
     * @return - True if it is installed
     */
    public final boolean isPluginInstalled() {
        PackageManager pm = getPackageManager();
        try {
            // Only a missing package counts as not installed. The returned info is discarded, and
            // any exception other than NameNotFoundException reaches the caller.
            pm.getPackageInfo("com.m3uloader.player", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Sets one corner radius on the four drawables inside a button's state-list background, based
     * on the button's current layout width. n equal to 2 picks radioButton, and any other n picks
     * tvButton. The background must be a StateListDrawable whose first four children are
     * GradientDrawables, or the casts fail. Example: width 160 gives (160 + 20) / 6 = 30 px.
     */
    public final void roundCorners(int n) {
        Drawable orgDrawable;
        GridLayout.LayoutParams xLP;
        if (n == 0) {
            xLP = (GridLayout.LayoutParams) tvButton.getLayoutParams();
            orgDrawable = tvButton.getBackground();
        } else if (n == 2) {
            xLP = (GridLayout.LayoutParams) radioButton.getLayoutParams();
            orgDrawable = radioButton.getBackground();
        } else {
            xLP = (GridLayout.LayoutParams) tvButton.getLayoutParams();
            orgDrawable = tvButton.getBackground();
        }
        StateListDrawable stateListDrawable = (StateListDrawable) orgDrawable;
        DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) stateListDrawable.getConstantState();
        Drawable[] children = drawableContainerState.getChildren();
        GradientDrawable Notpressed3 = (GradientDrawable) children[3];
        GradientDrawable Pressed3 = (GradientDrawable) children[2];
        GradientDrawable Notpressed2 = (GradientDrawable) children[1];
        GradientDrawable Pressed2 = (GradientDrawable) children[0];
        // Dividing by 6f keeps the fraction, so width 101 gives about 20.17 rather than 20. All
        // four state drawables get the same radius.
        Notpressed3.setCornerRadius((xLP.width + 20) / 6f);
        Pressed3.setCornerRadius((xLP.width + 20) / 6f);
        Notpressed2.setCornerRadius((xLP.width + 20) / 6f);
        Pressed2.setCornerRadius((xLP.width + 20) / 6f);
    }
}
