/*
 * Shows one ring list: a header with its title, song count and cover, and its songs in a paged
 * RecyclerView. The list arrives in the "data" extra, and page 1 is requested from ServerApi
 * during onCreate. Loading, load-more and item taps are handed to listener classes that receive
 * this activity. Set/download operations go through DownloadActionHandler with this screen's
 * result launcher. The edit screen returns an updated list that replaces ringInfo and redraws the
 * header.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.bean.SetOperationBean;
import com.brarafen.lddq.net.ServerApi;

import java.util.ArrayList;

import app.listener.RingListDetailsResultCallback;
import app.listener.RingListItemChildClickListener;
import app.listener.RingListItemClickListener;
import app.listener.RingListLoadListener;
import app.listener.RingListLoadMoreListener;
import app.listener.StoragePermissionCallback;
import app.main.listener.OperationListener;
import app.util.AppUtils;
import app.wallpaper.DownloadActionHandler;

/** Songs of one ring list ("data"), page by page; "编辑" opens EditRingListActivity. */
public class RingListDetailsActivity extends PermissionActivity implements OperationListener {
    public MusicListAdapter musicAdapter;
    public DownloadActionHandler downloadHandler;
    public int adPosition;
    public boolean lastPage;
    /**
     * Paging starts at 1, and the first request in onCreate asks for this page.
     */
    public int pageNum = 1;
    public RingListDetails ringInfo;
    public View rv_ring;
    public View iv_empty;
    /**
     * Starts as the download handler's downloadAndApply, bound to the handler created in onCreate.
     */
    public Action action;
    public ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new RingListDetailsResultCallback(this));
    /**
     * A result without data (for example a back press) keeps the current ringInfo. Otherwise the
     * edited copy replaces it and the header is redrawn from it.
     */
    public ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                ringInfo = (RingListDetails) result.getData().getSerializableExtra("data");
                showInfo();
            }
        }
    });

    public interface Action {
        void execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ring_list_details);
        // The extra is required: ringInfo is read by showInfo and getId right below, so without it
        // onCreate cannot finish.
        ringInfo = (RingListDetails) getIntent().getSerializableExtra("data");
        rv_ring = findViewById(R.id.rv_ring);
        iv_empty = findViewById(R.id.iv_empty);
        RecyclerView recyclerView = (RecyclerView) rv_ring;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        musicAdapter = new MusicListAdapter(new ArrayList<>());
        musicAdapter.onItemClickListener = new RingListItemClickListener(this);
        musicAdapter.onItemChildClickListener = new RingListItemChildClickListener(this);
        // The load-more listener receives this activity, so it can reach pageNum, lastPage and
        // musicAdapter.
        musicAdapter.setOnLoadMoreListener(new RingListLoadMoreListener(this), recyclerView);
        recyclerView.setAdapter(musicAdapter);
        downloadHandler = new DownloadActionHandler(this);
        // Permission results for downloads go to StoragePermissionCallback, not to this activity.
        downloadHandler.callback = new StoragePermissionCallback(this);
        action = downloadHandler::downloadAndApply;
        findViewById(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit screen receives the current ringInfo, so repeated edits build on the
                // last returned copy.
                editLauncher.launch(new Intent(RingListDetailsActivity.this, EditRingListActivity.class).putExtra("data", ringInfo));
            }
        });
        // The header is drawn from the passed-in data before the song request is sent, so it does
        // not wait for the network.
        showInfo();
        ServerApi.getRingListDetails(ringInfo.getId(), pageNum, new RingListLoadListener(this));
    }

    public void showInfo() {
        setTitle(ringInfo.getRingtoneName());
        ((TextView) findViewById(R.id.tv_count)).setText(ringInfo.getRingtoneCount() + "首");
        AppUtils.loadImage(this, ringInfo.photoUrl, (ImageView) findViewById(R.id.iv_cover));
    }

    /**
     * This screen requires only the write-settings gate here, not the storage gate that canSetRing
     * also checks.
     */
    public boolean hasRequiredPermission() {
        return hasWriteSettingsPermission();
    }

    /**
     * Downloading needs only a logged-in user; when there is none, checkLogin opens the login
     * screen.
     */
    public boolean canDownload() {
        return checkLogin();
    }

    @Override
    public void setOperation(SetOperationBean bean) {
        // The 5 is this screen's fixed value for that argument. The search screen passes 6, the
        // search-music screen 7 and the wallpaper pages 8.
        downloadHandler.start(bean.id, bean.audioUrl, bean.actionType, bean.subType, 5, launcher);
    }
}
