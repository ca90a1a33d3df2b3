// Stand-in for the VIP SDK's order-created listener inside VipPackageActivity (com.hhjz.adlib): hands the order to PayOrderRunnable.
package com.hhjz.adlib.vip;

import com.svkj.lib_trackz.bean.BuyResultBean;

import vip.pay.PayOrderRunnable;

public class VipPackageActivity$3 {
    public final VipPackageActivity this$0;

    public VipPackageActivity$3(VipPackageActivity activity) {
        this$0 = activity;
    }

    public void onOrder(BuyResultBean result) {
        this$0.runOnUiThread(new PayOrderRunnable(this, result));
    }
}
