/*
 * Shows the privacy screen. It first scans /etc/hosts for two ad-network names and stops behind a
 * blocking dialog if either appears. Otherwise it marks the shared RequestState as requested under
 * its lock, then hands a RequestTask to the registry's TaskExecutor; the task carries a
 * ConsentChecker and a ConsentFailureHandler over this activity. flagAt and allFlagsSet are static
 * helpers that test positions in strings of '0' and '1' characters. The encoded key, payload and
 * marker strings are held as fields of the activity.
 */
package com.bravetro;

import app.ads.ConsentChecker;
import app.ads.ConsentFailureHandler;
import app.ads.PrivacyClickListener;

import tasks.RequestParameters;
import tasks.RequestTask;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import android.preference.PreferenceManager;

import base.BaseActivity;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import service.Provider;
import service.RequestState;
import service.ServiceRegistry;
import service.TaskExecutor;

public class privacy extends BaseActivity {

    /**
     * Default shared preferences and an editor over them, both assigned in onCreate after the
     * layout is set.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Shared request state fetched from the ServiceRegistry's provider in onCreate; its lock
     * object guards the requested flag.
     */
    public RequestState adManager;
    public final AtomicBoolean checkStarted = new AtomicBoolean(false);
    public static final int baseFlag = 0x0;

        public final String encodedFieldKeyOne   = "5355464356454E475830466B5A485273513239756332567564413D3D";
        public final String encodedFieldKeyTwo   = "5355464356454E4758315244553352796157356E";
        public final String encodedFieldKeyThree = "5355464356454E4758315A6C626D5276636B4E76626E4E6C626E527A";
        public final String encodedFieldKeyFour  = "5355464356454E4758314E775A574E70595778475A57463064584A6C6330397764456C7563773D3D";
        public final String encodedFieldKeyFive  = "5355464356454E4758314231636E4276633256446232357A5A57353063773D3D";

        public String encodedPayloadOne   = "4D5834794D4463794C6A63774C6A67354C6A6B7A4C6A45774F4334784D6A49754D5451354C6A45354E6934794D6A557A4C6A49794F546B754D6A55354C6A497A4E5463754D7A45784C6A4D784D79347A4D5463754D7A497A4C6A497A4E7A4D754D7A4D344C6A4D314F4334794E4445314C6A51784E5334304E446B754D6A55774E6934794E5449324C6A51344D6934304F4459754E446B304C6A51354E5334794E5459344C6A49314E7A45754D6A55334E5334314E4441754E5463304C6A49324D6A51754E6A41354C6A49324E7A63754F4459304C6A6B344D5334784D4449354C6A45774E4467754D5441314D5334784D446B314C6A45774F5463754D5449774D5334784D6A41314C6A45794D5445754D5449334E6934784D7A41784C6A457A4E4451754D544D324E5334784E4445314C6A45304E446B754D5451314D5334784E5463774C6A45314E7A63754D5455354F4334784E6A55784C6A45334D5459754D54637A4E5334784E7A557A4C6A45334E6A55754D5467334D4334784F4463344C6A45344F446B754D546B314F4334784F545977";
    public String encodedPayloadTwo   = "513141784E58426E515641784E58426E5155567A51554E435255354259305676515642665A30464655476442515652425355354B524464454E305A6955305A4465556877656D464D6330464E51576859556E4E44515646765555464251564E4351573142516C46425331464A515646446132744255555A4655326443515546445155464251556C44576B4A4A5555464E5130466E5155465651554A52515546425155464652554642515546425155464A5355464251576442525546425155464A515546425130464A515546465155464A5155464251555642515546745557684251556C4A51554E425155466F5155464253554642515546425155464251554642515764425155464251554642515546425155464251554642515546425556466855555179526A4A4C4D6D744C526D74515132315256316C4255554A446157705A5255466F555546425155467251304A4A5155466E5156566E5555466E526B6C4A5157644253555A4251554642515546425155465252576444555546425555464351554642535546445A3046425155464251556C425155464251554642555646425155464251556C425155464251554642515556425555464251554642555546425155464A5155464352576844515546525555464651554642515546425156464251554642515546425155464251554A425155464251554642515546425155464251554642515546425157644251513D3D";
    public String encodedPayloadThree = "4D5441774D5441774D4441784D5445784D5441784D5441774D4441784D5445784D5441784D5441774D4445774D5441784D5441784D5441784D4441784D4441774D4445774D5441774D4441784D4445784D4441784D4441774D4445784D5445774D5441774D5445784D4441784D5441784D5441784D4441774D5441784D5445774D5445774D4441774D4441774D4441774D5445774D4441774D4441774D4445774D4441774D5441784D4445784D5441784D4441774D5445774D5445774D4441774D4441784D4441774D4441774D4441784D4441774D4445774D5441774D4441784D4441774D4441774D4441774D4441774D4441774D4441774D4441784D4441784D4441774D4441774D5441774D4441774D4445774D4445784D4441774D4441774D4441774D4441774D5441784D4441774D4441774D4441774D4441774D5441784D4441784D4441774D4441774D5441774D4441774D4441774D4441784D4441774D4441774D4441784D4445774D4445774D4445774D4445774D4441774D4441774D4441784D4441774D4441774D4445774D5441774D4445774D4441784D4441784D4445774D4441774D4441774D4441774D5441774D4441774D4441774D4441774D4441774D4441784D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D5441774D4441774D4441784D4441784D5441774D5441774D4441774D5441774D5441774D4441784D4441774D4441774D4441774D4441774D5445774D4441774D4441784D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D4441784D4445774D4441774D4441774D4441774D4441774D5441784D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D5441774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441784D4441774D4441774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4445784D4441784D4441774D4445774D4441774D5441774D4441774D4441774D4441774D4441774D5441774D4441774D5441774D4441774D4441774D4441774D4441784D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4441774D5441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4445774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D4441774D444178";

