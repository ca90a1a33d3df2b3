/*
 * Editor for one ring list passed in the "data" extra; the name field starts from its ringtone
 * name and the cover shows its photoUrl. Tapping the cover opens the system content picker, and
 * the picked image is copied to a cache file and shown. On save, a picked file is first uploaded
 * through EditCoverUploadCallback; without one, saveRingList runs at once with the URL held in
 * coverEditor. A successful save returns the updated list as this screen's result and closes it.
 */
package com.brarafen.lddq.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.R;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;
import com.brarafen.lddq.net.interceptors.OnResponseListener;

import java.io.File;

import app.listener.EditCoverUploadCallback;
import app.util.AppUtils;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/** Edits a ring list's name and cover ("data"); a picked cover is uploaded on save, then the list is saved. */
public class EditRingListActivity extends AppCompatActivity {
    /**
     * Holds the cover URL that saveRingList sends; it starts as the list's current photoUrl.
     */
    public CoverEditor coverEditor = new CoverEditor();
    public RingListDetails ringInfo;
    public EditText et_name;
    public ImageView iv_cover;
    /**
     * Null until a picked image has been copied, and whether it is set decides if save uploads
     * first.
     */
    public File cover;
    public ActivityResultLauncher<String> picker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ActivityResultCallback<Uri>() {
        @Override
        public void onActivityResult(Uri uri) {
            // A null uri means the picker was closed without a choice.
            if (uri == null) return;
            // Every pick overwrites the same cache file, cover.jpg.
            File file = new File(getCacheDir(), "cover.jpg");
            try (Source in = Okio.source(getContentResolver().openInputStream(uri)); BufferedSink out = Okio.buffer(Okio.sink(file))) {
                out.writeAll(in);
                // Set only after the whole copy succeeds; a failed read keeps the earlier cover
                // and shows a toast instead.
                cover = file;
                iv_cover.setImageURI(Uri.fromFile(file));
            } catch (Exception e) {
                AppUtils.showToast(EditRingListActivity.this, "读取图片失败");
            }
        }
    });

    public static class CoverEditor {
        public String photoUrl;

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_ring_list);
        ringInfo = (RingListDetails) getIntent().getSerializableExtra("data");
        coverEditor.setPhotoUrl(ringInfo.photoUrl);
        et_name = findViewById(R.id.et_create_ring_name);
        et_name.setText(ringInfo.getRingtoneName());
        iv_cover = findViewById(R.id.iv_cover);
        AppUtils.loadImage(this, ringInfo.photoUrl, iv_cover);
        iv_cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                picker.launch("image/*");
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cover != null) ServerApi.uploadFile(cover, new EditCoverUploadCallback(EditRingListActivity.this));
                else saveRingList(EditRingListActivity.this);
            }
        });
    }

    /**
     * Static and given the activity, so the upload callback can call it too; it reads the name
     * from et_name when it is called.
     */
    public static void saveRingList(final EditRingListActivity activity) {
        ServerApi.saveRingList(activity.ringInfo.getId(), activity.et_name.getText().toString(), activity.coverEditor.photoUrl, new OnResponseListener() {
            @Override
            public void onSuccess(Object data) {
                AppUtils.showToast(activity, "保存成功");
                // The server's returned RingListDetails goes back under "data", the same key this
                // screen reads on start.
                activity.setResult(RESULT_OK, new Intent().putExtra("data", (RingListDetails) data));
                activity.finish();
            }

            @Override
            public void onError(String code, String msg, String body) {
                AppUtils.showToast(activity, "保存失败");
            }
        });
    }
}
