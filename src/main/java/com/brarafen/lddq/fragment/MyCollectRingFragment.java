/*
 * Shows a paged list of collected music or, when the isFromHistory argument is set, the locally
 * stored music history. onCreateView reads the arguments, builds the list and adapter, wires
 * refresh, item clicks and load-more, then calls loadData for the first page. loadData is the
 * single entry point: history mode replaces the list in one step with load-more off, while server
 * mode requests page pageNum and appends the result. pageNum and lastPage are shared with the
 * listeners: refresh resets pageNum to 1 and clears the adapter, and load-more increments it only
 * while lastPage is false. Row buttons expand a row, like, play, download, share or post a
 * set-ring event.
 */
package com.brarafen.lddq.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hhjz.adlib.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.adapter.MyCollectMusicListAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.EB_SetRing;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.main.callback.OperationResultCallback;
import app.main.listener.OperationListener;
import app.main.base.util.AppUtils2;

import org.greenrobot.eventbus.EventBus;

public class MyCollectRingFragment extends PermissionFragment {
    //音乐列表
    public RecyclerView recyclerView;
    /**
     * Created in onCreateView over list; loadData and the listeners work through adapter.data,
     * which is also what playback receives as its queue.
     */
    public MyCollectMusicListAdapter adapter;
    //刷新控件
    public SwipeRefreshLayout swipeRefreshLayout;
    //空视图
    public ImageView ivNull;
    /**
     * Collection category sent as the first argument of getCollectionList, read from the "type"
     * argument.
     */
    public int type = 0;
    //当前页码
    public int pageNum = 1;
    //是否是最后一页
    public boolean lastPage = false;
    //列表数据
    public ArrayList<MusicBean> list = new ArrayList<>();

    /**
     * When true, loadData reads the stored history and no load-more listener is registered, so the
     * list is never paged.
     */
    public boolean isFromHistory = false;

    /**
     * Must run after onCreateView has assigned adapter, swipeRefreshLayout and ivNull, since both
     * branches touch them. Server results are appended, so a caller wanting a fresh first page
     * must clear adapter.data and set pageNum to 1 first, as the refresh listener does.
     */
    public final void loadData() {

        if (isFromHistory) {

            list = AppUtils2.getMusicHistory(getActivity());
            adapter.setNewData(list);
            adapter.loadMoreComplete();
            adapter.setEnableLoadMore(false);
            swipeRefreshLayout.setRefreshing(false);
            ivNull.setVisibility(list != null && list.size() != 0 ? View.GONE : View.VISIBLE);
        } else
            ServerApi.getCollectionList(type, pageNum, new OnResponseListener() {
                @Override
                public void onSuccess(Object data) {
                    ArrayList<MusicBean> newData = new ArrayList<>();
                    // A null result leaves newData as an empty list and keeps lastPage as it was,
                    // so the empty branch below runs.
                    MusicListBean result = (MusicListBean) data;
                    if (result != null) {
                        lastPage = result.isLastPage();
                        newData = result.getList();
                    }
                    if (newData != null && newData.size() > 0) {//当前获取到了数据
                        adapter.loadMoreComplete();
                        // Appends rather than replaces; for example, page 2 with 20 items grows a
                        // 20-row list to 40.
                        adapter.addData(newData);
                        ivNull.setVisibility(View.GONE);
                    } else {//没有获取到数据
                        if (pageNum == 1)//说明加载的是最后一页数据且为第一页，即总数据为0
                        {
                            // Only an empty page 1 clears the list and shows the empty image; an
                            // empty later page leaves the rows already shown.
                            adapter.setNewData(null);
                            ivNull.setVisibility(View.VISIBLE);
                        }
                        adapter.loadMoreComplete();
                        adapter.setEnableLoadMore(false);//不能加载更多
                    }
                    // Runs after both branches, so the final load-more state depends on lastPage
                    // alone, and a null result reuses the previous lastPage.
                    adapter.setEnableLoadMore(!lastPage);
                    swipeRefreshLayout.setRefreshing(false);
                }

                @Override
                public void onError(String code, String msg, String showMsgType) {
                    // Both the refresh and load-more spinners are stopped so the user can retry;
                    // a failed load-more steps back so the retry asks for the same page.
                    if (pageNum > 1) pageNum--;
                    swipeRefreshLayout.setRefreshing(false);
                    adapter.loadMoreComplete();
                }
            });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_collect_music_list, null);

