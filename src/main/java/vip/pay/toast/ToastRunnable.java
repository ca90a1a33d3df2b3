package vip.pay.toast;

import android.content.Context;
import android.widget.Toast;

public final class ToastRunnable implements Runnable {
	public final Context context;
	public final String message;

	@Override
	public final void run() {
		// Context and message are fixed when the runnable
		// is built.
		Toast.makeText(this.context, this.message, Toast.LENGTH_SHORT).show();
	}

	public ToastRunnable(Context context, String message) {
		this.context = context;
		this.message = message;
	}
}
