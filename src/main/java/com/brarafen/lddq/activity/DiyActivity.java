/*
 * Screen where the user picks a picture to show in a template preview. The pick, save and layout
 * steps live in listener classes that receive this activity. Binding holds the preview views, and
 * Preview points at the same previewLayout for those helpers. A picked image returns through
 * onActivityResult with request code 2002, is kept in selectedImage and is shown in ivImage. The
 * works button opens LocalImageListActivity.
 */
package com.brarafen.lddq.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.CreateExampleBean;

import app.listener.DiyClickListener;
import app.listener.DiyLayoutRunnable;
import app.listener.DiyLocalPickClickListener;
import app.util.AppUtils;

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
        public ImageView ivModel, ivImage;
    }

    /**
     * Only the template id is filled in, and the bean travels as the "data" extra.
     */
    public static void launch(Context context, int modelId) {
        CreateExampleBean bean = new CreateExampleBean();
        bean.id = modelId;
        context.startActivity(new Intent(context, DiyActivity.class).putExtra("data", bean));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diy);
        binding = new Binding();
        binding.previewLayout = findViewById(R.id.preview_layout);
        binding.ivModel = findViewById(R.id.iv_model);
        binding.ivImage = findViewById(R.id.iv_image);
        preview = new Preview();
        // Preview and Binding share one view object, so a change made through either shows in
        // both.
        preview.view = binding.previewLayout;
        findViewById(R.id.btn_pick).setOnClickListener(new DiyLocalPickClickListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new DiyClickListener(this));
        findViewById(R.id.btn_works).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DiyActivity.this, LocalImageListActivity.class));
            }
        });
        // Posting defers the runnable until the UI thread handles it after onCreate, once the view
        // is attached; 16 and 9 are passed to it unchanged.
        binding.previewLayout.post(new DiyLayoutRunnable(this, 16, 9));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored, which leaves the previous image in
        // place.
        if (requestCode == 2002 && resultCode == RESULT_OK) {
            selectedImage = data.getData();
            AppUtils.loadImage(this, selectedImage.toString(), binding.ivImage);
        }
    }
}
