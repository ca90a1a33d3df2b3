// Stand-in for the VIP SDK's package purchase screen (com.hhjz.adlib): pay-type choice, agreement link, buy button (the app's screen places the order); never grants membership.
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

import com.hhjz.adlib.vip.utils.ToastUtil;

import java.util.Map;

import vip.pay.VipServiceClickListener;

public abstract class VipPackageActivity extends AppCompatActivity {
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

    public abstract void buy();

    private RadioButton payOption(String text, int type) {
        RadioButton option = new RadioButton(this);
        option.setText(text);
        option.setChecked(type == payType);
        option.setOnClickListener(v -> payType = type);
        return option;
    }

    private boolean handlePayResult(Message msg) {
        if (msg.what != 1) return false;
        ToastUtil.showToast(this, "9000".equals(((Map<?, ?>) msg.obj).get("resultStatus")) ? "支付成功" : "支付未完成");
        return true;
    }
}
