/*
 * Round-trips a link through AztecWriter and AztecReader by turning the drawn BitMatrix into an
 * ARGB pixel array and decoding it with ZXing's HybridBinarizer, and checks that the writer
 * refuses another format.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;

/** A40: a code that AztecWriter draws is read back by AztecReader. */
public class AztecCodeTest {

    @Test
    public void writtenCodeReadsBack() throws Exception {
        // The CHARACTER_SET hint asks for UTF-8, at a requested size of 200 × 200.
        BitMatrix matrix = new AztecWriter().encode("https://example.invalid/u?id=42", BarcodeFormat.AZTEC, 200, 200,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        // Set modules become opaque black and clear ones opaque white, stored row by row at y ×
        // width + x, the layout RGBLuminanceSource reads.
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Result result = new AztecReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels))));
        assertEquals("https://example.invalid/u?id=42", result.getText());
        assertEquals(BarcodeFormat.AZTEC, result.getBarcodeFormat());
    }

    @Test(expected = IllegalArgumentException.class)
    public void otherFormatsAreRefused() {
        // QR_CODE given to the Aztec writer must throw IllegalArgumentException, here through the
        // overload without hints.
        new AztecWriter().encode("x", BarcodeFormat.QR_CODE, 10, 10);
    }
}
