package com.brarafen.lddq.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/** Pages through local images. */
public class ImageDetailsActivity extends AppCompatActivity {
    public SnapHelper snapHelper;
    public RecyclerView.LayoutManager layoutManager;
    public int currentPosition;

    public void onImageClick() {
    }

    public void handleActionClick() {
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public ImageDetailsActivity activity;

        public Holder(View view) {
            super(view);
        }
    }
}
