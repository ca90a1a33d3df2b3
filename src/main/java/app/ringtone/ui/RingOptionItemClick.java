/*
 * Records the tapped ring option row in the adapter for RingOptionConfirmClick to read later; the
 * RingSoundPopup argument is not kept.
 */
package app.ringtone.ui;

import android.view.View;

import com.brarafen.lddq.adapter.SetRingMoreTipAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public class RingOptionItemClick implements BaseQuickAdapter.OnItemClickListener {
    public final SetRingMoreTipAdapter adapter;

    public RingOptionItemClick(RingSoundPopup ringSoundPopup, SetRingMoreTipAdapter setRingMoreTipAdapter) {
        this.adapter = setRingMoreTipAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        this.adapter.selectedPosition = position;
        // A full refresh rebinds every row, so the rows for both the old and the new
        // selectedPosition update.
        this.adapter.notifyDataSetChanged();
    }
}
