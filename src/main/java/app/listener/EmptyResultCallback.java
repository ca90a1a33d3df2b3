/*
 * An activity-result callback that ignores its result. The shared INSTANCE serves launchers whose
 * result is not needed.
 */
package app.listener;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class EmptyResultCallback implements ActivityResultCallback<ActivityResult> {
    public static final EmptyResultCallback INSTANCE = new EmptyResultCallback();

    @Override
    public final void onActivityResult(ActivityResult result) {
    }
}
