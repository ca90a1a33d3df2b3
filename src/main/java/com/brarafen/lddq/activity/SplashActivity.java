package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Launch screen: login, then the home screen. */
public class SplashActivity extends AppCompatActivity {
    public void continueLaunch() {
    }

    public void checkVipAndProceed() {
    }
}
