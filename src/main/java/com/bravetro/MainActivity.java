/*
 * Main screen that shows a channel list in one RecyclerView, switching between a home list and a
 * favorites list, with TV or radio adapters chosen by the "type" preference. onCreate picks a
 * layout and records on API 21 to 23 whether the WebView package is installed. It then compares
 * what splash.readFileText returns for the cached "logo" file with splash.md5OfFile of the package
 * code path, and kills the process when they differ or the file is missing. After that it wires
 * views and listeners, shows the first-run dialogs and loads the tab given by the "tab" intent
 * extra. onKeyDown toggles between the two tabs on D-pad left or right, and every tab switch sets
 * the adapter before starting a LoadChannelsTask with the tab index.
 */
package com.bravetro;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Process;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.io.File;
import java.io.FileInputStream;

import app.ButtonClickListener;
import app.InstructionsClickListener;
import app.LoadChannelsTask;
import app.RadioAdapter;
import app.SearchTextWatcher;
import app.TvAdapter;


import state.FocusState;

public class MainActivity extends BaseActivity {

    public RecyclerView playlistRecycler;

    public TvAdapter tvHomeAdapter;

    public TvAdapter tvFavoritesAdapter;

    public RadioAdapter radioHomeAdapter;

    public RadioAdapter radioFavoritesAdapter;

    public LinearLayoutManager layoutManager;

    public Button homeButton, favoritesButton;

    public ProgressBar loginProgress;

    public RelativeLayout menuLayout;

    public EditText searchText;

    public ImageButton settingsButton;

    /**
     * Two FocusState objects built with 1 and 2, one kept for the home tab and one for favorites.
     */
    public final FocusState homeFocusState = new FocusState(1);

    public final FocusState favoritesFocusState = new FocusState(2);

    /**
     * currentTab is 0 for home and 1 for favorites; onCreate and onKeyDown read and update it to
     * decide which adapter and LoadChannelsTask index to use.
     */
    public int currentTab, pendingTab = 0, lastTab = 0;

    public Parcelable savedState;

    /**
     * Static reference to the running activity, assigned in onCreate only after all views and
     * listeners are set up.
     */
    public static MainActivity instance;

    public static Context appContext;

    public SharedPreferences.Editor prefsEditor;

    public @SuppressWarnings("unused") FileInputStream packageStream;

    public @SuppressWarnings("unused") FileInputStream logoStream;

    /**
     * Either "tv" or "radio" in practice; any other value, including null, is handled exactly like
     * "tv".
     */
    public String channelType;

