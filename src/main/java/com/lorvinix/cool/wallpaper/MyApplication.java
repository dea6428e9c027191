/*
 * Creates a single interstitial when the process starts, gives it the unit id from resources and
 * starts loading it, leaving it in a public field that other screens read.
 */
package com.lorvinix.cool.wallpaper;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Loads the interstitial once at start, so the rating screen can show it.
 */
public class MyApplication extends Application {

    public InterstitialAd interstitial;

    @Override
    public void onCreate() {
        super.onCreate();
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.Interstitial_Id));
        interstitial.loadAd(new AdRequest.Builder().build());
    }
}
