/*
 * Maps virtual background modes to fixed integer codes, and keeps a private reverse lookup that
 * returns VBKT_NULL for any code that matches no constant.
 */
package com.qualerex.cloudroomvideosdk.model;

public enum VIRTUALBK_TYPE {
    VBKT_NULL(0),
    VBKT_COLORKEY(1),
    VBKT_HUMANSEG(2);
    private int value = 0;
    private VIRTUALBK_TYPE(int value) {
        this.value = value;
    }
    public int value() {
        return this.value;
    }
    private int VIRTUALBK_TYPE_value() {
        return this.value;
    }

    /**
     * Scans values() in order. For example, 2 yields VBKT_HUMANSEG, while 7 matches nothing and
     * stays VBKT_NULL.
     */
    private static VIRTUALBK_TYPE valueOf(int value) {
        VIRTUALBK_TYPE tmp = VBKT_NULL;
        for (VIRTUALBK_TYPE val : VIRTUALBK_TYPE.values()) {
            if (val.value == value) {
                tmp = val;
                break;
            }
        }
        return tmp;
    }
}
