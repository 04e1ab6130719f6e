// Stand-in for a StartApp ad: there is no ad service here, so no ad ever holds content.
package com.startapp.sdk.adsbase;

public class Ad {
    public final String errorMessage;

    public Ad(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
