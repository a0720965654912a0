/*
 * Plays the world and Africa quizzes to the end through Robolectric, taking names and flags from
 * the quiz's data class, whose answers[i] names flags[i]. play tells the shown flag by the
 * resource id its drawable was made from and maps it to the right name. It checks that every flag
 * comes once, that the four buttons offer four distinct known names with exactly one right, and
 * how score, right count, faults and toasts move. A wrong tap opens each game and the last
 * question decides the end, so both end states are covered.
 */
package com.daltano.worldgeographyquizoftheworld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {

    @Test
    public void worldQuizPlaysAllFlagsThenBackCloses() {
        // The length pins how many questions play walks through.
        worlddb db = new worlddb();
        assertEquals(119, db.answers.length);
        play(world.class, db.answers, db.flags, true);
    }

    @Test
    public void africaQuizPlaysAllFlagsThenBackCloses() {
        afriquedb db = new afriquedb();
        assertEquals(41, db.answers.length);
        play(afrique.class, db.answers, db.flags, false);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Taps a wrong name on the first question and the right one on every later question but the
     * last, where it taps the right or a wrong name twice.
     */
    private static void play(Class<? extends Activity> quiz, String[] answers, Integer[] flags, boolean lastRight) {
        Activity activity = Robolectric.buildActivity(quiz).setup().get();
        // Keyed by flag id, so the right name of any shown flag is one lookup.
        Map<Integer, String> names = new HashMap<>();
        for (int i = 0; i < answers.length; i++) {
            names.put(flags[i], answers[i]);
        }
        ImageView flag = activity.findViewById(R.id.iv_flag);
        Button[] buttons = {activity.findViewById(R.id.b_answer1), activity.findViewById(R.id.b_answer2),
                activity.findViewById(R.id.b_answer3), activity.findViewById(R.id.b_answer4)};
        Set<Integer> flagsShown = new HashSet<>();

        for (int question = 1; question <= answers.length; question++) {
            assertEquals(String.valueOf(question), text(activity, R.id.txtnumero));
            int shown = shadowOf(flag.getDrawable()).getCreatedFromResId();
            assertTrue("each flag is asked once", flagsShown.add(shown));
            Button rightButton = null;
            Set<String> offered = new HashSet<>();
            for (Button button : buttons) {
                String name = button.getText().toString();
                assertTrue(names.containsValue(name));
                offered.add(name);
                if (name.equals(names.get(shown))) {
                    assertNull(rightButton);
                    rightButton = button;
                }
            }
            assertEquals(4, offered.size());
            assertNotNull(rightButton);
            // Button 0 unless it holds the right name, then button 1; the four names differ, so it
            // is always wrong.
            Button wrongButton = rightButton == buttons[0] ? buttons[1] : buttons[0];

            // A wrong tap still moves on: the next round expects txtnumero 2 and a new flag, with
            // one fault and score 0.
            if (question == 1) {
                wrongButton.performClick();
                assertTrue(ShadowToast.showedToast("Wrong"));
                assertEquals("You lost ", ShadowToast.getTextOfLatestToast());
                assertEquals("1", text(activity, R.id.txtscorefault));
                assertEquals("0", text(activity, R.id.txtscore));
                assertNotEquals(shown, shadowOf(flag.getDrawable()).getCreatedFromResId());
                continue;
            }
            if (question < answers.length) {
                rightButton.performClick();
                assertEquals("correct", ShadowToast.getTextOfLatestToast());
                // Each right tap adds 10: question 2 is the first right one, giving 10 and right
                // count 1; question 5 gives 40 and 4.
                assertEquals(String.valueOf(10 * (question - 1)), text(activity, R.id.txtscore));
                assertEquals(String.valueOf(question - 1), text(activity, R.id.txtscorright));
            } else {
                // The second tap on the last question must change nothing: the totals below count
                // one answer for it, and txtnumero stays at the last number.
                Button last = lastRight ? rightButton : wrongButton;
                last.performClick();
                last.performClick();
                assertEquals(lastRight ? "You finished the game" : "You lost ", ShadowToast.getTextOfLatestToast());
                assertEquals(String.valueOf(question), text(activity, R.id.txtnumero));
            }
        }
        // World, 119 questions, last right: 118 right, 1180 points, 1 fault; Africa, 41 questions,
        // last wrong: 39 right, 390 points, 2 faults.
        int right = lastRight ? answers.length - 1 : answers.length - 2;
        assertEquals(String.valueOf(right), text(activity, R.id.txtscorright));
        assertEquals(String.valueOf(10 * right), text(activity, R.id.txtscore));
        assertEquals(lastRight ? "1" : "2", text(activity, R.id.txtscorefault));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
