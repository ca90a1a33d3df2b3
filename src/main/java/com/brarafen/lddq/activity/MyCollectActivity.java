package com.brarafen.lddq.activity;

import android.content.Context;

import com.brarafen.lddq.bean.SetOperationBean;

import app.main.listener.OperationListener;
import app.wallpaper.DownloadActionHandler;

/** Collected or recently played items. */
public class MyCollectActivity extends PermissionActivity implements OperationListener {
    public DownloadActionHandler downloadHandler;
    public int resultType;

    public static void launch(Context context, int type, boolean isFromHistory) {
    }

    @Override
    public void setOperation(SetOperationBean bean) {
    }
}
