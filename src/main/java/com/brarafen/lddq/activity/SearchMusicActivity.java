/*
 * Lists songs found for the "keyword" extra in a RecyclerView built in code. One ServerApi search
 * fills the list; item and child taps are handed to listener classes that receive this activity.
 * Set/download operations go through DownloadActionHandler. This activity is the handler's
 * permission callback, so a grant continues the pending download.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;
import java.util.Arrays;

import app.listener.SearchMusicChildClickListener;
import app.listener.SearchMusicItemClickListener;
import app.listener.SearchMusicResultCallback;
import app.main.listener.OperationListener;
import app.permission.PermissionCallback;
import app.util.AppUtils;
import app.wallpaper.DownloadActionHandler;

/** Songs found for "keyword": check one to make it the ring, like, download, make ring. */
public class SearchMusicActivity extends PermissionActivity implements OperationListener, PermissionCallback {
    /**
     * Created at field initialisation, so it exists before onCreate attaches it to the list and
     * sets its listeners.
     */
    public MusicListAdapter musicAdapter = new MusicListAdapter(new ArrayList<>());
    public DownloadActionHandler downloadHandler;
    public int adPosition;
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SearchMusicResultCallback(this));

    public static void launch(Context context, String keyword) {
        context.startActivity(new Intent(context, SearchMusicActivity.class).putExtra("keyword", keyword));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String keyword = getIntent().getStringExtra("keyword");
        setTitle(keyword);
        // No layout file is used: the RecyclerView itself becomes the whole content view.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(musicAdapter);
        setContentView(recyclerView);
        musicAdapter.onItemClickListener = new SearchMusicItemClickListener(this);
        musicAdapter.onItemChildClickListener = new SearchMusicChildClickListener(this);
        downloadHandler = new DownloadActionHandler(this);
        downloadHandler.callback = this;
        // Type 2 is the same type that SearchActivity uses for its ring tab.
        ServerApi.getResourcesBySearch(2, keyword, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // The response's string form is parsed as a JSON array of MusicBean, and
                // setNewData replaces everything the adapter held.
                musicAdapter.setNewData(new ArrayList<>(Arrays.asList(AppUtils.fromJson(data.toString(), MusicBean[].class))));
            }

            @Override
            public void onError(String code, String msg, String body) {
                // On failure the list stays as it is, and the server's message is shown as a
                // toast.
                AppUtils.showToast(SearchMusicActivity.this, msg);
            }
        });
    }

    @Override
    public void setOperation(SetOperationBean bean) {
        // 7 is this screen's fixed value for the source argument of start.
        downloadHandler.start(bean.id, bean.audioUrl, bean.actionType, bean.subType, 7, launcher);
    }

    @Override
    public void onGranted() {
        downloadHandler.downloadAndApply();
    }
}
