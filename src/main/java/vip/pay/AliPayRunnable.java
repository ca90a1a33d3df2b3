/*
 * Runs a PayTask payment for the order string from the purchase result. It logs the returned map
 * and posts that map as a message with what 1 to host.this$0's mHandler, which handles the result
 * on its own thread. PayOrderRunnable starts this on a new thread, since payV2 waits for the
 * payment flow to return.
 */
package vip.pay;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.hhjz.adlib.vip.VipPackageActivity$3;
import com.svkj.lib_trackz.bean.BuyResultBean;

import java.util.Map;

public final class AliPayRunnable implements Runnable {
	public final VipPackageActivity$3 host;
	public final BuyResultBean result;

	@Override
	public final void run() {
		PayTask payTask = new PayTask(host.this$0);
		Map<String, String> payV2 = payTask.payV2(result.orderString, true);
		Log.i("msp", payV2.toString());
		// The message is built by hand and sent through the handler because this code runs off the
		// handler's thread.
		Message message = new Message();
		message.what = 1;
		message.obj = payV2;
		host.this$0.mHandler.sendMessage(message);
	}

	public AliPayRunnable(VipPackageActivity$3 host, BuyResultBean result) {
		this.host = host;
		this.result = result;
	}
}
