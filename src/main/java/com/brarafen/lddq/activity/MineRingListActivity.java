/*
 * One-column list of the user's ring lists. The adapter starts empty and is filled from
 * ServerApi.getRingLists, and MineRingItemClickListener handles row taps.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.adapter.RingListPopAdapter;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.util.ArrayList;

import app.listener.MineRingItemClickListener;

/** The user's ring lists; a row opens its details. */
public class MineRingListActivity extends AppCompatActivity {
    public RingListPopAdapter ringListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("我的铃单");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        ringListAdapter = new RingListPopAdapter(new ArrayList<RingListDetails>());
        // -1 matches no row, since positions start at 0.
        ringListAdapter.selectedPosition = -1;
        ringListAdapter.onItemClickListener = new MineRingItemClickListener(this);
        list.setAdapter(ringListAdapter);
        setContentView(list);
        ServerApi.getRingLists(new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                // Replaces the empty starting list with the server's lists.
                ringListAdapter.setNewData((ArrayList<RingListDetails>) data);
            }

            // A failed load does nothing, so the list stays empty.
            @Override
            public void onError(String code, String msg, String body) {
            }
        });
    }
}
