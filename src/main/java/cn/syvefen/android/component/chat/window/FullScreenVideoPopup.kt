/*
 * Full-screen popup that downloads a video with Glide and plays it in a FullVideoView scaled to
 * fill the screen. loadVideo() fetches the file and hands it to playVideo(). The close button or
 * the end of playback dismisses the popup, and the dismiss listener stops playback in both cases.
 * showAt() displays it below an anchor view.
 */
package cn.syvefen.android.component.chat.window

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.VideoView
import cn.syvefen.android.component.chat.R
import cn.syvefen.lib_input.view.FullVideoView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import app.util2.DisplayUtils

class FullScreenVideoPopup(private val context: Context) : PopupWindow(context) {

    private var videoView: FullVideoView? = null


    init {
        // Not focusable and not outside-touchable, so touches outside the popup do not dismiss it.
        setWindowLayoutMode(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView = createContentView()
        isFocusable = false
        isOutsideTouchable = false
        setBackgroundDrawable(BitmapDrawable())
    }

    private fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.c_ct_window_pop_full_screen, null)
        videoView = view.findViewById(R.id.c_ct_full_video_view)

        view.findViewById<ImageView>(R.id.btnClose)?.setOnClickListener {
            dismiss()
        }

        setOnDismissListener {
            videoView?.stopPlayback()
        }

        return view
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Returns quietly if the view is missing and stops any current playback first. Errors thrown
     * while starting the downloaded file are ignored.
     */
    fun loadVideo(url: String) {
        val mVideoView = videoView ?: return
        mVideoView.stopPlayback()
        Glide.with(mVideoView).asFile().load(url)
            .into(object : SimpleTarget<File>() {
                override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                    try {
                        playVideo(mVideoView, resource)
                    } catch (_: Throwable) {
                    }
                }
            })
    }

    /**
     * Does nothing for a null anchor. Otherwise it measures the content unconstrained and shows it
     * below the anchor with zero offsets.
     */
    fun showAt(anchor: View?) {
        if (anchor == null) return

        // 测量内容尺寸
        val contentView = this.contentView
        contentView.measure(
            View.MeasureSpec.UNSPECIFIED,
            View.MeasureSpec.UNSPECIFIED
        )

        val h = contentView.measuredWidth
        showAsDropDown(anchor, 0, 0)
    }

    private fun playVideo(videoView: VideoView, file: File) {
        videoView.setVideoPath(file.absolutePath)
        videoView.resolveAdjustedSize(
            DisplayUtils.getScreenHeight(),
            DisplayUtils.getScreenHeight()
        )
        // Crops to fill by dividing the video's aspect ratio by the view's. A 1920x1080 video in a
        // 1080x1920 view gives 1.778 / 0.5625 ≈ 3.16, so scaleX is 3.16 and the sides are cut off.
        // A 720x1280 video in a square view gives 0.5625, so scaleY becomes about 1.78 and the top
        // and bottom are cut off.
        videoView.setOnPreparedListener { mediaPlayer ->
            // 调整视频比例，适配全屏
            val videoWidth = mediaPlayer.videoWidth
            val videoHeight = mediaPlayer.videoHeight
            val videoRatio = videoWidth.toFloat() / videoHeight.toFloat()
            val viewRatio = videoView.width.toFloat() / videoView.height.toFloat()
            val scale = videoRatio / viewRatio

            if (scale >= 1) {
                // 视频比较宽，需要裁剪左右
                videoView.scaleX = scale
                videoView.scaleY = 1f
            } else {
                // 视频比较高，需要裁剪上下
                videoView.scaleX = 1f
                videoView.scaleY = 1 / scale
            }
        }
        videoView.start()

        videoView.setOnCompletionListener { dismiss() }
    }
}
