/*
 * Opens a search result. It launches PlayMusicActivity with the tapped item from the result
 * adapter's data plus the whole data list, passed as a raw ArrayList. The cast throws
 * ClassCastException unless the adapter's data really is an ArrayList.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

import java.util.ArrayList;

public class SearchResultClickListener implements BaseQuickAdapter.OnItemClickListener {
    /**
     * {@link SearchActivity}
     */
    public final SearchActivity activity;

    /**
     * 构造，搜索结果适配器点击处理
     */
    public SearchResultClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        PlayMusicActivity.launch(
                activity,
                activity.resultAdapter.data.get(i),
                (ArrayList) activity.resultAdapter.data
        );
    }
}
