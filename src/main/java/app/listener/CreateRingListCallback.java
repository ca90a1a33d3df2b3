/*
 * Connects CreateRingListDialog to a MyRingActivity: creating a list makes the activity reload its
 * ring lists, while cancelling does nothing.
 */
package app.listener;

import com.brarafen.lddq.activity.MyRingActivity;

import app.ringtone.ui.CreateRingListDialog;

/**
 * Reloads MyRingActivity's ring lists after a new list was created.
 */
public class CreateRingListCallback implements CreateRingListDialog.CreateRingListCallback {
    public final MyRingActivity activity;

    public CreateRingListCallback(MyRingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCreated() {
        activity.loadRingLists();
    }
}
