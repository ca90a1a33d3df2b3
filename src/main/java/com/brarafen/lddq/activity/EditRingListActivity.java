package com.brarafen.lddq.activity;

import androidx.appcompat.app.AppCompatActivity;

/** Edits a ring list's name and cover. */
public class EditRingListActivity extends AppCompatActivity {
    public CoverEditor coverEditor;

    public static class CoverEditor {
        public String photoUrl;

        public void setPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
        }
    }

    public static void saveRingList(EditRingListActivity activity) {
    }
}
