// Stand-in for the Google Mobile Ads SDK's LoadAdError (not served by any registry here; no ad network).
package com.google.android.gms.ads;

public class LoadAdError {
    private final String message;

    public LoadAdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
