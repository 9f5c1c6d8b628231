package cn.melvono.lib.ring_interface.square

import android.app.Activity
import android.content.Context
import cn.cynevel.android.component.IComponentService
import cn.syvefen.android.lib.common.bean.CameraPublish
import cn.syvefen.android.lib.common.bean.MusicEntity
import cn.syvefen.lib.sensetime.ui.page.edt_image.task.MediaProcessTasks

/**
 * The square component's publishing queue as the camera and the editors see it: the video merge
 * tasks made while a post is edited, and the start of the publish service once it is done.
 */
interface SquareSearchService : IComponentService {
    /** The number of merge tasks still queued; 0 means a new merge may start at once. */
    fun getMergeTasks(): Int

    /** Registers the media tasks of a post being edited. */
    fun addMediaProcessTask(tasks: MediaProcessTasks)

    /** Queues the next merge of [tasks] for the post [publicId], once [path] is merged. */
    fun sceduleMergeTasks(tasks: MediaProcessTasks, publicId: Long, path: String?)

    /** Starts the publish service for the edited media. */
    fun startPublishService(context: Context, cameraPublish: CameraPublish)

    /** Plays a camera sticker's music; an entity with url "pause" or "play" pauses or resumes it. */
    fun playSoulMusic(music: MusicEntity)

    /** Whether the sticker music is playing now. */
    fun isMusicPlaying(): Boolean

    /** Plays the sticker music again from its start (a recording begins). */
    fun rePlaySoulMusic(music: MusicEntity)

    /**
     * Opens the photo picker for a hand card's own background; the picked image's path comes back
     * to [activity] under [requestCode] as the extra "key_image_path".
     */
    fun startRichPhoto(requestCode: Int, activity: Activity?)
}
