/*
 * Decodes an Aztec symbol from a binary bitmap. The detector locates the symbol in the black
 * matrix, and the decoder turns its bits into text, which is wrapped in a Result tagged AZTEC.
 * Detection and decoding run unmirrored first, then mirrored only if that fails. Corner points
 * from the last detection are passed to an optional callback hint and stored in the result, along
 * with byte segments and error-correction level when the decoder supplies them.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.google.zxing.aztec.AztecDetectorResult;
import com.google.zxing.aztec.decoder.Decoder;

import com.google.zxing.common.DecoderResult;
import com.google.zxing.aztec.detector.Detector;

import java.util.List;
import java.util.Map;

public final class AztecReader implements Reader {
    @Override
    public Result decode(BinaryBitmap bitmap) throws NotFoundException, FormatException {
        // Passes no hints, so no point callback is reported.
        return decode(bitmap, null);
    }

    /**
     * Holds no state between calls, so there is nothing to clear.
     */
    @Override
    public void reset() {
    }

    @Override
    public Result decode(BinaryBitmap bitmap, Map<DecodeHintType, ?> map) throws NotFoundException, FormatException {
        Detector detector = new Detector(bitmap.getBlackMatrix());
        // Set by whichever attempt last got through detection, and read only after decoding has
        // succeeded.
        ResultPoint[] points = null;
        DecoderResult decoderResult = null;
        // Both are kept so that, if the mirrored attempt also fails, the error from the unmirrored
        // attempt is thrown instead of the newer one.
        FormatException formatException = null;
        NotFoundException notFoundException = null;
        // First try the normal orientation, then fall back to the mirrored one
        try {
            AztecDetectorResult detectorResult = detector.detect(false);
            points = detectorResult.getPoints();
            decoderResult = new Decoder().decode(detectorResult);
        } catch (NotFoundException e) {
            notFoundException = e;
        } catch (FormatException e) {
            formatException = e;
        }
        if (decoderResult == null) {
            try {
                AztecDetectorResult mirroredResult = detector.detect(true);
                points = mirroredResult.getPoints();
                decoderResult = new Decoder().decode(mirroredResult);
            } catch (NotFoundException | FormatException e) {
                // A NotFoundException from the first attempt takes priority, then a
                // FormatException from it; the mirrored attempt's own error is thrown only when
                // neither was saved.
                if (notFoundException != null) {
                    throw notFoundException;
                }
                if (formatException != null) {
                    throw formatException;
                }
                throw e;
            }
        }
        if (map != null) {
            // The hint value is cast without a check, so a value of any other type throws
            // ClassCastException.
            ResultPointCallback resultPointCallback = (ResultPointCallback) map.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
            if (resultPointCallback != null) {
                for (ResultPoint point : points) {
                    resultPointCallback.foundPossibleResultPoint(point);
                }
            }
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), decoderResult.getNumBits(), points, BarcodeFormat.AZTEC, System.currentTimeMillis());
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
            result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
            result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        return result;
    }
}
