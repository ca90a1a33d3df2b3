/*
 * Tests the VIP purchase flow: the plan list, the agreement link, ordering from BecomeVipActivity
 * and PayActivity, and the VIP gate on a player action. ShadowWxApi replaces sendReq of the WeChat
 * SDK implementation class and keeps the last request in a static field, which setUp resets before
 * each test. vipScreen waits until the three plans have loaded. payScreen logs in with toPay set
 * and builds the PayActivity that the login started. Payment results come from the stub server, so
 * every order ends unpaid. The tests check the toast and the server's member status.
 */
package com.brarafen.lddq.vip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.LoginActivity;
import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.activity.PlayMusicActivity;
import com.brarafen.lddq.activity.WebViewActivity;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.bean.MusicListBean;
import com.brarafen.lddq.bean.UserInfo;
import com.brarafen.lddq.net.ServerApi;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.main.core.util.VipStatusUtils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VipPayTest.ShadowWxApi.class)
public class VipPayTest {
    /** Records what the app hands to the WeChat SDK instead of looking for the WeChat app. */
    @Implements(className = "com.tencent.mm.opensdk.openapi.BaseWXApiImplV10")
    public static class ShadowWxApi {
        /**
         * The last request passed to sendReq. It stays null until the app sends one, and it is
         * static, so setUp clears it before every test.
         */
        static BaseReq sent;

