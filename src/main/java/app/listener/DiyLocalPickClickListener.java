/*
 * On click, opens LocalFileActivity with isOnlyImage set to true. Its result comes back to the DIY
 * activity under request code 2002.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.activity.LocalFileActivity;

public final class DiyLocalPickClickListener implements View.OnClickListener {
	public final DiyActivity activity;

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(activity, LocalFileActivity.class).putExtra("isOnlyImage", true);
		activity.startActivityForResult(intent, 2002);
	}

	public DiyLocalPickClickListener(DiyActivity activity) {
		this.activity = activity;
	}
}
