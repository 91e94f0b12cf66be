/*
 * A Robolectric run that boots the launcher screen on a fixed 360x640 dp xhdpi screen with native
 * graphics. It waits for requests and delayed posts to finish, then prints every visible text and
 * writes a PNG of the window. Its single test makes no assertions; its output is what it prints
 * and the file it writes.
 */
package com.prilador.beikechuanqi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilador.beikechuanqi.activity.MainV3Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README), not a test: starts the back-end stand-in, launches the launcher
 * MainV3Activity, prints the texts on screen and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Backend.start();
        Activity activity = Robolectric.buildActivity(MainV3Activity.class).setup().get();
        // Settles twice around the 3 s idle: first for the launch requests, then for the request
        // that the delayed post sends.
        Backend.settle();
        // The market asks for its recommended store 2 s after the categories arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Backend.settle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw
        // render real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View view) {
        // A hidden view, or one with no visible area on screen, is skipped along with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
