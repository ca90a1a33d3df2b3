/*
 * Builds the ring screen: a scrollable tab strip of ring categories over a ViewPager of child
 * pages, plus a two-column grid of recommended music loaded through ServerApi. onCreateView
 * inflates the layout and binds the annotated views. onViewCreated then pushes tv_1 below the
 * status bar, posts a RingPagerTask, calls setupContent and installs a RingScrollChangeListener,
 * and both of those objects receive this fragment. setupContent picks category titles and type ids
 * by teenager mode, builds RingPageAdapter, styles the tabs and starts the recommendation request.
 * onDestroy releases the bindings made in onCreateView.
 */
package com.brarafen.lddq.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.adapter.MusicRecommendAdapter;
import com.brarafen.lddq.adapter.RingPageAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.widget.UserNestedScrollView;

import java.util.ArrayList;
import java.util.Arrays;

import app.lib.ui.display.DisplayUtil;
import app.core.main.listener.RingPagerTask;
import app.core.main.listener.RecommendMusicListener;
import app.core.main.listener.RingScrollChangeListener;
import app.main.core.util.PlayStateHelper;
import app.main.base.util.AppUtils2;

/**
 * Tab：铃声页面
 */
public class RingFragment extends Fragment {
    public static final String TAG = RingFragment.class.getSimpleName();

    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @BindView(R.id.rv_recommend)
    public RecyclerView rv_recommend;

    @BindView(R.id.tv_1)
    public AppCompatImageView tv_1;

    /**
     * Built in setupContent from the chosen type ids and titles; its getPageTitle supplies each
     * tab's text.
     */
    public RingPageAdapter pageAdapter;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroy; a second unbind
     * throws IllegalStateException.
     */
    public Unbinder unbinder;

    @BindView(R.id.lin_bottom)
    public LinearLayout lin_bottom;

    @BindView(R.id.scroll_view)
    public UserNestedScrollView scroll_view;

    @BindView(R.id.flag_view)
    public View flag_view;

    @BindView(R.id.view_alpha)
    public View view_alpha;
    /**
     * Starts with an empty list; the click handler casts its data list to ArrayList, so that cast
     * holds only while the list really is an ArrayList.
     */
    public MusicRecommendAdapter recommendAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate: curr:" + System.currentTimeMillis());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ring, null);
        // ButterKnife.bind looks up RingFragment_ViewBinding for this class, which fills every
        // @BindView field and wires the search button; the bound fields are null until this runs.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound fields, so code that touches tabLayout or the other bound views after
        // this point sees null.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //处理状态栏
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tv_1.getLayoutParams();
        int statusBarHeight = DisplayUtil.getStatusBarHeight(MyApplication.getContext());
        layoutParams.topMargin = statusBarHeight + DisplayUtil.dp2px(MyApplication.getContext(), 22f);

        // Posting defers RingPagerTask, which receives this fragment, to a later turn of the main
        // loop after onViewCreated has returned.
        viewPager.post(new RingPagerTask(this));

        setupContent();

        scroll_view.setOnScrollChangeListener(new RingScrollChangeListener(this));
    }

    public void setupContent() {
        Log.i(TAG, "start changeOfTeenager: curr:" + System.currentTimeMillis());
        // Titles and type ids are parallel lists where title i pairs with type i, so the full mode
        // has 11 titles for types 0 to 10.
        ArrayList<String> dataList = new ArrayList<>();
        ArrayList<Integer> typeList = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10));
        if (AppUtils2.isTeenagerMode(requireContext())) {//青少年模式
            dataList.add("搞笑来电");
            dataList.add("起床铃");
            // Teenager mode keeps two categories but their full-mode ids: 搞笑来电 sits at index 2 and
            // 起床铃 at index 6 of the full list, so typeList becomes [2, 6].
            typeList.clear();//种类转化
            typeList.add(2);
            typeList.add(6);
        } else {
            dataList.add("最热");
            dataList.add("抖音热歌");
            dataList.add("搞笑来电");
            dataList.add("古风");
            dataList.add("广场舞曲");
            dataList.add("欧美日韩");
            dataList.add("起床铃");
            dataList.add("情侣");
            dataList.add("热播影视");
            dataList.add("游戏动漫");
            dataList.add("粤语");
        }
        pageAdapter = new RingPageAdapter(getChildFragmentManager(), typeList, dataList);
        viewPager.setAdapter(pageAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // The ViewPager starts on item 0 and the selection listener is only added below, so the
        // first tab's selected, bold look has to be set here by hand.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab_layout_item);
            View customView = tab.getCustomView();
            TextView tv = customView.findViewById(R.id.tv_name);
            if (i == 0) {
                tv.setSelected(true);
                tv.getPaint().setFakeBoldText(true);
            } else {
                tv.setSelected(false);
                tv.getPaint().setFakeBoldText(false);
            }
            tv.setText(pageAdapter.getPageTitle(i));
        }

        // Toggles the selected state and fake bold text of each tab's tv_name; the null check
        // skips tabs without a custom view.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                if (tab.getCustomView() != null) {
                    View customView = tab.getCustomView();
                    TextView tv = customView.findViewById(R.id.tv_name);
                    tv.setSelected(true);
                    tv.getPaint().setFakeBoldText(true);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    View customView = tab.getCustomView();
                    TextView tv = customView.findViewById(R.id.tv_name);
                    tv.setSelected(false);
                    tv.getPaint().setFakeBoldText(false);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Scrollable mode lets the 11 full-mode tabs run past the screen width instead of being
        // squeezed.
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Page changes can arrive after the fragment is detached, when requireContext
                // would throw, so the call is skipped then.
                if (!isAdded() || getContext()==null) {
                    return;
                }
                PlayStateHelper.changeState(requireContext(), 8);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The limit keeps every page alive: 11 titles give a limit of 10, and teenager mode's 2
        // titles give 1, so swiping destroys no category page.
        if (dataList.size() > 1) {
            viewPager.setOffscreenPageLimit(dataList.size() - 1);
        }

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        rv_recommend.setLayoutManager(layoutManager);
        recommendAdapter = new MusicRecommendAdapter(new ArrayList<>());
        rv_recommend.setAdapter(recommendAdapter);
        recommendAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转播放页面
                PlayMusicActivity.launch(getActivity(), recommendAdapter.data.get(position), (ArrayList<MusicBean>) recommendAdapter.data);
            }
        };

        Log.i(TAG, "start getRecommendMusicList: curr:" + System.currentTimeMillis());
        //获取推荐音乐列表
        getRecommendMusicList();

        Log.i(TAG, "end changeOfTeenager: curr:" + System.currentTimeMillis());
    }

    private void getRecommendMusicList() {
        // RecommendMusicListener receives this fragment; recommendAdapter already exists because
        // setupContent creates it before this call.
        ServerApi.getRecommendMusicList(new RecommendMusicListener(this));
    }
}
