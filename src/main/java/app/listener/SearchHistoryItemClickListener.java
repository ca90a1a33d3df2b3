/*
 * Clicking a history row copies that row's keyword from the activity's historyList into the search
 * box and starts a search. The row position indexes historyList directly, so the displayed rows
 * must follow the list's order.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.brarafen.lddq.activity.SearchActivity;

public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * {@link SearchActivity}
     */
    public final SearchActivity activity;

    /**
     * 构造，历史记录点击处理
     */
    public SearchHistoryItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.editText.setText(activity.historyList.get(position));
        SearchActivity.startSearch(activity);
    }
}
