package cn.syvefen.android.lib.media.zego;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

import cn.syvefen.android.lib.media.zego.interfaces.IMediaPlayerDecryptBlock;

/**
 * Feeds a player from a local file, passing every chunk through the decrypt block (KTV songs are
 * stored encrypted). onSeek takes stdio-style whence values: 0 from the start, 1 from the current
 * position, 2 from the end, and 0x00010000 asks for the file size.
 */
public class MediaPlayerCustomDataProvider {
    public static final int SEEK_SIZE = 0x00010000;

    private String url;
    private IMediaPlayerDecryptBlock fileReader;
    private RandomAccessFile file;

    public void setUrl(String url) {
        this.url = url;
        close();
    }

    public void setMediaPlayerFileReader(IMediaPlayerDecryptBlock fileReader) {
        this.fileReader = fileReader;
    }

    private RandomAccessFile file() throws IOException {
        if (file == null && url != null) {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            if (new File(path).isFile()) {
                file = new RandomAccessFile(path, "r");
            }
        }
        return file;
    }

    /**
     * Reads up to bufferSize bytes into buffer; returns the count, or -1 at the end or on error.
     */
    public int onReadData(ByteBuffer buffer, int bufferSize) {
        try {
            RandomAccessFile f = file();
            if (f == null || buffer == null) {
                return -1;
            }
            int size = Math.min(bufferSize, buffer.remaining());
            byte[] bytes = new byte[size];
            int read = f.read(bytes);
            if (read <= 0) {
                return -1;
            }
            byte[] chunk = read == size ? bytes : java.util.Arrays.copyOf(bytes, read);
            if (fileReader != null) {
                chunk = fileReader.decryptAudio(chunk);
            }
            int count = Math.min(chunk.length, buffer.remaining());
            buffer.put(chunk, 0, count);
            return count;
        } catch (IOException e) {
            return -1;
        }
    }

    public long onSeek(long position, int whence) {
        try {
            RandomAccessFile f = file();
            if (f == null) {
                return -1;
            }
            long target;
            switch (whence) {
                case SEEK_SIZE:
                    return f.length();
                case 1:
                    target = f.getFilePointer() + position;
                    break;
                case 2:
                    target = f.length() + position;
                    break;
                default:
                    target = position;
                    break;
            }
            target = Math.max(0, Math.min(target, f.length()));
            f.seek(target);
            return target;
        } catch (IOException e) {
            return -1;
        }
    }

    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
            file = null;
        }
    }
}
