/*
 * Pager adapter for the uploads screen. The page count is the size of the type list passed in.
 * getItem builds each page once, stores it in fragments by position and hands back the cached
 * instance on later calls. Each fragment gets its entry from types in its arguments under "type".
 * Titles come from a fixed three-entry list.
 */
package com.brarafen.lddq.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarafen.lddq.fragment.MyCollectRingFragment;
import com.brarafen.lddq.fragment.MyUploadResourcesFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MyUploadAdapter extends FragmentPagerAdapter {

    public int count;
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>(Arrays.asList("动态壁纸", "静态壁纸","铃声"));
    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public MyUploadAdapter(FragmentManager fm, ArrayList<Integer> type) {
        super(fm);
        count = type.size();
        // types is the caller's own list, while count is read once here. Entries added to the list
        // later do not change the page count.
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
        // Only the type goes into the bundle, with no history flag as the collection pager adds.
        bd.putInt("type", types.get(position));
        // A fragment built before is returned as it is. Positions 0 to 2 get
        // MyUploadResourcesFragment, and the else branch builds MyCollectRingFragment.
        if (position < 3) {
            fragment = new MyUploadResourcesFragment();
            fragment.setArguments(bd);
        } else {
            fragment = new MyCollectRingFragment();
            fragment.setArguments(bd);
        }
        fragments.put(position, fragment);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab title is looked up by position in the three fixed titles.
        return titles.get(position) + "";
    }

}
