package app.listener;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.activity.LocalFileActivity;

public final class DiyLocalPickClickListener implements View.OnClickListener {
	public final DiyActivity activity;

	@Override
	public final void onClick(View view) {
		DiyActivity diyActivity = this.activity;
		Intent intent = new Intent(diyActivity, LocalFileActivity.class).putExtra("isOnlyImage", true);
		// Opens the picker for images only. Code 2002 must match the activity's result handling.
		diyActivity.startActivityForResult(intent, 2002);
	}

	public DiyLocalPickClickListener(DiyActivity activity) {
		this.activity = activity;
	}
}
