// Stand-in for the Google Mobile Ads SDK's InitializationStatus (not served by any registry here).
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
