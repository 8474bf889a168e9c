/*
 * Freehand pen tool: a press starts a path, moves add quadratic segments through the midpoints of
 * successive touch points, and release burns the stroke into the floor bitmap and records it for
 * undo. onDraw shows the stroke on the surface canvas only while it is in progress.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

public class OppoFreeDrawPath extends OppoFreeBase {
    private float mX;
    private float mY;

    @Override
    public void onTouchDown(OppoFreeDrawView panel, Point touchPoint) {
        drawPath = new OppoDrawPath();
        mPath = new Path();
        // The record holds the same Paint and Path objects the tool draws with, so undo replays
        // the stroke exactly.
        drawPath.paint = mPaint;
        drawPath.path = mPath;
        drawPath.type = OppoDrawPath.PATH;
        mPath.moveTo(touchPoint.x, touchPoint.y);
        mX = touchPoint.x;
        mY = touchPoint.y;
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
    }

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        mPath.lineTo(mX, mY);
        // Drawn onto the floor through the view's shared canvas, so the stroke stays after the
        // surface is erased.
        panel.getFloorCanvas().drawPath(mPath, mPaint);
        panel.SAVED_PATH.add(drawPath);
        mPath = null;
    }

    @Override
    public void onDraw(Canvas surfaceCanvas) {
        if (null != mPath) {
            surfaceCanvas.drawPath(mPath, mPaint);
        }
    }

}
