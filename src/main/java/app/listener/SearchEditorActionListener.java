/*
 * Runs a search when the keyboard's send action or an Enter key event arrives. Blank input only
 * shows a toast. Otherwise it starts the search and puts a new keyword at the front of the
 * activity's historyList, dropping the fifth entry if there is one. The list is saved as a
 * comma-joined string under SearchHistory in the JUZHEN_WALLPAPER_NEW_DATA preferences and handed
 * to the history adapter.
 */
package app.listener;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brarafen.lddq.activity.SearchActivity;

import app.util.AppUtils;

import java.util.ArrayList;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    /**
     * {@link SearchActivity}
     */
    public final SearchActivity activity;

    /**
     * 构造，搜索输入框操作监听
     */
    public SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The event null check is needed because a send action from the keyboard can arrive with
        // no KeyEvent.
        if ((actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            // 判断是否为空
            if (TextUtils.isEmpty(activity.editText.getText().toString().trim())) {
                AppUtils.showToast(activity, "请输入搜索内容");
            } else {
                SearchActivity.startSearch(activity);
                // 保存搜索历史
                String keyword = activity.editText.getText().toString();
                StringBuilder sb = new StringBuilder();
                boolean flag = false;
                // A null list is created here and the scan is skipped, so the keyword counts as
                // new. Otherwise flag records an exact, case-sensitive match with any entry.
                if (activity.historyList == null) {
                    activity.historyList = new ArrayList<>();
                } else {
                    for (int i = 0; i < activity.historyList.size(); i++) {
                        if (activity.historyList.get(i).equals(keyword))
                            flag = true;
                    }
                }
                // A duplicate keyword leaves the history order, the preferences and the adapter
                // untouched.
                if (!flag) {
                    activity.historyList.add(0, keyword);

                    // Inserting at index 0 grows the list by one, so one removal trims a
                    // four-entry list back to four. For example, [d,c,b,a] plus e becomes
                    // [e,d,c,b,a], and removing index 4 drops a.
                    if (activity.historyList.size() > 4) {
                        activity.historyList.remove(4);
                    }

                    for (int i = 0; i < activity.historyList.size(); i++) {
                        // A comma goes before every entry except the first, so [e,d,c] is saved as
                        // "e,d,c". A keyword that itself contains a comma is stored unchanged.
                        if (!TextUtils.isEmpty(sb.toString())) {
                            sb.append(",");
                        }
                        sb.append(activity.historyList.get(i));
                    }
                    String newSearchHistory = sb.toString();
                    SharedPreferences sp = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("SearchHistory", newSearchHistory);
                    // commit() writes synchronously on the calling thread.
                    edit.commit();

                    activity.historyAdapter.items = activity.historyList;
                    activity.historyAdapter.notifyDataSetChanged();
                }
            }
            // Returns true for a handled action even when the input was blank, so the event is
            // consumed. Any other action returns false and falls through to default handling.
            return true;
        }
        return false;
    }
}
