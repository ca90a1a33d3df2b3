/*
 * Observes the order response for the payment screen. When the response carries order info, it
 * stores the order number on the activity and starts a thread running PayOrderRunnable. That
 * runnable drives the Alipay payment and reports back through the activity's handler.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.bean.OrderAliBean;
import com.brarafen.lddq.net.Response;
import mvvm.data.ResponseWrapper;
import app.util.AppUtils;

public class PayOrderObserver implements Observer {
    public final PayActivity activity;

    public PayOrderObserver(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable Object o) {
        ResponseWrapper wrapper = (ResponseWrapper) o;
        // Wrapper, response, data and order_info are checked in that order, so any missing level
        // ends in the failure toast instead of a NullPointerException.
        if (wrapper == null || wrapper.response == null ||((Response)wrapper.response).getData() == null || ((OrderAliBean) ((Response)wrapper.response).getData()).getOrder_info() == null) {
            AppUtils.showToast(activity, "获取订单信息失败");
            return;
        }
        OrderAliBean order = (OrderAliBean) ((Response)wrapper.response).getData();
        // orderNo is stored before the payment thread starts, so it is already set when the
        // handler receives the payment result.
        activity.orderNo = order.getOrder_no();
        PayOrderRunnable r = new PayOrderRunnable(this, order);
        // A separate thread is needed because PayTask.payV2 blocks until the payment flow returns.
        new Thread(r).start();
    }
}
