/*
 * Selects a membership plan. It stores the tapped index as the adapter's selectedPosition, redraws
 * all rows, and records the matching entry of members as selectedMember. The index must be valid
 * for members as well as for the adapter.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public final class VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	public final BecomeVipActivity activity;

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
		activity.vipAdapter.selectedPosition = i;
		activity.vipAdapter.notifyDataSetChanged();
		activity.selectedMember = activity.members.get(i);
	}

	public VipItemClickListener(BecomeVipActivity activity) {
		this.activity = activity;
	}
}
