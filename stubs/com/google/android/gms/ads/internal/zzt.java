// Stand-in for an AdMob internal: the call only makes sure its services exist, and there are none here.
package com.google.android.gms.ads.internal;

public class zzt {
    public static void zzp() {
    }
}
