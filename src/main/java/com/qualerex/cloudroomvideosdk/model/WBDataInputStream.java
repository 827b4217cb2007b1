/*
 * Reads a big-endian binary layout of colors, rectangles, length-prefixed byte blocks, UTF-8
 * strings and encoded images from a wrapped stream. Byte blocks carry a four-byte length, which is
 * big-endian by default or little-endian on request. readString and readBitmap both go through
 * readBytes, so fields must be read in exactly the order they were written.
 */
package com.qualerex.cloudroomvideosdk.model;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.annotation.NonNull;

import java.io.DataInputStream;
import java.io.InputStream;

public class WBDataInputStream extends DataInputStream {
    public WBDataInputStream(@NonNull InputStream in) {
        super(in);
    }

    // Each channel is stored as a 16-bit value; only the low byte is kept.
    public int readColor() throws Exception {
        // Consumes eleven bytes in total: one leading byte, two bytes per channel in ARGB order,
        // then a trailing two-byte value that is discarded.
        readByte();
        int a = (readByte() & 0xFF);
        readByte();
        int r = (readByte() & 0xFF);
        readByte();
        int g = (readByte() & 0xFF);
        readByte();
        int b = (readByte() & 0xFF);
        readByte();
        readShort();
        return Color.argb(a, r, g, b);
    }

    String readString() throws Exception {
        byte[] bytes = readBytes(false);
        // A zero or negative length makes readBytes return null, and that comes back here as an
        // empty string rather than null.
        return bytes == null ? "" : new String(bytes, "UTF-8");
    }

    byte[] readBytes() throws Exception {
        return readBytes(false);
    }

    byte[] readBytes(boolean bLittleEndian) throws Exception {
        int len = bLittleEndian ? readLitteEndianInt() : readInt();
        byte[] bytes = null;
        // A zero or negative length reads no payload and yields null, so callers must handle null.
        if (len <= 0) {
            bytes = null;
        } else {
            bytes = new byte[len];
            readFully(bytes);
        }
        return bytes;
    }

    Bitmap readBitmap(boolean bLittleEndian) throws Exception {
        Bitmap bmp = null;
        byte[] imgBytes = readBytes(bLittleEndian);
        try {
            // A null block, a block of 20,000,000 bytes or more, or bytes BitmapFactory cannot
            // decode all leave bmp null; the exception from a null block is caught below.
            if (imgBytes.length < 20000000) {
                bmp = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bmp;
    }

    int readLitteEndianInt() throws Exception {
        int iRst = 0;
        // Builds the value lowest byte first; for example, bytes 0x10 0x00 0x00 0x00 give 16.
        iRst |= (readByte() & 0xFF);
        iRst |= (readByte() & 0xFF) << 8;
        iRst |= (readByte() & 0xFF) << 16;
        iRst |= (readByte() & 0xFF) << 24;
        return iRst;
    }

    Rect readRect() throws Exception {
        // Stores left, top, width and height as signed shorts, and rebuilds right and bottom by
        // adding. For example, 10, 20, 30, 40 gives Rect(10, 20, 40, 60).
        int left = readShort();
        int top = readShort();
        int width = readShort();
        int height = readShort();
        Rect rect = new Rect(left, top, left + width, top + height);
        return rect;
    }
}
