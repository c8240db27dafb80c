// Stand-in for Curtain (qw): the outline cut out around a highlighted view.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public interface Shape {

    void drawShape(Canvas canvas, Paint paint, RectF rect);
}
