/*
 * Commands that change playback: swapping the video, applying filters, pausing, resuming,
 * stopping, seeking and volume, fill mode, and keeping the selected range in step with a thumbnail
 * strip.
 */
package cn.syvefen.android.mediaedit.redit.naps;

import androidx.annotation.NonNull;

import cn.syvefen.android.mediaedit.views.VideoThumbView;

import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillMode;
import com.quarolor.slmediasdkandroid.shortVideo.transcode.FillModeCustomItem;

public interface IPlayerOperateInterface {
    /**
     * 更换视频
     */
    void setVideo(String path, int delayMillis);

    void applyFilter(String filterName);

    void applyLookupFilter(String lookupFileName);

    /**
     * destroy filter render
     */
    void destroyFilterRender();

    void enableAudio(boolean isEnableAudio);

    void pause();

    /**
     * resume playback
     */
    void resume();

    /**
     * stop playback
     */
    void stop();


    /**
     * change playback position; -1 seeks to the start of the selected range.
     */
    void seekTo(long position);

    void prepareCache();

    /**
     * In PlayerNap this stores both times as positions and as fractions of the total duration, and
     * the playback loop then uses them as its bounds.
     */
    void rangeChangeEnd(long currentStartTime, long currentEndTime);

    /**
     * set volume
     */
    void setVolume(float volume);

    void setFillMode(@NonNull FillMode mode);

    void setFillModeCustomItem(FillModeCustomItem fillModeCustomItem);

    void thumbProgressChange(VideoThumbView thumbView, float progress);
}
