/*
 * Builds the statistics tabs from one string: the constructor splits it on "&", and getItem hands
 * part i to tab i's fragment, picking the fragment class by position. The tab count is fixed by
 * the four titles, not by the number of parts.
 */
package com.fennolia.tech.euromillions;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The statistics tabs. data holds the four JSON parts joined by "&": singles, star pairs, pairs,
 * triples.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {

    private static final int[] TAB_TITLES = new int[]{R.string.tab_text_1, R.string.tab_text_2, R.string.tab_text_3, R.string.tab_text_4};
    private final Context mContext;
    private final String[] parts;

    public SectionsPagerAdapter(Context context, FragmentManager fm, String data) {
        super(fm);
        mContext = context;
        // String.split drops trailing empty parts, so "a&b&&" gives only two parts.
        parts = data.split("&");
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Missing parts become null; with "a&b", tabs 2 and 3 get null.
        String part = position < parts.length ? parts[position] : null;
        switch (position) {
            case 0:
                return new ItemFragment(part);
            case 3:
                return new ItemFragmentUclu(part);
            default:
                // Positions 1 and 2, star pairs and pairs, share ItemFragmentArti.
                return new ItemFragmentArti(part);
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(TAB_TITLES[position]);
    }

    @Override
    public int getCount() {
        return TAB_TITLES.length;
    }
}
