package cn.talvafen.android.player.proxy;

import java.io.RandomAccessFile;

/**
 * Byte store filled by append and read back by offset. Implementations report every failure as
 * ProxyCacheException.
 */
public interface Cache {

    /**
     * Completes cache.
     *
     * @throws ProxyCacheException if some error happens with cache completing.
     */
    void complete() throws ProxyCacheException;

    /**
     * Closes cache and releases resources associated with it.
     *
     * @throws ProxyCacheException if some error happens with cache closing.
     */
    void close() throws ProxyCacheException;

    boolean isCompleted();

    /**
     * 以byte数组，读将近byte数组的大小
     */
    int read(byte[] buffer, long offset, int length) throws ProxyCacheException;

    void append(byte[] data, int length) throws ProxyCacheException;

    long available() throws ProxyCacheException;

    RandomAccessFile file();
}
