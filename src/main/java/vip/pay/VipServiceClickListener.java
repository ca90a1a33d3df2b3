/*
 * Opens the membership service agreement. If the app's getVipServiceUrl() is null or empty, a
 * toast says the link is not set up. Otherwise WebViewActivity is launched with that URL, which is
 * read a second time for the launch.
 */
package vip.pay;

import android.text.TextUtils;
import android.view.View;

import com.hhjz.adlib.base.BaseAdApp;
import com.hhjz.adlib.vip.VipPackageActivity;
import com.hhjz.adlib.vip.utils.ToastUtil;
import com.hhjz.pdlib.WebViewActivity;

public final class VipServiceClickListener implements View.OnClickListener {
	public final VipPackageActivity activity;

	@Override
	public final void onClick(View view) {
		if (TextUtils.isEmpty(BaseAdApp.app.getVipServiceUrl())) {
			ToastUtil.showToast(activity, "未初始化《会员服务协议》连接");
		} else {
			WebViewActivity.launcher(activity, BaseAdApp.app.getVipServiceUrl());
		}
	}

	public VipServiceClickListener(VipPackageActivity activity) {
		this.activity = activity;
	}
}
