package com.oppo.oppofreescreenshots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: opens the activity as the screenshot service does, with img_path and img_land from
 * -D properties, and writes what its window shows to target/window.png. Left out of the test run;
 * started by the README's command.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void start() throws Exception {
        boolean land = Boolean.getBoolean("img_land");
        if (land) {
            RuntimeEnvironment.setQualifiers("+land");
        }
        Intent intent = new Intent().putExtra("img_path", System.getProperty("img_path"))
                .putExtra("img_land", land);
        OppoFreeScreenshotsActivity activity =
                Robolectric.buildActivity(OppoFreeScreenshotsActivity.class, intent).setup().get();
        Thread.sleep(500); // the activity checks the picture on a thread of its own
        shadowOf(Looper.getMainLooper()).idle();

        View window = activity.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File("target/window.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("activity: " + (activity.isFinishing() ? "finished" : "running"));
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("window: " + png.getAbsolutePath());
    }
}
