package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

import cn.melvono.lib.ring_interface.chat.ICodeCreator;

/** The QR code service of the zxing component: QrCodeUtils, and a variant without margin. */
public class CodeCreatorService implements ICodeCreator {

    @Override
    public Bitmap createQRCode(String content, int width, int height) {
        return QrCodeUtils.createQrBitmap(content, width, height);
    }

    @Override
    public Bitmap createQRCodeNoWhite(String content, int width, int height) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) return null;
        try {
            Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            hints.put(EncodeHintType.MARGIN, 0);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // zxing still centres the code with a few spare pixels when the size is not a multiple
            // of the module count; cut the matrix down to the code itself.
            int[] rect = matrix.getEnclosingRectangle();
            int left = rect == null ? 0 : rect[0];
            int top = rect == null ? 0 : rect[1];
            int codeWidth = rect == null ? width : rect[2];
            int codeHeight = rect == null ? height : rect[3];
            int[] pixels = new int[codeWidth * codeHeight];
            for (int y = 0; y < codeHeight; y++) {
                for (int x = 0; x < codeWidth; x++) {
                    pixels[y * codeWidth + x] = matrix.get(left + x, top + y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap code = Bitmap.createBitmap(pixels, codeWidth, codeHeight, Bitmap.Config.ARGB_8888);
            return codeWidth == width && codeHeight == height ? code : Bitmap.createScaledBitmap(code, width, height, false);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
    }
}
