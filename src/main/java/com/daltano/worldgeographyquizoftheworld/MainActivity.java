/*
 * Start screen that asks for ad consent, shows a banner, preloads one interstitial and wires three
 * buttons. onCreate first requests the consent status, then starts the ads SDK, loads the banner
 * and the interstitial with a plain request, and sets the button listeners. The consent reply
 * arrives later in getConsentInfo's listener. That listener either reloads the banner through
 * personalizedAds or, when the status is unknown, goes through getConsentForm, whose close handler
 * also calls personalizedAds. mAdView and mInterstitialAd are shared between onCreate and these
 * callbacks, and personalizedAds relies on onCreate having assigned mAdView.
 */
package com.daltano.worldgeographyquizoftheworld;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {
    Button btnplay;
    Button btnmore;
    Button btnrate;
    /**
     * Kept in a field because the form's own loaded callback reads it to call show.
     */
    private ConsentForm form;
    /**
     * Banner view, loaded once in onCreate and reloaded by personalizedAds after consent is known.
     */
    private AdView mAdView;
    /**
     * Null until the load callback delivers an ad, and null again after a failed load; the play
     * button checks for null before showing.
     */
    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
         // The consent status arrives later through the listener, so the banner and interstitial
         // requests below are built without it; personalizedAds then reloads the banner with it.
         getConsentInfo();

        // The listener is empty, and the ad loads below do not wait for initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        mAdView = findViewById(R.id.adView);
        // One request object serves both the banner and the interstitial load, so both go out
        // without consent extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Loads asynchronously; onCreate carries on and the callback fills in mInterstitialAd
        // later.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("ConstraintLayoutStates", "onAdLoaded");




                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.i("ConstraintLayoutStates", loadAdError.getMessage());
                        // With the field cleared, the play button skips showing and logs instead.
                        mInterstitialAd = null;
                    }
                });






        btnplay = findViewById(R.id.btnplay);
        btnmore = findViewById(R.id.btnmore);
        btnrate = findViewById(R.id.btnrate);
        // The game screen is started first, then the interstitial is shown if one has loaded; if
        // none has, the game still opens and only a log line is written.
        btnplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent startGame = new Intent(MainActivity.this, second.class);
                startActivity(startGame);
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(MainActivity.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }


            }
        });
        // Opens the developer page address with ACTION_VIEW, in whatever app handles it.
        btnmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent moreApps = new Intent(Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/developer?id=quiz+app"));
                startActivity(moreApps);
            }
        });
        // Opens the store listing keyed by this app's application id, through ACTION_VIEW.
        btnrate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent rate = new Intent(Intent.ACTION_VIEW , Uri.parse("https://play.google.com/store/apps/details?id=com.daltano.worldgeographyquizoftheworld"));
                startActivity(rate);

            }
        });



    }
    /**
     * The result of the consent request arrives in the listener, not as a return value.
     */
    private void getConsentInfo() {
        String[] publisherId = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(publisherId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                // Check if user is in EEA
                if (ConsentInformation.getInstance(MainActivity.this).isRequestLocationInEeaOrUnknown()) {
                    // Reached only when the request is in the EEA or its location is unknown;
                    // otherwise nothing is reloaded and the banner keeps the request built in
                    // onCreate.
                    switch (consentStatus){
                        case PERSONALIZED:
                            personalizedAds(true);
                            break;
                        case NON_PERSONALIZED:
                            personalizedAds(false);
                            break;
                        case UNKNOWN:
                            // An UNKNOWN status leads to the consent form, and the form's close
                            // handler then picks the banner request.
                            getConsentForm();

                            break;
                    }

                }

            }

            // On failure nothing is reloaded, so the banner stays on the request from onCreate.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });

    }
    /**
     * Reloads only the banner; the interstitial already loaded in onCreate keeps its request. With
     * false, the "npa" extra set to "1" is attached for the AdMob adapter, which asks for
     * non-personalized ads.
     */
    private void personalizedAds(boolean personalized){
        if (personalized) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);

        }
    }
    /**
     * Builds the form with all three choices and starts loading it; the form is shown only in
     * onConsentFormLoaded, after load() has run.
     */
    private void getConsentForm(){
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        form.show();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was opened.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Any status other than PERSONALIZED, including an ad-free choice, leads
                        // to the non-personalized request; userPrefersAdFree is not read.
                        if (consentStatus.equals(ConsentStatus.PERSONALIZED)){
                            personalizedAds(true);

                        } else {
                            personalizedAds(false);
                        }
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .withAdFreeOption()
                .build();

        // Must come after build has assigned form, since the loaded callback calls form.show().
        form.load();

    }






    }
