/*
 * Stores the tapped timer row as the adapter's selection for TimerConfirmClick to read, then
 * refreshes every row so the display follows.
 */
package app.ringtone.ui;

import android.view.View;

import com.brarafen.lddq.adapter.SetRingMoreTipAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

public class TimerOptionItemClick implements BaseQuickAdapter.OnItemClickListener {
    public final TimerPopup popup;

    public TimerOptionItemClick(TimerPopup timerPopup) {
        this.popup = timerPopup;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the popup's adapter field rather than the adapter argument; both refer to the same
        // list here.
        SetRingMoreTipAdapter optionAdapter = this.popup.optionAdapter;
        optionAdapter.selectedPosition = position;
        optionAdapter.notifyDataSetChanged();
    }
}
