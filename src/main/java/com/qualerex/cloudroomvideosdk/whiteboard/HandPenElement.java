/*
 * Freehand stroke element: it keeps points relative to its left/top origin and draws them as a
 * smoothed path scaled by showScale. The constructor records the starting point, and each
 * onTouchMove appends another one.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import java.util.ArrayList;

public class HandPenElement extends BaseElement {
    public int pixel = 0;
    public int style = 0;
    /**
     * Holds offsets from (left, top) in unscaled units. When built by the constructor, the first
     * entry is (0, 0).
     */
    private ArrayList<Point> dot = new ArrayList<Point>();

    public HandPenElement(int iLeft, int iTop, int iPixel) {
        super(iLeft, iTop);
        this.type = 4;
        this.pixel = iPixel;
        this.style = 1;
        // Records (0, 0) as the first point, because iLeft and iTop equal left and top at this
        // point.
        this.onTouchMove(iLeft, iTop);
    }

    @Override
    public void onTouchMove(int dx, int dy) {
        // Takes absolute coordinates; for example, with left 100, a move to x 130 stores x 30.
        this.dot.add(new Point(dx - left, dy -top));
    }

    @Override
    public void drawElement(Canvas canvas, Paint paint, float showScale) {
        if (dot != null && dot.size() > 0) {
            paint.setColor((int)color);
            paint.setStrokeWidth((float) pixel*showScale);
            paint.setStrokeCap(Paint.Cap.ROUND);
            Path path = new Path();
            float tTop = top*showScale;
            float tLeft = left*showScale;
            path.moveTo(tLeft, tTop);
            if (dot.size() == 1) {
                Point item = dot.get(0);
                float tDotX = tLeft + item.x*showScale;
                float tDotY = tTop + item.y*showScale;
                // Offsets the end by 0.1 so the path is not zero-length; with the round cap, this
                // draws as a dot the width of the stroke.
                path.lineTo(tDotX, tDotY+0.1f);
            } else {
                float tLastDotX = tLeft;
                float tLastDotY = tTop;
                int iDotIndex = 0;
                for (Point item : dot) {
                    iDotIndex++;
                    float tDotX = tLeft + item.x*showScale;
                    float tDotY = tTop + item.y*showScale;
                    // Each step curves toward the midpoint of the previous and current points,
                    // using the previous point as the control. Because the first point is (0, 0),
                    // the first curve stays at the origin.
                    path.quadTo(tLastDotX, tLastDotY, (tLastDotX+tDotX)/2, (tLastDotY+tDotY)/2);
                    // After the last point, one more curve runs from the last midpoint to the last
                    // point so the stroke reaches its end.
                    if(iDotIndex>=dot.size()) {
                        path.quadTo((tLastDotX + tDotX) / 2, (tLastDotY + tDotY) / 2, tDotX, tDotY);
                    }
                    tLastDotX = tDotX;
                    tLastDotY = tDotY;
                }
            }
            canvas.drawPath(path,paint);
        }
    }
}
