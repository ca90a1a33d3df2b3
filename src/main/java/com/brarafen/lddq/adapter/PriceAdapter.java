/*
 * Adapter for a ListView-style list of payment options. getView reuses a row's views through a
 * ViewHolder stored in the view's tag. Each row shows the option name and the amount divided by
 * 100 with two decimals. It also shows a struck-through original price taken by position from a
 * fixed array. The row at selectedIndex is marked selected. The caller must change selectedIndex
 * and then notify the adapter to move the mark.
 */
package com.brarafen.lddq.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.PackageBean;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PriceAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    /**
     * 0 marks the first option as selected before the user picks one.
     */
    public int selectedIndex = 0;
    public String[] originalPrices = new String[]{"￥22.0","￥56.0","￥99.9"};
    public PriceAdapter(Context context, ArrayList<PackageBean.ConfigBean.PriceBean> priceList) {
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return fixed values, so callers read options from priceList
        // directly.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated only when no old view is offered. Reused rows get their holder
        // back from the tag set here.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pay_price, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_priceName.setText(priceList.get(position).getName());
        // The amount is divided by 100, so 2200 is shown as "22.00元". The "#0.00" pattern keeps a
        // leading zero, so 50 is shown as "0.50元".
        holder.tv_price.setText(new DecimalFormat("#0.00").format(priceList.get(position).getAmount()/100.0) +"元");
        holder.rl_content.setSelected(selectedIndex == position );
        // Rows past the third have no entry in originalPrices, so their tv_original text is left
        // as it is.
        if(position < originalPrices.length){
            holder.tv_original.setText(originalPrices[position]);
        }
        // setFlags replaces the paint's flags, giving strike-through plus anti-aliasing on every
        // bind.
        holder.tv_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

        return convertView;
    }

    /**
     * ViewHolder is an inner class. Its annotated fields are filled when ButterKnife.bind runs in
     * the constructor.
     */
    public class ViewHolder {
        @BindView(R.id.tv_priceName)
        public TextView tv_priceName;
        @BindView(com.hhjz.adlib.R.id.tv_price)
        public TextView tv_price;
        @BindView(R.id.rl_content)
        public RelativeLayout rl_content;
        @BindView(com.hhjz.adlib.R.id.tv_original)
        public TextView tv_original;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
