package app.listener;

import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.net.ServerApi;

public class RingListLoadMoreListener implements BaseQuickAdapter.d_2 {

    public final RingListDetailsActivity activity;

    public RingListLoadMoreListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // pageNum is advanced before the request. No request is made once noMoreData is set.
        if (!activity.noMoreData) {
            activity.pageNum++;
            ServerApi.getRingListDetails(activity.ringInfo.getId(), activity.pageNum, new RingListLoadListener(activity));
        }
    }
}
