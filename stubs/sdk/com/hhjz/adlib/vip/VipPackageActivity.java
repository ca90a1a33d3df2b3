// Stand-in for the VIP SDK's package purchase screen (com.hhjz.adlib): pay-type choice, agreement link, buy button; never grants membership.
package com.hhjz.adlib.vip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.utils.ToastUtil;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;
import java.util.UUID;

import vip.pay.VipServiceClickListener;

public class VipPackageActivity extends AppCompatActivity {
    public int payType;
    public Handler mHandler = new Handler(Looper.getMainLooper(), this::handlePayResult);
    public LinearLayout root;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        RadioGroup payTypes = new RadioGroup(this);
        payTypes.addView(payOption("微信支付", 0));
        payTypes.addView(payOption("支付宝支付", 1));
        root.addView(payTypes);
        TextView agreement = new TextView(this);
        agreement.setText("会员服务协议");
        agreement.setOnClickListener(new VipServiceClickListener(this));
        root.addView(agreement);
        Button buy = new Button(this);
        buy.setText("立即开通");
        buy.setOnClickListener(v -> buy());
        root.addView(buy);
        setContentView(root);
    }

    public void buy() {
        new VipPackageActivity$3(this).onOrder(createOrder());
    }

    private RadioButton payOption(String text, int type) {
        RadioButton option = new RadioButton(this);
        option.setText(text);
        option.setChecked(type == payType);
        option.setOnClickListener(v -> payType = type);
        return option;
    }

    private BuyResultBean createOrder() {
        String id = UUID.randomUUID().toString().replace("-", "");
        BuyResultBean order = new BuyResultBean();
        order.appId = HHADSDK.WX_APP_ID;
        order.partnerId = "partner_placeholder";
        order.prepayId = "prepay_" + id;
        order.nonceStr = id.substring(0, 16);
        order.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        order.packageStr = "Sign=WXPay";
        order.sign = id;
        order.orderString = "out_trade_no=" + id + "&timestamp=" + order.timestamp;
        return order;
    }

    private boolean handlePayResult(Message msg) {
        if (msg.what != 1) return false;
        ToastUtil.showToast(this, "9000".equals(((Map<?, ?>) msg.obj).get("resultStatus")) ? "支付成功" : "支付未完成");
        return true;
    }
}