        /**
         * Returning true tells the app that the request was handed over, so the payment flow goes
         * on without the WeChat app installed.
         */
        @Implementation
        protected boolean sendReq(BaseReq req) {
            sent = req;
            return true;
        }
    }

    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
        ShadowWxApi.sent = null;
    }

    @After
    public void tearDown() {
        shadowOf(getMainLooper()).idle();
        MyApplication.loginBean = null;
    }

    /**
     * Three members entries are the plans served by the stub. The wait fails the test after 5000
     * ms.
     */
    private static BecomeVipActivity vipScreen() {
        BecomeVipActivity vip = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        assertTrue(TestSupport.idleUntil(() -> vip.members.size() == 3, 5000));
        return vip;
    }

    @Test
    public void vipScreenListsPlansAndSelectionMoves() {
        BecomeVipActivity vip = vipScreen();
        // The first child of root is the plan list.
        RecyclerView list = (RecyclerView) vip.root.getChildAt(0);
        // RecyclerView creates its row views only during layout. Laying it out at 1080 by 1000 px
        // gives room for all three rows, so getChildCount returns 3.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        assertEquals(3, list.getChildCount());
        assertEquals("月度会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("18", ((TextView) list.getChildAt(0).findViewById(R.id.tv_price)).getText().toString());
        // Before any click, the first plan is the selected one.
        assertEquals(vip.members.get(0), vip.selectedMember);
        // Clicking the second row moves both the adapter's selected position and selectedMember to
        // index 1.
        list.getChildAt(1).performClick();
        assertEquals(1, vip.vipAdapter.selectedPosition);
        assertEquals("年度会员", vip.selectedMember.memberName);
    }

    @Test
    public void agreementLinkOpensTheAppsVipAgreementPage() {
        BecomeVipActivity vip = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        // The third child of root opens the pdlib WebViewActivity on a url under
        // WebViewActivity.PAGES.
        vip.root.getChildAt(2).performClick();
        Intent page = shadowOf(vip).getNextStartedActivity();
        assertEquals(com.hhjz.pdlib.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").startsWith(WebViewActivity.PAGES));
    }

    @Test
    public void buyingOrdersAtTheServerAndStaysUnpaid() {
        BecomeVipActivity vip = vipScreen();
        // The fourth child of root is the buy button. With the default plan it sends a PayReq
        // whose package is Sign=WXPay.
        vip.root.getChildAt(3).performClick();
        assertTrue(TestSupport.idleUntil(() -> ShadowWxApi.sent != null, 5000));
        assertEquals("Sign=WXPay", ((PayReq) ShadowWxApi.sent).packageValue);
        ((ViewGroup) vip.root.getChildAt(1)).getChildAt(1).performClick();
        vip.root.getChildAt(3).performClick();
        assertTrue(TestSupport.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server still reports memberStatus "0" after both attempts, and the local check
        // agrees that the user is not a VIP.
        UserInfo info = (UserInfo) TestSupport.call(l -> ServerApi.getUserInfo(MyApplication.getUserInfo().userId, l)).data;
        assertEquals("0", info.memberStatus);
        assertFalse(VipStatusUtils.isVip(vip));
    }

    /**
     * Fetches page 1 of the type-0 music list, opens the player on its first entry, and clicks the
     * tv_set_music_timer row in the dialog that layout_more opens.
     */
    private static PlayMusicActivity setRing() {
        MusicListBean rings = (MusicListBean) TestSupport.call(l -> ServerApi.getMusicList(0, 1, l)).data;
        MusicBean ring = rings.list.get(0);
        PlayMusicActivity player = Robolectric.buildActivity(PlayMusicActivity.class, new Intent().putExtra("data", ring)).setup().get();
        player.findViewById(R.id.layout_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_set_music_timer).performClick();
        return player;
    }

    @Test
    public void vipOnlyActionOpensTheVipScreenForANonMemberAndRunsForAMember() {
        // For a visitor who is not a member, the action only starts BecomeVipActivity.
        Intent next = shadowOf(setRing()).getNextStartedActivity();
        assertEquals(BecomeVipActivity.class.getName(), next.getComponent().getClassName());

        // Member status "1" with an end time 86400000 ms, one day, after now makes the user a
        // current member.
        UserInfo member = new UserInfo();
        member.memberStatus = "1";
        member.memberEnd = System.currentTimeMillis() + 86400000L;
        MyApplication.setUserInfo(member);
        // The storage and settings permissions are granted before the second run, so the action
        // can write the file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_SETTINGS);
        PlayMusicActivity player = setRing();
        File ringtones = player.getExternalFilesDir(Environment.DIRECTORY_RINGTONES);
        // The action has run once a single file appears in the app's ringtones directory; it is
        // polled for up to 10000 ms.
        assertTrue(TestSupport.idleUntil(() -> ringtones.list().length == 1, 10000));
        Intent started;
        // Drains every activity the player started and checks that none of them is the VIP screen.
        while ((started = shadowOf(player).getNextStartedActivity()) != null) {
            assertFalse(BecomeVipActivity.class.getName().equals(started.getComponent().getClassName()));
        }
    }

    /**
     * Logs in through LoginActivity with toPay set, builds PayActivity from the intent the login
     * started, and waits until its priceAdapter exists, which means the packages have loaded.
     */
    private static PayActivity payScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent().putExtra("toPay", true)).setup().get();
        ((TextView) login.findViewById(R.id.et_account)).setText("13700000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        assertTrue(TestSupport.idleUntil(login::isFinishing, 5000));
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertTrue(TestSupport.idleUntil(() -> pay.priceAdapter != null, 5000));
        return pay;
    }

    @Test
    public void payScreenShowsThePackages() {
        PayActivity pay = payScreen();
        assertEquals(2, pay.gv_product.getAdapter().getCount());
        View first = pay.priceAdapter.getView(0, null, pay.gv_product);
        assertEquals("月卡", ((TextView) first.findViewById(R.id.tv_priceName)).getText().toString());
        assertEquals("18.00元", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        TextView original = first.findViewById(R.id.tv_original);
        assertEquals("￥22.0", original.getText().toString());
        // The original price is struck through. The STRIKE_THRU bit must be set in the paint
        // flags.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
    }

    @Test
    public void alipayOrderReportsUnpaid() {
        PayActivity pay = payScreen();
        pay.findViewById(R.id.btn_ali).performClick();
        assertTrue(TestSupport.idleUntil(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The server's order number starts with "o", and the payment through btn_ali ends in the
        // unpaid toast.
        assertTrue(pay.orderNo.startsWith("o"));
    }

    @Test
    public void weChatOrderSendsThePayReqOfTheServer() {
        PayActivity pay = payScreen();
        // Selects the second package (position 1) before ordering.
        pay.gv_product.performItemClick(null, 1, 1);
        pay.findViewById(R.id.btn_wx).performClick();
        assertTrue(TestSupport.idleUntil(() -> ShadowWxApi.sent != null, 5000));
        PayReq req = (PayReq) ShadowWxApi.sent;
        // Every PayReq field comes from the server's order response, and the prepay id equals the
        // order number that PayActivity stored.
        assertEquals(pay.orderNo, req.prepayId);
        assertEquals("stub", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("unsigned", req.sign);
        assertEquals("app data", req.extData);
    }
}
