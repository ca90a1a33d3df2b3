package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

public class RingListLoadListener implements OnResponseListener {
    public final RingListDetailsActivity activity;

    public RingListLoadListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    /**
     * The first page replaces the list and later pages are appended. A null first page keeps the
     * previous lastPage value but still empties the adapter, so the empty image shows.
     */
    @Override
    public void onSuccess(Object o) {
        MusicListBean res = (MusicListBean) o;
        if (res != null) {
            activity.lastPage = res.isLastPage();
        }
        if (activity.pageNum == 1) activity.musicAdapter.setNewData(null);
        if (res != null && res.getList() != null) {
            activity.musicAdapter.addData(res.getList());
        }
        // Load-more stays enabled only while the activity's lastPage flag is false.
        activity.musicAdapter.setEnableLoadMore(!activity.lastPage);
        activity.musicAdapter.loadMoreComplete();

        if (activity.musicAdapter.data.size() > 0) {
            activity.rv_ring.setVisibility(View.VISIBLE);
            activity.iv_empty.setVisibility(View.GONE);
        } else {
            activity.rv_ring.setVisibility(View.GONE);
            activity.iv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String errorMessage, String serverCode, String code) {
        // A failed load-more steps back and ends loading, so the next scroll asks for the same page.
        if (activity.pageNum > 1) activity.pageNum--;
        activity.musicAdapter.loadMoreComplete();
    }
}
