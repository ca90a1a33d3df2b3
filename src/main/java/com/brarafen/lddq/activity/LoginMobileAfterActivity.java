package com.brarafen.lddq.activity;

import android.content.Context;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

/** Binds a phone number after login. */
public class LoginMobileAfterActivity extends AppCompatActivity {
    public Context context;
    public EditText et_phone;
}
