/*
 * Lists whiteboard shape kinds whose integer codes are their declaration order, from SHAPE_NULL 0
 * to SHAPE_IMAGE 7, so reordering the constants changes the codes.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

public enum ShapeType_V2 {
    SHAPE_NULL,
    SHAPE_PEN,
    SHAPE_LINE,
    SHAPE_RECT,
    SHAPE_ELLIPSE,
    SHAPE_ARROW,
    SHAPE_TEXT,
    SHAPE_IMAGE;
    public int value() {
        return this.ordinal();
    }
    private int ASTATUS_value() {
        return this.value();
    }
    /**
     * Codes outside 0 to 7 fall back to SHAPE_NULL.
     */
    private static ShapeType_V2 valueOf(int value) {
        ShapeType_V2 tmp = SHAPE_NULL;
        for (ShapeType_V2 val : ShapeType_V2.values()) {
            if (val.value() == value) {
                tmp = val;
                break;
            }
        }
        return tmp;
    }
}
