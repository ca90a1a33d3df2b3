package com.brarafen.lddq.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A screen built from getLayoutId, bound with ButterKnife, then set up by setupViews. Unless setupViews clears
 * fullScreen, the action bar is hidden.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public boolean fullScreen = true;
    public Unbinder unbinder;

    public abstract int getLayoutId();

    public abstract void setupViews();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setupViews();
        if (fullScreen && getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
