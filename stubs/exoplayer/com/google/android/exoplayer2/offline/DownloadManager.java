// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.DownloadManager (not served here):
// the manager type and its Listener, which download2.DownloadListenerNotifier takes. It downloads
// nothing.
package com.google.android.exoplayer2.offline;

public final class DownloadManager {

    /** Told of the manager's state and of each download's changes; the app calls none of it. */
    public interface Listener {
    }
}
