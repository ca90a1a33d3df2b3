/*
 * Lists the user's uploaded resources of one kind, fetched from the server a page at a time.
 * onCreateView reads the "type" argument, picks an adapter and layout for it, wires
 * pull-to-refresh (back to page 1) and load-more (next page), then calls loadData for the first
 * page. loadData shares pageNum with both listeners. On success, page 1 replaces the rows and
 * later pages are appended. On failure, the page counter is stepped back so the same page is
 * requested again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.MyCollectMusicListAdapter;
import com.brarafen.lddq.adapter.MyCollectWallpaperListAdapter1;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's uploads from the server, page by page; "type" selects the kind (0 video, 1 image, 2 ring).
 */
public class MyUploadResourcesFragment extends Fragment {
    /**
     * Resource kind from the arguments. 2 takes the music adapter and a single-column list; any
     * other value takes the wallpaper adapter in a two-column grid.
     */
    public int type;
    /**
     * Page of the current request. Refresh resets it to 1, load-more raises it, and a failed later
     * page lowers it again.
     */
    public int pageNum = 1;
    /**
     * Copied from each successful answer; while true, load-more stays switched off.
     */
    public boolean lastPage;
    public BaseQuickAdapter adapter;
    public SwipeRefreshLayout refreshLayout;
    public ImageView ivNull;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        type = requireArguments().getInt("type");
        View v = inflater.inflate(R.layout.fragment_collect_wallpaper, container, false);
        RecyclerView recyclerView = v.findViewById(R.id.comm_list_view_1);
        refreshLayout = v.findViewById(R.id.swipe_refreshLayout);
        ivNull = v.findViewById(R.id.iv_null);
        adapter = type == 2 ? new MyCollectMusicListAdapter(new ArrayList<>()) : new MyCollectWallpaperListAdapter1(new ArrayList<>(), type);
        recyclerView.setLayoutManager(type == 2 ? new LinearLayoutManager(getContext()) : new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData();
            }
        });
        // Load-more advances the page before loading, so loadData's pageNum == 1 test tells a
        // fresh list from an appended page.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadData();
            }
        }, recyclerView);
        loadData();
        return v;
    }

    public void loadData() {
        ServerApi.getUploadList(type, pageNum, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                List list;
                // The answer's class follows ServerApi.pageType for the same type: 2 gives
                // MusicListBean, 0 gives VideoListBean, and anything else gives ImageListBean,
                // whose rows are in photoList.
                if (type == 2) {
                    lastPage = ((MusicListBean) data).lastPage;
                    list = ((MusicListBean) data).list;
                } else if (type == 0) {
                    lastPage = ((VideoListBean) data).lastPage;
                    list = ((VideoListBean) data).list;
                } else {
                    lastPage = ((ImageListBean) data).lastPage;
                    list = ((ImageListBean) data).photoList;
                }
                if (pageNum == 1) adapter.setNewData(list);
                else adapter.addData(list);
                adapter.loadMoreComplete();
                // If page 3 answers lastPage true, load-more is disabled. A refresh whose page 1
                // is not the last turns it on again.
                adapter.setEnableLoadMore(!lastPage);
                // The empty-state image follows all loaded rows, not just this page, so an empty
                // later page keeps it hidden.
                ivNull.setVisibility(adapter.data.isEmpty() ? View.VISIBLE : View.GONE);
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(String code, String msg, String body) {
                // Undoes the load-more increment. If page 3 fails, pageNum returns to 2 and the
                // next load-more asks for 3 again; a failed page 1 stays at 1.
                if (pageNum > 1) pageNum--;
                adapter.loadMoreComplete();
                refreshLayout.setRefreshing(false);
            }
        });
    }
}
