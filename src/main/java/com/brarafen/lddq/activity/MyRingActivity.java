package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.bean.RingListDetails;

import java.util.List;

/** The user's ring lists with create. */
public class MyRingActivity extends AppCompatActivity {
    public List<RingListDetails> ringLists;

    public void loadRingLists() {
    }
}
