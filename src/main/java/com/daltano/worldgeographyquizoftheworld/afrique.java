/*
 * Flag quiz over the countries in afriquedb: each question shows one flag and four country names,
 * and tapping the right name scores ten points. onCreate loads a banner and an interstitial, asks
 * for ad consent, builds a shuffled list of name and flag pairs and shows the first question. The
 * four button listeners then check the tapped label against the current item and advance. turn is
 * the shared 1-based position in the list: the listeners raise it and pass it to newQuestion,
 * which reads list.get(turn - 1). A consent reply reloads the banner, and pressing Back shows the
 * interstitial first when one is loaded.
 */
package com.daltano.worldgeographyquizoftheworld;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class afrique extends AppCompatActivity {
    /**
     * Shows numero, the 1-based number of the question on screen.
     */
    TextView txtnumero;
    ImageView iv_flag;
    Button b_answer1 , b_answer2 , b_answer3 , b_answer4;
    /**
     * Shuffled name and flag pairs; the order fixed in onCreate decides which flag comes next and
     * which names can appear as wrong choices.
     */
    List<CountryItem> list;
    /**
     * Used by newQuestion both for the slot of the correct button and for the wrong-answer
     * indexes.
     */
    Random random;
    /**
     * 1-based position of the current question in list; index turn - 1 is the item on screen. It
     * starts at 1 and never goes past list.size().
     */
    int turn = 1 ;
    TextView txtscore;
    /**
     * Ten points for each counted right answer; score is raised only together with right, so it
     * always equals right * 10.
     */
    int score = 0;
    /**
     * Starts at 1 and moves in step with turn, but is used only for display.
     */
    int numero = 1 ;
    private ConsentForm form;
    /**
     * right and fault count answered questions. Their sum stays at turn - 1 until the last
     * question is answered, and then reaches turn exactly once.
     */
    int right = 0;
    int fault = 0;
    TextView txtscoreright;
    TextView txtscorefault;
    private AdView mAdView;
    /**
     * Null until an ad loads, and null again after a failed load; onBackPressed checks it before
     * showing.
     */
    private InterstitialAd mInterstitialAd;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_afrique);


        mAdView = findViewById(R.id.adView);
        // The same plain request is used for the banner and the interstitial below.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Asynchronous; the callback sets mInterstitialAd some time after onCreate has moved on.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000", adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;



                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // With null here, onBackPressed skips showing and only logs.
                        mInterstitialAd = null;
                    }
                });

        // Called after both ad requests are issued, so the consent result does not affect them;
        // personalizedAds then reloads the banner with it.
        getConsentInfo();

        iv_flag = findViewById(R.id.iv_flag);
        txtscore = findViewById(R.id.txtscore);
        txtnumero = findViewById(R.id.txtnumero);
        txtscoreright = findViewById(R.id.txtscorright);
        txtscorefault= findViewById(R.id.txtscorefault);

        // Created before the first newQuestion call, which draws from it.
        random= new Random();
        // The buttons must be looked up before newQuestion writes their labels.
        b_answer1 = findViewById(R.id.b_answer1);
        b_answer2 = findViewById(R.id.b_answer2);
        b_answer3 = findViewById(R.id.b_answer3);
        b_answer4 = findViewById(R.id.b_answer4);

        list = new ArrayList<>();
        // Each iteration builds fresh afriquedb instances, whose arrays come from the same
        // literals, so answers[i] and flags[i] stay paired by index. The loop runs answers.length
        // times, so flags must be at least that long; both hold 41 entries.
        for (int i = 0; i < new afriquedb().answers.length; i++){
            list.add(new CountryItem(new afriquedb().answers[i], new afriquedb().flags[i]));
        }
        // Shuffled before the first newQuestion so the order changes on each launch. CountryItem
        // keeps each name with its flag, so the pairing survives the shuffle.
        Collections.shuffle(list);
        // Shows list item 0, since turn is still 1.
        newQuestion(turn);


        // The four listeners differ only in the button whose label they read, so any change to
        // scoring has to be made in all four.
        b_answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // equalsIgnoreCase compares the tapped label with the current item's name, so the
                // check depends on no two names in the list differing only by letter case.
                if(b_answer1.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())){

                    Toast.makeText(afrique.this, "correct", Toast.LENGTH_SHORT).show();
                    // On the last question (turn equals list.size()) a correct tap is counted once,
                    // while right + fault < turn, and shows the finish message. Nothing advances,
                    // so further taps only show it.
                    if(turn < list.size()){
                        // turn must be raised before newQuestion(turn) so the next flag is drawn,
                        // not the one just answered.
                        turn++;
                        newQuestion(turn);
                        // Scoring comes after newQuestion; the points and counters belong to the
                        // question just answered, not the one now shown.
                        score+=10;
                        txtscore.setText(String.format("%d" , score));
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        right++ ;
                        txtscoreright.setText(String.format("%d" , right));
                    }else {
                        // Example with 41 items: after 40 answers right + fault is 40 and turn is
                        // 41, so the final correct tap counts. After it the sum is 41, and later
                        // taps add nothing.
                        if(right + fault < turn){
                            score+=10;
                            txtscore.setText(String.format("%d" , score));
                            right++ ;
                            txtscoreright.setText(String.format("%d" , right));
                        }
                        Toast.makeText(afrique.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    // Both toasts appear for any wrong tap, on earlier questions as well, and play
                    // then moves on to the next flag.
                    Toast.makeText(afrique.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(afrique.this, "You lost ", Toast.LENGTH_SHORT).show();
                    // A wrong tap on the last question shows the two messages, adds the fault once
                    // and leaves turn and numero unchanged.
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }else if(right + fault < turn){
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }

                }

            }
        });
        // Same logic as b_answer1's listener, reading b_answer2's label.
        b_answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b_answer2.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())){
                    Toast.makeText(afrique.this, "correct", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        score+=10;
                        txtscore.setText(String.format("%d" , score));
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        right++ ;
                        txtscoreright.setText(String.format("%d" , right));
                    }else {
                        if(right + fault < turn){
                            score+=10;
                            txtscore.setText(String.format("%d" , score));
                            right++ ;
                            txtscoreright.setText(String.format("%d" , right));
                        }
                        Toast.makeText(afrique.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(afrique.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(afrique.this, "You lost ", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }else if(right + fault < turn){
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }
                }
            }
        });
        // Same logic as b_answer1's listener, reading b_answer3's label.
        b_answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b_answer3.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())){
                    Toast.makeText(afrique.this, "correct", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        score+=10;
                        txtscore.setText(String.format("%d" , score));
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        right++ ;
                        txtscoreright.setText(String.format("%d" , right));
                    }else {
                        if(right + fault < turn){
                            score+=10;
                            txtscore.setText(String.format("%d" , score));
                            right++ ;
                            txtscoreright.setText(String.format("%d" , right));
                        }
                        Toast.makeText(afrique.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(afrique.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(afrique.this, "You lost ", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }else if(right + fault < turn){
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }
                }
            }
        });
        // Same logic as b_answer1's listener, reading b_answer4's label.
        b_answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(b_answer4.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())){
                    Toast.makeText(afrique.this, "correct", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        score+=10;
                        txtscore.setText(String.format("%d" , score));
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        right++ ;
                        txtscoreright.setText(String.format("%d" , right));
                    }else {
                        if(right + fault < turn){
                            score+=10;
                            txtscore.setText(String.format("%d" , score));
                            right++ ;
                            txtscoreright.setText(String.format("%d" , right));
                        }
                        Toast.makeText(afrique.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(afrique.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(afrique.this, "You lost ", Toast.LENGTH_SHORT).show();
                    if(turn < list.size()){
                        turn++;
                        newQuestion(turn);
                        numero ++ ;
                        txtnumero.setText(String.format("%d" ,numero ));
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));

                    }else if(right + fault < turn){
                        fault++ ;
                        txtscorefault.setText(String.format("%d" , fault));
                    }

                }
            }
        });
    }



    /**
     * The consent reply is acted on only for a request in the EEA or with unknown location; a
     * failed request leaves the banner on its plain request from onCreate.
     */
    private void getConsentInfo() {
        String[] publisherId = {"pub-0000000000000000"};
        ConsentInformation consentInformation = ConsentInformation.getInstance(this);
        consentInformation.requestConsentInfoUpdate(publisherId, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // User's consent status successfully updated.
                // Check if user is in EEA
                if (ConsentInformation.getInstance(afrique.this).isRequestLocationInEeaOrUnknown()) {
                    // PERSONALIZED reloads the plain request, NON_PERSONALIZED adds the "npa"
                    // extra, and UNKNOWN opens the form.
                    switch (consentStatus){
                        case PERSONALIZED:
                            personalizedAds(true);
                            break;
                        case NON_PERSONALIZED:
                            personalizedAds(false);
                            break;
                        case UNKNOWN:
                            getConsentForm();

                            break;
                    }

                }

            }

            // Nothing happens on failure, so both ads keep the request built in onCreate.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // User's consent status failed to update.
            }
        });
    }

    /**
     * Reloads only the banner; the interstitial keeps the request it was loaded with.
     */
    private void personalizedAds(boolean personalized){
        if (personalized) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);

        } else {
            Bundle extras = new Bundle();
            // The "npa" value "1", passed in the AdMob adapter extras, asks for non-personalized
            // ads.
            extras.putString("npa", "1");
            AdRequest adRequest = new AdRequest.Builder()
                    .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                    .build();
            mAdView.loadAd(adRequest);

        }
    }

    /**
     * The form field must hold the built form before load() runs, because onConsentFormLoaded
     * calls form.show().
     */
    private void getConsentForm(){
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/policy");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        form = new ConsentForm.Builder(afrique.this, privacyUrl)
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
                        // Only PERSONALIZED gets the plain request; every other status, ad-free
                        // preference included, gets the "npa" request.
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

        form.load();

    }
    /**
     * The parameter shadows the field, but every caller passes the field, so both name the same
     * question. The list must have at least four items, because with fewer the loops that look for
     * three distinct wrong indexes could never finish. With 41 items each loop usually ends on its
     * first draw.
     */
    private void newQuestion(int turn){
        // The flag comes from the same item whose name goes on the correct button, so the flag and
        // its name stay together.
        iv_flag.setImageResource(list.get(turn-1).getImage());



        // Put the right answer on a random button, three distinct wrong ones on the others
        switch (random.nextInt(4) + 1){
            // nextInt(4) + 1 yields 1 to 4, one case per button. For example, turn 3 with a draw
            // of 0 gives case 1, so b_answer1 shows the name of list item 2.
            case  1:
                b_answer1.setText(list.get(turn-1).getName());
                // Drawn from the whole list and drawn again while it equals turn - 1, the correct
                // index; with turn 3, any draw of 2 is repeated.
                int wrongAn = random.nextInt(list.size());
                while (wrongAn == turn -1){
                    wrongAn = random.nextInt(list.size());
                }
                int wrongAn1 = random.nextInt(list.size());
                // Each later draw also rejects the earlier wrong picks, so the four labels name
                // four different list items.
                while (wrongAn1 == turn-1 || wrongAn1 == wrongAn){
                    wrongAn1 = random.nextInt(list.size());
                }
                int wrongAn2 = random.nextInt(list.size());
                while (wrongAn2 == turn-1 || wrongAn2 == wrongAn || wrongAn2 == wrongAn1){
                    wrongAn2 = random.nextInt(list.size());
                }
                b_answer2.setText(list.get(wrongAn).getName());
                b_answer3.setText(list.get(wrongAn1).getName());
                b_answer4.setText(list.get(wrongAn2).getName());
                break;
            // Same as case 1, with the correct name on b_answer2 and wrong names on the other
            // three buttons.
            case  2:
                b_answer2.setText(list.get(turn-1).getName());
                int wrongAn4 = random.nextInt(list.size());
                while (wrongAn4 == turn -1){
                    wrongAn4 = random.nextInt(list.size());
                }
                int wrongAn5 = random.nextInt(list.size());
                while (wrongAn5 == turn-1 || wrongAn5 == wrongAn4){
                    wrongAn5 = random.nextInt(list.size());
                }
                int wrongAn6 = random.nextInt(list.size());
                while (wrongAn6 == turn-1 || wrongAn6 == wrongAn4 || wrongAn6 == wrongAn5){
                    wrongAn6 = random.nextInt(list.size());
                }
                b_answer1.setText(list.get(wrongAn4).getName());
                b_answer3.setText(list.get(wrongAn5).getName());
                b_answer4.setText(list.get(wrongAn6).getName());
                break;
            // Correct name on b_answer3; the first wrong pick goes to b_answer2 and the second to
            // b_answer1.
            case 3:
                b_answer3.setText(list.get(turn-1).getName());
                int wrongAn7 = random.nextInt(list.size());
                while (wrongAn7 == turn -1){
                    wrongAn7= random.nextInt(list.size());
                }
                int wrongAn8 = random.nextInt(list.size());
                while (wrongAn8 == turn-1 || wrongAn8 == wrongAn7){
                    wrongAn8 = random.nextInt(list.size());
                }
                int wrongAn9 = random.nextInt(list.size());
                while (wrongAn9 == turn-1 || wrongAn9 == wrongAn7 || wrongAn9 == wrongAn8){
                    wrongAn9 = random.nextInt(list.size());
                }
                b_answer2.setText(list.get(wrongAn7).getName());
                b_answer1.setText(list.get(wrongAn8).getName());
                b_answer4.setText(list.get(wrongAn9).getName());
                break;
            // Correct name on b_answer4; the third wrong pick goes to b_answer1.
            case 4:
                b_answer4.setText(list.get(turn-1).getName());
                int wrongAn10 = random.nextInt(list.size());
                while (wrongAn10 == turn -1){
                    wrongAn10= random.nextInt(list.size());
                }
                int wrongAn11 = random.nextInt(list.size());
                while (wrongAn11 == turn-1 || wrongAn11 == wrongAn10){
                    wrongAn11 = random.nextInt(list.size());
                }
                int wrongAn12 = random.nextInt(list.size());
                while (wrongAn12 == turn-1 || wrongAn12 == wrongAn10 || wrongAn12 == wrongAn11){
                    wrongAn12 = random.nextInt(list.size());
                }
                b_answer2.setText(list.get(wrongAn10).getName());
                b_answer3.setText(list.get(wrongAn11).getName());
                b_answer1.setText(list.get(wrongAn12).getName());
                break;

        }
    }
    /**
     * Shows the interstitial if one is loaded, then lets the default Back handling run, so the
     * screen is left in either case.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(afrique.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        super.onBackPressed();

    }

}
