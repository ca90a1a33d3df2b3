/*
 * Supplies search-result pages, one per entry in types: type 2 gets a SearchMusicFragment and any
 * other type a SearchVideoFragment, each given its type under "type" in the arguments. Fragments
 * are created on first request and cached by position in fragments, and titles is read by the same
 * position for the tab labels.
 */
package com.brarafen.lddq.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarafen.lddq.fragment.SearchMusicFragment;
import com.brarafen.lddq.fragment.SearchVideoFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchResultAdapter extends FragmentPagerAdapter {
    /**
     * 页数
     */
    public int pageCount;

    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public SearchResultAdapter(FragmentManager fragmentManager, ArrayList<Integer> types, ArrayList<String> titles) {
        super(fragmentManager);
        // The page count is fixed here, so later changes to the types list do not change getCount.
        this.pageCount = types.size();
        this.types = types;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = fragments.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt("type", types.get(position));
        if (fragment == null) {
            if (types.get(position) == 2) {
                fragment = new SearchMusicFragment();
            } else {
                fragment = new SearchVideoFragment();
            }
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Appending an empty string turns a null title into the text "null".
        return titles.get(position) + "";
    }
}
