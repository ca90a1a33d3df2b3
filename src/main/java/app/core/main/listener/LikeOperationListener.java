package app.core.main.listener;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.SearchMusicFragment;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/**
 * Like toggle of a row of SearchMusicFragment: on success the row's like flag flips.
 */
public class LikeOperationListener implements OnResponseListener {
    public final SearchMusicFragment fragment;
    public final int position;

    public LikeOperationListener(SearchMusicFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(MyApplication.getContext(), "操作成功！");
        MusicBean music = (MusicBean) fragment.musicAdapter.data.get(position);
        music.setLike(!music.isLike());
        fragment.musicAdapter.notifyItemChanged(position);
    }

    @Override
    public void onError(String code, String msg, String body) {
        AppUtils.showToast(MyApplication.getContext(), "操作失败！");
    }
}
