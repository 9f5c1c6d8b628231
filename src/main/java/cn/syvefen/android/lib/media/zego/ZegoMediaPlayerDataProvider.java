/*
 * Every reader call goes to one MediaPlayerCustomDataProvider, so read, seek and getSize share the
 * file and position opened here until close.
 */
package cn.syvefen.android.lib.media.zego;

import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;

import com.zego.zegoavkit2.ZegoMediaPlayerFileReader;

import java.nio.ByteBuffer;

/**
 * Lets a Zego player read an encrypted local file: bytes pass through the decrypt block.
 */
public class ZegoMediaPlayerDataProvider implements ZegoMediaPlayerFileReader {
    private final MediaPlayerCustomDataProvider provider = new MediaPlayerCustomDataProvider();

    public ZegoMediaPlayerDataProvider(IMediaPlayerDecryptBlock decryptBlock) {
        provider.setMediaPlayerFileReader(decryptBlock);
    }

    @Override
    public int open(String path) {
        provider.setUrl(path);
        // The size probe is what opens the file, so a path that is not a regular file fails open
        // with -1; an empty file still succeeds, since its size 0 passes the >= 0 test.
        return provider.onSeek(0, MediaPlayerCustomDataProvider.SEEK_SIZE) >= 0 ? 0 : -1;
    }

    @Override
    public int read(ByteBuffer buffer, int size) {
        return provider.onReadData(buffer, size);
    }

    @Override
    public long seek(long position, int whence) {
        return provider.onSeek(position, whence);
    }

    @Override
    public long getSize() {
        return provider.onSeek(0, MediaPlayerCustomDataProvider.SEEK_SIZE);
    }

    @Override
    public void close() {
        provider.close();
    }
}
