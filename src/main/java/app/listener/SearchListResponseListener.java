/*
 * Fills the search screen's discover list from a JSON array reply, turning each element into a
 * MusicBean and adding it to the adapter. A failed request shows a toast.
 */
package app.listener;

import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import org.json.JSONArray;
import org.json.JSONException;

import app.util.AppUtils;

public class SearchListResponseListener implements OnResponseListener {
    public final SearchActivity searchActivity;

    public SearchListResponseListener(SearchActivity mSearchActivity) {
        super();
        this.searchActivity = mSearchActivity;
    }

    @Override
    public void onSuccess(Object data) {
        // A null reply adds nothing and shows no toast.
        if (data == null)
            return;
        JSONArray jsonArray = (JSONArray) data;
        for (int i = 0; i < jsonArray.length(); i++) {
            MusicBean musicBean = null;
            // An element that throws while being read is logged and skipped, and the loop goes on.
            // A null bean is skipped as well.
            try {
                musicBean = AppUtils.fromJson(jsonArray.get(i).toString(), MusicBean.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (musicBean != null) {
                // Items are added one at a time, and nothing in this listener clears the adapter
                // first.
                searchActivity.discoverAdapter.addData(musicBean);
            }
        }
    }

    @Override
    public void onError(String json, String error_code, String message) {
        AppUtils.showToast(searchActivity, "获取搜索发现列表失败！");
    }
}
