/*
 * Restyles the search result tab titles. The selected tab's tv_title gets the selected text style
 * and the unselected tab's gets the unselected style; reselecting does nothing. It moves no pager
 * itself.
 */
package app.listener;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.SearchActivity;

public class SearchTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * {@link SearchActivity}
     */
    public final SearchActivity activity;

    /**
     * 构造，搜索结果选择点击监听
     */
    public SearchTabListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab must carry a custom view with tv_title; without one, getCustomView() returns
        // null and this line throws.
        TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
        tv.setTextAppearance(activity, R.style.style_font_select);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        TextView tv = tab.getCustomView().findViewById(R.id.tv_title);
        tv.setTextAppearance(activity, R.style.style_font_un_select);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
