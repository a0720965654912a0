// Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served by any registry here; no ad network).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {
    /** There is no ad network here: the callback is told, later on the main thread, that no ad loaded. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            final InterstitialAdLoadCallback callback) {
        // Ignores adUnitId and adRequest; the SDK uses both to request an ad.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError("No ad network here: no interstitial loaded"));
            }
        });
    }

    public abstract void show(Activity activity);
}
