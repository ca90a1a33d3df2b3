/*
 * Receives one page of wallpaper details data. mediaType 0 reads a video list, and any other value
 * reads an image list. New items are appended to the activity's mediaList, and the pager adapter
 * is refilled from it. Both the success and the error path stop the refresh spinner.
 */
package app.listener;

import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.adapter.HomeViewPager2Adapter;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

public class WallpaperDataCallback implements OnResponseListener {

    public final WallpaperDetailsActivity activity;
    public WallpaperDataCallback(WallpaperDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg, String jsonStr) {
        // loadNextPage advanced pageNum before asking; stepping back lets the next try ask again.
        activity.pageNum--;
        activity.swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<MediaDetailsInfo> list = new ArrayList<>();
        // isLastPage is updated only when a bean arrives, so a null bean leaves both it and the
        // lists unchanged.
        if (activity.mediaType == 0) {
            VideoListBean bean = (VideoListBean) result;
            if (bean != null) {
                activity.isLastPage = bean.isLastPage();
                list = bean.getList();
            }
        } else {
            ImageListBean bean = (ImageListBean) result;
            if (bean != null) {
                activity.isLastPage = bean.isLastPage();
                list = bean.getPhotoList();
            }
        }
        // A null or empty page adds nothing and leaves the adapter untouched.
        if (list != null && list.size() > 0) {
            activity.mediaList.addAll(list);
            HomeViewPager2Adapter adapter = activity.pagerAdapter;
            ArrayList<MediaDetailsInfo> mediaList = activity.mediaList;
            if (mediaList != null) {
                // The adapter's items are replaced with the whole accumulated mediaList rather
                // than appended to. For example, with 20 items shown and 10 new ones, items
                // becomes all 30 entries of mediaList.
                adapter.items.clear();
                adapter.items.addAll(mediaList);
                adapter.notifyDataSetChanged();
            }
        }
        // The spinner stops even when the page was empty.
        activity.swipeRefreshLayout.setRefreshing(false);
    }
}
