/*
 * Robolectric tests that start the editor with an Intent holding a PNG path and a landscape flag,
 * act on it as a user would, and check the result. Helpers write a solid-colour picture to a
 * temporary file, build the activity, send touch drags to the draw panel, open the tool popups and
 * read pixels of the panel's floor bitmap. start must run first, since it sets activity and panel,
 * which the other helpers read. Saving and sharing are checked through files in the public
 * Pictures/Screenshots folder, content resolver inserts and started intents.
 */
package com.oppo.oppofreescreenshots;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** What the user does with the editor, each through the activity: Intent, clicks, touches, keys. */
@RunWith(RobolectricTestRunner.class)
public class OppoFreeScreenshotsActivityTest {
    // Robolectric's display is 320x470, so the picture is scaled to 260x381: a picture of that size keeps its pixels
    private static final int WIDTH = 260;
    private static final int HEIGHT = 381;

    /**
     * Gives each test its own new files, removed after the test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    private OppoFreeScreenshotsActivity activity;
    private OppoFreeDrawView panel;

    /**
     * Writes a WIDTH x HEIGHT picture of one colour as a lossless PNG and returns its path, so
     * pixels read later can be compared with that exact colour.
     */
    private String picture(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * setup runs the activity through its lifecycle up to resumed and visible. The activity and
     * its draw panel are kept in the fields the other helpers use, and the controller is returned
     * for tests that drive later lifecycle steps.
     */
    private ActivityController<OppoFreeScreenshotsActivity> start(String path, boolean land) {
        Intent intent = new Intent().putExtra("img_path", path).putExtra("img_land", land);
        ActivityController<OppoFreeScreenshotsActivity> controller =
                Robolectric.buildActivity(OppoFreeScreenshotsActivity.class, intent).setup();
        activity = controller.get();
        panel = activity.findViewById(R.id.oppo_free_draw_panel);
        return controller;
    }

    /** Touches the draw panel down at the first point, moves through the others and lifts at the last. */
    private void drag(int... xy) {
        // All events share one time stamp; only the actions and points differ. At least one x,y
        // pair is needed, and with just one, down and up land on the same point with no move.
        long t = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int n = xy.length;
        panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xy[n - 2], xy[n - 1], 0));
    }

    /**
     * Clicks a toolbar button and returns the popup the application showed last, taken to be the
     * one this click opened.
     */
    private PopupWindow press(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return shadowOf(activity.getApplication()).getLatestPopupWindow();
    }

    private GridView grid(PopupWindow popup) {
        return popup.getContentView().findViewById(R.id.oppo_free_gridview);
    }

    /**
     * Clicks the grid item at position, with the position also used as its id. As the tests use
     * them, cut item 1 is the rectangle cut, and draw items 0 to 3 are free draw, rectangle, arrow
     * and circle.
     */
    private void pick(int buttonId, int position) {
        grid(press(buttonId)).performItemClick(null, position, position);
    }

    /**
     * Idles the main looper so the work the click posts has run before the test checks.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the floor bitmap, which changes size after a cut, so coordinates are in the current
     * picture.
     */
    private int pixel(int x, int y) {
        return panel.getFloorBitmap().getPixel(x, y);
    }

    /**
     * Loose test for the red stroke, so anti-aliased pixels that blend red with blue still pass:
     * red above 0xC0 and blue below 0x40.
     */
    private static boolean isRed(int color) {
        return Color.red(color) > 0xC0 && Color.blue(color) < 0x40;
    }

    /**
     * A full press of the back key, down then up, followed by idling so any dialog or finish it
     * causes has happened.
     */
    private void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Compares by the top-left pixel of the background bitmap; the cast throws unless the
     * background is a BitmapDrawable.
     */
    private int backgroundColor(View view) {
        return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
    }

    private int drawableColor(int id) {
        return BitmapFactory.decodeResource(activity.getResources(), id).getPixel(0, 0);
    }

    /**
     * The folder where saved pictures are looked for; its absence shows that nothing was saved.
     */
    private File screenshotsDir() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Screenshots");
    }

    /**
     * Polls up to 500 times, 10 ms apart (about five seconds), idling the main looper each time,
     * for an activity started by work that may still be running when the click returns. Returns
     * the first started Intent, or fails.
     */
    private Intent awaitStartedActivity() throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                return started;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no activity was started");
    }

    @Test
    public void opensPictureInPortrait() throws Exception {
        start(picture(Color.BLUE), false);
        assertEquals(WIDTH, panel.getFloorWidth());
        assertEquals(HEIGHT, panel.getFloorHeight());
        // Blue at (10,10) shows the file was loaded as it is.
        assertEquals(Color.BLUE, pixel(10, 10));
        for (int id : new int[] {R.id.oppo_undo, R.id.oppo_cut, R.id.oppo_scrawl, R.id.oppo_share, R.id.oppo_cancel}) {
            assertTrue(activity.findViewById(id).isEnabled());
        }
        // Save starts disabled because an unedited picture has nothing to save.
        assertFalse(activity.findViewById(R.id.oppo_save).isEnabled());
        // oppo_free_short exists only in the landscape layout, as the next test checks.
        assertNull(activity.findViewById(R.id.oppo_free_short));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensLandscapeLayoutsAndSizes() throws Exception {
        start(picture(Color.BLUE), true);
        assertNotNull(activity.findViewById(R.id.oppo_free_short));
        assertEquals(WIDTH, panel.getFloorWidth());

        // In landscape the popups take their _land backgrounds and dimensions.
        PopupWindow cut = press(R.id.oppo_cut);
        assertEquals(drawableColor(R.drawable.oppo_free_fun_select_dialog_land_cut), backgroundColor(cut.getContentView()));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.pop_width_cut_land), cut.getWidth());
        cut.dismiss();
        PopupWindow draw = press(R.id.oppo_scrawl);
        assertEquals(drawableColor(R.drawable.oppo_free_fun_select_dialog_land_draw), backgroundColor(draw.getContentView()));
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.pop_height_draw_land), draw.getHeight());
    }

    @Test
    public void missingPictureToastsAndFinishes() {
        // With no file at the path, the activity toasts file_no_exist and finishes.
        start("/no/such/picture.png", false);
        assertEquals(activity.getString(R.string.file_no_exist), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void popupMenusListTheToolsAndPickOne() throws Exception {
        start(picture(Color.BLUE), false);
        View cutButton = activity.findViewById(R.id.oppo_cut);
        View scrawlButton = activity.findViewById(R.id.oppo_scrawl);

        PopupWindow cut = press(R.id.oppo_cut);
        assertTrue(cut.isShowing());
        assertEquals(2, grid(cut).getAdapter().getCount());
        View item = grid(cut).getAdapter().getView(1, null, grid(cut));
        assertEquals(activity.getString(R.string.oppo_rect_cut_text),
                ((TextView) item.findViewById(R.id.oppo_fun_text)).getText().toString());
        assertNotNull(item.findViewById(R.id.oppo_fun_icon).getBackground());
        // While its popup is open, a button shows its _pressed drawable; opening the other popup
        // puts it back to _normal.
        assertEquals(drawableColor(R.drawable.oppo_cut_pressed), backgroundColor(cutButton));
        grid(cut).performItemClick(null, 1, 1);
        assertFalse(cut.isShowing());

        PopupWindow draw = press(R.id.oppo_scrawl);
        assertEquals(4, grid(draw).getAdapter().getCount());
        assertEquals(drawableColor(R.drawable.oppo_draw_pressed), backgroundColor(scrawlButton));
        assertEquals(drawableColor(R.drawable.oppo_cut_normal), backgroundColor(cutButton));
        grid(draw).performItemClick(null, 3, 3);
        assertFalse(draw.isShowing());
    }

    @Test
    public void freeCutKeepsTheInsideOfTheLoop() throws Exception {
        start(picture(Color.BLUE), false);
        // No pick here: free cut is the tool at start. The loop through (60,60), (160,60),
        // (160,160) and (60,160) bounds a 100x100 box, so the cut picture is 100x100, with the
        // corner pixel (99,99) transparent.
        drag(60, 60, 160, 60, 160, 160, 60, 160, 60, 60);
        assertEquals(100, panel.getFloorWidth());
        assertEquals(100, panel.getFloorHeight());
        assertEquals(Color.BLUE, pixel(50, 50));
        assertEquals(0, Color.alpha(pixel(99, 99)));
        assertTrue(activity.findViewById(R.id.oppo_save).isEnabled());
    }

    @Test
    public void rectangleCutKeepsTheDraggedRectangle() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_cut, 1);
        // The box spans from the down point to the up point, (40,60) to (140,200): 100 wide, 140
        // high, with (99,139) as its last pixel.
        drag(40, 60, 100, 100, 140, 200);
        assertEquals(100, panel.getFloorWidth());
        assertEquals(140, panel.getFloorHeight());
        assertEquals(Color.BLUE, pixel(99, 139));
        assertTrue(activity.findViewById(R.id.oppo_save).isEnabled());
    }

    @Test
    public void rectangleCutIsClampedToThePictureAndNeedsAnArea() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_cut, 1);
        // A vertical drag has no width, so nothing is cut and Save stays disabled.
        drag(40, 60, 40, 200);
        assertEquals(WIDTH, panel.getFloorWidth());
        assertFalse(activity.findViewById(R.id.oppo_save).isEnabled());
        // From (200,300) to (400,500) the box runs off the 260x381 picture and is clamped to
        // 60x81.
        drag(200, 300, 300, 400, 400, 500);
        assertEquals(WIDTH - 200, panel.getFloorWidth());
        assertEquals(HEIGHT - 300, panel.getFloorHeight());
    }

    @Test
    public void freeDrawPaintsTheStroke() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 0);
        // A horizontal stroke at y=100 from x=30 to 200: (120,100) lies on it, and (120,150) is 50
        // px away.
        drag(30, 100, 100, 100, 200, 100);
        assertTrue(isRed(pixel(120, 100)));
        assertEquals(Color.BLUE, pixel(120, 150));
        assertTrue(activity.findViewById(R.id.oppo_save).isEnabled());

        // a later tap without a move is no edit: one undo takes the stroke away
        drag(20, 300);
        click(R.id.oppo_undo);
        assertEquals(Color.BLUE, pixel(120, 100));
        // With the stroke undone no edit remains, so Save is disabled again.
        assertFalse(activity.findViewById(R.id.oppo_save).isEnabled());
    }

    @Test
    public void rectangleDrawOutlinesTheDraggedBox() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 1);
        // Dragged up-left from (140,120) to (40,40): (90,40) is on the top edge and (140,80) on
        // the right, while the middle (90,80) stays blue because the box is only outlined.
        drag(140, 120, 90, 80, 40, 40);
        assertTrue(isRed(pixel(90, 40)));
        assertTrue(isRed(pixel(140, 80)));
        assertEquals(Color.BLUE, pixel(90, 80));
    }

    @Test
    public void arrowDrawHasItsHeadAtTheUpPoint() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 2);
        drag(40, 200, 120, 200, 200, 200);
        assertTrue(isRed(pixel(120, 200)));
        // the head's strokes leave the up point at 30 degrees, 5 strokes (20 px) long
        assertTrue(isRed(pixel(187, 192)));
        // (53,192) is the same offset from the start point as (187,192) is from the up point, and
        // stays blue: there is no head at the start.
        assertEquals(Color.BLUE, pixel(53, 192));
    }

    @Test
    public void circleDrawOutlinesAnOvalInTheDraggedBox() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 3);
        // The box is (40,40) to (140,140). (90,40) and (40,90) are the oval's top and left, while
        // the box corner (42,42) and the centre (90,90) stay blue.
        drag(40, 40, 100, 100, 140, 140);
        assertTrue(isRed(pixel(90, 40)));
        assertTrue(isRed(pixel(40, 90)));
        assertEquals(Color.BLUE, pixel(42, 42));
        assertEquals(Color.BLUE, pixel(90, 90));
    }

    @Test
    public void undoRemovesTheLastEditAndReplaysTheOthers() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_cut, 1);
        // The first edit cuts the picture to 220x340. Five drawings follow, the last a rectangle
        // whose top edge covers (170,60).
        drag(20, 20, 100, 100, 240, 360);
        pick(R.id.oppo_scrawl, 0);
        drag(20, 20, 110, 20, 200, 20);
        pick(R.id.oppo_scrawl, 1);
        drag(20, 60, 120, 120);
        pick(R.id.oppo_scrawl, 3);
        drag(20, 160, 120, 260);
        pick(R.id.oppo_scrawl, 2);
        drag(150, 200, 150, 320);
        pick(R.id.oppo_scrawl, 1);
        drag(140, 60, 200, 120);
        assertTrue(isRed(pixel(170, 60)));

        // One undo drops only that last rectangle. The cut size stays, and the earlier stroke,
        // rectangle, circle and arrow are redrawn, as the red points show.
        click(R.id.oppo_undo);
        assertEquals(220, panel.getFloorWidth());
        assertEquals(340, panel.getFloorHeight());
        assertEquals(Color.BLUE, pixel(170, 60));
        assertTrue(isRed(pixel(100, 20)));
        assertTrue(isRed(pixel(70, 60)));
        assertTrue(isRed(pixel(70, 160)));
        assertTrue(isRed(pixel(150, 260)));
        assertTrue(activity.findViewById(R.id.oppo_save).isEnabled());

        // Five more undos remove the rest, the cut included, bringing back the full picture and
        // disabling Save.
        for (int i = 0; i < 5; i++) {
            click(R.id.oppo_undo);
        }
        assertEquals(WIDTH, panel.getFloorWidth());
        assertEquals(Color.BLUE, pixel(70, 60));
        assertFalse(activity.findViewById(R.id.oppo_save).isEnabled());
    }

    @Test
    public void saveWritesThePngAndFinishes() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_cut, 1);
        // The box is (10,10) to (110,60), so the saved PNG is 100x50.
        drag(10, 10, 100, 100, 110, 60);
        click(R.id.oppo_save);

        File[] saved = screenshotsDir().listFiles();
        assertEquals(1, saved.length);
        // The file name is Screenshot_ followed by digits and dashes, and its path is what the
        // media insert records under _data.
        assertTrue(saved[0].getName().matches("Screenshot_[-0-9]+\\.png"));
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(100, png.getWidth());
        assertEquals(50, png.getHeight());
        assertEquals(saved[0].getPath(), shadowOf(activity.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString("_data"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsTheSavedPictureWhenEdited() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 1);
        drag(20, 20, 60, 60);
        // Sharing an edited picture toasts in_saving, saves it, then starts a chooser wrapping an
        // ACTION_SEND with the saved file's Uri.
        click(R.id.oppo_share);
        assertEquals(activity.getString(R.string.in_saving), ShadowToast.getTextOfLatestToast());

        Intent chooser = awaitStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        File saved = screenshotsDir().listFiles()[0];
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareAfterAFailedSaveSendsTheOriginalAndSavesAgain() throws Exception {
        String path = picture(Color.BLUE);
        start(path, false);
        pick(R.id.oppo_scrawl, 1);
        drag(20, 20, 60, 60);
        // A plain file where the Screenshots folder should be makes saving fail. Share then sends
        // the original picture, and Save stays enabled because the edit is still unsaved.
        File blocker = screenshotsDir();
        blocker.getParentFile().mkdirs();
        assertTrue(blocker.createNewFile());
        click(R.id.oppo_share);
        Intent send = awaitStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(activity.findViewById(R.id.oppo_save).isEnabled());

        // With the blocking file gone, the next share saves and sends the new file.
        assertTrue(blocker.delete());
        click(R.id.oppo_share);
        send = awaitStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(screenshotsDir().listFiles()[0]), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareSendsTheOriginalWhenUnedited() throws Exception {
        String path = picture(Color.BLUE);
        start(path, false);
        click(R.id.oppo_share);
        Intent send = awaitStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // Unedited, share sends the input file itself and writes nothing, so the folder is never
        // made.
        assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertFalse(screenshotsDir().exists());
    }

    @Test
    public void cancelFinishesWithoutSaving() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 1);
        drag(20, 20, 60, 60);
        // Cancel leaves even an edited picture without saving or asking.
        click(R.id.oppo_cancel);
        assertTrue(activity.isFinishing());
        assertFalse(screenshotsDir().exists());
    }

    @Test
    public void backAsksBeforeLeavingAnEditedPicture() throws Exception {
        start(picture(Color.BLUE), false);
        pick(R.id.oppo_scrawl, 1);
        drag(20, 20, 60, 60);
        // With an edit pending, back opens an exit_title/exit_message dialog. Its negative button
        // keeps the activity; after a second back, the positive button finishes it.
        back();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.exit_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        back();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backLeavesAnUneditedPicture() throws Exception {
        start(picture(Color.BLUE), false);
        // Without edits, back finishes at once and shows no dialog.
        back();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newIntentLoadsTheNewPicture() throws Exception {
        ActivityController<OppoFreeScreenshotsActivity> controller = start(picture(Color.BLUE), false);
        Intent next = new Intent().putExtra("img_path", picture(Color.GREEN)).putExtra("img_land", false);
        // The activity is paused and stopped, handed a new Intent with a green picture, then
        // restarted and resumed; the panel must then show the green picture.
        controller.pause().stop().newIntent(next).restart().resume();
        assertEquals(Color.GREEN, pixel(10, 10));
        assertFalse(activity.isFinishing());
    }
}
