/*
 * Clicking a suggestion copies the string at that position in the activity's suggestions array
 * into the search box and starts a search. The array order must therefore match the order of the
 * rows shown.
 */
package app.listener;

import android.view.View;
import android.widget.AdapterView;

import com.brarafen.lddq.activity.SearchActivity;

public class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    /**
     * {@link SearchActivity}
     */
    public final SearchActivity activity;

    /**
     * 构造，搜索推荐项点击处理
     */
    public SearchSuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.editText.setText(activity.suggestions[position]);
        SearchActivity.startSearch(activity);
    }
}
