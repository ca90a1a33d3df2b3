/*
 * Runs the Alipay SDK's payV2 on a worker thread using the order's info string. It then passes the
 * result map to the payment activity's handler as a message with what set to 1.
 */
package app.listener;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.brarafen.lddq.bean.OrderAliBean;

import java.util.Map;

public class PayOrderRunnable implements Runnable {

    public final PayOrderObserver observer;
    public final OrderAliBean order;
    public PayOrderRunnable(PayOrderObserver observer, OrderAliBean order) {
        this.observer = observer;
        this.order = order;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(observer.activity);
        // The second argument true asks the SDK to show its loading indicator while this call
        // blocks.
        Map<String, String> result = alipay.payV2(order.getOrder_info(), true);
        Log.i("msp", result.toString());
        Message msg = new Message();
        msg.what = 1;
        msg.obj = result;
        // The handler delivers the map to the thread that owns it; what = 1 is the code the
        // activity's handler receives with it.
        observer.activity.handler.sendMessage(msg);
    }
}
