/*
 * Callback that receives recorded sample bytes as a slice with a running total.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

public interface RecordStreamListener {
    void recordOfByte(byte[] samples, int offset, int len, int totalLen);
}
