package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Settings: teenager mode, log out, delete account. */
public class SettingActivity extends AppCompatActivity {
}
