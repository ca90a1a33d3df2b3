/*
 * Plays the tapped row from the music-list popup: it highlights the row, makes it the activity's
 * current song, refreshes the shown info and broadcasts a play request carrying that song.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;

public final class MusicItemPlayClick implements BaseQuickAdapter.OnItemClickListener {
    public final MusicListPopup popup;

    public MusicItemPlayClick(MusicListPopup musicListPopup) {
        this.popup = musicListPopup;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Nothing happens without a listener; when one is set it must be a
        // PlayMusicActivity.PlayMusicPopupListener, or the cast throws ClassCastException.
        if (popup.listener != null) {
            popup.musicAdapter.setSelectedPosition(position);
            PlayMusicActivity.PlayMusicPopupListener playMusicPopupListener = (PlayMusicActivity.PlayMusicPopupListener) popup.listener;
            // currentMusic is assigned before showMusicInfo runs and before the broadcast extra
            // reads it, so both see the new song.
            playMusicPopupListener.activity.currentMusic = (MusicBean) popup.musicAdapter.data.get(position);
            playMusicPopupListener.activity.showMusicInfo();
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_PLAY_NEW");
            intent.putExtra("MUSIC_PARAMS_CURRENT_DATA", playMusicPopupListener.activity.currentMusic);
            playMusicPopupListener.activity.sendBroadcast(intent);
        }
    }
}
