/*
 * Robolectric tests of the start screen: each one builds MainActivity, lets callbacks posted to
 * the main looper run, then checks button labels, the intents the buttons start, a log entry and
 * the consent flow. The ad and consent classes answer through main-looper posts, so start idles
 * the looper before any check. The consent test relies on the choice stored in SharedPreferences
 * outliving one activity, which Robolectric keeps for one test and clears between tests.
 */
package com.daltano.worldgeographyquizoftheworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.Button;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Returns the intent the click started and removes it from the shadow's queue, or null when
     * nothing started, so each tap sees only its own intent.
     */
    private Intent tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startShowsTheMainMenu() {
        MainActivity activity = start();
        assertEquals("Play", ((Button) activity.findViewById(R.id.btnplay)).getText().toString());
        assertEquals("More apps", ((Button) activity.findViewById(R.id.btnmore)).getText().toString());
        assertEquals("Rate", ((Button) activity.findViewById(R.id.btnrate)).getText().toString());
    }

    @Test
    public void playOpensTheQuizChooser() {
        Intent intent = tap(start(), R.id.btnplay);
        assertEquals(second.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        Intent more = tap(start(), R.id.btnmore);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=quiz+app", more.getDataString());
    }

    @Test
    public void rateOpensTheAppPage() {
        Intent rate = tap(start(), R.id.btnrate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.daltano.worldgeographyquizoftheworld",
                rate.getDataString());
    }

    @Test
    public void interstitialOutcomeReachesTheCallback() {
        start();
        // No ad network answers, so the interstitial load can only end in onAdFailedToLoad while
        // start idles; the check expects that path to leave a log line under this tag.
        assertFalse(ShadowLog.getLogsForTag("ConstraintLayoutStates").isEmpty());
    }

    @Test
    public void consentChoiceIsAskedOnceThenKept() {
        MainActivity activity = start();
        // No status is stored yet, so the lookup answers UNKNOWN and a form is expected; three
        // items mean personalized, non-personalized and ad-free are all offered, in that order, so
        // item 1 is the non-personalized choice.
        AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(form.isShowing());
        assertEquals(3, form.getListView().getAdapter().getCount());
        shadowOf(form).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", bannerNpa(activity));

        // The latest-dialog record is static, so it is cleared here; the null check then shows
        // that the second start, finding the stored choice, asked nothing.
        ShadowAlertDialog.reset();
        activity = start();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1", bannerNpa(activity));
        // Each quiz reads the same stored choice for its own banner.
        for (Class<? extends Activity> quiz : Arrays.asList(world.class, afrique.class)) {
            Activity started = Robolectric.buildActivity(quiz).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("1", bannerNpa(started));
        }
    }

    /** The "npa" extra of the banner's current request: "1" where it asks for non-personalized ads. */
    private static String bannerNpa(Activity activity) {
        // Throws if the banner was never given a request; a request without AdMobAdapter extras,
        // as for personalized ads, gives null.
        Bundle extras = ((AdView) activity.findViewById(R.id.adView)).getAdRequest()
                .getNetworkExtrasBundle(AdMobAdapter.class);
        return extras == null ? null : extras.getString("npa");
    }
}
