/*
 * Closes the collection screen when its bound view is clicked; the view argument is ignored.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.MyCollectActivity;

public final class MyCollectCloseListener implements View.OnClickListener {
    public final MyCollectActivity myCollectActivity;

    @Override
    public final void onClick(View view) {
        this.myCollectActivity.finish();
    }

    public MyCollectCloseListener(MyCollectActivity myCollectActivity) {
        this.myCollectActivity = myCollectActivity;
    }
}
