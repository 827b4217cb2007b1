/*
 * Whiteboard kinds coded by ordinal, WBV2_WHITE 0 and WBV2_DOC 1; the private reverse lookup falls
 * back to WBV2_WHITE for any other code.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

public enum WBTYPE_V2 {
    WBV2_WHITE,
    WBV2_DOC;
    public int value() {
        return this.ordinal();
    }
    private int ASTATUS_value() {
        return this.value();
    }
    private static WBTYPE_V2 valueOf(int value) {
        WBTYPE_V2 tmp = WBV2_WHITE;
        for (WBTYPE_V2 val : WBTYPE_V2.values()) {
            if (val.value() == value) {
                tmp = val;
                break;
            }
        }
        return tmp;
    }
}
