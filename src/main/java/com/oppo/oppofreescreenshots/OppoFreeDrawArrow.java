package com.oppo.oppofreescreenshots;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

public class OppoFreeDrawArrow extends OppoFreeBase {
    private static final double HEAD_ANGLE = Math.PI / 6;
    private static final int HEAD_LENGTH_IN_STROKES = 5;

    @Override
    public void onTouchDown(OppoFreeDrawView panel, Point touchPoint) {
        drawPath = new OppoDrawPath();
        drawPath.type = OppoDrawPath.ARROW;
        drawPath.arrowLoc = new int[] {touchPoint.x, touchPoint.y, touchPoint.x, touchPoint.y};
    }

    @Override
    public void onTouchMove(OppoFreeDrawView panel, Point touchPoint) {
        drawPath.arrowLoc[2] = touchPoint.x;
        drawPath.arrowLoc[3] = touchPoint.y;
    }

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        onTouchMove(panel, touchPoint);
        onDraw(panel.getFloorCanvas());
        panel.SAVED_PATH.add(drawPath);
        drawPath = null;
    }

    @Override
    public void onDraw(Canvas surfaceCanvas) {
        if (null != drawPath) {
            int[] loc = drawPath.arrowLoc;
            drawAL(surfaceCanvas, loc[0], loc[1], loc[2], loc[3]);
        }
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
