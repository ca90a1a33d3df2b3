/*
 * Click listener that makes the tapped view act like the back button on the web view screen by
 * calling its onBackPressed().
 */
package vip.pay;

import android.view.View;

import com.hhjz.adlib.vip.AdWebViewActivity;

public final class BackClickListener implements View.OnClickListener {
	public final AdWebViewActivity activity;

	@Override
	public final void onClick(View view) {
		this.activity.onBackPressed();
	}

	public BackClickListener(AdWebViewActivity activity) {
		this.activity = activity;
	}
}
