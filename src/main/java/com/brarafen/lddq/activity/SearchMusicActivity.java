package com.brarafen.lddq.activity;

import com.brarafen.lddq.adapter.MusicListAdapter;
import com.brarafen.lddq.bean.SetOperationBean;

import app.main.listener.OperationListener;
import app.wallpaper.DownloadActionHandler;

/** Music search results. */
public class SearchMusicActivity extends PermissionActivity implements OperationListener {
    public MusicListAdapter musicAdapter;
    public DownloadActionHandler downloadHandler;
    public int resultType;

    @Override
    public void setOperation(SetOperationBean bean) {
    }
}
