/*
 * Walks the app from SplashActivity through each activity that a screen starts, then prints the
 * final screen's visible texts and writes a PNG of it. At each hop it waits up to 3 seconds on the
 * main looper for a next start; when none comes, the last built activity is the one captured.
 * Native graphics mode makes draw() produce real pixels.
 */
package com.brarafen.lddq;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarafen.lddq.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, not a test: the stub server, then the launcher activity, followed to the screen it opens, whose
 * texts are printed and whose picture goes to target/screenshots/start.png. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        TestSupport.useStubServer();
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Activity current = screen;
            // Copied into an effectively final local, because the lambda cannot capture the
            // reassigned screen.
            TestSupport.idleUntil(() -> shadowOf(current).peekNextStartedActivity() != null, 3000);
            Intent intent = shadowOf(current).getNextStartedActivity();
            if (intent == null) break;
            // Builds the started class with the start intent itself, so its extras arrive, and
            // makes it visible so its views get sizes for the bitmap.
            screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().visible().get();
        }
        // A condition that never holds just idles the looper for two seconds, so pending loads
        // settle before capture.
        TestSupport.idleUntil(() -> false, 2000);
        View root = screen.getWindow().getDecorView();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshots/start.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        shadowOf(getMainLooper()).idle();
    }

    static void print(View view) {
        // Views that are invisible or gone are skipped along with their children; empty texts are
        // not printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
