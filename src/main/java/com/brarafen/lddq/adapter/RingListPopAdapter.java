/*
 * Binds the lists shown in a popup. Each row shows a list's name and its ringtone count. The row
 * at selectedPosition marks both its check image and its text as selected. selectedPosition starts
 * at 0, so the first row is marked. The caller must notify the adapter after changing it.
 */
package com.brarafen.lddq.adapter;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.RingListDetails;

import java.util.List;

public class RingListPopAdapter extends BaseQuickAdapter<RingListDetails> {

    public int selectedPosition = 0;

    public RingListPopAdapter(List<RingListDetails> data) {
        super(R.layout.item_ringlist_pop, data);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        RingListDetails details = (RingListDetails) item;
        // A list named "A" with 12 ringtones is shown as "A（12首）", using full-width parentheses.
        holder.setText(R.id.content, details.getRingtoneName() + "（" + details.getRingtoneCount() + "首）");
        // Both views are set on every bind, so only the selectedPosition row shows as checked even
        // after holders are recycled.
        holder.getView(com.hhjz.adlib.R.id.img_checked).setSelected(holder.getLayoutPosition() == selectedPosition);
        holder.getView(R.id.content).setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
