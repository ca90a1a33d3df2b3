/*
 * Forwards every click to handleActionClick on the activity held by the given holder. It ignores
 * the clicked view, and onClick reads only holder, not info.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

public class ImageActionClickListener implements View.OnClickListener {

    public final ImageDetailsActivity.Holder holder;
    public final MediaDetailsInfo info;

    public ImageActionClickListener(ImageDetailsActivity.Holder holder, MediaDetailsInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.activity.handleActionClick();
    }
}
