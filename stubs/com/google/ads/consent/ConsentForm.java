// Stand-in for the ad consent SDK's ConsentForm (not served by any registry here): a plain dialog
// that lists the options the builder enabled, instead of the SDK's web form.
package com.google.ads.consent;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class ConsentForm {
    private final Builder builder;

    private ConsentForm(Builder builder) {
        this.builder = builder;
    }

    /** Answers onConsentFormLoaded later, on the main thread. */
    public void load() {
        // Always succeeds, so onConsentFormError is never called, whereas the SDK fetches its form
        // over the network and reports load failures there.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                builder.listener.onConsentFormLoaded();
            }
        });
    }

    public void show() {
        builder.listener.onConsentFormOpened();
        List<String> words = new ArrayList<>();
        // UNKNOWN stands for the ad-free option, which stores no status.
        final List<ConsentStatus> statuses = new ArrayList<>();
        if (builder.personalizedAdsOption) {
            words.add("Personalized ads");
            statuses.add(ConsentStatus.PERSONALIZED);
        }
        if (builder.nonPersonalizedAdsOption) {
            words.add("Non-personalized ads");
            statuses.add(ConsentStatus.NON_PERSONALIZED);
        }
        if (builder.adFreeOption) {
            words.add("Ad-free");
            statuses.add(ConsentStatus.UNKNOWN);
        }
        new AlertDialog.Builder(builder.context)
                .setTitle("Ads")
                .setItems(words.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ConsentStatus status = statuses.get(which);
                        boolean adFree = status == ConsentStatus.UNKNOWN;
                        if (!adFree) {
                            ConsentInformation.getInstance(builder.context).setConsentStatus(status);
                        }
                        builder.listener.onConsentFormClosed(status, adFree);
                    }
                })
                .show();
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;
        private boolean personalizedAdsOption;
        private boolean nonPersonalizedAdsOption;
        private boolean adFreeOption;

        public Builder(Context context, URL privacyUrl) {
            // privacyUrl is dropped here; the SDK shows it as the privacy policy link in its form.
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            personalizedAdsOption = true;
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            nonPersonalizedAdsOption = true;
            return this;
        }

        public Builder withAdFreeOption() {
            adFreeOption = true;
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
