/*
 * Dispatches taps on the child views of each ring list row by view id. Download, share and
 * set-as-ring need both storage read and write permissions, request them if either is missing, and
 * then ask the activity for an operation on the row's track. The more button moves the adapter's
 * single expanded row, like sends the inverted like state to the server, and play opens the
 * player. Every path returns false.
 */
package app.listener;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.hhjz.adlib.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;
import app.main.base.util.AppUtils2;

import java.util.ArrayList;

public class RingListItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    public final RingListDetailsActivity activity;

    public RingListItemChildClickListener(RingListDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_download:
                // Both permissions must already be granted; otherwise a request with code 0 is
                // made and the tap does nothing more, so the user must tap again after granting.
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Download first records the track as played, then issues operation 5 with the
                    // track's id and audio URL.
                    AppUtils2.recordPlay(activity, activity.musicAdapter.data.get(position));
                    activity.setOperation(new SetOperationBean(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl(), 5, 2));
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                break;
            case R.id.do_share:
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // Share issues operation 9 with the same id and URL arguments.
                    activity.setOperation(new SetOperationBean(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl(), 9, 2));
                } else {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                break;
            case R.id.iv_more:
                // At most one row is expanded, and -1 means none. Tapping the open row closes it,
                // while tapping another row moves the expansion. For example, with row 3 open,
                // tapping row 5 sets 5. notifyDataSetChanged then rebinds every row, so row 3
                // redraws closed as well.
                if (activity.musicAdapter.expandedPosition == position) {
                    activity.musicAdapter.expandedPosition = -1;
                    activity.musicAdapter.notifyDataSetChanged();
                } else {
                    activity.musicAdapter.expandedPosition = position;
                    activity.musicAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.do_like:
                // The requested state is the inverse of the row's current like flag.
                // LikeResponseListener receives the position so it can update that row when the
                // server answers.
                ServerApi.addOperation(activity.musicAdapter.data.get(position).getId(),
                        !activity.musicAdapter.data.get(position).isLike(),
                        2,
                        new LikeResponseListener(activity, position));
                break;
            case R.id.ll_set_ring:
                // Set-as-ring uses request code 100 and returns right away when a permission is
                // missing. Once both are granted, the activity's canDownload still decides whether
                // operation 7 is issued.
                if (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                        activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //申请权限
                    ActivityCompat.requestPermissions(activity, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    }, 100);
                    return false;
                }
                if (activity.canDownload()) {
                    activity.setOperation(new SetOperationBean(activity.musicAdapter.data.get(position).getId(), activity.musicAdapter.data.get(position).getAudioUrl(), 7, 2));
                }
                break;
            case R.id.ll_play:
                // The adapter's list is cast to ArrayList, so it must be an ArrayList instance or
                // this throws ClassCastException.
                PlayMusicActivity.launch(activity, activity.musicAdapter.data.get(position), (ArrayList<MusicBean>) activity.musicAdapter.data);
                break;
            default:
                break;
        }
        return false;
    }
}
