/*
 * Encodes a string as an Aztec symbol and renders it into a BitMatrix at least as large as the
 * requested size. encode reads optional hints for charset, error-correction percentage and layer
 * count. encodeAztec then checks the format, turns the text into bytes and calls the encoder.
 * renderMatrix scales the resulting module grid by one whole-number factor and centres it.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;

import java.nio.charset.Charset;
import java.util.Map;

public final class AztecWriter implements Writer {
    /**
     * Used when no CHARACTER_SET hint is given, so characters outside this charset cannot be
     * encoded as themselves by default.
     */
    private static final Charset LATIN1 = Charset.forName("ISO-8859-1");

    private static BitMatrix encodeAztec(String contents, BarcodeFormat barcodeFormat, int width, int height, Charset charset, int eccPercent, int layers) {
        if (barcodeFormat == BarcodeFormat.AZTEC) {
            return renderMatrix(Encoder.encode(contents.getBytes(charset), eccPercent, layers), width, height);
        }
        // Any format other than AZTEC is rejected before encoding starts.
        throw new IllegalArgumentException("Can only encode AZTEC, but got " + barcodeFormat);
    }

    // Scales the code matrix up to the requested size and centers it
    private static BitMatrix renderMatrix(AztecCode code, int width, int height) {
        BitMatrix input = code.getMatrix();
        if (input == null) {
            // A code without a matrix cannot be rendered, so this fails fast instead of dividing
            // by a missing size.
            throw new IllegalStateException();
        }
        int inputWidth = input.getWidth();
        int inputHeight = input.getHeight();
        int outputWidth = Math.max(width, inputWidth);
        int outputHeight = Math.max(height, inputHeight);
        // Example: a 23x23 symbol with a 100x80 request gives a 100x80 output, multiple
        // min(4,3)=3, left padding (100-69)/2=15 and top padding (80-69)/2=5. A request smaller
        // than the symbol yields the symbol's own size with multiple 1.
        int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
        int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
        int outputY = (outputHeight - (inputHeight * multiple)) / 2;
        BitMatrix output = new BitMatrix(outputWidth, outputHeight);
        int inputY = 0;
        while (inputY < inputHeight) {
            int inputX = 0;
            int outputX = leftPadding;
            while (inputX < inputWidth) {
                if (input.get(inputX, inputY)) {
                    // Each dark module becomes a solid multiple-by-multiple square. Light modules
                    // stay unset.
                    output.setRegion(outputX, outputY, multiple, multiple);
                }
                inputX++;
                outputX += multiple;
            }
            inputY++;
            outputY += multiple;
        }
        return output;
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height) {
        return encode(contents, barcodeFormat, width, height, null);
    }

    @Override
    public BitMatrix encode(String contents, BarcodeFormat barcodeFormat, int width, int height, Map<EncodeHintType, ?> map) {
        // Hint values are read through toString, so both strings and typed values work. A
        // non-numeric value makes Integer.parseInt throw NumberFormatException, and an unknown
        // charset name makes Charset.forName throw.
        int eccPercent = 33;
        int layers;
        Charset charset = LATIN1;
        if (map != null) {
            EncodeHintType characterSetHint = EncodeHintType.CHARACTER_SET;
            if (map.containsKey(characterSetHint)) {
                charset = Charset.forName(map.get(characterSetHint).toString());
            }
            EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
            if (map.containsKey(errorCorrectionHint)) {
                eccPercent = Integer.parseInt(map.get(errorCorrectionHint).toString());
            }
            EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
            // Layers are passed as 0 whenever the AZTEC_LAYERS hint is absent.
            layers = map.containsKey(layersHint) ? Integer.parseInt(map.get(layersHint).toString()) : 0;
        } else {
            layers = 0;
        }
        return encodeAztec(contents, barcodeFormat, width, height, charset, eccPercent, layers);
    }
}
