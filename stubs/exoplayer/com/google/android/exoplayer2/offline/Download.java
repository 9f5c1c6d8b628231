// Stand-in for ExoPlayer's com.google.android.exoplayer2.offline.Download (not served here): one
// stored download, passed to DownloadManager.Listener. The app reads none of its members.
package com.google.android.exoplayer2.offline;

public final class Download {
}
