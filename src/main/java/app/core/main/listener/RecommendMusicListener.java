/*
 * Answers the recommendation request for a RingFragment: a successful MusicListBean replaces the
 * whole contents of the fragment's recommendAdapter, and an error leaves the grid as it was.
 */
package app.core.main.listener;

import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.fragment.RingFragment;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

/**
 * Fills RingFragment's recommendation grid.
 */
public class RecommendMusicListener implements OnResponseListener {
    public final RingFragment fragment;

    public RecommendMusicListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        MusicListBean bean = (MusicListBean) data;
        // A null result is skipped, so the previous grid stays.
        if (bean != null) fragment.recommendAdapter.setNewData(bean.getList());
    }

    @Override
    public void onError(String code, String msg, String body) {
    }
}
