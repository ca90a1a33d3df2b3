/*
 * Shows the play list in a full-width popup at the bottom of the screen and keeps the current song
 * highlighted. The constructor loads the list from MusicStore.getPlayList, wires the close, add,
 * play, create-list and my-lists handlers, shows the popup, dims the host activity to half opacity
 * and finally highlights currentPlay. The handler classes read context, listener, musicAdapter and
 * popupWindow back from this object. MusicPopupDismissListener undoes the dimming when the popup
 * closes.
 */
package app.ringtone.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.PopMusicListAdapter;
import com.brarafen.lddq.bean.MusicBean;

import app.lib.ui.display.DisplayUtil;
import app.ringtone.util.MusicStore;

public class MusicListPopup {
    public View anchor;
    public Context context;
    public MusicBean currentMusic;
    public MusicPopupListener listener;
    public PopMusicListAdapter musicAdapter;
    public PopupWindow popupWindow;
    public RecyclerView recyclerView;

    /**
     * Has no methods of its own; MusicItemPlayClick casts it to
     * PlayMusicActivity.PlayMusicPopupListener before use.
     */
    public interface MusicPopupListener {
    }

    /**
     * Selects the row whose id equals music's id, then scrolls near it. music is stored even when
     * null. If music is null, the adapter's data is null, or no row matches, the previous selection
     * is kept.
     */
    public void highlightMusic(MusicBean music) {
        this.currentMusic = music;
        if (!(music == null || this.musicAdapter.data == null)) {
            // Linear scan over the adapter's data; the first row with an equal id wins.
            int i = 0;
            while (true) {
                if (i >= this.musicAdapter.data.size()) {
                    break;
                } else if (music.getId().equals(((MusicBean) this.musicAdapter.data.get(i)).getId())) {
                    this.musicAdapter.setSelectedPosition(i);
                    break;
                } else {
                    i++;
                }
            }
        }
        // keep two items above the selected one visible
        int position = this.musicAdapter.selectedPosition - 2;
        if (position >= 0) {
            this.recyclerView.scrollToPosition(position);
        }
    }

    public MusicListPopup(Context context, View anchor, MusicBean currentPlay, MusicPopupListener listener) {
        this.context = context;
        this.listener = listener;
        this.anchor = anchor;
        this.currentMusic = currentPlay;
        this.popupWindow = new PopupWindow(this.context);
        this.popupWindow.setWidth(DisplayUtil.getScreenWidth(this.context));
        View view = LayoutInflater.from(this.context).inflate(R.layout.window_music_play_list, null);
        TextView createButton = view.findViewById(R.id.btn_create_ring_list);
        TextView tipView = view.findViewById(R.id.tv_tip_create_ring_list);
        TextView mineListButton = view.findViewById(R.id.tv_open_create_ring_list);
        ImageView close = view.findViewById(R.id.iv_ring_list_close);
        this.recyclerView = view.findViewById(R.id.rv_ring_music);
        // The stored play list becomes the adapter's data, which highlightMusic and the click
        // handlers later index by position.
        this.musicAdapter = new PopMusicListAdapter(MusicStore.getPlayList(this.context));
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.recyclerView.setAdapter(this.musicAdapter);
        close.setOnClickListener(new DismissPopupClick(this));
        this.musicAdapter.onItemChildClickListener = new MusicItemAddClick(this);
        this.musicAdapter.onItemClickListener = new MusicItemPlayClick(this);
        createButton.setOnClickListener(new OpenCreateRingListClick(this));
        mineListButton.setOnClickListener(new OpenMineRingListClick(this));
        this.popupWindow.setOnDismissListener(new MusicPopupDismissListener(this));
        this.popupWindow.setContentView(view);
        this.popupWindow.setAnimationStyle(R.style.bottom_pop_anim);
        // Focusable and outside-touchable let a tap outside the popup or the back key close it,
        // and that close also runs the dismiss listener.
        this.popupWindow.setFocusable(true);
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setBackgroundDrawable(this.context.getDrawable(R.color.transparent));
        // The popup appears at the bottom of the anchor's window.
        this.popupWindow.showAtLocation(this.anchor, Gravity.BOTTOM, 0, 0);
        // The context must be an Activity for this cast; its window drops to 0.5 opacity behind
        // the popup until MusicPopupDismissListener sets it back to 1.0.
        Window window = ((Activity) this.context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
        // Runs last because highlightMusic needs both musicAdapter and recyclerView to exist.
        highlightMusic(this.currentMusic);
    }
}
