/*
 * Runs the search screen as two panels. The home panel shows saved history, fixed suggestions and
 * a discover list from the server. The result panel holds a ViewPager with a ring tab and a video
 * tab. History is read from shared preferences as one comma-joined string. startSearch hides the
 * home panel and tells every page already built to search again. A lifecycle callback re-points
 * resultAdapter to the music page's adapter each time that page's view is created. Download
 * operations go through DownloadActionHandler, and this activity receives its permission result.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.adapter.SearchRankMusicAdapter;
import com.brarafen.lddq.adapter.SearchResultAdapter;
import com.brarafen.lddq.base.recyclerviewbase.BaseQuickAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.fragment.SearchMusicFragment;
import com.brarafen.lddq.fragment.SearchVideoFragment;
import com.brarafen.lddq.net.ServerApi;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import app.listener.SearchEditorActionListener;
import app.listener.SearchHistoryItemClickListener;
import app.listener.SearchListResponseListener;
import app.listener.SearchResultCallback;
import app.listener.SearchResultClickListener;
import app.listener.SearchSuggestionClickListener;
import app.listener.SearchTabListener;
import app.main.listener.OperationListener;
import app.permission.PermissionCallback;
import app.wallpaper.DownloadActionHandler;

/** Search with history, suggestions, the discover list and result tabs (music, video). */
public class SearchActivity extends AppCompatActivity implements OperationListener, PermissionCallback {
    public EditText editText;
    /**
     * The same instance is given to historyAdapter in onCreate, so entries added here appear in
     * the grid after a notifyDataSetChanged.
     */
    public ArrayList<String> historyList = new ArrayList<>();
    public HistoryAdapter historyAdapter = new HistoryAdapter();
    public String[] suggestions = {"林晓", "阿杰", "闹钟", "来电", "海", "星空"};
    public SearchRankMusicAdapter discoverAdapter = new SearchRankMusicAdapter(new ArrayList<>());
    public MusicListAdapter resultAdapter;
    public SearchResultAdapter pagerAdapter;
    public View ll_home, ll_result;
    public DownloadActionHandler downloadHandler;
    public int adPosition;
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchResultCallback(this));

    /**
     * Grid adapter over plain strings. Each cell is a single TextView, and an item's id is simply
     * its position.
     */
    public static class HistoryAdapter extends BaseAdapter {
        public ArrayList<String> items = new ArrayList<>();

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as a TextView. This holds because simple_list_item_1
            // inflates a TextView as its root.
            TextView tv = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            tv.setText(items.get(position));
            return tv;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        editText = findViewById(R.id.editText);
        ll_home = findViewById(R.id.ll_home);
        ll_result = findViewById(R.id.ll_result);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        // History is stored as one comma-joined string, for example "海,闹钟" becomes two entries.
        // The empty check matters because splitting "" would add one empty entry.
        String history = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE).getString("SearchHistory", "");
        if (!history.isEmpty()) Collections.addAll(historyList, history.split(","));
        historyAdapter.items = historyList;
        GridView gridView = findViewById(R.id.gv_history);
        gridView.setAdapter(historyAdapter);
        gridView.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        gridView = findViewById(R.id.gv_suggestion);
        gridView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, suggestions));
        gridView.setOnItemClickListener(new SearchSuggestionClickListener(this));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(discoverAdapter);
        discoverAdapter.onItemClickListener = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A discover item opens SearchMusicActivity with the item's title as the keyword.
                SearchMusicActivity.launch(SearchActivity.this, ((MusicBean) adapter.data.get(position)).getMuTitle());
            }
        };
        ServerApi.getDiscoverList(new SearchListResponseListener(this));

        // Tab page types in display order: 2 for the ring tab and 0 for the video tab. The titles
        // list below must follow the same order.
        ArrayList<Integer> types = new ArrayList<>(Arrays.asList(2, 0));
        pagerAdapter = new SearchResultAdapter(getSupportFragmentManager(), types, new ArrayList<>(Arrays.asList("铃声", "视频")));
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        tabLayout.setupWithViewPager(viewPager);
        SearchTabListener tabListener = new SearchTabListener(this);
        // Each tab gets the tab_title_item layout, whose root is cast to TextView to show the
        // pager's title.
        for (int i = 0; i < types.size(); i++) {
            tabLayout.getTabAt(i).setCustomView(R.layout.tab_title_item);
            ((TextView) tabLayout.getTabAt(i).getCustomView()).setText(pagerAdapter.getPageTitle(i));
        }
        // The listener is called by hand for tab 0 and only added afterwards, so the initial tab
        // gets its selected styling exactly once.
        tabListener.onTabSelected(tabLayout.getTabAt(0));
        tabLayout.addOnTabSelectedListener(tabListener);
        // fromType picks the starting tab by type, not by index: the default 2 gives index 0 and 0
        // gives index 1. Any other value makes indexOf return -1.
        viewPager.setCurrentItem(types.indexOf(getIntent().getIntExtra("fromType", 2)));
        // Fires each time a fragment's view is created; false means fragments nested inside them
        // are not watched. Because pages can be rebuilt, resultAdapter and its click listener are
        // set again for every new SearchMusicFragment view.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                if (f instanceof SearchMusicFragment) {
                    resultAdapter = ((SearchMusicFragment) f).musicAdapter;
                    resultAdapter.onItemClickListener = new SearchResultClickListener(SearchActivity.this);
                }
            }
        }, false);

        downloadHandler = new DownloadActionHandler(this);
        // The activity receives the permission result itself, and onGranted below continues the
        // download.
        downloadHandler.callback = this;
    }

    /** Shows the result tabs; pages already built search again, new ones search when built. */
    public static void startSearch(SearchActivity activity) {
        activity.ll_home.setVisibility(View.GONE);
        activity.ll_result.setVisibility(View.VISIBLE);
        for (Fragment f : activity.pagerAdapter.fragments.values()) {
            if (f instanceof SearchMusicFragment) {
                ((SearchMusicFragment) f).searchMusic();
            } else {
                ((SearchVideoFragment) f).searchVideos();
            }
        }
    }

    @Override
    public void setOperation(SetOperationBean bean) {
        // 6 is this screen's fixed value for the source argument of start.
        downloadHandler.start(bean.id, bean.audioUrl, bean.actionType, bean.subType, 6, launcher);
    }

    @Override
    public void onGranted() {
        downloadHandler.downloadAndApply();
    }
}
