/*
 * Keeps the image details activity's currentPosition matched to the page its snap helper settles
 * on. Only the change to the idle state is handled, and onScrolled is left empty.
 */
package app.listener;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.activity.ImageDetailsActivity;

public class ImageDetailsScrollListener extends RecyclerView.OnScrollListener {
    public final ImageDetailsActivity activity;
    public ImageDetailsScrollListener(ImageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // currentPosition follows the snapped page only at idle, so positions passed
        // mid-fling are never recorded.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            View snapView = activity.snapHelper.findSnapView(activity.layoutManager);
            // getChildAdapterPosition gives the snapped child's adapter index, or
            // RecyclerView.NO_POSITION (-1) when the child has none. That value is stored
            // unchanged.
            int nextPosition = recyclerView.getChildAdapterPosition(snapView);
            activity.currentPosition = nextPosition;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

    }
}
