/*
 * Pages through a supplied list of fragments, returning them by index.
 */
package com.lorvinix.cool.wallpaper.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvinix.cool.wallpaper.MainActivity;

import java.util.List;

public class FullScreenGalleryAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private int position;

    public FullScreenGalleryAdapter(FragmentManager fm, List<Fragment> fragments, int position) {
        super(fm);
        this.fragments = fragments;
        this.position = position;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // In trial mode, when the constructor's position is above 3, only two pages are offered:
        // trial with position 5 gives 2, while position 3 gives fragments.size().
        return MainActivity.trial && position > 3 ? 2 : fragments.size();
    }
}
