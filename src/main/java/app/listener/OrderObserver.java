/*
 * Turns an order response into a payment request. When the wrapped response carries order info, it
 * copies those fields into a PayReq, sends it through the API object from HHADSDK.getWxApi, and
 * stores the order number on the pay screen.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.hhjz.adlib.HHADSDK;
import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.bean.OrderInofBean;
import com.brarafen.lddq.net.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import mvvm.data.ResponseWrapper;
import app.util.AppUtils;

/*
    获取订单信息后监听
 */
public class OrderObserver implements Observer {
    public final PayActivity payActivity;

    public OrderObserver(PayActivity mPayActivity) {
        super();
        this.payActivity = mPayActivity;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        // Three checks guard the flow: a null update, a null response, or missing data or order
        // info. Each failure shows the same order-info failure toast.
        if (object != null){
        ResponseWrapper responseWrapper = (ResponseWrapper) object;
        if (responseWrapper.response != null){
            if (((Response) responseWrapper.response).getData()!=null && ((OrderInofBean) ((Response) responseWrapper.response).getData()).getOrder_info()!=null){
                OrderInofBean orderInofBean = (OrderInofBean) ((Response) responseWrapper.response).getData();
                OrderInofBean.OrderInfoBean orderInfoBean = orderInofBean.getOrder_info();
                PayReq req = new PayReq();
                req.appId = orderInfoBean.getAppid();
                req.partnerId = orderInfoBean.getPartnerid();
                req.prepayId = orderInfoBean.getPrepayid();
                req.nonceStr = orderInfoBean.getNoncestr();
                req.timeStamp = orderInfoBean.getTimestamp();
                req.packageValue = orderInfoBean.getPackageX();
                req.sign = orderInfoBean.getSign();
                // extData is a fixed string here and is not taken from the order.
                req.extData = "app data";
                HHADSDK.getWxApi(payActivity).sendReq(req);
                // orderNo is stored only after the request is sent and only on this success path,
                // so a failed lookup leaves the previous order number in place.
                payActivity.orderNo = orderInofBean.getOrder_no();
            }else {
                AppUtils.showToast(payActivity, "获取订单信息失败");
            }
        }else {
            AppUtils.showToast(payActivity, "获取订单信息失败");
        }
        }else {
            AppUtils.showToast(payActivity, "获取订单信息失败");
        }
    }
}
