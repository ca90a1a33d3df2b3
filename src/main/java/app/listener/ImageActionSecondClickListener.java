/*
 * Behaves like ImageActionClickListener: each click calls holder.activity.handleActionClick()
 * whatever view was clicked. The info passed in is stored, but onClick reads only holder.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

public class ImageActionSecondClickListener implements View.OnClickListener {

    public final ImageDetailsActivity.Holder holder;
    public final MediaDetailsInfo info;

    public ImageActionSecondClickListener(ImageDetailsActivity.Holder holder, MediaDetailsInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        holder.activity.handleActionClick();
    }
}
