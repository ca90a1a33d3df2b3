/*
 * Lists every file in the app's external "wallpaper" folder on a background thread and turns each
 * into an image item with its absolute path. It then hands off to LocalImageListRunnable on the UI
 * thread, which works with the empty RecyclerView set here.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.adapter.LocalImageListAdapter;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.io.File;
import java.util.ArrayList;

import app.listener.LocalImageListRunnable;

/** Grid of the wallpapers made on the DIY screen (the app's wallpaper folder). */
public class LocalImageListActivity extends AppCompatActivity {
    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> images;
    public RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        setContentView(recyclerView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                for (File file : getExternalFilesDir("wallpaper").listFiles()) {
                    MediaDetailsInfo info = new MediaDetailsInfo();
                    info.imgUrl = file.getAbsolutePath();
                    // 1 marks an image, the same value LocalFileActivity uses for its images tab.
                    info.mediaType = 1;
                    list.add(info);
                }
                // Assigned before the UI runnable is posted, so the list is already in place when
                // that runnable runs on the main thread.
                images = list;
                runOnUiThread(new LocalImageListRunnable(LocalImageListActivity.this));
            }
        }).start();
    }
}
