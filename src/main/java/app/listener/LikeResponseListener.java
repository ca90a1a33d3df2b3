package app.listener;

import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * 点赞回调
 */
public class LikeResponseListener implements OnResponseListener {
    public final RingListDetailsActivity activity;
    public final int position;

    public LikeResponseListener(RingListDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String errorMessage, String serverCode, String code) {
        AppUtils.showToast(activity, "操作失败！");
    }

    /**
     * The like flag is flipped locally only after the server confirms. Position is resolved when
     * the response arrives, so it must still be within musicAdapter.data.
     */
    @Override
    public void onSuccess(Object o) {
        AppUtils.showToast(activity, "操作成功！");
        activity.musicAdapter.data.get(position).setLike(!activity.musicAdapter.data.get(position).isLike());
        activity.musicAdapter.notifyItemChanged(position);
    }
}
