/*
 * Shows wallpapers as full-screen ViewPager2 pages, starting from the list and position passed in.
 * The activity can keep loading server pages after the page number it was given. Reaching the last
 * item, or a pull to refresh, calls loadNextPage, and WallpaperDataCallback handles the reply. A
 * page button either toggles a like or starts DownloadActionHandler with that page's media. The
 * wallpaper is recorded in AppUtils2 only when the permission callback fires.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.HomeViewPager2Adapter;
import com.brarafen.lddq.base.BaseActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.net.ServerApi;

import java.util.ArrayList;

import app.listener.WallpaperDataCallback;
import app.listener.WallpaperLikeCallback;
import app.listener.WallpaperResultCallback;
import app.main.base.util.AppUtils2;
import app.permission.PermissionCallback;
import app.wallpaper.DownloadActionHandler;

/** Full-screen pages of wallpapers: like, apply, share or download the page, and the next server page at the end. */
public class WallpaperDetailsActivity extends BaseActivity {
    public DownloadActionHandler downloadHandler;
    public int adPosition;
    public boolean isLastPage;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int mediaType;
    public int pageNum;
    public MediaDetailsInfo current;
    public HomeViewPager2Adapter pagerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ViewPager2 viewPager;
    public ActivityResultLauncher<Intent> launcher;

    /** page: the server page list ends on (paging goes on from page + 1); below 1 the list is all there is. */
    public static void launch(Context context, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
        context.startActivity(new Intent(context, WallpaperDetailsActivity.class).putExtra("type", type)
                .putExtra("list", list).putExtra("position", position).putExtra("page", page));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }

    @Override
    public void setupViews() {
        mediaType = getIntent().getIntExtra("type", 0);
        pageNum = getIntent().getIntExtra("page", 0);
        // For example, page 3 lets paging continue with page 4, while page 0 disables both refresh
        // and load-more.
        isLastPage = pageNum < 1;
        // The list extra is required; without it addAll receives null.
        mediaList.addAll((ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("list"));
        // registerForActivityResult must run before the activity reaches STARTED, so setupViews
        // has to be called no later than onCreate.
        launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), resultCallback());
        downloadHandler = new DownloadActionHandler(this);
        downloadHandler.callback = new PermissionCallback() {
            @Override
            public void onGranted() {
                // current was set by the onPageClick call that started this action, so the record
                // matches the page that was tapped.
                AppUtils2.recordWallpaper(WallpaperDetailsActivity.this, current);
                downloadHandler.downloadAndApply();
            }
        };
        pagerAdapter = new HomeViewPager2Adapter(this);
        // The pager keeps its own items list, a copy filled from mediaList. The two lists are
        // cleared and filled separately.
        pagerAdapter.items.addAll(mediaList);
        swipeRefreshLayout = findViewById(R.id.refreshLayout);
        swipeRefreshLayout.setEnabled(!isLastPage);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mediaList.clear();
                // Reset to 0 so the pre-increment in loadNextPage requests page 1.
                pageNum = 0;
                loadNextPage();
            }
        });
        viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Fires when the user lands on the last item of mediaList, for example position 19
                // of 20. The isRefreshing check keeps a second request from starting while one is
                // still in flight.
                if (position == mediaList.size() - 1 && !isLastPage && !swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    loadNextPage();
                }
            }
        });
        // false means the pager jumps to the start page without a smooth-scroll animation.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0), false);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void loadNextPage() {
        // The page number is incremented before the request and kept. For example, pageNum 2 asks
        // for page 3 and stays 3.
        ServerApi.getWallpaperList(mediaType, ++pageNum, new WallpaperDataCallback(this));
    }

    public ActivityResultCallback resultCallback() {
        return new WallpaperResultCallback(this);
    }

    /** A button of the page at position: the like icon toggles the like, the others run their action (tag) on the file. */
    public void onPageClick(int position, View view) {
        // Read from the pager's items, the list the pages are drawn from, rather than from
        // mediaList.
        current = pagerAdapter.items.get(position);
        if (view.getId() == R.id.img_like) {
            // Sends the opposite of the current like state; WallpaperLikeCallback receives the
            // position so it can update that page.
            ServerApi.addOperation(current.id, !current.like, current.mediaType, new WallpaperLikeCallback(this, position));
        } else {
            // The clicked view's tag must be a numeric string, which is parsed into the action
            // type. 8 is this screen's fixed value for the source argument.
            downloadHandler.start(current.id, current.visitUrl, Integer.parseInt((String) view.getTag()), current.mediaType, 8, launcher);
        }
    }
}
