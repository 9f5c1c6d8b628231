// Stand-in for ExoPlayer's com.google.android.exoplayer2.extractor.BinarySearchSeeker (not served
// here): only the TimestampSeeker type that seeker.SeekerHelper takes. No seeking is done.
package com.google.android.exoplayer2.extractor;

public abstract class BinarySearchSeeker {

    /** Finds the stream position of a timestamp; the app only passes it on to be released. */
    public interface TimestampSeeker {
    }
}
