package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;

/** An oval in the dragged box: the rectangle tool's drag, kept as a CIRCLE path. */
public class OppoFreeDrawCircle extends OppoFreeDrawRectangle {

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        onTouchMove(panel, touchPoint);
        drawPath.type = OppoDrawPath.CIRCLE;
        drawPath.path = new Path();
        drawPath.path.addOval(drawPath.rect, Path.Direction.CW);
        super.onTouchUp(panel, touchPoint);
    }

    @Override
    protected void drawShape(Canvas canvas) {
        canvas.drawOval(drawPath.rect, mPaint);
    }
}
