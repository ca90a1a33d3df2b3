/*
 * Login form that sends the typed account and password to LoginNet, with a LoginObserver built
 * from this activity receiving the result.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;
import com.brarafen.lddq.net.LoginNet;

import app.listener.LoginObserver;

/** Account login; with the "toPay" extra (from the VIP screen) it goes on to the pay screen. */
public class LoginActivity extends AppCompatActivity {
    /**
     * Read from the "toPay" extra, which defaults to false; BecomeVipActivity sets it.
     */
    public boolean toPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("账号登录");
        setContentView(R.layout.activity_login);
        toPay = getIntent().getBooleanExtra("toPay", false);
        EditText account = findViewById(R.id.et_account), password = findViewById(R.id.et_password);
        findViewById(R.id.btn_login).setOnClickListener(v -> LoginNet.get().login(account.getText().toString(), password.getText().toString(), new LoginObserver(this)));
    }
}
