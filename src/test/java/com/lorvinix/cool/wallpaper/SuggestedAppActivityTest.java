/*
 * Checks the suggested apps list as reached from the main screen: rows built from the shipped apps
 * file with Glide loading thumbnails, a tap opening the app's link, a toast for an entry with no
 * link, and the skip button leading to the rating screen only until a rating is saved. Each test
 * opens the list through back on MainActivity so the shared app list is filled first.
 */
package com.lorvinix.cool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lorvinix.cool.wallpaper.common.Const;
import com.lorvinix.cool.wallpaper.json.App;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class SuggestedAppActivityTest {

    @Before
    public void reset() throws Exception {
        // Reset so that back on the main screen starts the suggested apps in every test.
        MainActivity.suggestedApplicationsShown = false;
        // Glide keeps one instance for the process, while each test has an application of its own.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        // tearDown is not public, so access has to be opened before the static call with a null
        // target.
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Leaves MainActivity by back, as the user does, and opens the suggested apps it starts. */
    private static SuggestedAppActivity openFromMain() {
        MainActivity main = MainActivityTest.start(0);
        main.onBackPressed();
        // The intent back queued is used as is, so the activity starts just as it does in the app.
        return Robolectric.buildActivity(SuggestedAppActivity.class, shadowOf(main).getNextStartedActivity())
                .setup().get();
    }

    private static View row(SuggestedAppActivity activity, int position) {
        // Idling lets the list lay out its rows, and getChildAt counts visible rows, so the index
        // matches the position only while the list sits at its top.
        shadowOf(Looper.getMainLooper()).idle();
        return ((ListView) activity.findViewById(R.id.list_of_apps)).getChildAt(position);
    }

    @Test
    public void aRowShowsItsAppAndATapOpensItsLink() throws Exception {
        SuggestedAppActivity activity = openFromMain();
        View row = row(activity, 1);
        assertEquals("Sample Notes", ((TextView) row.findViewById(R.id.text)).getText().toString());
        assertEquals("Quick notes, kept on the phone.",
                ((TextView) row.findViewById(R.id.description)).getText().toString());
        ImageView thumbnail = (ImageView) row.findViewById(R.id.thumbnail);
        // Glide decodes off the main thread, so this polls up to 100 times at 50 ms, about five
        // seconds, idling each time to deliver the image.
        for (int i = 0; i < 100 && thumbnail.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(thumbnail.getDrawable());

        ((ListView) activity.findViewById(R.id.list_of_apps)).performItemClick(row, 1, 1);
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://example.com/apps/notes"), open.getData());
    }

    @Test
    public void anAppWithNoLinkShowsTheToast() {
        SuggestedAppActivity activity = openFromMain();
        ListView list = (ListView) activity.findViewById(R.id.list_of_apps);
        // A JSON entry with only a title leaves appLink null.
        MainActivity.appList.add(new Gson().fromJson("{\"title\":\"No link\"}", App.class));
        ((ArrayAdapter<?>) list.getAdapter()).notifyDataSetChanged();
        // The third row at index 2 exists only after notifyDataSetChanged passes the added entry
        // to the list.
        list.performItemClick(row(activity, 2), 2, 2);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The text is compared exactly as the activity spells it.
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skipOpensTheRatingOnlyUntilItIsDone() {
        SuggestedAppActivity activity = openFromMain();
        // Trial is true after the main screen's start, so skip opens the rating screen and closes
        // this one.
        activity.findViewById(R.id.btn_ok).performClick();
        assertEquals(RatingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // commit saves the flag before the second screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(Const.PREFERENCES_RATING_ALREADY, true).commit();
        // Built with no intent, since this check needs only the skip button.
        SuggestedAppActivity again = Robolectric.buildActivity(SuggestedAppActivity.class).setup().get();
        again.findViewById(R.id.btn_ok).performClick();
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(again.isFinishing());
    }
}
