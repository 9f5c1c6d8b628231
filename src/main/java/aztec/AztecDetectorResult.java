/*
 * Carries a detected Aztec symbol's sampled bit grid and corner points, as the base detector
 * result does, plus three values read from the symbol: whether it is compact, its data block count
 * and its layer count. All three are fixed at construction and only read through getters.
 */
package aztec;

import com.google.zxing.ResultPoint;

import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;

public final class AztecDetectorResult extends DetectorResult {
    private final boolean compact;
    private final int dataBlocks;
    private final int layers;

    public AztecDetectorResult(BitMatrix bits, ResultPoint[] points, boolean compact, int dataBlocks, int layers) {
        super(bits, points);
        this.compact = compact;
        this.dataBlocks = dataBlocks;
        this.layers = layers;
    }

    public int getDataBlocks() {
        return this.dataBlocks;
    }

    public int getLayers() {
        return this.layers;
    }

    public boolean isCompact() {
        return this.compact;
    }
}
