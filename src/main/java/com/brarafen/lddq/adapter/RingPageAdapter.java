/*
 * Supplies a fixed set of view-pager pages, one RingChildFragment per entry in types, each created
 * on first request with its type passed in the arguments under "type". Created fragments are kept
 * in a position-keyed map, so getItem and getFragment hand back the same instance for a position,
 * and titles is a parallel list read by the same position.
 */
package com.brarafen.lddq.adapter;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.brarafen.lddq.fragment.RingChildFragment;

import java.util.ArrayList;
import java.util.HashMap;

public class RingPageAdapter extends FragmentPagerAdapter {

    /**
     * 页数
     */
    public int pageCount;

    /**
     * types and titles are read by the same position, so titles needs at least as many entries as
     * types.
     */
    public ArrayList<Integer> types = new ArrayList<>();
    public ArrayList<String> titles = new ArrayList<>();

    public HashMap<Integer, Fragment> fragments = new HashMap<>();

    public RingPageAdapter(FragmentManager fragmentManager, ArrayList<Integer> types, ArrayList<String> titles) {
        super(fragmentManager);
        this.pageCount = types.size();
        this.types = types;
        this.titles = titles;
    }

    /**
     * 获取已创建的Fragment，未创建时返回null
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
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
            fragment = new RingChildFragment();
            fragment.setArguments(bundle);
            fragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the type value rather than the position, so the pager's fragment tags
        // follow the type.
        return types.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position) + "";
    }
}
