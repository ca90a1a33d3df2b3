package app.core.main.listener;

import android.view.ViewGroup;

import com.brarafen.lddq.fragment.RingFragment;

/**
 * Makes the pager as tall as the scroll view below the tab bar, so once the tab bar reaches the top
 * the pages fill the rest of the screen.
 */
public class RingPagerTask implements Runnable {
    public final RingFragment fragment;

    public RingPagerTask(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams lp = fragment.viewPager.getLayoutParams();
        lp.height = fragment.scroll_view.getHeight() - fragment.tabLayout.getHeight();
        fragment.viewPager.setLayoutParams(lp);
    }
}
