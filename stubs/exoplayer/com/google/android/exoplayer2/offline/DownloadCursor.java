// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.DownloadCursor (not served here):
// a cursor over stored downloads, with the members download2.DownloadCursorUtils calls.
package com.google.android.exoplayer2.offline;

public interface DownloadCursor {
    int getCount();

    /** -1 before the first row, getCount() after the last. */
    int getPosition();

    /** Moves to the row; false (and no move) when position is out of range. */
    boolean moveToPosition(int position);
}
