/*
 * Wraps a content Uri as an IMediaDataSource that holds the whole media content in memory. The
 * create method opens the Uri read-only as an AssetFileDescriptor. The first getSize call reads
 * every byte into mMediaBytes. readAt then serves slices of that array, and close releases the
 * descriptor and the buffer. readAt touches mMediaBytes directly, so getSize must run before any
 * readAt call.
 */
package cn.syvefen.android.lib.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import tv.danmaku.ijk.media.player.misc.IMediaDataSource;

/**
 * desc   : 自定义视频数据源，从 AssetFileDescriptor 读取全部字节
 */
public class RawDataSourceProvider implements IMediaDataSource {
    private byte[] mMediaBytes;
    private AssetFileDescriptor mDescriptor;

    /**
     * Returns null when the resolver throws FileNotFoundException, so callers must check the
     * result before use.
     */
    public static RawDataSourceProvider create(Context context, Uri uri) {
        AssetFileDescriptor descriptor;
        try {
            ContentResolver resolver = context.getContentResolver();
            descriptor = resolver.openAssetFileDescriptor(uri, "r");
            return new RawDataSourceProvider(descriptor);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public RawDataSourceProvider(AssetFileDescriptor descriptor) {
        this.mDescriptor = descriptor;
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, so the whole content ends up in
     * one array. The stream is not closed here.
     */
    private byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] temp = new byte[1024];
        int size;
        while ((size = in.read(temp)) != -1) {
            bos.write(temp, 0, size);
        }
        return bos.toByteArray();
    }

    @Override
    public void close() throws IOException {
        if (mDescriptor != null) {
            mDescriptor.close();
        }
        // Both fields are cleared, so a repeated close skips the descriptor close and later reads
        // start from an empty state.
        mDescriptor = null;
        mMediaBytes = null;
    }

    @Override
    public long getSize() throws IOException {
        // The reported size comes from the descriptor, not from the buffered array. The bytes are
        // read only on the first call and reused after that.
        long length = mDescriptor.getLength();
        if (mMediaBytes == null) {
            InputStream in = mDescriptor.createInputStream();
            mMediaBytes = readBytes(in);
        }
        return length;
    }

    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // A position at or past the end of the buffered bytes reports end of stream.
        if (position >= mMediaBytes.length) {
            return -1; // -1 indicates EOF
        }
        // Trims a read that runs past the end. With 100 buffered bytes, position 90 and size 20,
        // the size becomes 10 and is then capped at buffer.length.
        if ((position + size) > mMediaBytes.length) {
            size = (int) (mMediaBytes.length - position);
            if (size > buffer.length) {
                size = buffer.length;
            }
        }
        // The long position is narrowed to an int index, so the data is addressed only within
        // array bounds.
        System.arraycopy(mMediaBytes, (int) position, buffer, offset, size);
        return size;
    }
}
