package com.brarafen.lddq.activity;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.bean.CreateExampleBean;

/** Builds a wallpaper from a template and a picked image. */
public class DiyActivity extends AppCompatActivity {
    public Uri selectedImage;
    public Preview preview;
    public Binding binding;
    public CreateExampleBean exampleBean;

    public static class Preview {
        public View view;
    }

    public static class Binding {
        public View previewLayout;
        public ImageView ivModel;
    }
}
