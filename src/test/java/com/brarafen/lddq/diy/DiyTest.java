/*
 * Robolectric tests of the DIY wallpaper flow, run against the stub server and a fake MediaStore
 * provider set up in each setUp. Screens are built from the intent that the previous activity
 * recorded, and results are handed back with receiveResult. The checked outputs are the wallpaper
 * folder under external files, the MediaStore image row count, broadcasts and toasts. tearDown
 * idles the main looper so work a test queued finishes within it.
 */
package com.brarafen.lddq.diy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.DiyActivity;
import com.brarafen.lddq.activity.ImageDetailsActivity;
import com.brarafen.lddq.activity.LocalFileActivity;
import com.brarafen.lddq.activity.LocalImageListActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DiyTest {
    Application app;

    @Before
    public void setUp() {
        TestSupport.useStubServer();
        app = RuntimeEnvironment.getApplication();
        // The fake provider answers MediaStore queries and inserts, so images() counts the rows it
        // holds.
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    DiyActivity openDiy() {
        // launch() is called on a bare host activity, and the intent it records builds the screen
        // under test; the 1 passed in is checked as exampleBean.id in the preview test.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DiyActivity.launch(host, 1);
        return Robolectric.buildActivity(DiyActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    int images() {
        // Counts every row under the external images URI, the inserted photo included.
        Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    @Test
    public void previewTakesTheRatioAndTheTemplateModel() {
        DiyActivity diy = openDiy();
        View preview = diy.binding.previewLayout;
        assertTrue(preview.getWidth() > 0);
        // Height is width × 16 / 9 with integer division; for example, width 480 gives 7680 / 9 =
        // 853.
        assertEquals(preview.getWidth() * 16 / 9, preview.getLayoutParams().height);
        assertEquals(1, diy.exampleBean.id);
        assertEquals(R.drawable.ic_create_model_1, shadowOf(diy.binding.ivModel.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWithoutImageOnlyAsksForOne() {
        DiyActivity diy = openDiy();
        diy.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择本地图片", ShadowToast.getTextOfLatestToast());
        // The folder is still empty, so the save stopped before any write.
        assertEquals(0, app.getExternalFilesDir("wallpaper").list().length);
    }

    @Test
    public void pickedImageIsSavedAsJpegAndToTheGallery() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "photo.jpg");
        Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The fake provider's file streams need java.io opened to Robolectric; the gallery copy's bytes go here instead.
        shadowOf(app.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), new ByteArrayOutputStream());
        TestSupport.loginVisitor();
        DiyActivity diy = openDiy();
        diy.findViewById(R.id.btn_pick).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(diy).getNextStartedActivityForResult();
        // The request code of the pick; the same intent is replayed below with the picker's
        // result.
        assertEquals(2002, pick.requestCode);
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class, pick.intent).setup().get();
        // Opened from the DIY pick, the picker shows one tab; opened without an intent it shows
        // two (see otherMediaTabUnlessOnlyImages).
        assertEquals(1, local.binding.tabLayout.getTabCount());
        RecyclerView page = (RecyclerView) local.pages.get(0);
        // Tapping the first image must finish the picker with RESULT_OK, and that result, fed
        // back, must leave the photo's URI in selectedImage.
        page.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(local.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(local).getResultCode());
        shadowOf(diy).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(local).getResultIntent());
        assertEquals(photo, diy.selectedImage);

        diy.findViewById(R.id.btn_save).performClick();
        File[] saved = app.getExternalFilesDir("wallpaper").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // Two rows: the inserted photo plus the saved copy.
        assertEquals(2, images());
        // The first recorded broadcast is a media scan request.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(app).getBroadcastIntents().get(0).getAction());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        // A file where the wallpaper folder should be makes the next write fail: no gallery entry, no success.
        File dir = app.getExternalFilesDir("wallpaper");
        saved[0].delete();
        // The wallpaper folder is swapped for a plain file at the same path, so the next save
        // cannot write there.
        assertTrue(dir.delete() && new File(dir.getPath()).createNewFile());
        diy.findViewById(R.id.btn_save).performClick();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        // Still two rows: the failed save adds nothing to the gallery.
        assertEquals(2, images());
    }

    @Test
    public void otherMediaTabUnlessOnlyImages() {
        // Built without an intent, unlike the pick in the save test, so the second tab is present.
        LocalFileActivity local = Robolectric.buildActivity(LocalFileActivity.class).setup().get();
        assertEquals(2, local.binding.tabLayout.getTabCount());
        local.binding.tabLayout.getTabAt(1).select();
        assertEquals(1, local.binding.viewPager.getCurrentItem());
    }

    @Test
    public void worksListOpensDetailsAtTappedPosition() throws Exception {
        File dir = app.getExternalFilesDir("wallpaper");
        // Empty files are enough: only the count, order and URLs are checked.
        new File(dir, "a.jpg").createNewFile();
        new File(dir, "b.jpg").createNewFile();
        DiyActivity diy = openDiy();
        diy.findViewById(R.id.btn_works).performClick();
        LocalImageListActivity list = Robolectric.buildActivity(LocalImageListActivity.class, shadowOf(diy).getNextStartedActivity()).setup().get();
        // The adapter exists only once the list has loaded, so the test waits up to 5 seconds,
        // then idles once more for the rows to bind.
        assertTrue(TestSupport.idleUntil(() -> list.adapter != null, 5000));
        shadowOf(getMainLooper()).idle();
        list.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = shadowOf(list).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent carries the tapped position and the whole list in the order shown.
        assertEquals(1, details.getIntExtra("position", -1));
        ArrayList<MediaDetailsInfo> sent = (ArrayList<MediaDetailsInfo>) details.getSerializableExtra("videos");
        assertEquals(2, sent.size());
        assertEquals(list.images.get(1).imgUrl, sent.get(1).imgUrl);
    }
}
