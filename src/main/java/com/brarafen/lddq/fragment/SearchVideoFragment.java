/*
 * Lists video search results for the text typed into the hosting SearchActivity, in a three-column
 * grid. onCreateView reads type and categoryId from the arguments, builds SearchVideoAdapter over
 * videos with a span lookup that widens layout-type-0 items to a full row, wires pull-to-refresh
 * and taps, and runs the first search. searchVideos empties the list, calls
 * ServerApi.getResourcesBySearch with 0 as its first argument and adds each parsed
 * MediaDetailsInfo. Tapping a full-row item opens WallpaperDetailsActivity with the list, the
 * position, page and categoryId.
 */
package com.brarafen.lddq.fragment;

import android.content.Context;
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
import com.brarafen.lddq.activity.WallpaperDetailsActivity;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.adapter.SearchVideoAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;

public class SearchVideoFragment extends Fragment {
    public ArrayList<MediaDetailsInfo> videos = new ArrayList<>();
    /**
     * Read from the "type" argument (0 if absent), then given to the adapter and passed on to the
     * details screen.
     */
    public int type = 0;
    public SwipeRefreshLayout refreshLayout;
    public ImageView emptyView;
    public RecyclerView recyclerView;
    public SearchVideoAdapter videoAdapter;

    /**
     * Starts at 1 and nothing in this class changes it; it is only forwarded to
     * WallpaperDetailsActivity together with categoryId.
     */
    public int page = 1;
    public int categoryId = 0;

    public SearchActivity searchActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity or this cast throws ClassCastException; searchVideos
        // reads its editText.
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_video, null);
        recyclerView = view.findViewById(R.id.recyclerView);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        emptyView = view.findViewById(R.id.iv_no_data);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            categoryId = getArguments().getInt("categoryId");
        }

        // The list field outlives a recreated view, so it is emptied before the new adapter wraps
        // it.
        videos.clear();
        videoAdapter = new SearchVideoAdapter(videos, type);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of layout type 0 take all 3 spans and others take 1, so three of the
                // others share a row; the lookup indexes videos, so it relies on that list
                // matching the adapter's rows.
                if (videos.get(position).getLayoutType() == 0) {//如果是第一个样式,占三格,否则占一格
                    return gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(videoAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Load-more is re-enabled here because searchVideos itself does not touch it.
                videoAdapter.data.clear();
                videoAdapter.setEnableLoadMore(true);

                searchVideos();
            }
        });

        videoAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only full-row items open details, and they pass the whole list and the tapped
                // position.
                if (videos.get(position).getLayoutType() == 0) {
                    //跳转详情页面
                    WallpaperDetailsActivity.launch(
                            getActivity(),
                            type,
                            videos,
                            position,
                            page,
                            categoryId);
                }
            }
        };

        searchVideos();

        return view;
    }

    public final void searchVideos() {
        // Old results disappear at once while the request is pending, instead of when the answer
        // arrives.
        videoAdapter.data.clear();
        videoAdapter.notifyDataSetChanged();
        ServerApi.getResourcesBySearch(0, searchActivity.editText.getText().toString().trim(),
                new OnResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // Each answer replaces the list, so overlapping searches don't add up.
                        videoAdapter.data.clear();
                        // Items are added one by one: an element that throws JSONException is
                        // skipped, and a null array leaves the list empty and shows emptyView.
                        JSONArray jsonArray = (JSONArray) data;
                        if (jsonArray != null) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MediaDetailsInfo mediaDetailsInfo = null;
                                try {
                                    mediaDetailsInfo = AppUtils.fromJson(jsonArray.get(i).toString(), MediaDetailsInfo.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (mediaDetailsInfo != null)
                                    videoAdapter.addData(mediaDetailsInfo);
                            }
                        }

                        emptyView.setVisibility(videoAdapter.data == null || videoAdapter.data.size() == 0 ? View.VISIBLE : View.GONE);
                        videoAdapter.loadMoreComplete();

                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String errorName, String errorMsg, String errorDetail) {
                        // On error the list stays as searchVideos cleared it, and emptyView keeps
                        // its previous visibility.
                        refreshLayout.setRefreshing(false);
                        videoAdapter.loadMoreComplete();
                    }
                });
    }
}
