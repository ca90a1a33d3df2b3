package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** WeChat login. */
public class LoginByWxActivity extends AppCompatActivity {
}
