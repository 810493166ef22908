/*
 * Launches the app once and follows it until it settles. After starting MainActivity, it
 * repeatedly gives the app 3 s to start another activity and brings that activity up, stopping
 * once 3 s pass with none started. The final screen is then reported and rendered.
 */
package com.pribelix.ralsavia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see README), kept out of the test run: the backend stand-in on a free port,
 * MainActivity launched, each screen the app opens brought up, then the settled screen printed
 * and drawn to target/start.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppRun.backend();
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        while (true) {
            // A supplier that never holds makes until simply pump the looper for the full 3 s,
            // which gives slow replies time to start another activity.
            AppRun.until(() -> false, 3000);
            Intent intent = AppRun.nextIntent();
            if (intent == null) {
                break;
            }
            shown = AppRun.open(intent);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("Resumed: " + shown.getClass().getName());
        for (String text : AppRun.texts(root)) {
            System.out.println("  " + text);
        }
        // The bitmap matches the laid-out size of the decor view; NATIVE graphics mode is what
        // makes draw paint real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Window drawn to target/start.png");
        // The server is stopped here because nothing else in this run calls backend again to stop
        // it.
        AppRun.server.stop();
    }
}
