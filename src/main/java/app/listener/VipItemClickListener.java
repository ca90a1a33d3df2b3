package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.adapter.VipAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public final class VipItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	public final BecomeVipActivity activity;

	@Override
	public final void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
		BecomeVipActivity becomeVipActivity = this.activity;
		int i2 = BecomeVipActivity.initialPosition;
		VipAdapter vipAdapter = becomeVipActivity.vipAdapter;
		// Moves the highlight and redraws the whole list.
		vipAdapter.selectedPosition = i;
		vipAdapter.notifyDataSetChanged();
		// The position indexes members directly, so the adapter must show members in the same
		// order.
		becomeVipActivity.selectedMember = becomeVipActivity.members.get(i);
	}

	public VipItemClickListener(BecomeVipActivity activity) {
		this.activity = activity;
	}
}
