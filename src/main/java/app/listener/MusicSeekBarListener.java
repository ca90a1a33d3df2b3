/*
 * Turns seek bar drags on the music player into seek requests. The activity's stored progress and
 * the broadcast it sends are both updated only when a drag ends.
 */
package app.listener;

import android.content.Intent;
import android.widget.SeekBar;

import com.brarafen.lddq.activity.PlayMusicActivity;

public class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final PlayMusicActivity activity;
    public MusicSeekBarListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress changes are ignored here whether or not they come from the user, so moving the bar
     * during playback never sends a seek.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Seeking happens only when the drag ends. The position is kept in currentProgress and broadcast
     * with the seek action.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.currentProgress = seekBar.getProgress();
        Intent intent = new Intent();
        intent.setAction("MUSIC_CONTROL_PLAY_SEEK_TO_PROGRESS");
        intent.putExtra("MUSIC_PARAMS_SET_PROGRESS", activity.currentProgress);
        activity.sendBroadcast(intent);
    }
}
