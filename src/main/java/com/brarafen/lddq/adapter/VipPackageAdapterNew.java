/*
 * Binds VipPackageInfo entries as plan cards, with the highlight fixed to the first row rather
 * than kept in a field: position 0 gets the selected background, a dark title and a visible
 * savings label, and the others a plain look. Type 4 marks a lifetime plan, and prices are shown
 * as the getters return them, with no unit conversion.
 */
package com.brarafen.lddq.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.VipPackageInfo;

import app.lib.ui.display.DisplayUtil;

public class VipPackageAdapterNew extends BaseQuickAdapter {

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        VipPackageInfo entity = (VipPackageInfo) item;
        holder.setText(R.id.tv_title, entity.getMemDesc());
        holder.setText(R.id.tv_price, String.valueOf(entity.getTodayPrice()));
        holder.setText(R.id.tv_through_train, "￥" + entity.getOriginalPrice());

        ((TextView) holder.getView(R.id.tv_through_train)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 是否是终身会员
        holder.setVisible(R.id.img_lifetime, entity.getType() == 4);
        // 判断是否选中
        holder.getView(R.id.rl_item_bg).setBackgroundResource(
                holder.getLayoutPosition() == 0 ?
                        R.drawable.vip_bg_selected :
                        R.drawable.vip_bg_unselected
        );

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLide = holder.getView(R.id.tv_lide);
        TextView tvThroughTrain = holder.getView(R.id.tv_through_train);
        View bg = holder.getView(R.id.rl_item_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        // Width is recomputed on each bind from the app's display width minus 48dp, split in
        // three; only the width is set, so the height comes from the layout.
        int itemWidth = (MyApplication.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(mContext, 48F)) / 3;
        params.width = itemWidth;
        bg.setLayoutParams(params);
        //立省钱
        String lidedouble = String.format("%.0f", entity.getOriginalPrice() - entity.getTodayPrice());
        tvLide.setText("立省￥" + lidedouble);

        // Every bind sets both color states so a recycled holder does not keep the first row's
        // look.
        if (holder.getLayoutPosition() != 0) {
            tvTitle.setTextColor(Color.parseColor("#252525"));
            tvThroughTrain.setTextColor(Color.parseColor("#652906"));
            tvLide.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setTextColor(Color.parseColor("#652906"));
            tvThroughTrain.setTextColor(Color.parseColor("#8A8A8A"));
            tvLide.setVisibility(View.VISIBLE);
        }

        bg.setLayoutParams(params);
    }

    protected VipPackageAdapterNew() {
        super(0, null);
    }
}
