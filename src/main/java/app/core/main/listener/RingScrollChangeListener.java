package app.core.main.listener;

import androidx.core.widget.NestedScrollView;

import com.brarafen.lddq.fragment.RingFragment;

/**
 * The top bar (view_alpha) fades in over the header, which ends at flag_view; past it the tab bar
 * (lin_bottom) stays pinned at the top.
 */
public class RingScrollChangeListener implements NestedScrollView.OnScrollChangeListener {
    public final RingFragment fragment;

    public RingScrollChangeListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        int header = fragment.flag_view.getTop();
        fragment.view_alpha.setAlpha(header > 0 ? Math.min(1f, scrollY / (float) header) : 1f);
        fragment.lin_bottom.setTranslationY(Math.max(0, scrollY - header));
    }
}
