/*
 * One recorded edit, kept for undo replay: type picks which fields matter, path and paint for
 * strokes, rect for rectangles, arrowLoc for arrows, cutArea for crops.
 */
package com.oppo.oppofreescreenshots;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class OppoDrawPath {
    public Path path;
    public Paint paint;
    public RectF rect;
    public int[] cutArea = new int[4];
    public int[] arrowLoc = new int[4];
    public int type;

    public static final int PATH = 0;
    public static final int RECTANGLE = 1;
    public static final int CIRCLE = 2;
    public static final int ARROW = 3;
    public static final int CUT = 4;
}
