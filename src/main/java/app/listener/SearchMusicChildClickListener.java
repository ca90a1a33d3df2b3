/*
 * Routes taps on the like, download and more buttons inside a music search row, and each reads the
 * row's item from musicAdapter.data at position i. Like sends a toggle to the server, download
 * goes through setOperation, and more saves the item and may post a ring event.
 */
package app.listener;

import android.view.View;

import com.hhjz.adlib.R;
import com.brarafen.lddq.activity.SearchMusicActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;

import org.greenrobot.eventbus.EventBus;

import app.util.StoreUtils;

/*
    搜索列表子View监听
 */
public class SearchMusicChildClickListener implements com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter.OnItemChildClickListener {
    public final SearchMusicActivity searchMusicActivity;

    public SearchMusicChildClickListener(SearchMusicActivity mSearchMusicActivity) {
        super();
        this.searchMusicActivity = mSearchMusicActivity;
    }

    @Override
    public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        switch (view.getId()) {
            default:
                break;
            case R.id.like:
                // The request asks for the opposite of the current like flag. The local flag
                // changes only when LikeOperationResponseListener receives success.
                ServerApi.addOperation(searchMusicActivity.musicAdapter.data.get(i).getId(), !searchMusicActivity.musicAdapter.data.get(i).isLike(), 2, new LikeOperationResponseListener(searchMusicActivity, i));//切换喜欢状态
                break;
            case R.id.download:
                // Download goes through setOperation with the item's id, its audio URL, and the
                // values 5 and 2.
                searchMusicActivity.setOperation(new SetOperationBean(searchMusicActivity.musicAdapter.data.get(i).getId(), searchMusicActivity.musicAdapter.data.get(i).getAudioUrl(), 5, 2));
                break;
            case R.id.iv_more:
                // The music is saved before the permission checks, so it is stored even when no
                // ring event follows.
                StoreUtils.saveMusic(searchMusicActivity, searchMusicActivity.musicAdapter.data.get(i));
                //设置为手机响铃
                if (searchMusicActivity.hasStoragePermission() && searchMusicActivity.hasWriteSettingsPermission() && searchMusicActivity.hasPhonePermission()) {
                    EventBus.getDefault().post(new EB_SetRing(searchMusicActivity.musicAdapter.data.get(i).getId(), searchMusicActivity.musicAdapter.data.get(i).getAudioUrl()));
                }
                break;
        }
        // Returns false in every branch, including unknown view ids.
        return false;
    }
}
