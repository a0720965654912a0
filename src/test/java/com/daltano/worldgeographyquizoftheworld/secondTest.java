/*
 * Builds the chooser through Robolectric, checks both labels, then taps each button and reads the
 * class of the activity it started. getNextStartedActivity removes the intent it returns, so each
 * check sees only the intent from the click just before it.
 */
package com.daltano.worldgeographyquizoftheworld;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class secondTest {

    @Test
    public void worldAndAfricaStartTheirQuizzes() {
        second activity = Robolectric.buildActivity(second.class).setup().get();
        Button btnworld = activity.findViewById(R.id.btnworld);
        Button btnafrica = activity.findViewById(R.id.btnafrica);
        assertEquals("World", btnworld.getText().toString());
        assertEquals("Africa", btnafrica.getText().toString());

        btnworld.performClick();
        assertEquals(world.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        btnafrica.performClick();
        assertEquals(afrique.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
