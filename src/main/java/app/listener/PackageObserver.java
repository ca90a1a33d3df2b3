/*
 * Fills the pay screen's product grid from a package response: it takes the price list from the
 * package config and binds a new PriceAdapter to gv_product.
 */
package app.listener;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.adapter.PriceAdapter;
import com.brarafen.lddq.bean.PackageBean;
import com.brarafen.lddq.net.Response;

import java.util.ArrayList;

import mvvm.data.ResponseWrapper;

/*
    产品包监听
 */
public class PackageObserver implements Observer {
    public final PayActivity payActivity;

    public PackageObserver(PayActivity mPayActivity) {
        super();
        this.payActivity = mPayActivity;
    }

    @Override
    public void onChanged(@Nullable Object object) {
        if (object != null) {
            ResponseWrapper responseWrapper = (ResponseWrapper) object;
            // A null update, response or data returns with no toast and no change to the adapter.
            if (responseWrapper.response != null && ((Response) responseWrapper.response).getData() != null) {
                PackageBean packageBean = (PackageBean) ((Response) responseWrapper.response).getData();
                if (packageBean.getConfig() != null && packageBean.getConfig().getPrice() != null) {
                    // If config or price is null, priceList keeps whatever value it had, and the
                    // adapter below is still rebuilt from it.
                    payActivity.priceList = (ArrayList) packageBean.getConfig().getPrice();
                }
                payActivity.priceAdapter = new PriceAdapter(payActivity, payActivity.priceList);
                payActivity.gv_product.setAdapter(payActivity.priceAdapter);
            }
        }
    }
}
