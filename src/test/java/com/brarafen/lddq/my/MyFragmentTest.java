/*
 * Robolectric tests of MyFragment hosted in a bare AppCompatActivity. Each test sets the user held
 * by MyApplication and adds the fragment. It then checks the nickname, the VIP status line, the
 * become-VIP row and group, the two counters, and the activities its entries start. The fragment
 * updates on EB_UpdateUserInfo events from EventBus and on a login result, and reloads the user
 * when none is stored. open sets host and fragment; click reuses them.
 */
package com.brarafen.lddq.my;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.MyCollectActivity;
import com.brarafen.lddq.activity.MyRingActivity;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.bean.EB_UpdateUserInfo;
import com.brarafen.lddq.bean.MediaDetailsInfo;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.fragment.MyFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.main.base.util.AppUtils2;

@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    AppCompatActivity host;
    MyFragment fragment;

    @Before
    public void setUp() {
        TestSupport.useStubServer();
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds a UserInfo with a fixed userId. Here memberStatus "1" marks a member and "0" a
     * non-member, memberEnd is in epoch milliseconds, and testUser marks a test account.
     */
    static UserInfo user(String nikeName, String phoneNo, String memberStatus, long memberEnd, boolean testUser) {
        UserInfo u = new UserInfo();
        u.userId = "nobody";
        u.nikeName = nikeName;
        u.phoneNo = phoneNo;
        u.memberStatus = memberStatus;
        u.memberEnd = memberEnd;
        u.testUser = testUser;
        return u;
    }

    void open() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new MyFragment();
        // commitNow adds the fragment synchronously, so its view exists when open returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    Intent click(int id) {
        // Idles, clicks the view in the fragment, and returns the next started intent, or null if
        // the click started nothing.
        shadowOf(getMainLooper()).idle();
        fragment.getView().findViewById(id).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void visitorProfileIsReloadedAndOffersLoginAndVip() {
        UserInfo visitor = TestSupport.loginVisitor();
        // Clearing the stored user makes the fragment load it again when it opens.
        MyApplication.setUserInfo(null);
        open();
        // Before the reload finishes the name is the plain visitor label; afterwards the visitor's
        // userUuid is appended.
        assertEquals("游客", fragment.tv_nickName.getText().toString());
        assertTrue(TestSupport.idleUntil(() -> MyApplication.getUserInfo() != null, 20000));
        assertEquals("游客" + visitor.userUuid, fragment.tv_nickName.getText().toString());
        assertEquals("暂未开通会员", fragment.tvVipStatus.getText().toString());
        assertEquals(View.VISIBLE, fragment.rl_becomeVip.getVisibility());
        Intent login = click(R.id.tv_login_by_icaim);
        assertEquals(LoginByWxActivity.class.getName(), login.getComponent().getClassName());
        MyApplication.setUserInfo(null);
        // With the user cleared, a RESULT_OK from the login screen must make the fragment reload
        // the profile.
        shadowOf(host).receiveResult(login, Activity.RESULT_OK, null);
        assertTrue(TestSupport.idleUntil(() -> MyApplication.getUserInfo() != null, 20000));
        assertEquals("游客" + visitor.userUuid, fragment.tv_nickName.getText().toString());
        assertEquals(BecomeVipActivity.class.getName(), click(R.id.btn_super_vip).getComponent().getClassName());
    }

    @Test
    public void memberSeesEndDateAndIsNotSentToVip() {
        // 86400000 ms is one day, so this is 30 days ahead.
        long end = System.currentTimeMillis() + 86400000L * 30;
        MyApplication.setUserInfo(user("小明", null, "1", end, false));
        open();
        shadowOf(getMainLooper()).idle();
        assertEquals("小明", fragment.tv_nickName.getText().toString());
        // The expected text uses the same yyyy-MM-dd pattern with the default time zone, so it
        // matches wherever the test runs.
        assertEquals("会员有效期至：" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(end)), fragment.tvVipStatus.getText().toString());
        assertEquals(View.VISIBLE, fragment.rl_becomeVip.getVisibility());
        // A member tapping the VIP button starts nothing and only gets a toast.
        assertNull(click(R.id.btn_super_vip));
        assertEquals("您已是会员！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nameVipLineButtonAndCountsFollowUserAdSwitchAndHistory() {
        Context app = RuntimeEnvironment.getApplication();
        // One wallpaper record and two play records are made before open, and both counters are
        // expected to read 3.
        AppUtils2.recordWallpaper(app, new MediaDetailsInfo());
        MusicBean a = new MusicBean(), b = new MusicBean();
        a.id = "a";
        b.id = "b";
        AppUtils2.recordPlay(app, a);
        AppUtils2.recordPlay(app, b);
        // An empty nickname with testUser true shows the test-account label, and the status reads
        // lifetime member even though memberStatus is "0".
        MyApplication.setUserInfo(user("", "13800000000", "0", 0, true));
        open();
        assertEquals("测试账号", fragment.tv_nickName.getText().toString());
        assertEquals("终生会员", fragment.tvVipStatus.getText().toString());
        assertEquals("3", fragment.tv_downloadCount.getText().toString());
        assertEquals("3", fragment.tv_near.getText().toString());

        // 1576800000000 ms is 50 years, so the end is about a century ahead. This member hides the
        // become-VIP row, and the empty nickname falls back to the phone number.
        MyApplication.setUserInfo(user("", "13800000000", "1", System.currentTimeMillis() + 1576800000000L * 2, false));
        // The fragment handles the event before post returns, since the text is checked on the
        // next line.
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        assertEquals("13800000000", fragment.tv_nickName.getText().toString());
        assertEquals(View.GONE, fragment.rl_becomeVip.getVisibility());
        // The fragment's view is built again, as when it comes back from the back stack, and still follows the event.
        host.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        MyApplication.setUserInfo(user("小红", null, "0", 0, false));
        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        assertEquals("小红", fragment.tv_nickName.getText().toString());

        MyApplication.setUserInfo(null);
        // With all_switch false in the hhadsdk preferences, the become-VIP row and vipGroup are
        // hidden even for a visitor.
        app.getSharedPreferences("hhadsdk", Context.MODE_PRIVATE).edit().putBoolean("all_switch", false).commit();
        // Reopens with a new fragment so the switch and the missing user are read as the view is
        // built.
        open();
        assertEquals("游客", fragment.tv_nickName.getText().toString());
        assertEquals(View.GONE, fragment.rl_becomeVip.getVisibility());
        assertEquals(View.GONE, fragment.vipGroup.getVisibility());
    }

    @Test
    public void entriesOpenTheirScreens() {
        TestSupport.loginVisitor();
        open();
        Intent collect = click(R.id.part_1);
        assertEquals(MyCollectActivity.class.getName(), collect.getComponent().getClassName());
        // The default here is true, so the check passes only if the extra is set explicitly to
        // false.
        assertFalse(collect.getBooleanExtra("isFromHistory", true));
        // The second and third entries open MyCollectActivity in history mode.
        assertTrue(click(R.id.part_2).getBooleanExtra("isFromHistory", false));
        assertTrue(click(R.id.part_3).getBooleanExtra("isFromHistory", false));
        assertEquals(SettingActivity.class.getName(), click(R.id.btn_more).getComponent().getClassName());
        assertEquals(MyRingActivity.class.getName(), click(R.id.img_user).getComponent().getClassName());
        // The blank area must start no activity.
        assertNull(click(R.id.layout_blank));
    }
}
