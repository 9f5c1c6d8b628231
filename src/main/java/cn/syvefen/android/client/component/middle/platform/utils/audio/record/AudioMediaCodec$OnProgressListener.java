/*
 * Callbacks for a transcoding job: failure, progress as current out of count, and success with
 * destSize and destPts.
 */
package cn.syvefen.android.client.component.middle.platform.utils.audio.record;

public interface AudioMediaCodec$OnProgressListener {
    //转码失败
    void onFail();

    //转码进度
    void onProgress(int current, int count);

    //转码成功
    void onSuccess(int destSize, long destPts);
}
