/*
 * Response listener for a like request on one song row: success shows a toast, flips the row's
 * like flag in the adapter data and redraws that row; failure only shows a toast. Subclasses such
 * as LikeOperationListener pass another fragment's adapter through the protected constructor.
 */
package app.main.callback;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.MyCollectRingFragment;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * Like toggle of a song row (here of MyCollectRingFragment): on success the row's like flag flips.
 */
public class OperationResultCallback implements OnResponseListener {
    public final BaseQuickAdapter<MusicBean> adapter;
    /**
     * Fixed when the request starts; whatever row sits at this index when the answer arrives is
     * the one flipped.
     */
    public final int position;

    public OperationResultCallback(MyCollectRingFragment fragment, int position) {
        this(fragment.adapter, position);
    }

    protected OperationResultCallback(BaseQuickAdapter<MusicBean> adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(MyApplication.getContext(), "操作成功！");
        MusicBean music = adapter.data.get(position);
        music.setLike(!music.isLike());
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String body) {
        AppUtils.showToast(MyApplication.getContext(), "操作失败！");
    }
}
