/*
 * Lists the user's ring lists. The create button is handled by MyRingDialogClickListener and row
 * taps by MyRingItemClickListener. loadRingLists is public and fetches from ServerApi each time,
 * so calling it again refreshes the list.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.adapter.RingListPopAdapter;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;
import java.util.List;

import app.listener.MyRingCloseListener;
import app.listener.MyRingDialogClickListener;
import app.listener.MyRingItemClickListener;

/** The user's ring lists with create. */
public class MyRingActivity extends AppCompatActivity {
    /**
     * The adapter starts on this list, and each successful load replaces the field with the
     * server's list.
     */
    public List<RingListDetails> ringLists = new ArrayList<>();
    public RingListPopAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_ring);
        findViewById(R.id.iv_back).setOnClickListener(new MyRingCloseListener(this));
        findViewById(R.id.tv_create).setOnClickListener(new MyRingDialogClickListener(this));
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RingListPopAdapter(ringLists);
        // -1 matches no row, since positions start at 0.
        adapter.selectedPosition = -1;
        adapter.onItemClickListener = new MyRingItemClickListener(this);
        recyclerView.setAdapter(adapter);
        loadRingLists();
    }

    public void loadRingLists() {
        ServerApi.getRingLists(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // After this line, both the field and the adapter point at the new list.
                adapter.setNewData(ringLists = (List<RingListDetails>) data);
            }

            // On failure, the current list stays as it was.
            @Override
            public void onError(String code, String msg, String body) {
            }
        });
    }
}
