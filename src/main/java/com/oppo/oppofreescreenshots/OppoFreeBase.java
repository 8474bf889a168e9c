/*
 * Base of the drawing tools: the panel passes each touch down, move and up to a tool, and onDraw
 * shows the unfinished shape on the surface canvas. drawPath holds that shape between down and up.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

public abstract class OppoFreeBase {
    protected Paint mPaint = newStrokePaint();
    protected Path mPath;
    protected OppoDrawPath drawPath;

    /** The visible outline that every tool draws with. */
    protected static Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is read once, when this paint is made, so a later change to the activity's
        // value leaves this paint as it is.
        paint.setStrokeWidth(OppoFreeScreenshotsActivity.mStrokeWidth);
        return paint;
    }

    public abstract void onTouchDown(OppoFreeDrawView panel, Point touchPoint);

    public abstract void onTouchMove(OppoFreeDrawView panel, Point touchPoint);

    public abstract void onTouchUp(OppoFreeDrawView panel, Point touchPoint);

    public abstract void onDraw(Canvas surfaceCanvas);
}
