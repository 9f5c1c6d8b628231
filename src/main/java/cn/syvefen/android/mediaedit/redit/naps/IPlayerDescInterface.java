/*
 * Read-only queries about a playing video: its size, the preview view size, the current frame,
 * position, duration, filter, rotation and the lengths of the selected range.
 * PlayerNap.PlayerDescImpl answers them from its player view and from shared state.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import android.graphics.Bitmap;

import com.quarolor.slmediasdkandroid.shortVideo.renderer.filter.GlFilter;

public interface IPlayerDescInterface {

    /**
     * 获取当前视频大小
     */
    int[] getVideoSize();
    /**
     * 获取当前预览视频View的大小
     */
    int[] getViewSize();
    /**
     * 获取当前视频帧
     */
    Bitmap getBitmap();

    long getBbmRealDuration();

    long getBbmTotalDuration();

    long[] getBgmViewDuration();

    /**
     * get current playback position
     */
    float getCurrentPosition();

    /**
     * get video total duration
     */
    long getDuration();

    GlFilter getFilterGroup();

    /**
     * 获取视频方向
     */
    int getRotation();

}
