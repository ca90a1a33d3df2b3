/*
 * Opens the music player when a ring list row itself is tapped. It passes the tapped track and the
 * adapter's full track list, making the same call as the row's play button.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;

import java.util.ArrayList;

public class RingListItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    public final RingListDetailsActivity activity;

    public RingListItemClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // As in the play button handler, the adapter's data must be an ArrayList for this cast to
        // succeed.
        PlayMusicActivity.launch(activity, activity.musicAdapter.data.get(position), (ArrayList<MusicBean>) activity.musicAdapter.data);
    }
}
