/*
 * Starts payment for a created order. A null purchase result only shows an order-failure toast.
 * Otherwise host.this$0's payType picks the channel: 0 sends a PayReq filled from the result
 * through HHADSDK.getWxApi, and 1 starts AliPayRunnable on a new thread.
 */
package vip.pay;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.VipPackageActivity$3;
import com.hhjz.adlib.vip.utils.ToastUtil;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

public final class PayOrderRunnable implements Runnable {
	public final VipPackageActivity$3 host;
	public final BuyResultBean result;

	@Override
	public final void run() {
		if (result == null) {
			ToastUtil.showToast(host.this$0, "生成订单失败");
			return;
		}
		int selectedPayType = host.this$0.payType;
		// A payType other than 0 or 1 does nothing after the null check.
		if (selectedPayType == 0) {
			PayReq payReq = new PayReq();
			payReq.appId = result.appId;
			payReq.partnerId = result.partnerId;
			payReq.prepayId = result.prepayId;
			payReq.nonceStr = result.nonceStr;
			payReq.timeStamp = result.timestamp;
			payReq.packageValue = result.packageStr;
			payReq.sign = result.sign;
			payReq.extData = "app data";
			HHADSDK.getWxApi(host.this$0).sendReq(payReq);
		} else if (selectedPayType == 1) {
			// A separate thread is used so the payment call in AliPayRunnable does not block the
			// thread running this code.
			new Thread(new AliPayRunnable(host, result)).start();
		}
	}

	public PayOrderRunnable(VipPackageActivity$3 host, BuyResultBean result) {
		this.host = host;
		this.result = result;
	}
}
