/*
 * Applies the chosen auto-close duration by saving whether auto-close is on and broadcasting the
 * duration in milliseconds, then closes the popup either way.
 */
package app.ringtone.ui;

import android.content.Intent;
import android.view.View;

import com.brarafen.lddq.activity.PlayMusicActivity;

import app.ringtone.util.MusicStore;

public class TimerConfirmClick implements View.OnClickListener {
    public final TimerPopup popup;

    public TimerConfirmClick(TimerPopup timerPopup) {
        this.popup = timerPopup;
    }

    @Override
    public void onClick(View v) {
        if (this.popup.listener != null) {
            // The selected row indexes timerValues: row 2 gives 2700000 ms, and row 0 gives 0,
            // which stores auto-close as off. The listener must be a
            // PlayMusicActivity.PlayMusicTimerListener for the cast below.
            long time = this.popup.timerValues.get(this.popup.optionAdapter.selectedPosition);
            PlayMusicActivity.PlayMusicTimerListener playMusicTimerListener = (PlayMusicActivity.PlayMusicTimerListener) this.popup.listener;
            MusicStore.setAutoClose(playMusicTimerListener.activity, time != 0);
            Intent intent = new Intent();
            intent.setAction("MUSIC_CONTROL_SET_AUTO_CLOSE");
            intent.putExtra("MUSIC_PARAMS_AUTO_CLOSE", time);
            playMusicTimerListener.activity.sendBroadcast(intent);
        }
        this.popup.popupWindow.dismiss();
    }
}
