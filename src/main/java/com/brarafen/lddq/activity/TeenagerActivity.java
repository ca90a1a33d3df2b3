package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Teenager mode switch. */
public class TeenagerActivity extends AppCompatActivity {
    public void refreshSettings() {
    }
}
