package com.brarafen.lddq.i7;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.EditRingListActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class EditRingListTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    static RingListDetails serverList() {
        return ((ArrayList<RingListDetails>) call(ServerApi::getRingLists).data).get(0);
    }

    static EditRingListActivity edit(RingListDetailsActivity details, String name) {
        details.findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        EditRingListActivity edit = Robolectric.buildActivity(EditRingListActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_create_ring_name)).setText(name);
        return edit;
    }

    static void save(RingListDetailsActivity details, EditRingListActivity edit) {
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(idleUntil(edit::isFinishing, 20000));
        shadowOf(details).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void coverUploadsAndNameSaves() {
        RingListDetails list = (RingListDetails) call(l -> ServerApi.createRingList("旧名字", l)).data;
        RingListDetailsActivity details = Robolectric.buildActivity(RingListDetailsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RingListDetailsActivity.class).putExtra("data", list)).setup().get();
        EditRingListActivity edit = edit(details, "新名字");
        edit.iv_cover.performClick();
        Uri image = Uri.parse("content://media/external/images/1");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        save(details, edit);
        String cover = serverList().photoUrl;
        assertTrue(cover, cover.endsWith("cover.jpg"));
        assertEquals("新名字", serverList().ringtoneName);
        assertEquals("新名字", details.getTitle().toString());

        save(details, edit(details, "只改名字"));
        assertEquals("只改名字", serverList().ringtoneName);
        assertEquals(cover, serverList().photoUrl);
    }
}
