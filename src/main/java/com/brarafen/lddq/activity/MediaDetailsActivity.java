package com.brarafen.lddq.activity;

import android.content.Context;

import androidx.activity.result.ActivityResultCallback;

import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.listener.MediaDetailsResultCallback;

/** The wallpaper details screen under its other name: launch opens WallpaperDetailsActivity; started itself, it tags results 2. */
public class MediaDetailsActivity extends WallpaperDetailsActivity {
    public int adPosition;

    public static void launch(Context context, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
        WallpaperDetailsActivity.launch(context, type, list, position, page, categoryId);
    }

    @Override
    public ActivityResultCallback resultCallback() {
        return new MediaDetailsResultCallback(this);
    }
}
