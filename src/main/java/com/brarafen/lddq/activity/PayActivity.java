/*
 * Shows price packages in a grid and places a WeChat or Alipay order for the selected one. Each
 * network result is posted into one of three LiveData fields, and the observer of each is handed
 * this activity. A tap on a grid cell only moves the adapter's selectedIndex. The two pay buttons
 * send that package's name to LoginNet. The handler turns a payment result map into a toast.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.PriceAdapter;
import com.brarafen.lddq.bean.PackageBean;
import com.brarafen.lddq.net.LoginNet;

import java.util.ArrayList;
import java.util.Map;

import app.listener.OrderObserver;
import app.listener.PackageObserver;
import app.listener.PayOrderObserver;
import app.util.AppUtils;

/** Price packages and payment (after an account login): WeChat or Alipay order for the chosen package. */
public class PayActivity extends AppCompatActivity {
    public String orderNo;
    public PriceAdapter priceAdapter;
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    public GridView gv_product;
    /**
     * Runs on the main looper, and msg.obj must be a Map. Only a resultStatus equal to "9000"
     * counts as success; any other value, or none, shows the "unfinished" toast.
     */
    public Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        AppUtils.showToast(this, "9000".equals(((Map<?, ?>) msg.obj).get("resultStatus")) ? "支付成功" : "支付未完成");
        return true;
    });
    public MutableLiveData<Object> packages = new MutableLiveData<>(), wxOrder = new MutableLiveData<>(), aliOrder = new MutableLiveData<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("购买套餐");
        setContentView(R.layout.activity_pay);
        gv_product = findViewById(R.id.gv_product);
        gv_product.setOnItemClickListener((parent, view, position, id) -> {
            // The selection lives only on the adapter, and order() reads it from there when a pay
            // button is pressed.
            priceAdapter.selectedIndex = position;
            priceAdapter.notifyDataSetChanged();
        });
        // The observers are bound to this activity's lifecycle, so LiveData does not deliver
        // results to them once it is destroyed.
        packages.observe(this, new PackageObserver(this));
        wxOrder.observe(this, new OrderObserver(this));
        aliOrder.observe(this, new PayOrderObserver(this));
        LoginNet.get().getPackages(packages);
        findViewById(R.id.btn_wx).setOnClickListener(v -> order(true));
        findViewById(R.id.btn_ali).setOnClickListener(v -> order(false));
    }

    public void order(boolean wx) {
        // Nothing in this class sets priceAdapter. While it is null, a press on either pay button
        // does nothing.
        if (priceAdapter == null) return;
        // selectedIndex is used as an index into priceList, so the adapter's cells must be in the
        // same order as the list; for example, cell 2 orders priceList.get(2).
        String name = priceList.get(priceAdapter.selectedIndex).getName();
        if (wx) LoginNet.get().wxOrder(name, wxOrder);
        else LoginNet.get().aliOrder(name, aliOrder);
    }
}
