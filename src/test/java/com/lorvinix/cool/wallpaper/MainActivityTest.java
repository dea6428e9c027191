/*
 * Checks the main screen against the real asset files: the launcher wiring, content loading, the
 * page count by trial and position, the ad page layout and the back flow. Its start and pages
 * helpers are reused by the other test classes.
 */
package com.lorvinix.cool.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorvinix.cool.wallpaper.common.Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void reset() {
        // MainActivity keeps this flag in a static field, which can carry over between tests, so
        // every test starts with it unset.
        MainActivity.suggestedApplicationsShown = false;
    }

    /**
     * Runs create, start and resume with the position extra, then idles the main looper so posted
     * fragment work completes.
     */
    static MainActivity start(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(Const.ITEM_SELECTED, position);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static int pages(MainActivity activity) {
        // Counts what the adapter reports, not the five fragments handed to it.
        return ((ViewPager) activity.findViewById(R.id.image_pager)).getAdapter().getCount();
    }

    @Test
    public void launcherOpensMainActivityAfterTheApplicationLoadsItsInterstitial() {
        Application application = RuntimeEnvironment.getApplication();
        Intent launch = application.getPackageManager().getLaunchIntentForPackage(application.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MyApplication myApplication = (MyApplication) application;
        assertEquals(application.getString(R.string.Interstitial_Id), myApplication.interstitial.getAdUnitId());
        // Loading ends inside the application's onCreate, so the ad is ready before any activity
        // opens.
        assertTrue(myApplication.interstitial.isLoaded());
    }

    @Test
    public void eachStartRefillsTheAppsAndStoresTheRatingFlagFromTheShippedFiles() {
        // The reference is taken before the starts so the test can prove the list object is kept.
        List<com.lorvinix.cool.wallpaper.json.App> apps = MainActivity.appList;
        start(0);
        start(0);
        assertSame(apps, MainActivity.appList);
        // Two starts still give two entries, which shows readContent clears the list before
        // adding.
        assertEquals(2, apps.size());
        assertEquals("Sample Clock", apps.get(0).getTitle());
        assertEquals("file:///android_asset/app_two.png", apps.get(1).getImageLink());
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences(Const.PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(Const.PREFERENCES_RATING, false));
        // True because fresh preferences hold no rated-already flag.
        assertTrue(MainActivity.trial);
    }

    @Test
    public void inTrialAStartAboveThreeShowsTwoPagesElseAllFive() {
        // The split lies between 3 and 4: at 3 all five pages with page 3 shown, at 4 only two.
        MainActivity atThree = start(3);
        assertEquals(5, pages(atThree));
        assertEquals(3, ((ViewPager) atThree.findViewById(R.id.image_pager)).getCurrentItem());
        assertEquals(2, pages(start(4)));
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void adPageLoadsOneFullWidthNativeAdHalfTheScreenHighAndItsBackIconActsAsBack() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The pause and resume cycle checks that resuming does not add a second ad to the wrapper.
        MainActivity activity = controller.pause().resume().get();
        ViewGroup wrapper = (ViewGroup) activity.findViewById(R.id.native_express_ad_view_wrapper);
        assertEquals(1, wrapper.getChildCount());
        NativeExpressAdView ad = (NativeExpressAdView) wrapper.getChildAt(0);
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(AdSize.FULL_WIDTH, ad.getAdSize().getWidth());
        // Height in dp is a quarter of the pixel height, which at density 2 is half the screen: a
        // 1600-pixel display gives 400 dp, measured as 800 pixels.
        assertEquals(screen.y / 4, ad.getAdSize().getHeight());
        assertEquals(activity.getString(R.string.Native_Id), ad.getAdUnitId());
        // The ad reports loaded at once, so the page has already hidden its progress bar.
        assertEquals(View.GONE, activity.findViewById(R.id.full_screen_gallery_item_imageProgressBar).getVisibility());

        // The back icon behaves as back, and with the flag reset that opens the suggested apps.
        activity.findViewById(R.id.full_screen_gallery_item_back).performClick();
        assertEquals(SuggestedAppActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backOpensTheSuggestedAppsOnceThenLeaves() {
        MainActivity activity = start(0);
        activity.onBackPressed();
        Intent suggested = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuggestedAppActivity.class.getName(), suggested.getComponent().getClassName());
        // Setting up the suggested apps screen is what lets the second back leave instead of
        // opening it again.
        Robolectric.buildActivity(SuggestedAppActivity.class, suggested).setup();

        activity.onBackPressed();
        // The second back starts nothing and finishes the activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }
}
