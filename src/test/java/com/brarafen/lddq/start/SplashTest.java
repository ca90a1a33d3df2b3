/*
 * Tests where SplashActivity routes at startup against the stub server. On a new install it logs
 * in a visitor and opens MainActivity. A returning visitor gets PreviewSplashActivity, whose
 * button starts the login screen and then the home screen. An unreachable server still leads to
 * the home screen, with no token stored. The next helper waits for the splash screen's first
 * started activity and takes it, so each test asserts on the route the splash screen chose.
 */
package com.brarafen.lddq.start;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.brarafen.lddq.MainActivity;
import com.brarafen.lddq.MyApplication;
import com.brarafen.lddq.R;
import com.brarafen.lddq.TestSupport;
import com.brarafen.lddq.activity.LoginByWxActivity;
import com.brarafen.lddq.activity.PreviewSplashActivity;
import com.brarafen.lddq.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.base.util.AppUtils2;
import app.util.StoreUtils;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Only the server is set up here, so without a login in the test the splash screen sees a new
     * install.
     */
    @Before
    public void server() {
        TestSupport.useStubServer();
    }

    @After
    public void idle() {
        // Runs callbacks still pending on the main looper before the next test starts.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Polls with peek, which leaves the intent queued, for up to 10000 ms, then takes it with get.
     * If nothing started in time, the result is null and the caller's getComponent throws.
     */
    static Intent next(SplashActivity splash) {
        TestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null, 10000);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void newInstallLogsInAsVisitorAndOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = next(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // A new install ends with a stored token, a non-empty user id and a visitor user.
        assertNotNull(StoreUtils.getToken(splash));
        assertFalse(AppUtils2.getUserId(splash).isEmpty());
        assertTrue(MyApplication.getUserInfo().isVisitor());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void returningVisitorSeesTheVideoSplashWhoseButtonOpensHomeAndLogin() {
        // Logging in before the splash screen starts makes it treat the user as a returning
        // visitor.
        TestSupport.loginVisitor();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = next(splash);
        assertEquals(PreviewSplashActivity.class.getName(), intent.getComponent().getClassName());
        PreviewSplashActivity preview = Robolectric.buildActivity(PreviewSplashActivity.class, intent).setup().get();
        preview.findViewById(R.id.img_go).performClick();
        // One click on img_go starts two activities in order: first the login screen, flagged
        // isFromSplash, then MainActivity. After that the preview finishes.
        Intent login = shadowOf(preview).getNextStartedActivity();
        assertEquals(LoginByWxActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("isFromSplash", false));
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void unreachableServerStillOpensTheHomeScreen() {
        // Nothing is expected to listen on port 1 of the loopback address, so the visitor login
        // fails and the splash screen still moves on to MainActivity.
        TestSupport.setServerUrl("http://127.0.0.1:1/");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertEquals(null, StoreUtils.getToken(RuntimeEnvironment.getApplication()));
    }
}
