/*
 * Binds a VipPackageInfo to a membership card: description, today's price and a struck-through
 * "原价" original price, then sizes the card to a third of the screen width minus 45dp with a 6:5
 * height. A memRight other than 0 or 1 marks a lifetime plan, which shows the "终生会员" label and
 * puts the original price in the price field.
 */
package com.brarafen.lddq.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseViewHolder;
import com.brarafen.lddq.bean.VipPackageInfo;

import app.lib.ui.display.DisplayUtil;

public class VipPackageAdapter extends BaseQuickAdapter {

    @Override
    public void convert(BaseViewHolder holder, Object item) {
        VipPackageInfo entity = (VipPackageInfo) item;

        holder.setText(R.id.tv_mem_desc, entity.getMemDesc());
        holder.setText(com.hhjz.adlib.R.id.tv_price, entity.getTodayPrice() + "");
        holder.setText(com.hhjz.adlib.R.id.tv_original, "原价￥" + entity.getOriginalPrice());

        ((TextView) holder.getView(com.hhjz.adlib.R.id.tv_original)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        RelativeLayout rlBg = holder.getView(R.id.rl_bg);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rlBg.getLayoutParams();
        // mContext must be an Activity for this cast; e.g. 1080px at density 3 leaves 945, so the
        // card is 315 wide and 378 high.
        int width = DisplayUtil.getScreenWidth((Activity) mContext);
        int total = width - DisplayUtil.dp2px(mContext, 45F);
        params.width = total / 3;
        params.height = ((total / 3) * 6) / 5;
        rlBg.setLayoutParams(params);

        holder.setVisible(R.id.tv_huifang, entity.getMemRight() != 0f && entity.getMemRight() != 1f);
        if (entity.getMemRight() != 0f && entity.getMemRight() != 1f) {
            holder.setText(R.id.tv_huifang, "终生会员");
            holder.setText(com.hhjz.adlib.R.id.tv_price, entity.getOriginalPrice() + "");
        }

        holder.getView(R.id.layout_selected);
        int column = holder.getLayoutPosition() % 3;
        throw null;
    }

    protected VipPackageAdapter() {
        super(0, null);
    }
}
