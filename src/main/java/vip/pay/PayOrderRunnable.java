package vip.pay;

import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.VipPackageActivity$3;
import com.hhjz.adlib.vip.utils.ToastUtil;
import com.svkj.lib_trackz.bean.BuyResultBean;
import com.tencent.mm.opensdk.modelpay.PayReq;

/**
 * Turns a created order into a payment for whichever channel the activity has selected.
 */
public final class PayOrderRunnable implements Runnable {
	public final VipPackageActivity$3 host;
	public final BuyResultBean result;

	@Override
	public final void run() {
		VipPackageActivity$3 vipActivity = this.host;

		BuyResultBean resultBody = this.result;
		// A null order means the order request failed, so the user gets a toast and no payment
		// starts.
		if (resultBody == null) {
			ToastUtil.showToast(vipActivity.this$0, "生成订单失败");
			return;
		}
		// 0 sends a WeChat PayReq and 1 starts Alipay on a new thread. Any other value does
		// nothing.
		int selectedPayType = vipActivity.this$0.payType;
		if (selectedPayType == 0) {
			PayReq payReq = new PayReq();
			payReq.appId = resultBody.appId;
			payReq.partnerId = resultBody.partnerId;
			payReq.prepayId = resultBody.prepayId;
			payReq.nonceStr = resultBody.nonceStr;
			payReq.timeStamp = resultBody.timestamp;
			payReq.packageValue = resultBody.packageStr;
			payReq.sign = resultBody.sign;
			payReq.extData = "app data";
			HHADSDK.getWxApi(vipActivity.this$0).sendReq(payReq);
		} else if (selectedPayType == 1) {
			new Thread(new AliPayRunnable(vipActivity, resultBody)).start();
		}
	}

	public PayOrderRunnable(VipPackageActivity$3 host, BuyResultBean result) {
		this.host = host;
		this.result = result;
	}
}
