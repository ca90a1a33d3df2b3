package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarafen.lddq.adapter.HomeViewPager2Adapter;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.wallpaper.DownloadActionHandler;

/** Pages through wallpapers of a category. */
public class WallpaperDetailsActivity extends AppCompatActivity {
    public DownloadActionHandler downloadHandler;
    public int pendingAction;
    public boolean isLastPage;
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    public int mediaType;
    public HomeViewPager2Adapter pagerAdapter;
    public SwipeRefreshLayout swipeRefreshLayout;
}
