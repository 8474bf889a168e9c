/*
 * Rectangle cut: on up, the dragged box is clamped to the picture. If it still has an area, the
 * floor bitmap is cropped to it and the cut is kept in SAVED_PATH as a CUT.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

/** The rectangle cut: the rectangle tool's drag and outline, then the picture is cut to it. */
public class OppoRegionCut extends OppoFreeDrawRectangle {

    @Override
    public void onTouchUp(OppoFreeDrawView panel, Point touchPoint) {
        onTouchMove(panel, touchPoint);
        RectF rect = drawPath.rect;
        int left = Math.max(0, (int) rect.left);
        int top = Math.max(0, (int) rect.top);
        int right = Math.min((int) rect.right, panel.getFloorWidth());
        int bottom = Math.min((int) rect.bottom, panel.getFloorHeight());
        // A box with no area is dropped and nothing is saved: a vertical drag from (40,60) to
        // (40,200) gives a width of 0.
        if ((right - left > 0) && (bottom - top > 0)) {
            Path path = new Path();
            path.addRect(left, top, right, bottom, Path.Direction.CW);
            panel.ImageCrop(panel.floorBitmap, path, left, top, right - left, bottom - top);
            drawPath.type = OppoDrawPath.CUT;
            drawPath.cutArea = new int[] {left, top, right - left, bottom - top};
            drawPath.path = path;
            panel.SAVED_PATH.add(drawPath);
        }
        drawPath = null;
    }
}