    @Override
    public final void onBackPressed() {
        // Removes one fixed file from the picasso cache before the normal back handling;
        // File.delete just returns false when the file is absent, so a missing file does not stop
        // the back action.
        final String fileToDelete = getCacheDir() + "/picasso-cache" + "/9c4pdg9kntijz68jl57zp6m9649c4pdg9k.1";
        final File f = new File(fileToDelete);
        f.delete();
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If inflating the full layout throws or runs out of memory, the lighter
            // activity_main_low layout is used instead; both must define the view ids looked up
            // below.
            setContentView(R.layout.activity_main);
        } catch (Exception | OutOfMemoryError e) {
            setContentView(R.layout.activity_main_low);
        }
        appContext = getApplicationContext();
        final Intent intState = getIntent();
        // Defaults to 0, so a launch without the extra opens the home tab.
        currentTab = intState.getIntExtra("tab", 0);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
        prefsEditor = preferences.edit();
        channelType = preferences.getString("type", "tv");
        // The "webview" flag is written only on API 21, 22 and 23; on other versions any earlier
        // stored value stays as it was.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
            try {
                getPackageManager().getPackageInfo("com.google.android.webview", 0);
                prefsEditor.putBoolean("webview", true);
                prefsEditor.apply();
            } catch (PackageManager.NameNotFoundException e) {
                prefsEditor.putBoolean("webview", false);
                prefsEditor.apply();
            }
        }
        // A stored "logo" value of 1, set by the check below on an earlier launch, ends the
        // process at once on every later start.
        if (preferences.getInt("logo", 0) == 1) {
            Process.killProcess(Process.myPid());
        }
        // Both values are computed before the existence test, so if reading a missing file throws,
        // the catch branch runs finish() rather than setting the flag; finish() does not return
        // from onCreate, so the setup below still runs.
        try {
            final String storedLogo = splash.readFileText(getCacheDir() + "/logo");
            final String packageLogo = splash.md5OfFile(getPackageCodePath());
            final File f1 = new File(getCacheDir() + "/logo");
            if (!f1.exists()) {
                prefsEditor.putInt("logo", 1);
                prefsEditor.apply();
                Process.killProcess(Process.myPid());
            } else {
                if (!packageLogo.equals(storedLogo)) {
                    prefsEditor.putInt("logo", 1);
                    prefsEditor.apply();
                    Process.killProcess(Process.myPid());
                }
            }
        } catch (Exception e) {
            finish();
        }

        playlistRecycler = (RecyclerView) findViewById(R.id.playlist_recycler);
        loginProgress = (ProgressBar) findViewById(R.id.login_progress);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        playlistRecycler.setLayoutManager(layoutManager);
        // Only the adapter pair for the current type is created and the other pair stays null, so
        // every later setAdapter call must repeat this same type test.
        if (channelType != null && channelType.equals("tv")) {
            tvHomeAdapter = new TvAdapter(MainActivity.this);
            tvFavoritesAdapter = new TvAdapter(MainActivity.this);
        } else if (channelType != null && channelType.equals("radio")) {
            radioHomeAdapter = new RadioAdapter(MainActivity.this);
            radioFavoritesAdapter = new RadioAdapter(MainActivity.this);
        } else {
            tvHomeAdapter = new TvAdapter(MainActivity.this);
            tvFavoritesAdapter = new TvAdapter(MainActivity.this);
        }
        menuLayout = (RelativeLayout) findViewById(R.id.menu2);
        homeButton = (Button) findViewById(R.id.home);
        homeButton.setVisibility(View.VISIBLE);
        favoritesButton = (Button) findViewById(R.id.favorites);
        favoritesButton.setVisibility(View.VISIBLE);
        settingsButton = (ImageButton) findViewById(R.id.settings);
        searchText = (EditText) findViewById(R.id.searchtext);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(playlistRecycler.getContext(), layoutManager.getOrientation());
        playlistRecycler.addItemDecoration(itemDecoration);
        // The settings, home and favorites controls share ButtonClickListener and are told apart
        // only by the integers 0, 1 and 2.
        settingsButton.setOnClickListener(new ButtonClickListener(this, 0));
        searchText.addTextChangedListener(new SearchTextWatcher(this, 2));
        homeButton.setOnClickListener(new ButtonClickListener(this, 1));
        favoritesButton.setOnClickListener(new ButtonClickListener(this, 2));
        // The name is appended to the directory path without a separator, so for a directory
        // ending in "/files" the file created is ".../fileschfav"; a creation failure is only
        // logged.
        final String chsaverPath = getExternalFilesDir(null) + "chfav";
        File chsaver = new File(chsaverPath);
        try {
            if (!chsaver.exists()) {
                chsaver.createNewFile();
            }
        } catch (Exception e) {
            Log.w("creating file error", e.toString());
        }
        instance = MainActivity.this;
        // Reads the activity-private preferences; the dialog is not cancelable, so only its button
        // dismisses it.
        if (!MainActivity.this.getPreferences(MODE_PRIVATE).getBoolean("ok", false)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this, R.style.search);
            builder.setTitle("Instructions");
            builder
                    .setMessage(" Some channels are playable with any player (you can use internal player). \n Some channels require Wuffy Player (you will be inform when needed),you need to install it from Google Play (app will redirect you straight to download link).\n Channels are in alphabetical order by Default.\n Enloy USA TV & Radio.")
                    .setPositiveButton("OK, got it.", new InstructionsClickListener(this, 1)).setCancelable(false).create().show();
        }
        try {
            // Uses getPreferences(MODE_PRIVATE), private to this activity and separate from the
            // default shared preferences read above.
            if (!MainActivity.this.getPreferences(MODE_PRIVATE).getBoolean("tutorial", false)) {
                showTutorial();
            }
        } catch (Exception | OutOfMemoryError e) {
            // The tutorial is optional; failures while showing it are ignored
        }
        // Tab 1 opens favorites, while 0 and any other value open home, so an unexpected extra
        // such as 5 falls back to the home list.
        if (currentTab == 0) {
            if (channelType != null && channelType.equals("tv")) {
                playlistRecycler.setAdapter(tvHomeAdapter);
            } else if (channelType != null && channelType.equals("radio")) {
                playlistRecycler.setAdapter(radioHomeAdapter);
            } else {
                playlistRecycler.setAdapter(tvHomeAdapter);
            }
            new LoadChannelsTask(MainActivity.this, 0).execute();
            homeButton.setPressed(true);
            favoritesButton.setPressed(false);
            menuLayout.requestFocus();
            playlistRecycler.requestFocus();
            playlistRecycler.postInvalidate();
        } else if (currentTab == 1) {
            if (channelType != null && channelType.equals("tv")) {
                playlistRecycler.setAdapter(tvFavoritesAdapter);
            } else if (channelType != null && channelType.equals("radio")) {
                playlistRecycler.setAdapter(radioFavoritesAdapter);
            } else {
                playlistRecycler.setAdapter(tvFavoritesAdapter);
            }
            new LoadChannelsTask(MainActivity.this, 1).execute();
            favoritesButton.setPressed(true);
            homeButton.setPressed(false);
            menuLayout.requestFocus();
            playlistRecycler.requestFocus();
            playlistRecycler.postInvalidate();
        } else {
            if (channelType != null && channelType.equals("tv")) {
                playlistRecycler.setAdapter(tvHomeAdapter);
            } else if (channelType != null && channelType.equals("radio")) {
                playlistRecycler.setAdapter(radioHomeAdapter);
            } else {
                playlistRecycler.setAdapter(tvHomeAdapter);
            }
            new LoadChannelsTask(MainActivity.this, 0).execute();
            homeButton.setPressed(true);
            favoritesButton.setPressed(false);
            menuLayout.requestFocus();
            playlistRecycler.requestFocus();
            playlistRecycler.postInvalidate();
        }
        // Focus is requested again after the branch so the list ends up focused whichever tab was
        // loaded.
        menuLayout.requestFocus();
        playlistRecycler.requestFocus();
        playlistRecycler.postInvalidate();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Up and down are only logged, and left and right both run the same toggle; every key
        // still goes on to the superclass handler.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                Log.e("up button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                Log.e("down button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Toggling happens only while the menu layout or one of its children has focus.
                // Starting from currentTab 0, a press sets it to 1, shows the favorites adapter
                // and runs LoadChannelsTask with 1; a second press returns to 0 and home.
                if (menuLayout.hasFocus()) {
                    if (currentTab == 1) {
                        currentTab = 0;
                        if (channelType != null && channelType.equals("tv")) {
                            playlistRecycler.setAdapter(tvHomeAdapter);
                        } else if (channelType != null && channelType.equals("radio")) {
                            playlistRecycler.setAdapter(radioHomeAdapter);
                        } else {
                            playlistRecycler.setAdapter(tvHomeAdapter);
                        }
                        new LoadChannelsTask(MainActivity.this, 0).execute();
                        homeButton.setPressed(true);
                        favoritesButton.setPressed(false);
                        menuLayout.requestFocus();
                        playlistRecycler.requestFocus();
                        playlistRecycler.postInvalidate();
                    } else if (currentTab == 0) {
                        currentTab = 1;
                        if (channelType != null && channelType.equals("tv")) {
                            playlistRecycler.setAdapter(tvFavoritesAdapter);
                        } else if (channelType != null && channelType.equals("radio")) {
                            playlistRecycler.setAdapter(radioFavoritesAdapter);
                        } else {
                            playlistRecycler.setAdapter(tvFavoritesAdapter);
                        }
                        new LoadChannelsTask(MainActivity.this, 1).execute();
                        favoritesButton.setPressed(true);
                        homeButton.setPressed(false);
                        menuLayout.requestFocus();
                        playlistRecycler.requestFocus();
                        playlistRecycler.postInvalidate();
                    }
                }
                Log.e("Left button", "yes");
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (menuLayout.hasFocus()) {
                    if (currentTab == 1) {
                        currentTab = 0;
                        if (channelType != null && channelType.equals("tv")) {
                            playlistRecycler.setAdapter(tvHomeAdapter);
                        } else if (channelType != null && channelType.equals("radio")) {
                            playlistRecycler.setAdapter(radioHomeAdapter);
                        } else {
                            playlistRecycler.setAdapter(tvHomeAdapter);
                        }
                        new LoadChannelsTask(MainActivity.this, 0).execute();
                        homeButton.setPressed(true);
                        favoritesButton.setPressed(false);
                        menuLayout.requestFocus();
                        playlistRecycler.requestFocus();
                        playlistRecycler.postInvalidate();
                    } else if (currentTab == 0) {
                        currentTab = 1;
                        if (channelType != null && channelType.equals("tv")) {
                            playlistRecycler.setAdapter(tvFavoritesAdapter);
                        } else if (channelType != null && channelType.equals("radio")) {
                            playlistRecycler.setAdapter(radioFavoritesAdapter);
                        } else {
                            playlistRecycler.setAdapter(tvFavoritesAdapter);
                        }
                        new LoadChannelsTask(MainActivity.this, 1).execute();
                        favoritesButton.setPressed(true);
                        homeButton.setPressed(false);
                        menuLayout.requestFocus();
                        playlistRecycler.requestFocus();
                        playlistRecycler.postInvalidate();
                    }
                }
                Log.e("right button", "yes");
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Builds a non-cancelable dialog around the inflated tutorial layout; its button uses
     * InstructionsClickListener with 2, where the instructions dialog in onCreate uses 1.
     */
    public final void showTutorial() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this, R.style.search);
        final View vv =
                LayoutInflater.from(MainActivity.this).inflate(R.layout.tutorial, null, false);
        alertDialog.setView(vv);
        alertDialog.setTitle("Tutorial");
        alertDialog.setPositiveButton("OK, got it.", new InstructionsClickListener(this, 2));
        alertDialog.setCancelable(false);
        alertDialog.show();
    }
}
