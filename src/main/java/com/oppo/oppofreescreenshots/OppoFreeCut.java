/*
 * Lasso-crop tool: a press starts a smoothed path, each move extends it and widens a bounding box,
 * and release closes the loop back to the press point and asks the view to crop its floor bitmap
 * to that shape. While a path is in progress, onDraw previews it on the surface canvas. A
 * completed crop is appended to SAVED_PATH as a CUT record with its box, so undo can replay it.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

public class OppoFreeCut extends OppoFreeBase {
    private float mX;
    private float mY;
    private int mStrokeWidth;
    private int mStartX;
    private int mStartY;
    private int mCutMinX;
    private int mCutMinY;
    private int mCutMaxX;
    private int mCutMaxY;

    public OppoFreeCut() {
        mStrokeWidth = OppoFreeScreenshotsActivity.mStrokeWidth;
        mPaint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void onTouchDown(OppoFreeDrawView panel, Point touchPoint) {
        // Min starts at Integer.MAX_VALUE and max at 0, so the first move sets both ends of the
        // box.
        mCutMinY = Integer.MAX_VALUE;
        mCutMinX = Integer.MAX_VALUE;
        mCutMaxY = 0;
        mCutMaxX = 0;
        drawPath = new OppoDrawPath();
        drawPath.type = OppoDrawPath.CUT;
        // cutArea covers the whole floor bitmap until a crop succeeds.
        drawPath.cutArea[0] = 0;
        drawPath.cutArea[1] = 0;
        drawPath.cutArea[2] = panel.getFloorWidth();
        drawPath.cutArea[3] = panel.getFloorHeight();
        mPath = new Path();
        mPath.moveTo(touchPoint.x, touchPoint.y);
        mX = mStartX = touchPoint.x;
        mY = mStartY = touchPoint.y;
    }

    @Override
    public void onTouchMove(OppoFreeDrawView panel, Point touchPoint) {
        float dx = Math.abs(touchPoint.x - mX);
        float dy = Math.abs(touchPoint.y - mY);
        if (dx > 0 || dy > 0) {
            mPath.quadTo(mX, mY, (touchPoint.x + mX) / 2, (touchPoint.y + mY) / 2);
            mX = touchPoint.x;
            mY = touchPoint.y;
        } else if (dx == 0 || dy == 0) {
            mPath.quadTo(mX, mY, (touchPoint.x + 1 + mX) / 2, (touchPoint.y + 1 + mY) / 2);
            mX = touchPoint.x + 1;
            mY = touchPoint.y + 1;
        }
        mCutMinX = (int)Math.min(mX, mCutMinX);
        mCutMaxX = (int)Math.max(mX, mCutMaxX);
        mCutMinY = (int)Math.min(mY, mCutMinY);
        mCutMaxY = (int)Math.max(mY, mCutMaxY);
    }

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        // Joining the end to the press point gives clipPath a closed lasso.
        mPath.lineTo(mStartX, mStartY);
        mCutMinX = Math.max(0, mCutMinX);
        mCutMinY = Math.max(0, mCutMinY);
        mCutMaxX = Math.min(mCutMaxX, panel.getFloorWidth());
        mCutMaxY = Math.min(mCutMaxY, panel.getFloorHeight());
        // A release without moves leaves min at MAX_VALUE and max at 0, so width and height are
        // negative and nothing is cropped or recorded.
        if ((mCutMaxX - mCutMinX > 0) && (mCutMaxY - mCutMinY > 0)) {
            panel.ImageCrop(panel.floorBitmap, mPath, mCutMinX, mCutMinY, mCutMaxX - mCutMinX, mCutMaxY
                    - mCutMinY);
            drawPath.cutArea[0] = mCutMinX;
            drawPath.cutArea[1] = mCutMinY;
            drawPath.cutArea[2] = mCutMaxX - mCutMinX;
            drawPath.cutArea[3] = mCutMaxY - mCutMinY;
            drawPath.path = mPath;
            panel.SAVED_PATH.add(drawPath);
        }
        mPath = null;
    }

    @Override
    public void onDraw(Canvas surfaceCanvas) {
        if (null != mPath) {
            surfaceCanvas.drawPath(mPath, mPaint);
        }
    }

}
