/*
 * Writes colors and rectangles in the layout that WBDataInputStream reads back, using the
 * big-endian primitives of DataOutputStream.
 */
package com.qualerex.cloudroomvideosdk.model;

import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import java.io.DataOutputStream;
import java.io.OutputStream;

public class WBDataOutputStream extends DataOutputStream {
    public WBDataOutputStream(@NonNull OutputStream out) {
		super(out);
	}

	// Each channel is written as a 16-bit value with the same byte twice.
	public void writeColor(int color) throws Exception {
        // Matches readColor's eleven-byte layout: a zero byte, each ARGB channel twice, then a
        // zero short.
        writeByte(0);
        writeByte(Color.alpha(color));
        writeByte((Color.alpha(color)));
        writeByte(Color.red(color));
        writeByte((Color.red(color)));
        writeByte(Color.green(color));
        writeByte((Color.green(color)));
        writeByte(Color.blue(color));
        writeByte((Color.blue(color)));
        writeShort(0);
    }

    void writeRect(Rect rect) throws Exception {
        // writeShort keeps only the low 16 bits, so values outside the short range do not read
        // back unchanged. Width and height are derived as right minus left and bottom minus top.
        writeShort(rect.left);
        writeShort(rect.top);
        writeShort(rect.right - rect.left);
        writeShort(rect.bottom - rect.top);
    }
}
