// Stand-in for the Google Mobile Ads SDK's banner view (not served by any registry here; no ad network).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    /** The request last passed to loadAd. */
    private AdRequest adRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** There is no ad network here, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
        this.adRequest = adRequest;
    }

    /** Stand-in only, for tests: the request the banner was last loaded with. */
    public AdRequest getAdRequest() {
        return adRequest;
    }
}
