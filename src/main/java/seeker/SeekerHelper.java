/*
 * Release hook for a timestamp seeker that does nothing with its argument.
 */
package seeker;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekerHelper {
    public static void releaseSeeker(BinarySearchSeeker.TimestampSeeker timestampSeeker) { }
}
