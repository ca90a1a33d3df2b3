/*
 * Shows one ring category as a list loaded from the server a page at a time, and handles the
 * actions on each row. onCreateView builds the RecyclerView in code, hooks row clicks, child
 * clicks and load-more to the adapter, and loads page 1; loadData then replaces or appends rows
 * depending on pageNum. Between onCreate and onDestroy the fragment also listens on EventBus, so
 * like changes made in the player update matching rows here. Downloads and shares go through the
 * host activity, which is cast to OperationListener, and happen only after the storage permission
 * check passes.
 */
package com.brarafen.lddq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.EB_UpdateCollectStatus;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

import app.main.base.util.AppUtils2;
import app.main.listener.OperationListener;
import app.util.AppUtils;

/**
 * One ring category page of RingFragment ("type" is the category): its rings from the server page by page, with
 * the row actions.
 */
public class RingChildFragment extends PermissionFragment {
    public int type;
    public int pageNum = 1;
    public boolean lastPage;
    /**
     * Created with the fragment rather than the view, so rows from an earlier view remain until
     * the reload in onCreateView replaces them.
     */
    public MusicListAdapter adapter = new MusicListAdapter(new ArrayList<>());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A song collected or un-collected in the player shows its new like state in this page's rows.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateCollectStatus event) {
        // Every row with a matching id is updated, not just the first.
        for (int i = 0; i < adapter.data.size(); i++) {
            if (adapter.data.get(i).getId().equals(event.id)) {
                adapter.data.get(i).setLike(event.like);
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        type = requireArguments().getInt("type");
        // A recreated view starts again at page 1, so loadData's first answer replaces the old
        // rows instead of appending to them.
        pageNum = 1;
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Opens the player with the tapped song and the whole loaded list; the cast relies
                // on the adapter's data being an ArrayList.
                PlayMusicActivity.launch(getActivity(), adapter.data.get(position), (ArrayList<MusicBean>) adapter.data);
            }
        };
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter a, View view, final int position) {
                final MusicBean music = adapter.data.get(position);
                switch (view.getId()) {
                    case R.id.like:
                    case R.id.do_like:
                        // Sends the toggled like state with type 2, and flips the local flag only
                        // once the server accepts. The position used for the refresh is the one
                        // captured at the tap.
                        ServerApi.addOperation(music.getId(), !music.isLike(), 2, new OnResponseListener() {
                            @Override
                            public void onSuccess(Object data) {
                                AppUtils.showToast(MyApplication.getContext(), "操作成功！");
                                music.setLike(!music.isLike());
                                adapter.notifyItemChanged(position);
                            }

                            @Override
                            public void onError(String code, String msg, String body) {
                                AppUtils.showToast(MyApplication.getContext(), "操作失败！");
                            }
                        });
                        break;
                    case R.id.download:
                    case R.id.ll_download:
                        // The song is recorded as played before the permission check, so it is
                        // counted even when no download starts.
                        AppUtils2.recordPlay(getActivity(), music);
                        // Operation code 5 (download here) and 9 (share below) both use type 2,
                        // and the host activity carries them out.
                        if (checkPermission()) ((OperationListener) getActivity()).setOperation(new SetOperationBean(music.getId(), music.getAudioUrl(), 5, 2));
                        break;
                    case R.id.do_share:
                        if (checkPermission()) ((OperationListener) getActivity()).setOperation(new SetOperationBean(music.getId(), music.getAudioUrl(), 9, 2));
                        break;
                    case R.id.ll_set_ring:
                        // Setting a ring is posted on EventBus for another subscriber, with no
                        // permission check in this fragment.
                        EventBus.getDefault().post(new EB_SetRing(music.getId(), music.getAudioUrl()));
                        break;
                    case R.id.ll_play:
                        // Reuses the row-click listener, so play behaves exactly like tapping the
                        // row.
                        adapter.onItemClickListener.onItemClick(adapter, view, position);
                        break;
                    case R.id.iv_more:
                        // Keeps at most one row expanded. Tapping the open row closes it (-1), and
                        // tapping another row moves the expansion; the full refresh redraws both
                        // the old and the new row.
                        adapter.expandedPosition = adapter.expandedPosition == position ? -1 : position;
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        };
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Past the last page nothing is requested and pageNum stays unchanged.
                if (!lastPage) {
                    pageNum++;
                    loadData();
                }
            }
        }, recyclerView);
        loadData();
        return recyclerView;
    }

    public void loadData() {
        ServerApi.getMusicList(type, pageNum, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                MusicListBean bean = (MusicListBean) data;
                lastPage = bean.isLastPage();
                if (pageNum == 1) adapter.setNewData(bean.getList());
                else adapter.addData(bean.getList());
                adapter.loadMoreComplete();
            }

            @Override
            public void onError(String code, String msg, String body) {
                // A failed later page rolls pageNum back so the next load-more retries that same
                // page.
                if (pageNum > 1) pageNum--;
                adapter.loadMoreComplete();
            }
        });
    }
}
