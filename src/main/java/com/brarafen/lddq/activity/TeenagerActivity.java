/*
 * Shows whether teenager mode is on and labels the switch button to match, from the flag AppUtils2
 * stores. The click listener receives this activity so the toggle can be handled outside this
 * class.
 */
package com.brarafen.lddq.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;

import app.listener.TeenagerModeClickListener;
import app.main.base.util.AppUtils2;

/** Teenager mode switch. */
public class TeenagerActivity extends AppCompatActivity {
    public TextView tv_state, btn_switch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("青少年模式");
        setContentView(R.layout.activity_teenager);
        tv_state = findViewById(R.id.tv_state);
        btn_switch = findViewById(R.id.btn_switch);
        btn_switch.setOnClickListener(new TeenagerModeClickListener(this));
        refreshSettings();
    }

    /**
     * Both the status text and the button label come from the same flag read here, so one call
     * keeps them consistent with each other.
     */
    public void refreshSettings() {
        boolean open = AppUtils2.isTeenagerMode(this);
        tv_state.setText(open ? "青少年模式已开启" : "青少年模式未开启");
        btn_switch.setText(open ? "关闭青少年模式" : "开启青少年模式");
    }
}
