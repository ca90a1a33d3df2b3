/*
 * Handles the server reply to a like toggle in the music search list. On success it flips the
 * cached like flag of the clicked row and redraws that row; on failure it only shows a toast.
 */
package app.listener;

import com.brarafen.lddq.activity.SearchMusicActivity;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import app.util.AppUtils;

/*
    喜欢操作监听
 */
public class LikeOperationResponseListener implements OnResponseListener {
    public final SearchMusicActivity searchActivity;
    /**
     * Row index into musicAdapter.data, captured when the like was clicked.
     */
    public final int position;

    public LikeOperationResponseListener(SearchMusicActivity mSearchActivity, int position) {
        super();
        this.position = position;
        this.searchActivity = mSearchActivity;
    }

    @Override
    public void onSuccess(Object data) {
        AppUtils.showToast(searchActivity, "操作成功！");
        // The flag is inverted locally rather than read from the reply, so this relies on the same
        // row still sitting at the captured position.
        searchActivity.musicAdapter.data.get(this.position).setLike(!searchActivity.musicAdapter.data.get(this.position).isLike());
        searchActivity.musicAdapter.notifyItemChanged(this.position);
    }

    @Override
    public void onError(String json, String error_code, String message) {
        AppUtils.showToast(searchActivity, "操作失败！");
    }
}
