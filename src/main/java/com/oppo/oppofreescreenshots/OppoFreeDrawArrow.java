package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

/** A line from the down point to the up point, with its head there: the rectangle tool's drag, kept as an ARROW. */
public class OppoFreeDrawArrow extends OppoFreeDrawRectangle {
    private static final double HEAD_ANGLE = Math.PI / 6;
    private static final int HEAD_LENGTH_IN_STROKES = 5;

    @Override
    public void onTouchDown(OppoFreeDrawView panel, Point touchPoint) {
        super.onTouchDown(panel, touchPoint);
        drawPath.type = OppoDrawPath.ARROW;
        drawPath.arrowLoc = new int[] {touchPoint.x, touchPoint.y, touchPoint.x, touchPoint.y};
    }

    @Override
    public void onTouchMove(OppoFreeDrawView panel, Point touchPoint) {
        super.onTouchMove(panel, touchPoint);
        drawPath.arrowLoc[2] = touchPoint.x;
        drawPath.arrowLoc[3] = touchPoint.y;
    }

    @Override
    protected void drawShape(Canvas canvas) {
        int[] loc = drawPath.arrowLoc;
        drawAL(canvas, loc[0], loc[1], loc[2], loc[3]);
    }

    /** Draws a line from (sx, sy) to (ex, ey) with an open arrow head at (ex, ey). */
    public static void drawAL(Canvas canvas, int sx, int sy, int ex, int ey) {
        Paint paint = newStrokePaint();
        float head = paint.getStrokeWidth() * HEAD_LENGTH_IN_STROKES;
        double angle = Math.atan2(ey - sy, ex - sx);
        Path path = new Path();
        path.moveTo(sx, sy);
        path.lineTo(ex, ey);
        for (double side : new double[] {HEAD_ANGLE, -HEAD_ANGLE}) {
            path.moveTo(ex, ey);
            path.lineTo((float) (ex - head * Math.cos(angle + side)),
                    (float) (ey - head * Math.sin(angle + side)));
        }
        canvas.drawPath(path, paint);
    }
}
