/*
 * Pager adapter for the collection screen. The page count is the size of the type list given to
 * the constructor. getItem builds each page's fragment on first request and caches it in the
 * fragments map by position. Each fragment's argument bundle carries its type and the
 * isFromHistory flag. Page titles come from titles, which starts as two empty strings.
 */
package com.brarafen.lddq.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarafen.lddq.fragment.MyCollectRingFragment;
import com.brarafen.lddq.fragment.MyCollectWallpaperFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyCollectAdapter extends FragmentPagerAdapter {

    /**
     * This flag is copied into every page fragment's arguments under "isFromHistory".
     */
    public boolean isFromHistory = false;

    public int count;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(Arrays.asList("", ""));
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public MyCollectAdapter(FragmentManager fm, ArrayList<Integer> type, boolean isFromHistory) {
        super(fm);
        this.isFromHistory = isFromHistory;
        // count is fixed here, while types keeps the caller's list itself. Entries the caller adds
        // later appear in types but do not change getCount.
        count = type.size();
        types = type;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        if (fragment != null) return fragment;
        Bundle bd = new Bundle();
        // Positions stay within the list because getCount returns the list's size at construction.
        bd.putInt("type", types.get(position));
        bd.putBoolean("isFromHistory", isFromHistory);
        // A fragment built before is returned as it is. Position 0 gets MyCollectRingFragment, and
        // the else branch builds MyCollectWallpaperFragment.
        if (position < 1) {
            fragment = new MyCollectRingFragment();
            fragment.setArguments(bd);
        } else {
            fragment = new MyCollectWallpaperFragment();
            fragment.setArguments(bd);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Appending "" turns the stored entry into a String for the pager tab.
        return titles.get(position) + "";
    }

}
