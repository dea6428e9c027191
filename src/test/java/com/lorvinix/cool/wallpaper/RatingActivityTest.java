/*
 * Checks the rating screen: opening it shows the interstitial, a star tap saves the rated flag,
 * ends trial and opens the store page, and the screen closes when the user comes back or taps
 * next.
 */
package com.lorvinix.cool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lorvinix.cool.wallpaper.common.Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RatingActivityTest {

    @Test
    public void openingShowsTheInterstitial() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(application.interstitial.isLoaded());
        Robolectric.buildActivity(RatingActivity.class).setup();
        // Showing the ad uses it up, so isLoaded turns false.
        assertFalse(application.interstitial.isLoaded());
    }

    @Test
    public void starsStoreTheRatingEndTheTrialAndOpenTheStoreThenTheReturnCloses() {
        ActivityController<RatingActivity> controller = Robolectric.buildActivity(RatingActivity.class).setup();
        RatingActivity activity = controller.get();
        activity.findViewById(R.id.rating_five_stars).performClick();

        assertTrue(activity.getSharedPreferences(Const.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(Const.PREFERENCES_RATING_ALREADY, false));
        assertFalse(MainActivity.trial);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse(activity.getString(R.string.google_play_uri)), store.getData());
        assertFalse(activity.isFinishing());
        // Stopping and restarting stands for coming back from the store, and only then does the
        // screen finish.
        controller.pause().stop().restart().start().resume();
        assertTrue(activity.isFinishing());

        // A new start re-reads the saved flag, so trial stays off and position 4 now gives all
        // five pages against two in trial.
        assertEquals(5, MainActivityTest.pages(MainActivityTest.start(4)));
    }

    @Test
    public void nextCloses() {
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class).setup().get();
        activity.findViewById(R.id.rating_screen_next_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
