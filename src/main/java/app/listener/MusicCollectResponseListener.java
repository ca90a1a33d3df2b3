/*
 * Reacts to the server's answer to a collect toggle on the playing track. On success it flips the
 * track's like flag, updates the collect icon and posts an EventBus event so subscribers elsewhere
 * can follow. On error it only shows a toast and keeps the flag.
 */
package app.listener;

import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.bean.EB_UpdateCollectStatus;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import app.util.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class MusicCollectResponseListener implements OnResponseListener {

    public final PlayMusicActivity activity;

    public MusicCollectResponseListener(PlayMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String jsonStr) {
        AppUtils.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.showToast(activity, "操作成功！");
        // The flag is inverted locally rather than read from the result, so it matches the server
        // only if the request asked for the opposite of the current value.
        activity.currentMusic.setLike(!activity.currentMusic.isLike());
        activity.img_collect.setSelected(activity.currentMusic.isLike());
        // The event carries type 2, the track id and the new like state.
        EventBus.getDefault().post(new EB_UpdateCollectStatus(2, activity.currentMusic.getId(), activity.currentMusic.isLike()));
    }
}
