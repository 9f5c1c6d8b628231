/*
 * Operations on a readable byte source: open at an offset, optionally with an index, query its
 * length, read into a buffer and close, each able to throw ProxyCacheException.
 */
package cn.talvafen.android.player.proxy;

public interface Source {
    /**
     * 打开视频
     */
    void open(long index, long offset) throws ProxyCacheException;

    void open(long offset) throws ProxyCacheException;

    /**
     * 获取长度
     */
    long length() throws ProxyCacheException;

    /**
     * 读写到流中
     */
    int read(byte[] buffer) throws ProxyCacheException;

    /**
     * 关闭
     */
    void close() throws ProxyCacheException;
}
