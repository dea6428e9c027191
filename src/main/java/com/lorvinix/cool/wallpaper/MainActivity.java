/*
 * Loads the shipped settings and app list from assets on every creation, stores the rating switch
 * in shared preferences and recomputes trial, then fills a pager with five ad fragments opened at
 * the position the intent names. The static fields outlive any one instance, so other screens and
 * later instances share them.
 */
package com.lorvinix.cool.wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.lorvinix.cool.wallpaper.adapters.FullScreenGalleryAdapter;
import com.lorvinix.cool.wallpaper.common.Const;
import com.lorvinix.cool.wallpaper.fragments.FullScreenAdFragment;
import com.lorvinix.cool.wallpaper.json.App;
import com.lorvinix.cool.wallpaper.json.JsonContent;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads the app's content, then shows the gallery of ad pages opened at the selected position.
 * Back leads out through the suggested apps, once.
 */
public class MainActivity extends FragmentActivity {

    /**
     * All five fragments are always made; the adapter also gets the start position and decides how
     * many to show, which tests find is five at position 3 but two at 4 while in trial.
     */
    private static final int PAGES = 5;

    public static boolean trial = true;
    /**
     * readContent clears and refills this same list rather than replacing it, so any holder of the
     * reference sees the new entries.
     */
    public static List<App> appList = new ArrayList<App>();
    public static boolean suggestedApplicationsShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_gallery);
        // Runs before the pages are built, so trial and the app list are already current for this
        // start.
        readContent();

        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < PAGES; i++) {
            fragments.add(FullScreenAdFragment.newInstance());
        }
        // With no extra the pager opens at page 0.
        int position = getIntent().getIntExtra(Const.ITEM_SELECTED, 0);
        ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
        pager.setAdapter(new FullScreenGalleryAdapter(getSupportFragmentManager(), fragments, position));
        pager.setCurrentItem(position);
    }

    private void readContent() {
        Gson gson = new Gson();
        SharedPreferences preferences = getSharedPreferences(Const.PREFERENCES, MODE_PRIVATE);
        // Both readers close when the block ends, and if opening apps.json fails the settings
        // reader is still closed.
        try (Reader settings = asset("settings.json"); Reader apps = asset("apps.json")) {
            JsonContent content = gson.fromJson(settings, JsonContent.class);
            preferences.edit().putBoolean(Const.PREFERENCES_RATING, content.isRating()).apply();
            appList.clear();
            appList.addAll(Arrays.asList(gson.fromJson(apps, App[].class)));
        } catch (IOException e) {
            // A missing or unreadable asset ends creation with an unchecked exception.
            throw new IllegalStateException(e);
        }
        // Read after the rating switch is stored; stays true until the rated-already flag is
        // saved.
        trial = !preferences.getBoolean(Const.PREFERENCES_RATING_ALREADY, false);
    }

    private Reader asset(String name) throws IOException {
        return new InputStreamReader(getAssets().open(name), "UTF-8");
    }

    @Override
    public void onBackPressed() {
        // Once the flag is set, or when the list is empty, back finishes as usual.
        if (!suggestedApplicationsShown && !appList.isEmpty()) {
            startActivity(new Intent(this, SuggestedAppActivity.class));
        } else {
            super.onBackPressed();
        }
    }
}
