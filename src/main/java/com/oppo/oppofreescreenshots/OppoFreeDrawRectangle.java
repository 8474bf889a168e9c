/*
 * Rectangle drawing tool: down starts a zero-size box at the touch, each move stretches it from
 * that start point, and up draws it on the panel's floor canvas and adds it to SAVED_PATH. Until
 * up, onDraw shows it on the surface canvas.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.RectF;

public class OppoFreeDrawRectangle extends OppoFreeBase {
    private int mStartX;
    private int mStartY;

    @Override
    public void onTouchDown(OppoFreeDrawView panel, Point touchPoint) {
        drawPath = new OppoDrawPath();
        drawPath.paint = mPaint;
        drawPath.type = OppoDrawPath.RECTANGLE;
        drawPath.rect = new RectF(touchPoint.x, touchPoint.y, touchPoint.x, touchPoint.y);
        mStartX = touchPoint.x;
        mStartY = touchPoint.y;
    }

    @Override
    public void onTouchMove(OppoFreeDrawView panel, Point touchPoint) {
        // Min and max order the corners whatever way the drag goes: from (140,120) to (40,40) the
        // box becomes (40,40,140,120).
        drawPath.rect.set(Math.min(mStartX, touchPoint.x), Math.min(mStartY, touchPoint.y),
                Math.max(mStartX, touchPoint.x), Math.max(mStartY, touchPoint.y));
    }

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        onTouchMove(panel, touchPoint);
        drawShape(panel.getFloorCanvas());
        panel.SAVED_PATH.add(drawPath);
        drawPath = null;
    }

    @Override
    public void onDraw(Canvas surfaceCanvas) {
        if (null != drawPath) {
            drawShape(surfaceCanvas);
        }
    }

    protected void drawShape(Canvas canvas) {
        canvas.drawRect(drawPath.rect, mPaint);
    }
}
