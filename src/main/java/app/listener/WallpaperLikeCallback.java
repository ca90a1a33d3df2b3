/*
 * Applies a server-confirmed like toggle to one wallpaper page. On success it flips that item's
 * like flag, sets the like icon's selected state on the current holder, and rebinds the item. On
 * error it only shows a toast.
 */
package app.listener;

import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import app.util.AppUtils;

public class WallpaperLikeCallback implements OnResponseListener {

    public final WallpaperDetailsActivity activity;
    public final int position;

    public WallpaperLikeCallback(WallpaperDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onError(String code, String msg, String jsonStr) {
        AppUtils.showToast(activity, "操作失败！");
    }

    @Override
    public void onSuccess(Object result) {
        AppUtils.showToast(activity,"操作成功！" );
        // The flag is inverted locally, so it matches the server only if the request asked for the
        // opposite of the current value.
        activity.pagerAdapter.items.get(position).setLike(!activity.pagerAdapter.items.get(position).isLike());
        // The icon is updated directly when currentHolder exists, and notifyItemChanged rebinds
        // the page at position in either case.
        if (activity.pagerAdapter.currentHolder != null) {
            activity.pagerAdapter.currentHolder.rootView.findViewById(R.id.img_like).setSelected(activity.pagerAdapter.items.get(position).isLike());
        }
        activity.pagerAdapter.notifyItemChanged(position);
    }
}
