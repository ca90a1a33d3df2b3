/*
 * Responds to a click on the ring screen by constructing a CreateRingListDialog, handing it the
 * activity and a CreateRingListCallback bound to that same activity.
 */
package app.listener;

import android.view.View;

import app.ringtone.ui.CreateRingListDialog;
import com.brarafen.lddq.activity.MyRingActivity;

public final class MyRingDialogClickListener implements View.OnClickListener {
    public final MyRingActivity myRingActivity;

    @Override
    public final void onClick(View view) {
        // The dialog object is not kept; constructing it is the whole action.
        new CreateRingListDialog(this.myRingActivity, new CreateRingListCallback(this.myRingActivity));
    }

    public MyRingDialogClickListener(MyRingActivity myRingActivity) {
        this.myRingActivity = myRingActivity;
    }
}
