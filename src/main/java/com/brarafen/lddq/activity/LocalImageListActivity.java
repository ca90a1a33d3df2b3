package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.adapter.LocalImageListAdapter;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import java.util.ArrayList;

/** Grid of local images. */
public class LocalImageListActivity extends AppCompatActivity {
    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> images;
    public RecyclerView recyclerView;
}
