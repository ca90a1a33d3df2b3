package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Invisible host that applies a live wallpaper. */
public class TransparentSettingActivity extends AppCompatActivity {
}
