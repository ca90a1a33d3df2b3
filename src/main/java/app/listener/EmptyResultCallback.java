package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.activity.BecomeVipActivity;

public final class EmptyResultCallback implements ActivityResultCallback {
    /**
     * One shared instance. The activity result is received and discarded.
     */
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void onActivityResult(Object obj) {
        ActivityResult activityResult = (ActivityResult) obj;
        int i = BecomeVipActivity.initialPosition;
    }
}
