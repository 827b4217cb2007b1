/*
 * Holds the position, stacking order, numeric type code and color that all whiteboard elements
 * share; subclasses supply drawing and touch tracking.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BaseElement {
    public String elementID = null;
    public int left = 0;
    public int orderID = 0;
    public int top = 0;
    public int type = 0;
    /**
     * Kept as a long; HandPenElement casts it to int before handing it to Paint.
     */
    public long color = 0;
    private boolean local = false;

    public BaseElement(int iLeft, int iTop) {
        this.left = iLeft;
        this.top = iTop;
    }

    /**
     * Copies position, order and color, but leaves elementID, type and the local flag unchanged.
     */
    public void fill(BaseElement e) {
        this.left = e.left;
        this.orderID = e.orderID;
        this.top = e.top;
        this.color = e.color;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
    public abstract void drawElement(Canvas canvas, Paint paint, float showScale);

    public abstract void onTouchMove(int dx, int dy);
}
