/*
 * Whiteboard image kinds coded by ordinal, from WBIT_IMG 0 to WBIT_PPT 2; the private reverse
 * lookup returns WBIT_IMG for codes outside that range.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

public enum WBIMGTYPE_V2 {
    WBIT_IMG,
    WBIT_PPTANIM,
    WBIT_PPT;
    public int value() {
        return this.ordinal();
    }
    private int ASTATUS_value() {
        return this.value();
    }
    private static WBIMGTYPE_V2 valueOf(int value) {
        WBIMGTYPE_V2 tmp = WBIT_IMG;
        for (WBIMGTYPE_V2 val : WBIMGTYPE_V2.values()) {
            if (val.value() == value) {
                tmp = val;
                break;
            }
        }
        return tmp;
    }
}
