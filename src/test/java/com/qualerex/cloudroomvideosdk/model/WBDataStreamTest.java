/*
 * Writes one ARGB colour with WBDataOutputStream and reads it back with WBDataInputStream,
 * expecting the same int.
 */
package com.qualerex.cloudroomvideosdk.model;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WBDataStreamTest {

    @Test
    public void aColourWrittenIsReadBack() throws Exception {
        int colour = Color.argb(200, 10, 128, 255);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new WBDataOutputStream(bytes).writeColor(colour);
        // The byte count pins the written length, so a change of format fails here even when the
        // round trip still holds.
        assertEquals(11, bytes.size());
        assertEquals(colour, new WBDataInputStream(new ByteArrayInputStream(bytes.toByteArray())).readColor());
    }
}
