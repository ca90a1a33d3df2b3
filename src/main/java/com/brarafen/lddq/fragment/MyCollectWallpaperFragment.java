/*
 * Shows collected wallpapers in a two-column grid, either as paged server results or, when
 * isFromHistory is set, as the stored wallpaper history. type chooses how a server result is read:
 * 0 as a video list, any other value as an image list's photo list. loadData and the refresh and
 * load-more listeners share pageNum: refresh resets it to 1, clears adapter.data and re-enables
 * load-more, while load-more advances a page only while the adapter's load-more flag is on.
 * Tapping a tile opens the detail screen with the data list and the tapped index.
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

import com.hhjz.adlib.R;
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.adapter.MyCollectWallpaperListAdapter1;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.ImageListBean;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.VideoListBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.main.base.util.AppUtils2;

public class MyCollectWallpaperFragment extends Fragment {
    //视图
    public RecyclerView recyclerView;
    //适配器
    public MyCollectWallpaperListAdapter1 adapter;
    //刷新
    public SwipeRefreshLayout swipeRefreshLayout;
    //空视图
    public ImageView ivNull;
    //0 视频 1 图片
    public int type = 0;
    //列表数据
    public ArrayList<MediaDetailsInfo> data = new ArrayList<>();
    /**
     * Server page to request next; starts at 1 and is stepped back by onError when above 1.
     */
    public int pageNum = 1;
    //是否是最后一页，没有更多数据了
    public boolean lastPage = false;

    /**
     * When true, loadData reads the stored history and no load-more listener is attached.
     */
    public boolean isFromHistory = false;

    /**
     * History mode replaces the list and turns load-more off; server mode appends the page at
     * pageNum. Requires the views and adapter from onCreateView.
     */
    public final void loadData() {
        if (isFromHistory) {
            // Reassigns the field, so the data list later passed to the detail screen is this
            // history list.
            data = AppUtils2.getWallpaperHistory(getActivity());
            adapter.setNewData(data);
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
            swipeRefreshLayout.setRefreshing(false);
            ivNull.setVisibility(data != null && data.size() != 0 ? View.GONE : View.VISIBLE);
        } else
            ServerApi.getCollectionList(type, pageNum, new OnResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    ArrayList<MediaDetailsInfo> newData = new ArrayList();
                    // A null result keeps lastPage and leaves newData empty, which sends the flow
                    // to the empty branch.
                    if (type == 0) {
                        VideoListBean res = (VideoListBean) data;
                        if (res != null) {
                            lastPage = res.isLastPage();
                            newData = res.getList();
                        }
                    } else {
                        ImageListBean res = (ImageListBean) data;
                        if (res != null) {
                            lastPage = res.isLastPage();
                            newData = res.getPhotoList();
                        }
                    }
                    if (newData != null && newData.size() > 0) {//当前获取到了数据
                        adapter.loadMoreComplete();
                        // Appends; refresh clears adapter.data first, so page 1 starts from an
                        // empty list.
                        adapter.addData(newData);
                        ivNull.setVisibility(View.GONE);
                    } else {//没有获取到数据
                        if (pageNum == 1)//说明加载的是最后一页数据且为第一页，即总数据为0
                        {
                            adapter.setNewData(adapter.data);
                            ivNull.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(false);//不能加载更多
                    }
                    // Runs after both branches, so whether load-more stays on depends only on
                    // lastPage.
                    adapter.setEnableLoadMore(!lastPage);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(String code, String msg, String showMsgType) {
                    // A failed load-more steps back so the retry asks for the same page.
                    if (pageNum > 1) pageNum--;
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                }
            });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_collect_wallpaper, null);
        recyclerView = view.findViewById(R.id.comm_list_view_1);
        ivNull = view.findViewById(R.id.iv_null);
        swipeRefreshLayout = view.findViewById(R.id.swipe_refreshLayout);

        //获取参数
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            isFromHistory = getArguments().getBoolean("isFromHistory");
        }

        // Clears entries left in the field from an earlier view, since the fragment object can
        // outlive its view.
        data.clear();

        //创建布局管理
        adapter = new MyCollectWallpaperListAdapter1(data, type);
        // Two tiles per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        //刷新
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                adapter.data.clear();
                // Re-enabled here because the load-more listener checks the adapter flag, which
                // the previous load may have switched off.
                adapter.setEnableLoadMore(true);
                loadData();
            }
        });

        if (!isFromHistory)
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // loadData sets this flag from lastPage, so reaching the last page stops
                    // further requests.
                    if (adapter.mLoadMoreEnable) {
                        pageNum++;
                        loadData();
                    }
                }
            }, recyclerView);


        //跳转至壁纸预览界面
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Passes type, the fragment's data list and the tapped position, with the last two
                // arguments fixed.
                WallpaperDetailsActivity.launch(getActivity(), type, data, pos, -1, 0);
            }
        };
        loadData();
        return view;
    }
}
