/*
 * Applies the ring option picked in RingSoundPopup to the song currently shown in
 * PlayMusicActivity. Positions 0 to 2 follow the order of ringNames and share one pattern that
 * differs only in one numeric argument and in the adPosition values; position 3 stores the song as
 * the charge sound through MusicStore. Every click ends by dismissing the dialog, whatever branch
 * ran and even without a listener.
 */
package app.ringtone.ui;

import android.view.View;

import com.hhjz.adlib.HHADSDK;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.adapter.SetRingMoreTipAdapter;

import app.util.AppUtils;
import app.ringtone.util.MusicStore;
import app.main.core.util.PlayStateHelper;

public class RingOptionConfirmClick implements View.OnClickListener {
    public final RingSoundPopup ringPopup;
    public final SetRingMoreTipAdapter adapter;

    public RingOptionConfirmClick(RingSoundPopup ringSoundPopup, SetRingMoreTipAdapter setRingMoreTipAdapter) {
        this.ringPopup = ringSoundPopup;
        this.adapter = setRingMoreTipAdapter;
    }

    @Override
    public void onClick(View unused) {
        // With no listener nothing is applied; when one is set it must be a
        // PlayMusicActivity.PlayMusicRingListener, or the cast throws.
        if (this.ringPopup.listener != null) {
            // Set by RingOptionItemClick; a value outside 0 to 3 matches no case and only closes
            // the dialog.
            int option = this.adapter.selectedPosition;
            PlayMusicActivity.PlayMusicRingListener playMusicRingListener = (PlayMusicActivity.PlayMusicRingListener) this.ringPopup.listener;
            switch (option) {
                case 0:
                    // Direct path, taken when getAllSwitch returns false or the user is a VIP. It
                    // still needs both checkLogin and canSetRing to return true; if either is
                    // false the case reaches the trailing break and nothing is started.
                    if (!HHADSDK.getAllSwitch(playMusicRingListener.activity) || MyApplication.getUserInfo().isVip(playMusicRingListener.activity)) {
                        if (playMusicRingListener.activity.checkLogin() && playMusicRingListener.activity.canSetRing()) {
                            // adPosition must be assigned first, because the call below reads it
                            // back from the activity field.
                            playMusicRingListener.activity.adPosition = 15;
                            playMusicRingListener.activity.downloadHandler.start(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 7, 2, playMusicRingListener.activity.adPosition, playMusicRingListener.activity.activityLauncher);
                            break;
                        }
                    } else {
                        // Deferred path, taken when getAllSwitch is true for a non-VIP user: the
                        // download arguments are only stored with setParams, and
                        // PlayStateHelper.launch receives the activity's launcher instead of the
                        // download starting here.
                        playMusicRingListener.activity.adPosition = 26;
                        playMusicRingListener.activity.downloadHandler.setParams(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 7, 2, playMusicRingListener.activity.adPosition);
                        PlayStateHelper.launch(playMusicRingListener.activity, playMusicRingListener.activity.activityLauncher);
                        break;
                    }
                    break;
                case 1:
                    // Same two paths as position 0, using 10 in place of 7 and adPosition 16 or
                    // 27.
                    if (!HHADSDK.getAllSwitch(playMusicRingListener.activity) || MyApplication.getUserInfo().isVip(playMusicRingListener.activity)) {
                        if (playMusicRingListener.activity.checkLogin() && playMusicRingListener.activity.canSetRing()) {
                            playMusicRingListener.activity.adPosition = 16;
                            playMusicRingListener.activity.downloadHandler.start(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 10, 2, playMusicRingListener.activity.adPosition, playMusicRingListener.activity.activityLauncher);
                            break;
                        }
                    } else {
                        playMusicRingListener.activity.adPosition = 27;
                        playMusicRingListener.activity.downloadHandler.setParams(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 10, 2, playMusicRingListener.activity.adPosition);
                        PlayStateHelper.launch(playMusicRingListener.activity, playMusicRingListener.activity.activityLauncher);
                        break;
                    }
                    break;
                case 2:
                    // Same two paths again, with 11 and adPosition 17 or 28.
                    if (!HHADSDK.getAllSwitch(playMusicRingListener.activity) || MyApplication.getUserInfo().isVip(playMusicRingListener.activity)) {
                        if (playMusicRingListener.activity.checkLogin() && playMusicRingListener.activity.canSetRing()) {
                            playMusicRingListener.activity.adPosition = 17;
                            playMusicRingListener.activity.downloadHandler.start(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 11, 2, playMusicRingListener.activity.adPosition, playMusicRingListener.activity.activityLauncher);
                            break;
                        }
                    } else {
                        playMusicRingListener.activity.adPosition = 28;
                        playMusicRingListener.activity.downloadHandler.setParams(playMusicRingListener.activity.currentMusic.getId(), playMusicRingListener.activity.currentMusic.getAudioUrl(), 11, 2, playMusicRingListener.activity.adPosition);
                        PlayStateHelper.launch(playMusicRingListener.activity, playMusicRingListener.activity.activityLauncher);
                        break;
                    }
                    break;
                case 3:
                    // Skips the switch, VIP, login and canSetRing checks entirely and confirms at
                    // once with a toast.
                    MusicStore.setChargeMusic(playMusicRingListener.activity, playMusicRingListener.activity.currentMusic);
                    AppUtils.showToast(playMusicRingListener.activity, "设置充电音成功");
                    break;
            }
        }
        this.ringPopup.dialog.dismiss();
    }
}
