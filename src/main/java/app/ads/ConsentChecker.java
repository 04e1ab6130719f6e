/*
 * Decides from stored IAB TCF consent strings whether the privacy activity may move on to
 * chooseadvance. A strict check needs purposes 1, 3 and 4 consented, vendor flag 755 set, and
 * purposes 2, 7, 9 and 10 accepted by privacy.allFlagsSet. If that fails, a narrower check needs
 * only purpose 1 plus the same allFlagsSet test. Passing either starts AdMob at most once, when
 * ads may be requested, and replaces the activity with chooseadvance. Failing both starts
 * UpdateTask.
 */
package app.ads;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.MobileAds;
import com.bravetro.chooseadvance;
import com.bravetro.privacy;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Inspects the IAB-TCF strings (IABTCF_PurposeConsents,
 * IABTCF_VendorConsents, IABTCF_VendorLegitimateInterests,
 * IABTCF_PurposeLegitimateInterests) in the consent SharedPreferences to decide
 * whether the user has consented enough for the app to continue.
 *
 * If either check passes: initialise AdMob (if allowed and not already) and
 * go on to the main screen. If both fail: hand off to UpdateTask.
 */
public final class ConsentChecker {
    public final privacy activity;

    public ConsentChecker(privacy activity) {
        this.activity = activity;
    }

    /**
     * error may be null. It is logged only when present, and the checks run either way.
     */
    public final void checkConsent(common.ConsentError error) {
        privacy context = activity;
        if (error != null) {
            Log.w("========Consent failed1", error.code + ": " + (String) error.value);
        }
        // Each missing key defaults to an empty string rather than null.
        String purposeConsentString = context.prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsentString = context.prefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterestString = context.prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterestString = context.prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        // The same vendor position, 755, is read from both the consent string and the legitimate
        // interest string, and both results go to allFlagsSet.
        boolean hasGoogleVendorConsent = privacy.flagAt(vendorConsentString, 755);
        boolean hasGoogleVendorLI = privacy.flagAt(vendorLegitimateInterestString, 755);
        ArrayList purposes1 = new ArrayList();
        purposes1.add(1);
        purposes1.add(3);
        purposes1.add(4);
        ArrayList purposes2 = new ArrayList();
        purposes2.add(2);
        purposes2.add(7);
        purposes2.add(9);
        purposes2.add(10);
        // Starts true and drops to false at the first purpose whose flag is unset. The loop stops
        // there, so with purpose 3 missing, purpose 4 is never read.
        boolean allConsentPurposes = true;
        Iterator it1 = purposes1.iterator();
        while (true) {
            if (!it1.hasNext()) {
                break;
            }
            if (!privacy.flagAt(purposeConsentString, (Integer) it1.next())) {
                allConsentPurposes = false;
                break;
            }
        }
        boolean pass = allConsentPurposes && hasGoogleVendorConsent;
        // Short-circuit skips allFlagsSet when pass is false. Success takes the else branch and
        // returns, so the second check runs only after a failure here.
        if (!pass || !privacy.allFlagsSet(purposes2, purposeConsentString, purposeLegitimateInterestString, hasGoogleVendorConsent, hasGoogleVendorLI)) {
            // fall through to the narrower check below
        } else {
            // getAndSet is reached only when canRequestAds is true, and it returns true on every
            // later call, so MobileAds.initialize runs at most once for the flag shared with
            // ConsentFailureHandler.
            if (context.adManager.canRequestAds() && !context.checkStarted.getAndSet(true)) {
                MobileAds.initialize(context);
            }
            context.startActivity(new Intent(context, chooseadvance.class));
            context.finish();
            return;
        }
        // The preferences are read again, and this check differs from the first only in needing
        // purpose 1 alone for consent.
        String purposeConsentString0 = context.prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsentString0 = context.prefs.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterestString0 = context.prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterestString0 = context.prefs.getString("IABTCF_PurposeLegitimateInterests", "");
        boolean hasGoogleVendorConsent0 = privacy.flagAt(vendorConsentString0, 755);
        boolean hasGoogleVendorLI0 = privacy.flagAt(vendorLegitimateInterestString0, 755);
        ArrayList purposes10 = new ArrayList();
        purposes10.add(1);
        ArrayList purposes20 = new ArrayList();
        purposes20.add(2);
        purposes20.add(7);
        purposes20.add(9);
        purposes20.add(10);
        boolean allConsentPurposes0 = true;
        Iterator it10 = purposes10.iterator();
        while (true) {
            if (!it10.hasNext()) {
                break;
            }
            if (!privacy.flagAt(purposeConsentString0, (Integer) it10.next())) {
                allConsentPurposes0 = false;
                break;
            }
        }
        boolean pass0 = allConsentPurposes0 && hasGoogleVendorConsent0;
        if (!pass0 || !privacy.allFlagsSet(purposes20, purposeConsentString0, purposeLegitimateInterestString0, hasGoogleVendorConsent0, hasGoogleVendorLI0)) {
            // Consent not sufficient - hand off to UpdateTask
            new UpdateTask(context, context).execute(new Void[0]);
            return;
        }
        if (context.adManager.canRequestAds() && !context.checkStarted.getAndSet(true)) {
            MobileAds.initialize(context);
        }
        context.startActivity(new Intent(context, chooseadvance.class));
        context.finish();
    }
}
