package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.adapter.RingListPopAdapter;

/** The user's ring lists. */
public class MineRingListActivity extends AppCompatActivity {
    public RingListPopAdapter ringListAdapter;
}
