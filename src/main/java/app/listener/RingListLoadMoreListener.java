/*
 * Fetches the next page of a ring list's tracks when the adapter asks for more. The response is
 * handed to RingListLoadListener.
 */
package app.listener;

import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.net.ServerApi;

public class RingListLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {

    public final RingListDetailsActivity activity;

    public RingListLoadMoreListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNum is advanced before the request. No request is made once lastPage is set.
        if (!activity.lastPage) {
            activity.pageNum++;
            // For example, with pageNum at 1 the request asks for page 2 of the ring whose id is
            // ringInfo's id.
            ServerApi.getRingListDetails(activity.ringInfo.getId(), activity.pageNum, new RingListLoadListener(activity));
        }
    }
}
