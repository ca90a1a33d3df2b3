/*
 * Handles taps on a music search row by moving the adapter's single checked position and redrawing
 * only the rows whose state changed. When a row becomes checked, it also starts MyTask on a new
 * thread.
 */
package app.listener;

import android.view.View;

import com.brarafen.lddq.activity.SearchMusicActivity;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;

import app.task.MyTask;

/*
    搜索列表点击监听
 */
public class SearchMusicItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final SearchMusicActivity searchMusicActivity;

    public SearchMusicItemClickListener(SearchMusicActivity mSearchMusicActivity) {
        super();
        this.searchMusicActivity = mSearchMusicActivity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // -1 means no row is checked. Tapping the row that is already checked clears it and starts
        // no task.
        if (searchMusicActivity.musicAdapter.checkedPosition == i) {
            searchMusicActivity.musicAdapter.checkedPosition = -1;
            searchMusicActivity.musicAdapter.notifyItemChanged(i);
        } else {
            if (searchMusicActivity.musicAdapter.checkedPosition != -1) {
                // Example: with row 2 checked, tapping row 5 sets 5, then redraws row 2 and row 5.
                int lastCheckedPosition = searchMusicActivity.musicAdapter.checkedPosition;
                searchMusicActivity.musicAdapter.checkedPosition = i;
                searchMusicActivity.musicAdapter.notifyItemChanged(lastCheckedPosition);
                searchMusicActivity.musicAdapter.notifyItemChanged(searchMusicActivity.musicAdapter.checkedPosition);
            } else {
                searchMusicActivity.musicAdapter.checkedPosition = i;
                searchMusicActivity.musicAdapter.notifyItemChanged(i);
            }
            // MyTask is given the adapter itself and runs off the calling thread.
            MyTask myTask = new MyTask(searchMusicActivity.musicAdapter);
            new Thread(myTask).start();
        }
    }
}
