package tv.danmaku.ijk.media.player.misc;

import java.io.IOException;

/*
 * Stand-in for ijkplayer's IMediaDataSource (tv.danmaku.ijk.media.player.misc): media bytes the app
 * hands the player itself instead of a path.
 */
public interface IMediaDataSource {
    int readAt(long position, byte[] buffer, int offset, int size) throws IOException;

    long getSize() throws IOException;

    void close() throws IOException;
}
