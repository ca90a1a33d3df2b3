/*
 * Builds a ViewPager in code and fills it with the fragments listed in PageAdapter, which holds a
 * single CategoryFragment.
 */
package com.brarafen.lddq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: a pager whose first page is a CategoryFragment.
 */
public class CategoryMiddleFragment extends Fragment {
    public PageAdapter pager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewPager viewPager = new ViewPager(inflater.getContext());
        // FragmentPagerAdapter places its pages in the pager by the pager's id, so a pager created
        // in code needs an id before the adapter is set.
        viewPager.setId(View.generateViewId());
        // The child fragment manager ties the pages' lifecycle to this fragment.
        pager = new PageAdapter(getChildFragmentManager());
        viewPager.setAdapter(pager);
        return viewPager;
    }

    public static class PageAdapter extends FragmentPagerAdapter {
        public List<Fragment> items = new ArrayList<>();

        public PageAdapter(FragmentManager fm) {
            // With this behavior only the page in view is resumed, and the others stay at most
            // started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            items.add(new CategoryFragment());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }
    }
}
