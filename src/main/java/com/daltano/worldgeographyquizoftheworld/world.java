/*
 * A flag quiz screen that pairs each country name with its flag, shuffles the pairs and shows one
 * flag per turn with four name buttons, one correct and three distinct wrong ones. The four button
 * listeners share turn, score, numero, right and fault. Each tap compares the button's label with
 * list.get(turn - 1), updates the counters and their views, and calls newQuestion to move on.
 * Alongside the quiz it loads a banner and an interstitial ad, then asks the consent SDK for the
 * user's status. In the EEA, or when the location is unknown, it reloads the banner with that
 * choice or first shows a consent form. A back press shows the interstitial when one has loaded.
 */
package com.daltano.worldgeographyquizoftheworld;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

public class world extends AppCompatActivity {
    ImageView iv_flag;
    TextView txtscore, txtnumero, txtscoreright, txtscorefault;
    Random random;

    Button b_answer1, b_answer2, b_answer3, b_answer4;
    /**
     * Shuffled quiz items. Index turn - 1 is the current question, and the whole list is also the
     * pool that wrong answers are drawn from.
     */
    List<CountryItem> list;

    /**
     * One-based position of the current question, from 1 up to list.size(); it never goes past the
     * last item.
     */
    int turn = 1;
    int score = 0;
    /**
     * Shown question number. It starts at 1 and is only increased together with turn, so it always
     * equals turn.
     */
    int numero = 1;
    /**
     * Together with fault, counts answered questions. right + fault is turn - 1 while the current
     * question is unanswered and turn once the last one is answered, which is what the end-of-game
     * guards test.
     */
    int right = 0;
    int fault = 0;
     private AdView mAdView;
    /**
     * Null until the load callback supplies an ad, and reset to null if loading fails;
     * onBackPressed reads it.
     */
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world);

        // The banner first loads with a plain request; personalizedAds may replace it later with a
        // consent-aware one.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The interstitial reuses the same plain request and arrives asynchronously through the
        // callback, so a back press before it loads simply skips the ad.
        InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000", adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                // Leaving the field null makes onBackPressed log instead of showing an ad.
                mInterstitialAd = null;
            }
        });

        // Runs after both ad loads have started, so those two requests go out with default
        // settings; personalizedAds then reloads the banner with the consent choice.
        getConsentInfo();

        iv_flag = findViewById(R.id.iv_flag);
        txtscore = findViewById(R.id.txtscore);
        txtnumero = findViewById(R.id.txtnumero);
        txtscoreright = findViewById(R.id.txtscorright);
        txtscorefault = findViewById(R.id.txtscorefault);
        random = new Random();

        b_answer1 = findViewById(R.id.b_answer1);
        b_answer2 = findViewById(R.id.b_answer2);
        b_answer3 = findViewById(R.id.b_answer3);
        b_answer4 = findViewById(R.id.b_answer4);

        list = new ArrayList<>();

        // Pairs answers[i] with flags[i] by index, so flags needs at least as many entries as
        // answers. Each pass creates new worlddb instances to read both arrays.
        for (int i = 0; i < new worlddb().answers.length; i++) {
            list.add(new CountryItem(new worlddb().answers[i], new worlddb().flags[i]));
        }

        // Shuffling gives a new question order on each launch; items keep their name and flag
        // paired because they are shuffled as whole CountryItem objects.
        Collections.shuffle(list);
        // Must run after the list is filled and shuffled. newQuestion reads list.get(turn - 1) and
        // needs at least four items.
        newQuestion(turn);

        // The four listeners are identical except for the button whose text they read, so any
        // scoring change must be made in all four.
        b_answer1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // newQuestion sets the correct button's label from getName, so that button always
                // matches; the case-insensitive compare would also accept a wrong button whose
                // name differs only in case.
                if (b_answer1.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())) {

                    Toast.makeText(world.this, "correct", Toast.LENGTH_SHORT).show();

                    // On the last question turn stays at list.size(): the answer is counted once,
                    // while right + fault < turn, and later taps re-check the same flag and only
                    // repeat the finished message.
                    if (turn < list.size()) {
                        // Advance first so newQuestion shows the next item. Each correct answer
                        // adds 10, so 7 correct answers give a score of 70.
                        turn++;
                        newQuestion(turn);
                        score += 10;
                        txtscore.setText(String.format("%d", score));
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        right++;
                        txtscoreright.setText(String.format("%d", right));
                    } else {
                        // Example with 10 items: after nine advances turn is 10 and right + fault
                        // is 9, so the first tap on the last flag counts and makes it 10; later
                        // taps fail this test.
                        if (right + fault < turn) {
                            score += 10;
                            txtscore.setText(String.format("%d", score));
                            right++;
                            txtscoreright.setText(String.format("%d", right));
                        }
                        Toast.makeText(world.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // Both toasts are queued on every wrong tap, including taps on the last
                    // question after the game is over.
                    Toast.makeText(world.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(world.this, "You lost ", Toast.LENGTH_SHORT).show();

                    // A wrong answer also moves on to the next question, leaving score unchanged
                    // and adding one fault. On the last question the fault is added once and
                    // nothing moves on.
                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    } else if (right + fault < turn) {
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    }
                }
            }
        });
        // Same logic as the first listener, reading b_answer2.
        b_answer2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (b_answer2.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())) {

                    Toast.makeText(world.this, "correct", Toast.LENGTH_SHORT).show();

                    // Advance only while questions remain; otherwise only the last-question guard
                    // below can change the counts.
                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        score += 10;
                        txtscore.setText(String.format("%d", score));
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        right++;
                        txtscoreright.setText(String.format("%d", right));
                    } else {
                        if (right + fault < turn) {
                            score += 10;
                            txtscore.setText(String.format("%d", score));
                            right++;
                            txtscoreright.setText(String.format("%d", right));
                        }
                        Toast.makeText(world.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(world.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(world.this, "You lost ", Toast.LENGTH_SHORT).show();

                    // Wrong answers advance like correct ones but add a fault instead of score.
                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    } else if (right + fault < turn) {
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    }
                }
            }
        });
        // Same logic as the first listener, reading b_answer3.
        b_answer3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (b_answer3.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())) {

                    Toast.makeText(world.this, "correct", Toast.LENGTH_SHORT).show();

                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        score += 10;
                        txtscore.setText(String.format("%d", score));
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        right++;
                        txtscoreright.setText(String.format("%d", right));
                    } else {
                        if (right + fault < turn) {
                            score += 10;
                            txtscore.setText(String.format("%d", score));
                            right++;
                            txtscoreright.setText(String.format("%d", right));
                        }
                        Toast.makeText(world.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(world.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(world.this, "You lost ", Toast.LENGTH_SHORT).show();

                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    } else if (right + fault < turn) {
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    }
                }
            }
        });
        // Same logic as the first listener, reading b_answer4.
        b_answer4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (b_answer4.getText().toString().equalsIgnoreCase(list.get(turn - 1).getName())) {
                    Toast.makeText(world.this, "correct", Toast.LENGTH_SHORT).show();
                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        score += 10;
                        txtscore.setText(String.format("%d", score));
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        right++;
                        txtscoreright.setText(String.format("%d", right));
                    } else {
                        if (right + fault < turn) {
                            score += 10;
                            txtscore.setText(String.format("%d", score));
                            right++;
                            txtscoreright.setText(String.format("%d", right));
                        }
                        Toast.makeText(world.this, "You finished the game", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    Toast.makeText(world.this, "Wrong", Toast.LENGTH_SHORT).show();
                    Toast.makeText(world.this, "You lost ", Toast.LENGTH_SHORT).show();

                    if (turn < list.size()) {
                        turn++;
                        newQuestion(turn);
                        numero++;
                        txtnumero.setText(String.format("%d", numero));
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    } else if (right + fault < turn) {
                        fault++;
                        txtscorefault.setText(String.format("%d", fault));
                    }
                }
            }
        });
    }

    /**
     * Kept in a field so the listener's onConsentFormLoaded can show the same form instance that
     * getConsentForm built and loaded.
     */
    private ConsentForm form;

    /**
     * Requests the consent status for the listed publisher ID. The answer comes back through the
     * listener, so ad requests already sent in onCreate are not delayed by it.
     */
    private void getConsentInfo() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(world.this);
        String[] publisherIds = {"pub-0000000000000000"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // Outside the EEA with a known location nothing happens here, so the banner keeps
                // the plain request from onCreate.
                boolean userInEeaArea = ConsentInformation.getInstance(world.this).isRequestLocationInEeaOrUnknown();
                if (userInEeaArea) {
                    // A stored choice reloads the banner directly; only an UNKNOWN status leads to
                    // the consent form.
                    switch (consentStatus) {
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

            // On failure the status is left unchanged and both ads keep their plain requests.
            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {

            }
        });
    }

    /**
     * Both branches reload only the banner. The non-personalized branch adds an AdMob network
     * extras bundle with "npa" set to "1", while the interstitial keeps the request it was loaded
     * with.
     */
    private void personalizedAds(boolean personalized) {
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

    private void getConsentForm() {
        // If building the URL throws, the stack trace is printed and the builder receives a null
        // privacy URL.
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy.example/policy");

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The form offers personalized, non-personalized and ad-free options. It is shown only
        // after load() finishes, through onConsentFormLoaded.
        form = new ConsentForm.Builder(world.this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                form.show();
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Every result other than PERSONALIZED, including a choice of the ad-free option,
                // leads to non-personalized banner requests.
                if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                    personalizedAds(true);
                } else {
                    personalizedAds(false);
                }
            }

            @Override
            public void onConsentFormError(String errorDescription) {

            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().withAdFreeOption().build();
        // Loading must follow build(), since the form is only shown from the loaded callback.
        form.load();

    }

    // Puts the correct answer on a random button and three distinct wrong answers on the others.
    private void newQuestion(int turn) {
        // turn is one-based, so turn 1 shows the flag of list index 0.
        iv_flag.setImageResource(list.get(turn - 1).getImage());

        // Picks which button holds the correct name: nextInt(4) gives 0 to 3, so adding 1 yields a
        // value from 1 to 4, and a 3 puts it on b_answer3.
        int ranNumber = random.nextInt(4) + 1;

        switch (ranNumber) {
            case 1:
                b_answer1.setText(list.get(turn - 1).getName());

                // Rejection sampling: each wrong index is redrawn until it differs from the
                // correct index and from earlier picks. This needs at least four items, or the
                // third loop never ends. For example, with turn 2 the correct index is 1, so a
                // draw of 1 is rejected and a draw of 3 is kept.
                int wrongAn = random.nextInt(list.size());
                while (wrongAn == turn - 1) {
                    wrongAn = random.nextInt(list.size());
                }

                int wrongAn1 = random.nextInt(list.size());
                while (wrongAn1 == turn - 1 || wrongAn1 == wrongAn) {
                    wrongAn1 = random.nextInt(list.size());
                }

                int wrongAn2 = random.nextInt(list.size());
                while (wrongAn2 == turn - 1 || wrongAn2 == wrongAn || wrongAn2 == wrongAn1) {
                    wrongAn2 = random.nextInt(list.size());
                }

                // The three indices are distinct, but the labels are distinct only if no two items
                // share a name.
                b_answer2.setText(list.get(wrongAn).getName());
                b_answer3.setText(list.get(wrongAn1).getName());
                b_answer4.setText(list.get(wrongAn2).getName());
                break;

            // Same as case 1, with the correct name on b_answer2 and the wrong names on buttons 1,
            // 3 and 4.
            case 2:
                b_answer2.setText(list.get(turn - 1).getName());

                int wrongAn4 = random.nextInt(list.size());
                while (wrongAn4 == turn - 1) {
                    wrongAn4 = random.nextInt(list.size());
                }

                int wrongAn5 = random.nextInt(list.size());
                while (wrongAn5 == turn - 1 || wrongAn5 == wrongAn4) {
                    wrongAn5 = random.nextInt(list.size());
                }

                int wrongAn6 = random.nextInt(list.size());
                while (wrongAn6 == turn - 1 || wrongAn6 == wrongAn4 || wrongAn6 == wrongAn5) {
                    wrongAn6 = random.nextInt(list.size());
                }

                b_answer1.setText(list.get(wrongAn4).getName());
                b_answer3.setText(list.get(wrongAn5).getName());
                b_answer4.setText(list.get(wrongAn6).getName());
                break;

            // Same as case 1, with the correct name on b_answer3; wrongAn7 goes to b_answer2,
            // wrongAn8 to b_answer1 and wrongAn9 to b_answer4.
            case 3:
                b_answer3.setText(list.get(turn - 1).getName());

                int wrongAn7 = random.nextInt(list.size());
                while (wrongAn7 == turn - 1) {
                    wrongAn7 = random.nextInt(list.size());
                }

                int wrongAn8 = random.nextInt(list.size());
                while (wrongAn8 == turn - 1 || wrongAn8 == wrongAn7) {
                    wrongAn8 = random.nextInt(list.size());
                }

                int wrongAn9 = random.nextInt(list.size());
                while (wrongAn9 == turn - 1 || wrongAn9 == wrongAn7 || wrongAn9 == wrongAn8) {
                    wrongAn9 = random.nextInt(list.size());
                }

                b_answer2.setText(list.get(wrongAn7).getName());
                b_answer1.setText(list.get(wrongAn8).getName());
                b_answer4.setText(list.get(wrongAn9).getName());
                break;

            // Same as case 1, with the correct name on b_answer4; wrongAn10 goes to b_answer2,
            // wrongAn11 to b_answer3 and wrongAn12 to b_answer1.
            case 4:
                b_answer4.setText(list.get(turn - 1).getName());

                int wrongAn10 = random.nextInt(list.size());
                while (wrongAn10 == turn - 1) {
                    wrongAn10 = random.nextInt(list.size());
                }

                int wrongAn11 = random.nextInt(list.size());
                while (wrongAn11 == turn - 1 || wrongAn11 == wrongAn10) {
                    wrongAn11 = random.nextInt(list.size());
                }

                int wrongAn12 = random.nextInt(list.size());
                while (wrongAn12 == turn - 1 || wrongAn12 == wrongAn10 || wrongAn12 == wrongAn11) {
                    wrongAn12 = random.nextInt(list.size());
                }

                b_answer2.setText(list.get(wrongAn10).getName());
                b_answer3.setText(list.get(wrongAn11).getName());
                b_answer1.setText(list.get(wrongAn12).getName());
                break;
        }

    }
    /**
     * Shows the interstitial if one has loaded, then runs the default back handling in the same
     * call without waiting for the ad to close; with no ad it only logs.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(world.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
        super.onBackPressed();
    }
}
