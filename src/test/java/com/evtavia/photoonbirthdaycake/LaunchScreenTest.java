/*
 * Checks under Robolectric that the launch screen shows its title and four entries, all in
 * App_Font text views. It then clicks the Translate and History entries and reads the intent each
 * click records. It builds the target activity from each intent, so MainActivity and
 * HistoryActivity must also get through setup without throwing.
 */
package com.evtavia.photoonbirthdaycake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.HistoryActivity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.Launch_Activity;
import com.evtavia.photoonbirthdaycake.englishalllanguaguestranslator.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LaunchScreenTest {
    @Test
    public void launchShowsEntriesAndOpensScreens() {
        Launch_Activity launch = Robolectric.buildActivity(Launch_Activity.class).setup().get();
        TextView title = launch.findViewById(R.id.toolbar_title);
        assertTrue(title instanceof App_Font);
        assertEquals("Speak & Translate", title.getText().toString());
        String shown = "";
        // Joins each entry's first child label with a trailing space, so order matters: the
        // expected string lists Translate, History, Rate and Share in that order.
        for (LinearLayout entry : new LinearLayout[]{launch.mTranslateLayout, launch.mHistoryLayout, launch.mRateLayout, launch.mShareLayout}) {
            assertTrue(entry.getChildAt(0) instanceof App_Font);
            shown += ((TextView) entry.getChildAt(0)).getText() + " ";
        }
        assertEquals("Translate History Rate Share ", shown);
        launch.mTranslateLayout.performClick();
        // getNextStartedActivity removes the intent it returns, so the later call sees only the
        // History click and not the Translate one again.
        Intent next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Only setup is checked here; the test fails if MainActivity throws while starting from
        // the captured intent.
        Robolectric.buildActivity(MainActivity.class, next).setup();
        launch.mHistoryLayout.performClick();
        next = Shadows.shadowOf(launch).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(HistoryActivity.class, next).setup();
    }
}
