package com.brarafen.lddq.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.wallpaper.DownloadActionHandler;

/** Pages through wallpapers and videos. */
public class MediaDetailsActivity extends AppCompatActivity {
    public DownloadActionHandler downloadHandler;
    public int resultType;

    public static void launch(Context context, int type, ArrayList<MediaDetailsInfo> list, int position, int page, int categoryId) {
    }
}
