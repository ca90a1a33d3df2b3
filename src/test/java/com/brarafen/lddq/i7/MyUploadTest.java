package com.brarafen.lddq.i7;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.MyUploadResourcesFragment;
import com.brarafen.lddq.net.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MyUploadTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    static MyUploadResourcesFragment page(MyCollectActivity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        shadowOf(getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyUploadResourcesFragment && ((MyUploadResourcesFragment) f).type == position) return (MyUploadResourcesFragment) f;
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void myUploadsListWhatWasUploaded() throws Exception {
        File ring = File.createTempFile("ring", ".mp3"), image = File.createTempFile("image", ".jpg");
        Files.write(ring.toPath(), new byte[]{1});
        Files.write(image.toPath(), new byte[]{2});
        call(l -> ServerApi.uploadResource(2, ring, l));
        call(l -> ServerApi.uploadResource(1, image, l));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyCollectActivity.launch(host, 1, false);
        MyCollectActivity activity = Robolectric.buildActivity(MyCollectActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        MyUploadResourcesFragment videos = page(activity, 0);
        assertTrue(idleUntil(() -> videos.ivNull.getVisibility() == View.VISIBLE, 20000));
        MyUploadResourcesFragment images = page(activity, 1);
        assertTrue(idleUntil(() -> images.adapter.getItemCount() == 1, 20000));
        assertEquals(image.getName(), ((MediaDetailsInfo) images.adapter.data.get(0)).imgUrl.replaceAll(".*-", ""));
        MyUploadResourcesFragment rings = page(activity, 2);
        assertTrue(idleUntil(() -> rings.adapter.getItemCount() == 1, 20000));
        assertEquals(ring.getName(), ((MusicBean) rings.adapter.data.get(0)).muTitle);
        assertEquals(View.GONE, rings.ivNull.getVisibility());
    }
}
