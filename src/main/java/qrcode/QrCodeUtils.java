/*
 * Encodes text into a zxing BitMatrix of the requested size and copies it pixel by pixel into an
 * ARGB_8888 bitmap. createQrCode truncates float sizes onto that path, and createQRCodeBitmap
 * draws a logo over its result.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * QR code images (zxing): black modules on white, UTF-8 text, a one-module margin.
 */
public final class QrCodeUtils {
    private QrCodeUtils() {
    }

    public static Bitmap createQrCode(String text, float width, float height) {
        // The casts drop the fraction, e.g. 199.9 becomes 199; a size below 1 becomes 0 and yields
        // null.
        return createQrBitmap(text, (int) width, (int) height);
    }

    /** Null when the text is empty or cannot be encoded. */
    public static Bitmap createQrBitmap(String text, int width, int height) {
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            // The matrix was asked for exactly width x height, so every (x, y) lies inside it;
            // pixels are row-major at y * width + x.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }

    /** As createQrBitmap, with the logo drawn centred at logoWidth x logoHeight when given. */
    public static Bitmap createQRCodeBitmap(String text, int width, int height, Bitmap logo, int logoWidth, int logoHeight) {
        Bitmap qr = createQrBitmap(text, width, height);
        if (qr == null || logo == null || logoWidth <= 0 || logoHeight <= 0) return qr;
        // A bitmap built from a pixel array is immutable, so the logo is drawn on a mutable copy.
        Bitmap out = qr.copy(Bitmap.Config.ARGB_8888, true);
        // Integer halves centre the logo, e.g. width 300 with logoWidth 80 gives left 110.
        int left = (width - logoWidth) / 2;
        int top = (height - logoHeight) / 2;
        new Canvas(out).drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return out;
    }
}
