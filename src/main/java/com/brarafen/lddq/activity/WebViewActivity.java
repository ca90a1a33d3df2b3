package com.brarafen.lddq.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy or user agreement. */
public class WebViewActivity extends AppCompatActivity {
    public static void launch(Context context, int type) {
    }
}
