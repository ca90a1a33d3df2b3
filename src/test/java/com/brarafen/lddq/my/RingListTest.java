/*
 * Robolectric tests of ring lists. They cover creating a list in MyRingActivity, paging and row
 * actions in RingListDetailsActivity, and renaming and cover upload through EditRingListActivity.
 * Lists are seeded on the stub server with createRingList and addToRingList through
 * TestSupport.call. Each screen is built from the intent the previous screen started, and editor
 * results are fed back with receiveResult. setUp uses the stub server and a visitor login;
 * tearDown drains the main looper.
 */
package com.brarafen.lddq.my;

import static android.os.Looper.getMainLooper;
import static com.brarafen.lddq.TestSupport.call;
import static com.brarafen.lddq.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.EditRingListActivity;
import com.brarafen.lddq.activity.MyRingActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.RingListDetailsActivity;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.RingListDetails;
import com.brarafen.lddq.net.ServerApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RingListTest {
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Creates a list named "test" and adds songs m1 to m<songs>, one call each. Passing 0 leaves
     * the list empty.
     */
    static RingListDetails newList(int songs) {
        RingListDetails list = (RingListDetails) call(l -> ServerApi.createRingList("test", l)).data;
        for (int i = 1; i <= songs; i++) {
            // A new local on each pass is needed because the lambda below can capture only
            // effectively final variables.
            String id = "m" + i;
            call(l -> ServerApi.addToRingList(list.id, id, l));
        }
        return list;
    }

    static RingListDetailsActivity details(RingListDetails list) {
        // Builds the details screen with the list passed as the "data" extra.
        return Robolectric.buildActivity(RingListDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(), RingListDetailsActivity.class).putExtra("data", list)).setup().get();
    }

    static void clickChild(RecyclerView rv, int position, int id) {
        shadowOf(getMainLooper()).idle();
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void createOpenPageAndLike() {
        MyRingActivity mine = Robolectric.buildActivity(MyRingActivity.class).setup().get();
        mine.findViewById(R.id.tv_create).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With the name field empty, clicking tv_set_music_timer only shows a prompt toast.
        dialog.findViewById(R.id.tv_set_music_timer).performClick();
        assertEquals("请输入铃单名称", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_create_ring_name)).setText("我的最爱");
        dialog.findViewById(R.id.tv_set_music_timer).performClick();
        // After creation the adapter shows one list and the dialog is closed.
        assertTrue(idleUntil(() -> mine.adapter.getItemCount() == 1, 20000));
        assertFalse(dialog.isShowing());
        String id = mine.ringLists.get(0).id;
        // 13 songs in pages of six load as 6, then 12, then 13 as the list is scrolled.
        for (int i = 1; i <= 13; i++) {
            String music = "m" + i;
            call(l -> ServerApi.addToRingList(id, music, l));
        }
        RecyclerView lists = mine.findViewById(R.id.recyclerView);
        shadowOf(getMainLooper()).idle();
        // Opening a list starts the details screen and finishes MyRingActivity.
        lists.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(mine).getNextStartedActivity();
        assertTrue(mine.isFinishing());

        RingListDetailsActivity activity = Robolectric.buildActivity(RingListDetailsActivity.class, open).setup().get();
        // The details screen takes its title from the list's name.
        assertEquals("我的最爱", activity.getTitle().toString());
        assertTrue(idleUntil(() -> activity.musicAdapter.data.size() >= 6, 20000));
        RecyclerView rv = (RecyclerView) activity.rv_ring;
        // Scrolling to row 5, the end of the first page, asks for the next page; row 11 then asks
        // for the third.
        rv.scrollToPosition(5);
        assertTrue(idleUntil(() -> activity.musicAdapter.data.size() >= 12, 20000));
        rv.scrollToPosition(11);
        assertTrue(idleUntil(() -> activity.musicAdapter.data.size() == 13, 20000));
        // 13 = 6 + 6 + 1: the short third page marks the list as last, and the empty image stays
        // hidden.
        assertTrue(activity.lastPage);
        assertEquals(View.GONE, activity.iv_empty.getVisibility());

        rv.scrollToPosition(0);
        clickChild(rv, 0, R.id.iv_more);
        assertEquals(0, activity.musicAdapter.expandedPosition);
        // do_like on the expanded row likes the song and shows the success toast.
        clickChild(rv, 0, R.id.do_like);
        assertTrue(idleUntil(() -> activity.musicAdapter.data.get(0).like, 20000));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyListShowsTheEmptyImage() {
        RingListDetailsActivity activity = details(newList(0));
        assertTrue(idleUntil(() -> activity.iv_empty.getVisibility() == View.VISIBLE, 20000));
        // An empty list hides the RecyclerView and shows only the empty image.
        assertEquals(View.GONE, activity.rv_ring.getVisibility());
    }

    @Test
    public void rowActionsReachTheirHandlers() {
        RingListDetailsActivity activity = details(newList(2));
        assertTrue(idleUntil(() -> activity.musicAdapter.data.size() == 2, 20000));
        RecyclerView rv = (RecyclerView) activity.rv_ring;
        clickChild(rv, 1, R.id.iv_more);
        clickChild(rv, 1, R.id.ll_set_ring);
        // Without storage permissions, set ring first asks for them with request code 100. After
        // they are granted, the same click records actionType 7 and the row's id on the download
        // handler.
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        clickChild(rv, 1, R.id.ll_set_ring);
        assertEquals(7, activity.downloadHandler.actionType);
        assertEquals(activity.musicAdapter.data.get(1).id, activity.downloadHandler.resourceId);
        clickChild(rv, 1, R.id.do_share);
        // Share records actionType 9 and download records 5 on the same handler.
        assertEquals(9, activity.downloadHandler.actionType);
        clickChild(rv, 1, R.id.ll_download);
        assertEquals(5, activity.downloadHandler.actionType);
        clickChild(rv, 1, R.id.ll_play);
        Intent play;
        // Intents without a component are skipped until one names an activity. If none does, a
        // null intent is reached and the loop ends in an exception.
        do play = shadowOf(activity).getNextStartedActivity(); while (play.getComponent() == null);
        assertEquals(PlayMusicActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(activity.musicAdapter.data.get(1).id, ((MusicBean) play.getSerializableExtra("data")).id);
    }

    static RingListDetails serverList() {
        // Fetches the visitor's ring lists from the server and takes the first one.
        return ((ArrayList<RingListDetails>) call(ServerApi::getRingLists).data).get(0);
    }

    static EditRingListActivity edit(RingListDetailsActivity details, String name) {
        // tv_edit starts the editor for a result; that intent is used to build
        // EditRingListActivity, and the name field is then filled in.
        details.findViewById(R.id.tv_edit).performClick();
        Intent intent = shadowOf(details).getNextStartedActivityForResult().intent;
        EditRingListActivity edit = Robolectric.buildActivity(EditRingListActivity.class, intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_create_ring_name)).setText(name);
        return edit;
    }

    static void save(RingListDetailsActivity details, EditRingListActivity edit) {
        edit.findViewById(R.id.tv_save).performClick();
        assertTrue(idleUntil(edit::isFinishing, 20000));
        // Passes the editor's result code and data back to the details screen under the editor's
        // own intent, as the system does when the editor finishes.
        shadowOf(details).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    @Test
    public void coverUploadsAndNameSaves() {
        RingListDetailsActivity details = details(newList(0));
        EditRingListActivity edit = edit(details, "新名字");
        // Tapping the cover starts a picker for a result. The picked URI is delivered through
        // receiveResult below.
        edit.iv_cover.performClick();
        Uri image = Uri.parse("content://media/external/images/1");
        // Registers three bytes as the content of the picked URI so the editor can read the image.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(image, new ByteArrayInputStream(new byte[]{1, 2, 3}));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(image));
        save(details, edit);
        String cover = serverList().photoUrl;
        // The stored cover URL must end with cover.jpg; the URL itself is the failure message.
        assertTrue(cover, cover.endsWith("cover.jpg"));
        assertEquals("新名字", serverList().ringtoneName);
        assertEquals("新名字", details.getTitle().toString());

        // Saving a rename without picking a cover must keep the earlier photoUrl unchanged.
        save(details, edit(details, "只改名字"));
        assertEquals("只改名字", serverList().ringtoneName);
        assertEquals(cover, serverList().photoUrl);
    }
}
