/*
 * Closes the ring screen when the bound view is clicked; the clicked view itself is not used.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.MyRingActivity;

public final class MyRingCloseListener implements View.OnClickListener {
    public final MyRingActivity myRingActivity;

    @Override
    public final void onClick(View view) {
        this.myRingActivity.finish();
    }

    public MyRingCloseListener(MyRingActivity myRingActivity) {
        this.myRingActivity = myRingActivity;
    }
}
