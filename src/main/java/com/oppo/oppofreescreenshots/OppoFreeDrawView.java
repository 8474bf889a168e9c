/*
 * Editing view for a screenshot: it loads an image file into a floor bitmap scaled to 0.8125 of
 * the display, passes touch gestures to the current tool, and draws the floor with a surface
 * bitmap of tool previews on top. Tools write finished edits into the floor and append records to
 * the static SAVED_PATH list. Undo drops the last record, reloads the file and replays the rest in
 * order. setFilePath must come before initPanel, which must come before any touch, draw or tool
 * change. saveToSDCard writes the floor as a PNG and registers it with MediaStore.
 */
package com.oppo.oppofreescreenshots;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class OppoFreeDrawView extends View {
    /**
     * floorBitmap holds the committed image with its edits; surfaceBitmap is a transparent layer
     * for the active tool's preview, erased on every move and release.
     */
    public Bitmap floorBitmap, surfaceBitmap;
    /**
     * Static, so the canvases are shared across instances; ImageCrop and reInitBitmap replace
     * floorCanvas whenever floorBitmap is replaced, and tools reach it through getFloorCanvas.
     */
    public static Canvas floorCanvas, surfaceCanvas;
    private Paint mBitmapPaint;
    public Bitmap mOldBitmap;
    public Bitmap mNewBitmap;
    private Context mContext;
    private OppoFreeBase mOppoFree = null;
    private Point eventPoint;
    /**
     * Gesture state runs TOUCH_RESET, then TOUCH_DOWN on press and TOUCH_MOVE on the first move;
     * only a gesture that reached TOUCH_MOVE is committed.
     */
    private int mTouchState = TOUCH_RESET;
    private int mTouchDownX = -1;
    private int mTouchDownY = -1;
    private String mFilePath;
    private int screenWidth;
    private int screenHeight;
    private int windowWidth, windowHeight;

    private String mImageFilePath;
    private String mImageFileName;
    private File file;
    /**
     * Number of records at the last successful save; 0 means there is no valid saved file.
     */
    private int count = 0;

    private long mImageTime;
    /**
     * Edit history shared with the tools, which append to it through panel.SAVED_PATH; initPanel
     * replaces it with a new list.
     */
    public static List<OppoDrawPath> SAVED_PATH;
    /**
     * Copy of SAVED_PATH taken at the last save, used to tell whether anything has changed since.
     */
    private List<OppoDrawPath> TEMP_SAVED_PATH = new ArrayList<OppoDrawPath>();

    private static final int TOUCH_RESET = -1;
    private static final int TOUCH_DOWN = 1;
    private static final int TOUCH_MOVE = 2;
    private static final int TOUCH_UP = 3;
    private static final String SCREENSHOT_FILE_PATH_TEMPLATE = "%s/%s/%s";
    private static final String SCREENSHOT_FILE_NAME_TEMPLATE = "Screenshot_%s.png";
    private static final String SCREENSHOTS_DIR_NAME = "Screenshots";

    private OnEditedListener mOnEditedListener;

    public interface OnEditedListener {
        public void OnEdited();
    }

    public OppoFreeDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display d = wm.getDefaultDisplay();
        // Working size is 8125/10000 of the display, e.g. 1080 x 1920 gives 877 x 1560 after
        // integer division.
        screenWidth = d.getWidth() * 8125 / 10000;
        screenHeight = d.getHeight() * 8125 / 10000;
        windowWidth = d.getWidth();
        windowHeight = d.getHeight();
    }

    public OppoFreeDrawView(Context context) {
        this(context, null);
        mContext = context;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public int getFloorWidth() {
        return floorBitmap != null ? floorBitmap.getWidth() : 0;
    }

    public Bitmap getFloorBitmap() {
        return floorBitmap;
    }

    public Canvas getFloorCanvas() {
        return floorCanvas;
    }

    public int getFloorHeight() {
        return floorBitmap != null ? floorBitmap.getHeight() : 0;
    }

    public void destroy() {
        if (floorBitmap != null)
            floorBitmap.recycle();
        if (surfaceBitmap != null)
            surfaceBitmap.recycle();
        floorBitmap = null;
        surfaceBitmap = null;
    }

    public boolean isBitmapNotExist() {
        return loadBitmap(mFilePath) == null;
    }

    /**
     * Returns a mutable ARGB_8888 bitmap of exactly screenWidth x screenHeight, or null if any
     * step throws, e.g. when the file cannot be decoded.
     */
    private Bitmap loadBitmap(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            BitmapFactory.decodeFile(path, options);
            int picWidth = options.outWidth;
            int picHeight = options.outHeight;

            float widthRatio = 0, heightRatio = 0;
            // Downsample only when the picture is larger than the scaled screen area
            if (picWidth > screenWidth || picHeight > screenHeight) {
                widthRatio = (float) picWidth / (screenWidth);
                heightRatio = (float) picHeight / (screenHeight);
            }
            options.inJustDecodeBounds = false;
            float maxRatio = Math.max(widthRatio, heightRatio);
            // The ratio is truncated to an int sample size, e.g. a 2160 x 3840 picture on an 877 x
            // 1560 area gives ratios of about 2.46 and a sample size of 2. A picture within the
            // area gives 0, meaning no subsampling.
            options.inSampleSize = (int) maxRatio;
            Bitmap mutableBitmap = null;
            Bitmap decodedBitmap = BitmapFactory.decodeFile(path, options);
            // A decoded bitmap that is not mutable is copied into a mutable one so canvases can
            // draw on it.
            if (!decodedBitmap.isMutable()) {
                mutableBitmap = decodedBitmap.copy(Bitmap.Config.ARGB_8888, true);
                decodedBitmap.recycle();
            } else {
                mutableBitmap = BitmapFactory.decodeFile(path, options);
            }
            // Stretches to the working size without keeping the aspect ratio, so all later
            // coordinates share the screen-sized space.
            return Bitmap.createScaledBitmap(mutableBitmap, screenWidth, screenHeight, true);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Starts with the free cut tool and an empty history; the floor comes from mFilePath, so
     * setFilePath must be called first.
     */
    public void initPanel() {
        mOppoFree = new OppoFreeCut();
        eventPoint = new Point();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

        floorBitmap = loadBitmap(mFilePath);
        floorCanvas = new Canvas(floorBitmap);
        surfaceBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
        surfaceCanvas = new Canvas(surfaceBitmap);
        surfaceCanvas.drawColor(Color.TRANSPARENT);

        SAVED_PATH = new ArrayList<OppoDrawPath>();
        SAVED_PATH.clear();
    }

    @Override
    @SuppressLint("WrongCall")
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Turns on anti-aliasing and bitmap filtering for everything drawn in this frame.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        if (floorBitmap != null) {
            canvas.drawBitmap(floorBitmap, 0, 0, mBitmapPaint);
            // Draw order matters: the floor goes first, then the tool paints its preview into
            // surfaceBitmap, which is laid over the floor.
            mOppoFree.onDraw(surfaceCanvas);
            canvas.drawBitmap(surfaceBitmap, 0, 0, mBitmapPaint);
        }
    }

    /**
     * Removes the newest record and notifies the listener even when the list was empty, then
     * rebuilds the image from the file.
     */
    public void undo() {
        if (SAVED_PATH != null && SAVED_PATH.size() > 0) {
            SAVED_PATH.remove(SAVED_PATH.size() - 1);
        }
        if (mOnEditedListener != null) {
            mOnEditedListener.OnEdited();
        }
        redrawOnBitmap();
    }

    /**
     * Reloads the unedited image and resizes the view to it, which requires a RelativeLayout
     * parent for the cast. The surface is recreated at the same size, so any preview is lost.
     */
    public void reInitBitmap() {
        floorBitmap = loadBitmap(mFilePath);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.width = floorBitmap.getWidth();
        layoutParams.height = floorBitmap.getHeight();
        setLayoutParams(layoutParams);
        floorCanvas = new Canvas(floorBitmap);
        floorCanvas.setBitmap(floorBitmap);
        surfaceBitmap = Bitmap.createBitmap(layoutParams.width, layoutParams.height,
                Bitmap.Config.ARGB_8888);
        surfaceCanvas = new Canvas(surfaceBitmap);
        surfaceCanvas.drawColor(Color.TRANSPARENT);
    }

    /**
     * Replays every record in list order on the freshly loaded floor. Order matters because a CUT
     * replaces floorBitmap and floorCanvas with the cropped image, so later records draw onto it
     * in the coordinates they were recorded in.
     */
    private void redrawOnBitmap() {
        reInitBitmap();
        Iterator<OppoDrawPath> iter = SAVED_PATH.iterator();
        while (iter.hasNext()) {
            OppoDrawPath path = iter.next();
            switch (path.type) {
                case OppoDrawPath.PATH:
                    floorCanvas.drawPath(path.path, path.paint);
                    break;
                case OppoDrawPath.RECTANGLE:
                    floorCanvas.drawRect(path.rect, path.paint);
                    break;
                case OppoDrawPath.CIRCLE:
                    floorCanvas.drawPath(path.path, path.paint);
                    break;
                case OppoDrawPath.ARROW:
                    OppoFreeDrawArrow.drawAL(floorCanvas, path.arrowLoc[0], path.arrowLoc[1],
                            path.arrowLoc[2], path.arrowLoc[3]);
                    break;
                case OppoDrawPath.CUT:
                    ImageCrop(floorBitmap, path.path, path.cutArea[0], path.cutArea[1],
                            path.cutArea[2], path.cutArea[3]);
                    break;
            }
        }
        invalidate();
    }

    /**
     * Clips a screen-sized transparent bitmap to the path, draws the current floorBitmap into it
     * and copies the rectangle (retX, retY, width, height) out as the new floor, so pixels outside
     * the path stay transparent. E.g. a box at 100,200 of 300 x 150 gives a 300 x 150 floor, and
     * the view shrinks to match. A zero or negative width or height changes nothing.
     */
    public void ImageCrop(Bitmap bitmap, Path path, int retX, int retY, int width, int height) {
        if (width > 0 && height > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
            Bitmap b = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b); 
            canvas.clipPath(path);
            canvas.drawBitmap(floorBitmap, 0, 0, mBitmapPaint);
            canvas.release();
            floorBitmap = Bitmap.createBitmap(b, retX, retY, width, height);
            floorCanvas = new Canvas(floorBitmap);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Coordinates are truncated to ints, and the same Point object is reused for every event,
        // so tools copy the values they keep.
        eventPoint.set((int) event.getX(), (int) event.getY());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mTouchState == TOUCH_RESET) {
                    mTouchState = TOUCH_DOWN;
                }
                mOppoFree.onTouchDown(this, eventPoint);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mTouchState == TOUCH_DOWN) {
                    mTouchState = TOUCH_MOVE;
                }
                mOppoFree.onTouchMove(this, eventPoint);
                // Clearing after the tool extends its path removes the old preview; invalidate
                // then redraws the new one through onDraw.
                surfaceBitmap.eraseColor(Color.TRANSPARENT);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A tap with no move never reaches the tool's onTouchUp, so nothing is committed
                // or recorded; cancel is handled like release.
                if (mTouchState == TOUCH_MOVE) {
                    mOppoFree.onTouchUp(this, eventPoint);
                    if (mOnEditedListener != null) {
                        mOnEditedListener.OnEdited();
                    }
                    surfaceBitmap.eraseColor(Color.TRANSPARENT);
                    invalidate();
                }
                mTouchState = TOUCH_RESET;
                break;
        }
        return true;
    }

    public void setOnEditedListener(OnEditedListener listener) {
        mOnEditedListener = listener;
    }

    /**
     * 0 selects the pen, 1 the rectangle, 2 the arrow, 3 the circle, and any other value the pen.
     * Drawing surfaceBitmap into the floor afterwards merges whatever preview it holds.
     */
    public void setFreeDrawType(int freeDrawType) {
        switch (freeDrawType) {
            case 0:
                mOppoFree = new OppoFreeDrawPath();
                break;
            case 1:
                mOppoFree = new OppoFreeDrawRectangle();
                break;
            case 2:
                mOppoFree = new OppoFreeDrawArrow();
                break;
            case 3:
                mOppoFree = new OppoFreeDrawCircle();
                break;
            default:
                mOppoFree = new OppoFreeDrawPath();
                break;
        }
        floorCanvas.drawBitmap(surfaceBitmap, 0, 0, mBitmapPaint);
    }

    /**
     * 0 selects free cut, 1 region cut, and any other value free cut; the surface is then merged
     * into the floor as in setFreeDrawType.
     */
    public void setFreeCutType(int freeCutType) {
        switch (freeCutType) {
            case 0:
                mOppoFree = new OppoFreeCut();
                break;

            case 1:
                mOppoFree = new OppoRegionCut();
                break;

            default:
                mOppoFree = new OppoFreeCut();
                break;
        }
        floorCanvas.drawBitmap(surfaceBitmap, 0, 0, mBitmapPaint);
    }

    /**
     * True when there are records and either no file has been saved or the list differs from the
     * snapshot. OppoDrawPath does not override equals, so the lists match only when they hold the
     * same objects in the same order.
     */
    public boolean isEdited() {
        return SAVED_PATH != null
                && (!SAVED_PATH.equals(TEMP_SAVED_PATH) || mImageFilePath == null)
                && SAVED_PATH.size() != 0;
    }

    /**
     * Returns null when there are no edits, and the earlier path when nothing has changed since a
     * successful save. Otherwise it writes a new timestamped PNG and returns its path, or null if
     * writing failed.
     */
    public String saveToSDCard() {
         if (SAVED_PATH.size() == 0) {
            return null;
        } else if (SAVED_PATH.equals(TEMP_SAVED_PATH) && mImageFilePath != null && count != 0) {
            return mImageFilePath;
        }
        mImageTime = System.currentTimeMillis();
        String imageDate = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SS").format(new Date(
                mImageTime));
        String imageDir = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES).getAbsolutePath();
        mImageFileName = String.format(SCREENSHOT_FILE_NAME_TEMPLATE, imageDate);
        mImageFilePath = String.format(SCREENSHOT_FILE_PATH_TEMPLATE, imageDir, SCREENSHOTS_DIR_NAME, mImageFileName);
        // The snapshot is taken before writing; a failure resets mImageFilePath and count, so the
        // next call writes again.
        count = SAVED_PATH.size();
        TEMP_SAVED_PATH.clear();
        TEMP_SAVED_PATH.addAll(SAVED_PATH);
        file = new File(mImageFilePath);
        try {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            OutputStream out = new FileOutputStream(mImageFilePath);
            boolean compressComplete;
            try {
                compressComplete = floorBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                out.close();
            }
            ContentResolver resolver = mContext.getContentResolver();
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DATA, mImageFilePath);
            values.put(MediaStore.Images.ImageColumns.TITLE, mImageFileName);
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, mImageFileName);
            values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, mImageTime);
            values.put(MediaStore.Images.ImageColumns.DATE_ADDED, mImageTime);
            values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, mImageTime);
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
            values.put(MediaStore.Images.ImageColumns.WIDTH, floorBitmap.getWidth());
            values.put(MediaStore.Images.ImageColumns.HEIGHT, floorBitmap.getHeight());
            Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            values.clear();
            InputStream inputStream = resolver.openInputStream(uri);
            int size = inputStream.available();
            inputStream.close();
            values.put(MediaStore.Images.ImageColumns.SIZE, size);
            uri = uri.buildUpon().appendQueryParameter("notifyMtp", "1").build();
            resolver.update(uri, values, null, null);
            // Remove an empty or failed file together with its media entry
            long fileLength = file.length();
            // By operator precedence this reads (the file exists and is empty) or compression
            // failed; in either case the file and its media row are removed.
            if ((file != null) && file.exists() && (fileLength == 0) || !compressComplete) {
                file.delete();
                resolver.delete(uri, null, null);
                mImageFilePath = null;
                count = 0;
            }

        } catch (IOException e) {
            e.printStackTrace();
            mImageFilePath = null;
            count = 0;
        }

        // Posted to the view's message queue, so listeners are notified on the UI thread whether
        // or not the save succeeded.
        post(new Runnable() {

            @Override
            public void run() {
                if (mOnEditedListener != null) {
                    mOnEditedListener.OnEdited();
                }
            }
        });
        return mImageFilePath;
    }
}
