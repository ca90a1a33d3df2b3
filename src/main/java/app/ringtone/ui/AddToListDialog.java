/*
 * Bottom dialog that adds one song to one of the user's ring lists. The constructor builds and
 * shows the dialog at once, then fetches the lists; tapping a row highlights it and calls addTo,
 * whose success marks the song as added, redraws its row in the caller's adapter and closes the
 * dialog.
 */
package app.ringtone.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.RingListPopAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.util.AppUtils;

/**
 * Lists the user's ring lists; tapping one adds the music to it. It shows itself when constructed.
 */
public class AddToListDialog {
    public Context context;
    public MusicBean music;
    public Dialog dialog;
    public RingListPopAdapter adapter;
    /**
     * Must be an AddToListResultCallback, since addTo casts it to reach the adapter and row to
     * redraw.
     */
    public AddToListCallback callback;

    public interface AddToListCallback {
    }

    public AddToListDialog(Context context, MusicBean music, AddToListCallback callback) {
        this.context = context;
        this.music = music;
        this.callback = callback;
        dialog = new Dialog(context, R.style.bottom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_to_list, null);
        RecyclerView list = view.findViewById(R.id.rv_ring_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; the lists arrive later through getRingLists.
        adapter = new RingListPopAdapter(new ArrayList<RingListDetails>());
        list.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View v, int position) {
                adapter.selectedPosition = position;
                // A full refresh redraws both the previously and the newly selected row.
                adapter.notifyDataSetChanged();
                addTo((RingListDetails) adapter.data.get(position));
            }
        };
        dialog.setContentView(view);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Stretches the dialog window to the full screen width.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);
        dialog.show();
        // Requested after show, so the dialog is visible and empty until the answer; an error
        // leaves it empty.
        ServerApi.getRingLists(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                adapter.setNewData((ArrayList<RingListDetails>) data);
            }

            @Override
            public void onError(String code, String msg, String body) {
            }
        });
    }

    /**
     * Sends the add request for this list and song; nothing changes locally until the server
     * answers.
     */
    public void addTo(RingListDetails ringList) {
        ServerApi.addToRingList(ringList.getId(), music.getId(), new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                AppUtils.showToast(context, "加入铃单成功！");
                AddToListResultCallback result = (AddToListResultCallback) callback;
                // The add flag is set before the row redraw so the redrawn row reflects it.
                music.add = true;
                result.adapter.notifyItemChanged(result.position);
                dialog.dismiss();
            }

            @Override
            public void onError(String code, String msg, String body) {
                // On failure the dialog stays open so another list can be tapped.
                AppUtils.showToast(context, "加入铃单失败！");
            }
        });
    }
}