    public final String encodedMarkerOne = "4D513D3D";
    public final String encodedMarkerTwo = "4D5445784D5445784D5445784D54453D";

    // True when the character at the 1-based position is '1'
    public static boolean flagAt(String rawString, int position) {
        // A null string or a position past the end yields false, and position 0 would index -1 and
        // throw. Example: flagAt("0110", 2) reads charAt(1), which is '1', so true; flagAt("0110",
        // 5) fails the length test, so false.
        return rawString != null
                && rawString.length() >= position
                && rawString.charAt(position - 1) == '1';
    }

    // True when every index is set in at least one of the enabled flag strings
    public static boolean allFlagsSet(ArrayList<Integer> indices, String flags, String otherFlags, boolean useFlags, boolean useOtherFlags) {
        // Each index passes if either enabled string has '1' at it; the first index failing both
        // returns false, and an empty list returns true. Example: indices [1,3], flags "101",
        // otherFlags "000", useFlags true gives true, since both positions are '1' in flags. With
        // useFlags false, index 1 fails both and the result is false.
        for (Integer idx : indices) {
            // A disabled string counts as unset even where it holds '1', because its use flag is
            // ANDed in.
            boolean otherSet = flagAt(otherFlags, idx) && useOtherFlags;
            boolean set = flagAt(flags, idx) && useFlags;

            if (otherSet || set)
                continue;

            return false;
        }
        return true;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId;
        // Layout 2131493100 is tried first, and an exception or OutOfMemoryError while setting it
        // falls back to 2131493101. Either layout needs view 2131297082, because the text is set
        // on it without a null check.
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

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();


        // Test Adblockers activated on device.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream("/etc/hosts"))))
        {
            String strLine;

            while ((strLine = br.readLine()) != null)
            {
                // This is a plain substring test, so any hosts line containing either name, even a
                // comment line, triggers the dialog. The return ends onCreate before any request
                // is built.
                if(strLine.contains("admob") || strLine.contains("startapp")) {
                    AlertDialog.Builder builder1 = new AlertDialog.Builder(privacy.this, 2131952930);
                    builder1.setTitle("Ad Blocker Detected");

                    builder1.setMessage("You device seems to use Adblocker.\n Ads are the only way for us to get few $ and keep the app alive.\n Please Disable adblocker if you want to enjoy this app for Long Time.\n\n Click Close app, disable adblocker and restart app.");

                    // Close is the only button and the dialog is non-cancelable, so the screen
                    // cannot go further from here.
                    builder1.setNegativeButton("Close app", new PrivacyClickListener(this, 0));
                    builder1.setCancelable(false);

                    AlertDialog alert11 = builder1.create();
                    alert11.show();
                    return ;
                }
            }
        } catch (UnknownHostException e) {
        }  catch (IOException e) {
            e.printStackTrace();
        }
        // end test Adblockers activated on device.

        RequestParameters parameters = new RequestParameters(11);

        adManager = (RequestState) ((Provider) ServiceRegistry.getInstance(this).stateProvider).get();
        // The checker and the failure handler over this activity are both handed to the task.
        ConsentChecker firstHandler = new ConsentChecker(this);
        ConsentFailureHandler secondHandler = new ConsentFailureHandler(this);
        // The flag is set under the RequestState lock before the task is built, so code that reads
        // it under the same lock sees it once the task is queued.
        synchronized (adManager.lock) {
            adManager.requested = true;
        }

        // Run the request on the registry's executor
        ServiceRegistry registry = adManager.registry;
        // The task gets the registry, this activity, the parameters and both handlers. When it
        // runs is up to the registry's executor.
        RequestTask requestTask = new RequestTask(registry, privacy.this, parameters, firstHandler, secondHandler);
        ((TaskExecutor) registry.executor).execute(requestTask);


    }
}
