package com.brarafen.lddq;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.CategoryMiddleFragment;
import com.brarafen.lddq.fragment.RingFragment;

import app.main.base.util.AppUtils2;
import app.wallpaper.DownloadActionHandler;

/** Home screen: tabs and the floating music bar. */
public class MainActivity extends AppCompatActivity {
    public DownloadActionHandler downloadHandler;
    public int actionType;
    public View rl_musicControl;
    public View rl_controlContent;
    public int lastX;
    public int lastY;
    public MusicBean currentMusic;
    public RingFragment ringFragment;
    public CategoryMiddleFragment categoryMiddleFragment;

    public class TeenModeListener implements AppUtils2.Callback {
        public MainActivity outer;
    }
}
