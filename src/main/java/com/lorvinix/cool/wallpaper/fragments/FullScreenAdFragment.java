/*
 * Shows a full-screen page holding a native express ad sized to half the screen height. A progress
 * bar shows until the ad loads, and a back image triggers the activity's back handling.
 * onCreateView inflates the layout and records the display size in point. onResume then builds and
 * loads the ad into the wrapper layout, so the size has already been read before the ad is
 * created.
 */
package com.lorvinix.cool.wallpaper.fragments;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.lorvinix.cool.wallpaper.R;

public class FullScreenAdFragment extends Fragment implements View.OnClickListener{
    private ImageView mBack;
    private ProgressBar mBar;

    private Point point = new Point();

    public static final FullScreenAdFragment newInstance() {
        return new FullScreenAdFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.full_screen_ad_item, container, false);
        mBar = (ProgressBar) v.findViewById(R.id.full_screen_gallery_item_imageProgressBar);
        mBack = (ImageView) v.findViewById(R.id.full_screen_gallery_item_back);
        mBack.setOnClickListener(this);
        getActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The ad is built once for each view; a resume after a pause keeps the one already shown.
        if (((ViewGroup) getView().findViewById(R.id.native_express_ad_view_wrapper)).getChildCount() == 0) {
            initAd(getView());
        }
    }

    private void initAd(View view) {
        final NativeExpressAdView adView = new NativeExpressAdView(getActivity());
        // point.y is in pixels while AdSize takes dp, so half the height is divided by density: a
        // 1920 px tall screen at density 3.0 gives 960 / 3 = 320 dp.
        adView.setAdSize(new AdSize(AdSize.FULL_WIDTH, getDPFromPx(point.y/2)));
        adView.setAdUnitId(getActivity().getString(R.string.Native_Id));
        RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.native_express_ad_view_wrapper);
        layout.addView(adView);
        adView.setAdListener(new AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                      // The progress bar is hidden only on a successful load; if
                                      // loading fails it keeps showing.
                                      mBar.setVisibility(View.GONE);
                                  }
                              });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private int getDPFromPx(float px) {
        float dp = px / getActivity().getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so 320.7 dp becomes 320.
        return (int)dp;
    }

    @Override
    public void onClick(View v) {
        getActivity().onBackPressed();
    }

}
