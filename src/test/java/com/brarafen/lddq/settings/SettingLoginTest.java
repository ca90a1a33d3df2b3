/*
 * Robolectric tests for the settings, login and agreement screens, run against a stub server with
 * a visitor already logged in by setUp. tearDown drains the main looper and clears the static
 * AppUtils2.listener and MyApplication.loginBean, so state from one test does not reach the next.
 * The confirm and click helpers build an activity, trigger one view, and return the activity so
 * the test can read the intents it started. Steps that go over the network are awaited with
 * TestSupport.idleUntil and a timeout. The test then checks the stored token or user id, the
 * latest toast, or the next started activity.
 */
package com.brarafen.lddq.settings;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.BecomeVipActivity;
import com.brarafen.lddq.activity.LoginActivity;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.LoginMobileAfterActivity;
import com.brarafen.lddq.activity.PayActivity;
import com.brarafen.lddq.activity.SettingActivity;
import com.brarafen.lddq.activity.TeenagerActivity;
import com.brarafen.lddq.activity.WebViewActivity;
import com.brarafen.lddq.bean.MusicBean;
import com.brarafen.lddq.fragment.RingChildFragment;
import com.brarafen.lddq.net.Net;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.listener.DialPhoneSpan;
import app.listener.PhoneRegisterLinkSpan;
import app.main.base.util.AppUtils2;
import app.util.StoreUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingLoginTest {
    /**
     * Every test starts on the stub server as a logged-in visitor, so a token and a user id
     * already exist before the test reads them.
     */
    @Before
    public void setUp() {
        TestSupport.useStubServer();
        TestSupport.loginVisitor();
    }

    @After
    public void tearDown() {
        // Runs the main-looper work the test left pending before the static fields are reset, so
        // those callbacks see the same state the test ran with.
        shadowOf(getMainLooper()).idle();
        AppUtils2.listener = null;
        MyApplication.loginBean = null;
    }

    /**
     * Builds a fully set-up SettingActivity, clicks the given row, then presses the positive
     * button of the newest dialog. The row must open an androidx AlertDialog; otherwise the cast
     * fails, or a null latest dialog throws.
     */
    private static SettingActivity confirm(int row) {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        activity.findViewById(row).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return activity;
    }

    @Test
    public void logOutLogsInANewVisitor() {
        // Both values are read before logging out, so the later assertions show they were replaced
        // and not merely kept.
        String token = StoreUtils.getToken(RuntimeEnvironment.getApplication());
        String userId = AppUtils2.getUserId(RuntimeEnvironment.getApplication());
        SettingActivity activity = confirm(R.id.tv_login_out);
        // The activity finishes only after the log-out round trip has completed; the condition is
        // polled for up to 5000 ms.
        assertTrue(TestSupport.idleUntil(activity::isFinishing, 5000));
        // Logging out logs a new visitor straight back in: a non-null token, different from the
        // old one, and a different user id.
        assertNotNull(StoreUtils.getToken(activity));
        assertNotEquals(token, StoreUtils.getToken(activity));
        assertNotEquals(userId, AppUtils2.getUserId(activity));
    }

    @Test
    public void logOutWithoutServerKeepsTheScreen() {
        // Nothing is expected to listen on port 1 of the loopback address, so the log-out request
        // fails instead of reaching the stub.
        TestSupport.setServerUrl("http://127.0.0.1:1/");
        SettingActivity activity = confirm(R.id.tv_login_out);
        assertTrue(TestSupport.idleUntil(() -> "退出登录失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(activity.isFinishing());
        // After the failed attempt the screen stays open and no token is stored.
        assertNull(StoreUtils.getToken(activity));
    }

    @Test
    public void deleteAccountLandsOnWeChatLogin() {
        // tv_logout is a different row from tv_login_out. This one leaves the user without a token
        // and sends them to LoginByWxActivity instead of logging in a new visitor.
        SettingActivity activity = confirm(R.id.tv_logout);
        assertTrue(TestSupport.idleUntil(activity::isFinishing, 5000));
        assertNull(StoreUtils.getToken(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginByWxActivity.class.getName(), next.getComponent().getClassName());
        // Building the login screen from the captured intent keeps any extras that the settings
        // screen put on it.
        LoginByWxActivity login = Robolectric.buildActivity(LoginByWxActivity.class, next).setup().get();
        login.findViewById(R.id.tv_phone_login).performClick();
        assertEquals(LoginMobileAfterActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void teenModeShowsTwoRingCategoriesAndOffShowsEleven() {
        TestSupport.loginVisitor();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With teen mode off, the ring tab of the live MainActivity shows 11 categories.
        assertEquals(11, main.ringFragment.tabLayout.getTabCount());

        // tv_teenager starts TeenagerActivity. Its intent is reused for both rounds of the loop
        // below.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.tv_teenager).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // The first round turns teen mode on and expects 2 tabs; the second turns it off again and
        // expects 11. Each round builds a new TeenagerActivity, because the switch finishes the
        // previous one.
        for (int tabs : new int[]{2, 11}) {
            TeenagerActivity teen = Robolectric.buildActivity(TeenagerActivity.class, intent).setup().get();
            teen.btn_switch.performClick();
            assertTrue(teen.isFinishing());
            // tabs == 2 marks the first round, which is when teen mode must be on.
            assertEquals(tabs == 2, AppUtils2.isTeenagerMode(teen));
            assertEquals(tabs == 2 ? "青少年模式已开启" : "青少年模式未开启", teen.tv_state.getText().toString());
            // The tab count of the MainActivity built before the switch changes, so the switch
            // reaches the already running fragment without recreating it.
            assertEquals(tabs, main.ringFragment.tabLayout.getTabCount());
            // the first page lists the first kept category (搞笑来电, type 2) in teen mode, each song once
            assertTrue(TestSupport.idleUntil(() -> Net.get().client().dispatcher().runningCallsCount() == 0 && main.ringFragment.getChildFragmentManager().getFragments().stream()
                    .anyMatch(f -> ((RingChildFragment) f).type == (tabs == 2 ? 2 : 0) && f.isResumed() && ((RingChildFragment) f).adapter.getItemCount() > 0), 10000));
            // Drains any main-looper work left after the wait, so each child fragment's adapter
            // holds its delivered page before the duplicate check.
            shadowOf(getMainLooper()).idle();
            for (Fragment f : main.ringFragment.getChildFragmentManager().getFragments()) {
                List<MusicBean> songs = ((RingChildFragment) f).adapter.data;
                // A page passes only when its size equals the number of distinct song ids, so any
                // song listed twice fails.
                assertEquals(songs.size(), songs.stream().map(MusicBean::getId).distinct().count());
            }
        }
    }

    /**
     * Builds LoginMobileAfterActivity, types the phone number, takes the first span of the given
     * class in the tv_agreement text, and calls its onClick directly. If the text has no span of
     * that class, indexing the empty array throws.
     */
    private static LoginMobileAfterActivity click(Class<?> span, String phone) {
        LoginMobileAfterActivity activity = Robolectric.buildActivity(LoginMobileAfterActivity.class).setup().get();
        activity.et_phone.setText(phone);
        TextView text = activity.findViewById(R.id.tv_agreement);
        Spanned spanned = (Spanned) text.getText();
        ((ClickableSpan) spanned.getSpans(0, spanned.length(), span)[0]).onClick(text);
        return activity;
    }

    @Test
    public void phoneRegisterLinkChecksTheNumber() {
        // An empty field and a 10-digit number are rejected with two different toasts.
        click(PhoneRegisterLinkSpan.class, "");
        assertEquals("请填写手机号！", ShadowToast.getTextOfLatestToast());
        click(PhoneRegisterLinkSpan.class, "1380013800");
        assertEquals("手机号码有误！", ShadowToast.getTextOfLatestToast());
        // An 11-digit number passes. The span starts WebViewActivity with type 5 and a url that
        // carries the number as the phone parameter.
        Intent next = shadowOf(click(PhoneRegisterLinkSpan.class, "13800138000")).getNextStartedActivity();
        assertEquals(5, next.getIntExtra("type", 0));
        String url = next.getStringExtra("url");
        assertTrue(url.contains("phone=13800138000"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, next).setup().get();
        // The WebView is the first child of the content view, and it loads exactly the url passed
        // in the intent.
        assertEquals(url, shadowOf((WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void servicePhoneOpensTheDialer() {
        // The dial span works even with an empty phone field. It starts ACTION_DIAL with a tel:
        // uri of SERVICE_PHONE.
        Intent dial = shadowOf(click(DialPhoneSpan.class, "")).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + LoginMobileAfterActivity.SERVICE_PHONE, dial.getDataString());
    }

    @Test
    public void accountLoginWithToPayOpensThePayScreen() {
        BecomeVipActivity vip = Robolectric.buildActivity(BecomeVipActivity.class).setup().get();
        // The fifth child of the VIP screen's root starts LoginActivity. The index depends on the
        // layout order of root's children.
        vip.root.getChildAt(4).performClick();
        Intent next = shadowOf(vip).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        // The login screen reads its toPay flag from the intent that the VIP screen built.
        assertTrue(login.toPay);
        ((TextView) login.findViewById(R.id.et_account)).setText("13900000000");
        ((TextView) login.findViewById(R.id.et_password)).setText("secret");
        login.findViewById(R.id.btn_login).performClick();
        // A successful login finishes the screen, stores a token in MyApplication.loginBean, and
        // then, because toPay is set, starts PayActivity.
        assertTrue(TestSupport.idleUntil(login::isFinishing, 5000));
        assertNotNull(MyApplication.loginBean.token);
        assertEquals("登录成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(PayActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
