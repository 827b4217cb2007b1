/*
 * Converts a hand-pen stroke to JSON and back with ElementUtils, checking its type, width and
 * colour.
 */
package com.qualerex.cloudroomvideosdk.whiteboard;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ElementUtilsTest {

    @Test
    public void aHandPenStrokeToJsonAndBack() {
        HandPenElement pen = new HandPenElement(10, 20, 3);
        pen.onTouchMove(15, 32);
        pen.color = 0xFF0000FFL;
        String json = ElementUtils.CoverElementToJson(pen);

        HandPenElement back = (HandPenElement) ElementUtils.CoverJsonToElement(json);
        assertEquals(4, back.type);
        assertEquals(3, back.pixel);
        assertEquals(0xFF0000FFL, back.color);
        // Converting the restored stroke must give identical text, so any field the reader drops
        // or alters shows up here.
        assertEquals(json, ElementUtils.CoverElementToJson(back));
    }
}
