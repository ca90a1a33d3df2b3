/*
 * Binds a list of tip strings, highlighting the row at selectedPosition in green with its check
 * mark selected; style 1 draws the other rows in black and any other style in white.
 */
package com.brarafen.lddq.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;

import java.util.List;

public class SetRingMoreTipAdapter extends BaseQuickAdapter {

    /**
     * Starts at 0, so the first row is highlighted until a caller sets another position and
     * rebinds the rows.
     */
    public int selectedPosition;

    public int style = 0;

    public SetRingMoreTipAdapter(List<String> list, int style) {
        super(R.layout.set_ring_more_tip_item, list);
        this.style = style;
    }

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        String entity = (String) item;
        // Both color branches run on every bind so a recycled holder drops a previous highlight.
        if (style == 1) {
            if (holder.getLayoutPosition() == selectedPosition) {
                ((TextView) holder.getView(R.id.tv_tip)).setTextColor(Color.parseColor("#1DB954"));
            } else {
                ((TextView) holder.getView(R.id.tv_tip)).setTextColor(Color.parseColor("#000000"));
            }
        } else {
            if (holder.getLayoutPosition() == selectedPosition) {
                ((TextView) holder.getView(R.id.tv_tip)).setTextColor(Color.parseColor("#1DB954"));
            } else {
                ((TextView) holder.getView(R.id.tv_tip)).setTextColor(Color.parseColor("#FFFFFF"));
            }
        }

        holder.setText(R.id.tv_tip, entity);
        holder.getView(com.hhjz.adlib.R.id.img_checked).setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
