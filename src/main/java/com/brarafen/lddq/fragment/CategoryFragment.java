/*
 * Shows a grid of wallpapers under one tab per kind, taking the type 0 or 1 from the tab tag, and
 * pages the list from ServerApi.getWallpaperList. Selecting a tab or pulling to refresh goes
 * through reload, which starts again from page 1. Reaching the last row asks for pageNum + 1
 * through the adapter's load-more hook. Each reply fills data, the load-more flag follows the
 * server's lastPage, and done clears the busy states and shows the empty image when nothing is
 * listed.
 */
package com.brarafen.lddq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.adapter.MyCollectWallpaperListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import app.main.base.util.AppUtils2;

/**
 * Wallpaper categories as tabs (live and static; teenager mode keeps static only) over a grid of the selected one's
 * wallpapers, page by page from the server; a tap opens the details.
 */
public class CategoryFragment extends Fragment {
    public TabLayout tabLayout;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public ImageView emptyView;
    public MyCollectWallpaperListAdapter adapter;
    public ArrayList<MediaDetailsInfo> data = new ArrayList<>();
    /**
     * type is the selected tab's tag (0 for live, 1 for static). pageNum is the page last
     * requested, starting at 1.
     */
    public int type, pageNum = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        tabLayout = view.findViewById(R.id.tabLayout);
        refreshLayout = view.findViewById(R.id.swipe_refreshLayout);
        recyclerView = view.findViewById(R.id.comm_list_view_1);
        emptyView = view.findViewById(R.id.iv_null);
        view.findViewById(R.id.tv_diy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiyActivity.launch(getActivity(), 1);
            }
        });
        adapter = new MyCollectWallpaperListAdapter(data, 0);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        // Registering the listener turns load-more on, and reload turns it on again, so each tab
        // starts with paging enabled until a last page arrives.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadData();
            }
        }, recyclerView);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View v, int position) {
                // pageNum is passed only while more pages can be loaded; after the last page, 0 is
                // passed instead.
                WallpaperDetailsActivity.launch(getActivity(), type, data, position, adapter.mLoadMoreEnable ? pageNum : 0, 0);
            }
        };
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // refresh sets the tags as Integer 0 or 1, so the cast yields the same type codes
                // the server call takes.
                type = (Integer) tab.getTag();
                adapter.mode = type;
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // This runs last so the tab listener is already attached when the first tab is added and
        // selected.
        refresh();
        return view;
    }

    /** Rebuilds the category tabs (once the view exists) for the current teenager mode; selecting the first reloads its list. */
    public void refresh() {
        // Before onCreateView the tab layout does not exist yet, so an early call does nothing.
        if (tabLayout == null) return;
        tabLayout.removeAllTabs();
        if (!AppUtils2.isTeenagerMode(requireContext())) {
            tabLayout.addTab(tabLayout.newTab().setText("动态壁纸").setTag(0));
        }
        tabLayout.addTab(tabLayout.newTab().setText("静态壁纸").setTag(1));
    }

    public void reload() {
        pageNum = 1;
        // Clearing loading first lets a request go out even if an earlier load-more never
        // completed.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(true);
        loadData();
    }

    public void loadData() {
        // The type at request time is kept, so a reply that arrives after the user switched tabs
        // is dropped instead of being mixed into the new list.
        final int requested = type;
        ServerApi.getWallpaperList(type, pageNum, new OnResponseListener() {
            @Override
            public void onSuccess(Object result) {
                if (requested != type) return;
                // Page 1 replaces the list, and later pages are appended.
                if (pageNum == 1) data.clear();
                // Type 0 answers with a VideoListBean, and any other type with an ImageListBean.
                boolean lastPage = type == 0 ? ((VideoListBean) result).lastPage : ((ImageListBean) result).lastPage;
                data.addAll(type == 0 ? ((VideoListBean) result).list : ((ImageListBean) result).photoList);
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(!lastPage);
                done();
            }

            @Override
            public void onError(String code, String msg, String body) {
                // Stepping back makes the next load-more ask for the same page again. Page 1 stays
                // at 1.
                if (pageNum > 1) pageNum--;
                done();
            }
        });
    }

    public void done() {
        adapter.loadMoreComplete();
        refreshLayout.setRefreshing(false);
        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
