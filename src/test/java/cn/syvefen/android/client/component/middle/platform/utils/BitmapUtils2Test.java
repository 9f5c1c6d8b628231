/*
 * Checks cropCenter520 on two pictures. A blank 1080 by 1920 picture must give a 520 pixel square,
 * and a 400 by 600 picture must give a 400 pixel square cut from its vertical middle.
 */
package cn.syvefen.android.client.component.middle.platform.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The square cut from the middle of a composed avatar picture, before it is saved as the user's avatar. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtils2Test {

    @Test
    public void largePictureGivesA520Square() {
        Bitmap cut = BitmapUtils2.cropCenter520(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        assertEquals(520, cut.getWidth());
        assertEquals(520, cut.getHeight());
    }

    @Test
    public void pictureSmallerThan520GivesItsOwnMiddleSquare() {
        Bitmap picture = Bitmap.createBitmap(400, 600, Bitmap.Config.ARGB_8888);
        // For 400 by 600, the square side is 400 and it starts (600 - 400) / 2 = 100 rows down, so
        // the red pixel at row 100 becomes the cut's top-left pixel.
        picture.setPixel(0, 100, Color.RED);
        Bitmap cut = BitmapUtils2.cropCenter520(picture);
        assertEquals(400, cut.getWidth());
        assertEquals(400, cut.getHeight());
        assertEquals("the square starts 100 rows down", Color.RED, cut.getPixel(0, 0));
    }
}
