package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Account login. */
public class LoginActivity extends AppCompatActivity {
    public boolean toPay;
}
