/*
 * Shows a rating screen that first tries to display the application's interstitial ad, then wires
 * three clickable views and loads a banner ad. Tapping the stars or the icon records in
 * preferences that rating was handled, clears MainActivity.trial and opens the store page. The
 * next button only closes the screen. The static fromPlayMarket flag makes the resume after
 * returning from the store close the screen.
 */
package com.lorvinix.cool.wallpaper;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorvinix.cool.wallpaper.common.Const;

/**
 * Rating activity that asks the user for review
 *
 */
public class RatingActivity extends Activity implements View.OnClickListener {

    /**
     * Static, so it outlives this instance; it is set only on the store path and cleared by the
     * first resume that reads it.
     */
    private static Boolean fromPlayMarket = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception here, such as an unset interstitial or a different application class, is
        // swallowed so the screen still opens.
        try {
            MyApplication application = (MyApplication) getApplicationContext();
            application.interstitial.show();
        } catch (Exception e) {
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rating);
        initWidgets();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (fromPlayMarket) {
            fromPlayMarket = false;
            finish();
        } else {
            // Other resumes, including the first one after onCreate, re-run initWidgets and
            // request the banner again.
            initWidgets();
        }
    }

    /**
     * Initialization of the views and buttons within the rating screen
     */
    private void initWidgets() {
        findViewById(R.id.rating_five_stars).setOnClickListener(this);
        findViewById(R.id.rating_application_icon).setOnClickListener(this);
        findViewById(R.id.rating_screen_next_button).setOnClickListener(this);
        AdView adView = (AdView) this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rating_five_stars:
            case R.id.rating_application_icon:
                fromPlayMarket = true;
                // setting in preference that the user has already seen the dialog
                SharedPreferences preferences = getSharedPreferences(Const.PREFERENCES, MODE_PRIVATE);
                preferences.edit().putBoolean(Const.PREFERENCES_RATING_ALREADY, true).commit();
                //设置试用
                MainActivity.trial = false;
                // redirecting the user to the application's page in play store
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.google_play_uri))));
                break;
            case R.id.rating_screen_next_button:
                // closing the rating screen
                finish();
                break;
        }
    }
}
