/*
 * Keeps the local file screen's tabs and ViewPager in step and restyles the tab titles. Selecting
 * a tab moves the pager to that tab's position and gives its tv_title the selected text style.
 * Unselecting restores the unselected style, and reselecting does nothing.
 */
package app.listener;

import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.LocalFileActivity;

public class LocalFileTabListener implements TabLayout.OnTabSelectedListener {
    /**
     * {@link LocalFileActivity}
     */
    public final LocalFileActivity activity;

    /**
     * 本地文件页面标签项选中监听
     */
    public LocalFileTabListener(LocalFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        activity.binding.viewPager.setCurrentItem(tab.getPosition());
        // Every tab needs a custom view containing tv_title. getCustomView() returns null for a
        // tab without one, which would throw here.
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
