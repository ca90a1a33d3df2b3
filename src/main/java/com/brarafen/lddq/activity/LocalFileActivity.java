package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

/** Tabs of local images and videos to pick from. */
public class LocalFileActivity extends AppCompatActivity {
    public Binding binding;

    public static class Binding {
        public ViewPager viewPager;
    }
}
