// Stand-in for the AdMob mediation adapter class, the key for its network extras (not served by any registry here).
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
