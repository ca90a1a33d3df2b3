/*
 * Opens the details screen for a tapped row of the user's ring list, passing the adapter's item
 * for that row under the extra key "data".
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.MineRingListActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.RingListDetails;

/*
    我的铃声列表监听
 */
public class MineRingItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final MineRingListActivity mineRingListActivity;

    public MineRingItemClickListener(MineRingListActivity mMineRingListActivity) {
        super();
        this.mineRingListActivity = mMineRingListActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The item comes from the adapter's data. As an Intent extra it must be Parcelable or
        // Serializable.
        RingListDetails details = mineRingListActivity.ringListAdapter.data.get(i);
        // Unlike MyRingItemClickListener, this listener leaves the list activity open, so going
        // back returns to it.
        mineRingListActivity.startActivity(new Intent(mineRingListActivity, RingListDetailsActivity.class).putExtra("data", details));
    }
}
