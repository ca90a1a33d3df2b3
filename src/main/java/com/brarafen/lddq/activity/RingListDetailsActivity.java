package com.brarafen.lddq.activity;

import android.view.View;

import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.bean.SetOperationBean;

import app.main.listener.OperationListener;
import app.wallpaper.DownloadActionHandler;

/** Songs of one ring list. */
public class RingListDetailsActivity extends PermissionActivity implements OperationListener {
    public MusicListAdapter musicAdapter;
    public DownloadActionHandler downloadHandler;
    public int resultType;
    public boolean lastPage;
    public int pageNum;
    public RingListDetails ringInfo;
    public View rv_ring;
    public View iv_empty;
    public Action action;

    public interface Action {
        void execute();
    }

    public boolean hasRequiredPermission() {
        return false;
    }

    public boolean canDownload() {
        return false;
    }

    @Override
    public void setOperation(SetOperationBean bean) {
    }
}
