package app.main.callback;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.MyCollectRingFragment;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * Like toggle of a row of MyCollectRingFragment: on success the row's like flag flips.
 */
public class OperationResultCallback implements OnResponseListener {
    public final MyCollectRingFragment fragment;
    public final int position;

    public OperationResultCallback(MyCollectRingFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(MyApplication.getContext(), "操作成功！");
        MusicBean music = (MusicBean) fragment.adapter.data.get(position);
        music.setLike(!music.isLike());
        fragment.adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String body) {
        AppUtils.showToast(MyApplication.getContext(), "操作失败！");
    }
}
