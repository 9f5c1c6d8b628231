/*
 * A contract for audio and video work: it exposes an input path, two cached video-info holders and
 * a publish id, and it declares two merge operations that combine a video with a music track
 * through a Transcoder at a given volume and trim.
 */
package cn.syvefen.android.square.service

import cn.syvefen.lib.sensetime.ui.page.edt_image.task.QuickVideoInfoCash
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.VideoInfoCash
import com.quarolor.slmediasdkandroid.shortVideo.transcode.Transcoder

/**
 * @Description: 关于音频、视频的处理
 */
interface IMediaProcessTasks {

    fun getInputPath(): String

    fun getQuickVideoInfoCash(): QuickVideoInfoCash

    fun getVideoInfoCash(): VideoInfoCash

    fun getPublishId() : Long

    /**
     * Unlike doMergeVideo, this takes the publish id and an explicit output path; doMergeVideo
     * instead takes a video width, a free-space limit and a no-interrupt flag.
     */
    fun quickDoMergeVideo(publishId : Long,transcoder: Transcoder, videoPath: String,
                          musicPath: String, outputPath: String, volume: Float,
                          musicTrim: Float)


    fun doMergeVideo(
        transcoder: Transcoder,
        inputPath: String,
        musicPath: String,
        musicVolume: Float,
        musicTrim: Float,
        videoWidth: Int,
        maxFreeSpace: Long,
        aiNoInterrupt: Boolean
    )

}
