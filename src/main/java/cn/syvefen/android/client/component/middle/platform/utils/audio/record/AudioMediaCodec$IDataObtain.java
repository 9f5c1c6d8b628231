package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

/**
 * Source of raw frames for the codec. Callers pull frames until isFinish returns true.
 */
public interface AudioMediaCodec$IDataObtain {
    /**
     * 获取一帧原始数据
     *
     * @return 数据
     */
    byte[] getRawFrame();

    /**
     * 是否数据取完
     *
     * @return true/false
     */
    boolean isFinish();
}
