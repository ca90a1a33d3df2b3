package com.brarafen.lddq.activity;

import android.os.Handler;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.adapter.PriceAdapter;
import com.brarafen.lddq.bean.PackageBean;

import java.util.ArrayList;

/** Price packages and payment. */
public class PayActivity extends AppCompatActivity {
    public String orderNo;
    public PriceAdapter priceAdapter;
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList;
    public GridView gv_product;
    public Handler handler;
}
