// Stand-in for ExoPlayer's com.google.android.exoplayer2.scheduler.Requirements (not served here):
// the download conditions (network, charging ...); the app only passes it on.
package com.google.android.exoplayer2.scheduler;

public final class Requirements {
}
