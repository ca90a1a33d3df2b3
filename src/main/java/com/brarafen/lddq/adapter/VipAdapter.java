/*
 * Binds membership plans as equal-width cards showing name, today's price and a struck-through
 * original price, all stored in hundredths and shown in whole units. The card at selectedPosition
 * gets the selected background, a darker title and a visible savings label; the others keep the
 * label's space but hide it. memberType "4" marks a lifetime plan.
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
import com.svkj.lib_trackz.bean.MemberBean;

import java.text.DecimalFormat;
import java.util.List;
import java.util.Objects;

import app.lib.ui.display.DisplayUtil;
import app.util.AppUtils;

public class VipAdapter extends BaseQuickAdapter {

    /**
     * A caller changes this and rebinds to move the highlight; 0 selects the first card by
     * default.
     */
    public int selectedPosition = 0;

    /**
     * Prints up to two decimals and drops trailing zeros, e.g. 1990 divided by 100 gives "19.9"
     * and 3000 gives "30".
     */
    public DecimalFormat priceFormat = new DecimalFormat("0.##");

    // 卡片的宽度
    public int itemWidth = (MyApplication.getContext().getResources().getDisplayMetrics().widthPixels - DisplayUtil.dp2px(MyApplication.getContext(), 48F)) / 3;

    public VipAdapter(List<MemberBean> list) {
        super(R.layout.vip_item, list);
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    @Override
    public void convert(BaseViewHolder holder, Object item) {
        MemberBean entity = (MemberBean) item;
        holder.setText(R.id.tv_title, entity.memberName);
        holder.setText(R.id.tv_price, priceFormat.format(AppUtils.divide(entity.todayPrice, 100.0)));
        holder.setText(R.id.tv_through_train, "￥" + priceFormat.format(AppUtils.divide(entity.originalPrice, 100.0)));

        ((TextView) holder.getView(R.id.tv_through_train)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // 是否是终身会员
        holder.setVisible(R.id.img_lifetime, Objects.equals(entity.memberType, "4"));
        // 判断是否选中
        holder.getView(R.id.rl_item_bg).setBackgroundResource(
                selectedPosition == holder.getLayoutPosition() ?
                        R.drawable.vip_bg_selected :
                        R.drawable.vip_bg_unselected
        );

        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvLide = holder.getView(R.id.tv_lide);
        TextView tvThroughTrain = holder.getView(R.id.tv_through_train);
        View bg = holder.getView(R.id.rl_item_bg);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bg.getLayoutParams();
        params.width = itemWidth;
        // Height follows a 120:108 ratio; itemWidth is computed once per adapter from the app's
        // display width, e.g. 312px wide gives 312*120/108 = 346 high.
        params.height = params.width * 120 / 108;
        bg.setLayoutParams(params);
        //立省钱
        double lidedouble = AppUtils.divide(entity.originalPrice - entity.todayPrice, 100.0);
        tvLide.setText("立省￥" + priceFormat.format(lidedouble));

        if (selectedPosition != holder.getLayoutPosition()) {
            tvTitle.setTextColor(Color.parseColor("#252525"));
            tvThroughTrain.setTextColor(Color.parseColor("#652906"));
            // INVISIBLE rather than GONE keeps the card layout the same whether or not it is
            // selected.
            tvLide.setVisibility(View.INVISIBLE);
        } else {
            tvTitle.setTextColor(Color.parseColor("#652906"));
            tvThroughTrain.setTextColor(Color.parseColor("#8A8A8A"));
            tvLide.setVisibility(View.VISIBLE);
        }

        bg.setLayoutParams(params);
    }
}
