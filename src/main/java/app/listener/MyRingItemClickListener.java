/*
 * Opens the details screen for a tapped ring list and then closes the ring screen.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.MyRingActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.RingListDetails;

public final class MyRingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MyRingActivity myRingActivity;

    @Override
    public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row is read from the activity's ringLists, not from the adapter, so position i must
        // index the same list the adapter shows.
        RingListDetails details = this.myRingActivity.ringLists.get(i);
        this.myRingActivity.startActivity(new Intent(this.myRingActivity, RingListDetailsActivity.class).putExtra("data", details));
        // finish runs after startActivity, so going back from the details screen skips this
        // screen.
        this.myRingActivity.finish();
    }

    public MyRingItemClickListener(MyRingActivity myRingActivity) {
        this.myRingActivity = myRingActivity;
    }
}