        swipeRefreshLayout = v.findViewById(R.id.swipe_refreshLayout);
        recyclerView = v.findViewById(R.id.comm_list_view_1);
        ivNull = v.findViewById(R.id.iv_null);

        //获取参数
        if (getArguments() != null) {
            type = (Integer) getArguments().get("type");
            // Read before the adapter and listeners are set up, because isFromHistory decides
            // whether load-more is wired and what loadData reads.
            isFromHistory = getArguments().getBoolean("isFromHistory");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//创建布局管理
        //实例化适配器
        adapter = new MyCollectMusicListAdapter(list);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starting from page 1 with an empty adapter makes the appended first page the
                // whole list.
                pageNum = 1;
                adapter.data.clear();
                loadData();
            }
        });

        adapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int pos) {
                // Passes the adapter's whole data as the play queue. The cast requires data to be
                // an ArrayList.
                PlayMusicActivity.launch(getActivity(), adapter.data.get(pos), (ArrayList<MusicBean>) adapter.data);
            }
        };
        adapter.onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_more:
                        // checkedPosition holds the one expanded row, or -1 for none; tapping it
                        // again collapses it, tapping another row moves it, and the full redraw
                        // updates both rows.
                        if (adapter.checkedPosition == position) {
                            adapter.checkedPosition = -1;
                            adapter.notifyDataSetChanged();
                        } else {
                            adapter.checkedPosition = position;
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case R.id.do_like://收藏
                        // Sends the opposite of the row's current isLike, so the same button both
                        // likes and unlikes.
                        ServerApi.addOperation(adapter.data.get(position).getId(), !adapter.data.get(position).isLike(), 2, new OperationResultCallback(MyCollectRingFragment.this, position));
                        break;
                    case R.id.ll_play:
                        PlayMusicActivity.launch(getActivity(), adapter.data.get(position), (ArrayList<MusicBean>) adapter.data);
                        break;
                    case R.id.ll_download://下载
                        // The play is recorded before the permission check, so it is stored even
                        // when no download operation follows.
                        AppUtils2.recordPlay(getActivity(), adapter.data.get(position));
                        // The hosting activity must implement OperationListener for this cast to
                        // succeed.
                        if (checkPermission())
                            ((OperationListener) getActivity()).setOperation(new SetOperationBean(adapter.data.get(position).getId(), adapter.data.get(position).getAudioUrl(), 5, 2));
                        break;
                    case R.id.ll_set_ring://设为铃声
                        if (checkSetRingPermission()) {
                            // Posted on the default EventBus with the track id and audio URL, only
                            // when checkSetRingPermission returns true.
                            EB_SetRing eb_setRing = new EB_SetRing(adapter.data.get(position).getId(),
                                    adapter.data.get(position).getAudioUrl());
                            EventBus.getDefault().post(eb_setRing);
                        }
                        break;
                    case R.id.do_share:
                        if (checkPermission())
                            ((OperationListener) getActivity()).setOperation(new SetOperationBean(adapter.data.get(position).getId(), adapter.data.get(position).getAudioUrl(), 9, 2));
                        break;
                    default:
                        break;
                }
                return false;
            }
        };

        if (!isFromHistory)
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    // The page advances only while lastPage is false; onError steps it back if the
                    // request fails.
                    if (!lastPage) {//还有下一页
                        pageNum++;
                        loadData();
                    }
                }

            }, recyclerView);

        // First load runs after every listener is attached, for page 1 or the history list.
        loadData();

        return v;
    }
}
