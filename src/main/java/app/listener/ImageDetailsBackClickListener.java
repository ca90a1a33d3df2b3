/*
 * Click handler that passes the image details back button to the host activity's onBackPressed, so
 * it acts like the system back key.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.ImageDetailsActivity;

public  class ImageDetailsBackClickListener implements View.OnClickListener {
    public final ImageDetailsActivity.Holder host;

    public ImageDetailsBackClickListener(ImageDetailsActivity.Holder host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.onBackPressed();
    }
}
