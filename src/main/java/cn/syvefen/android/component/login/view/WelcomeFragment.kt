/*
 * Shows a routed welcome fragment that plays a looping background video. Tapping the video, or the
 * video completing, posts SchedulerEvent(0) on the event bus. The lifecycle hooks pause playback
 * on pause, resume it on resume, and stop and release the player on destroy.
 */
package cn.syvefen.android.component.login.view

import android.view.View
import app.eventbus.EventBusHelper
import cn.melvono.lib.ring_entity.SchedulerEvent
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinFragment
import cn.syvefen.android.component.login.R
import cn.cynevel.android.component.annotation.Router
import com.quarolor.slplayer.extra.SoulVideoView
import com.quarolor.slplayer.normalPlayer.NormalPlayer

@Router(path = "/common/welcomeFragment")
class WelcomeFragment : BaseKotlinFragment() {
    private var videoView: SoulVideoView? = null

    override fun getRootLayoutRes(): Int = R.layout.c_lg_fragment_welcome

    override fun initView() {
        // If the layout has no such view, videoView stays null, and every later call on it is a
        // safe call that does nothing.
        videoView = rootView.findViewById<SoulVideoView>(R.id.c_lg_bg_video)
        // Listeners are attached before playback starts.
        bindListeners()
        startVideo()
    }

    private fun startVideo() {
        videoView?.setVisibility(View.VISIBLE)
        videoView?.prepare("https://media.example/admin/2024-02-23/a4d158fa-c196-4743-a1ec-b9f7b8e84da3.mp4", null)
        videoView?.setLoop(true)
        videoView?.start()
    }

    private fun bindListeners() {
        // Tap and completion post the same event, so a receiver cannot tell them apart.
        videoView?.setOnClickListener {
            EventBusHelper.post(SchedulerEvent(0))
        }
        videoView?.setNormalPlayerListener(object : NormalPlayer.NormalPlayerListener {
            override fun onPrepared() {

            }

            override fun onVideoSizeChanged(width: Int, height: Int) {

            }

            override fun onCompleted() {
                EventBusHelper.post(SchedulerEvent(0))
            }

            override fun onError(code: Int) {

            }

            override fun onStopped() {

            }

            override fun onProgress(current: Long, total: Long) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped before it is released.
        videoView?.stop()
        videoView?.release()
    }

    override fun onPause() {
        super.onPause()
        // Pausing only while playing, and resuming only while not playing, keeps repeated
        // lifecycle calls from pausing or restarting twice.
        if (videoView != null && videoView!!.isPlaying()) {
            videoView?.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (videoView != null && !videoView!!.isPlaying()) {
            videoView?.continueFromLastPosition(true)
            videoView?.start()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
