/*
 * Lists music search results for the text typed into the hosting SearchActivity. onAttach keeps
 * the activity. onCreateView finds the views, sets musicAdapter over musics, wires
 * pull-to-refresh, row taps and the like, download and more buttons, then runs the first search.
 * searchMusic sends the trimmed query to ServerApi.getResourcesBySearch, turns each JSON element
 * into a MusicBean, hands the list to the adapter and shows emptyView when it is empty.
 * Downloading and ring setting are gated by checkPermission and checkSetRingPermission from
 * PermissionFragment.
 */
package com.brarafen.lddq.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.SearchActivity;
import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.core.main.listener.LikeOperationListener;
import app.util.AppUtils;
import app.util.StoreUtils;
import app.main.listener.OperationListener;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

public class SearchMusicFragment extends PermissionFragment {
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;

    public MusicListAdapter musicAdapter;
    /**
     * Backing list handed to musicAdapter when it is created; pull-to-refresh clears it before
     * searching again.
     */
    public ArrayList<MusicBean> musics = new ArrayList<>();

    public ImageView emptyView;

    public SearchActivity searchActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host must be a SearchActivity or this cast throws ClassCastException; searchMusic
        // reads the query from its editText.
        searchActivity = (SearchActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_music, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.iv_no_data);
        if (getArguments() != null) {
            ((Integer) getArguments().get("type")).intValue();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        musicAdapter = new MusicListAdapter(musics);
        recyclerView.setAdapter(musicAdapter);

        // Pull-to-refresh empties the list and runs the same query again.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                musics.clear();
                searchMusic();
            }
        });

        musicAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PlayMusicActivity.launch(getContext(), musicAdapter.data.get(position), (ArrayList<MusicBean>) musicAdapter.data);
            }
        };

        musicAdapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if (id == R.id.like) {
                    int type = 2;
                    // Sends the opposite of the item's current like state with type 2;
                    // LikeOperationListener receives this fragment and the row position.
                    ServerApi.addOperation(musicAdapter.data.get(position).getId(), !musicAdapter.data.get(position).isLike(),
                            type, new LikeOperationListener(SearchMusicFragment.this, position));
                } else if (id == R.id.download) {
                    // Download needs checkPermission to pass and the host activity to implement
                    // OperationListener; the bean carries the item's id and audio URL.
                    if (checkPermission()) {
                        ((OperationListener) getActivity()).setOperation(new SetOperationBean(musicAdapter.data.get(position).getId(), musicAdapter.data.get(position).getAudioUrl(),
                                5, 2));
                    }
                } else if (id == R.id.iv_more) {
                    // Saves the track through StoreUtils first, then posts EB_SetRing on the
                    // default EventBus, so any subscriber to that event receives the id and audio
                    // URL.
                    if (checkSetRingPermission()) {
                        StoreUtils.saveMusic(getActivity(), musicAdapter.data.get(position));
                        EventBus.getDefault().post(new EB_SetRing(musicAdapter.data.get(position).getId(), musicAdapter.data.get(position).getAudioUrl()));
                    }
                }
                return false;
            }
        };

        // The first search runs as soon as the view exists, using whatever text the activity's
        // editText holds.
        searchMusic();

        return view;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void searchMusic() {
        // Sends 2 and the trimmed editText text; the callback expects data to be a JSONArray or
        // null.
        ServerApi.getResourcesBySearch(2, searchActivity.editText.getText().toString().trim(),
                new OnResponseListener() {
                    @Override
                    public void onSuccess(Object data) {
                        JSONArray jsonArray = (JSONArray) data;
                        Log.e("devtag", "size1->" + musicAdapter.data.size());
                        ArrayList<MusicBean> musicBeanList = new ArrayList<>();
                        if (jsonArray != null) {
                            Log.e("devtag", "size2->" + jsonArray.length());
                            // Each element is parsed on its own: one that throws JSONException is
                            // logged and skipped, so 3 elements with one bad element give 2 beans.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                MusicBean musicBeanInfo = null;
                                try {
                                    musicBeanInfo = AppUtils.fromJson(jsonArray.get(i).toString(), MusicBean.class);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                if (musicBeanInfo != null)
                                    musicBeanList.add(musicBeanInfo);
                            }
                        }
                        // The parsed list is handed over even when it is empty, and the empty view
                        // then follows the adapter's size.
                        musicAdapter.setNewData(musicBeanList);

                        Log.e("devtag", "size3->" + musicAdapter.data.size());

                        emptyView.setVisibility(musicAdapter.data == null || musicAdapter.data.size() == 0 ? View.VISIBLE : View.GONE);
                        // The load-more and refresh indicators are stopped on success and on error
                        // alike; on error the list is left as it was.
                        musicAdapter.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String errorName, String errorMsg, String errorDetail) {
                        musicAdapter.loadMoreComplete();
                        refreshLayout.setRefreshing(false);
                    }
                });
    }
}
