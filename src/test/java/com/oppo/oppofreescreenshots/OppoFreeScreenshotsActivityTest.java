package com.oppo.oppofreescreenshots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OppoFreeScreenshotsActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private File picture(int color) throws Exception {
        Bitmap b = Bitmap.createBitmap(260, 381, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private ActivityController<OppoFreeScreenshotsActivity> start(String path, boolean land) {
        Intent intent = new Intent().putExtra("img_path", path).putExtra("img_land", land);
        return Robolectric.buildActivity(OppoFreeScreenshotsActivity.class, intent).setup();
    }

    @Test
    public void opensPicture() throws Exception {
        OppoFreeScreenshotsActivity a = start(picture(Color.BLUE).getPath(), false).get();
        OppoFreeDrawView panel = a.findViewById(R.id.oppo_free_draw_panel);
        assertEquals(260, panel.getFloorWidth());
        assertEquals(381, panel.getFloorHeight());
        assertEquals(Color.BLUE, panel.getFloorBitmap().getPixel(10, 10));
        assertFalse(a.findViewById(R.id.oppo_save).isEnabled());
        assertFalse(a.isFinishing());
    }

    @Test
    public void missingPictureFinishes() {
        OppoFreeScreenshotsActivity a = start("/no/such/file.png", false).get();
        assertEquals(a.getString(R.string.file_no_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }
}
