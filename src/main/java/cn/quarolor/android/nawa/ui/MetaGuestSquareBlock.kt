/*
 * Drives a guest avatar-plaza block from its host's lifecycle. On resume it either shows a stop
 * icon and stops there, or shows a loading animation, asks for unread message-board info and
 * starts the avatar scene. On pause it hides the loading animation and exits the scene. One of two
 * animation players is used, chosen by whether sceneType is half screen. viewBinding must be
 * assigned before any lifecycle callback or public method runs.
 */
package cn.quarolor.android.nawa.ui

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.context.AppHolder
import cn.quarolor.android.nawa.ui.listener.IMetaStatusListener
import cn.quarolor.android.nawa.ui.listener.ISceneChangeListener
import cn.quarolor.android.nawa.ui.viewmodel.MetaMessageBoardViewModel
import cn.quarolor.android.nawa.util.NawaUtils
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaGuestBinding
import cn.syvefen.lib.sensetime.ui.SceneType
import cn.syvefen.lib.sensetime.ui.avatar.AvatarScene

class MetaGuestSquareBlock : LifecycleObserver {

    private var statusListener: IMetaStatusListener? = null

    /** 展示形式 */
    private var sceneType: SceneType? = null

    /** 切换场景 监听set */
    private var sceneChangeListeners: ArrayList<ISceneChangeListener> = ArrayList()

    /**
     * lateinit: hideLoading, showLoadingAnimation and onResume read it directly, so calling any of
     * them before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: LCmUserPageMetaGuestBinding

    /** 当前用户id */
    private var userId: String = ""
    private var avatarView: AvatarScene? = null

    private var messageBoardViewModel: MetaMessageBoardViewModel? = null

    /**
     * true: 预合批过 就不用展示loading了
     */
    var skipNextRefresh = false
    /**
     * 隐藏loading动画
     */
    fun hideLoading() {
        // Both players are stopped and hidden whatever sceneType is, so this works even if the
        // type changed after the animation started.
        viewBinding.halfPlayer.stop()
        viewBinding.halfPlayer.visibility = View.GONE
        viewBinding.player.stop()
        viewBinding.player.visibility = View.GONE
    }

    /**
     * 加载loading动画
     */
    fun showLoadingAnimation() {
        // With sceneType still null, no animation is shown at all.
        sceneType?.let {
            if (it != SceneType.HALF_SCREEN_SCENE) {
                viewBinding.player.visibility = View.VISIBLE
                // On first show no file descriptor is set yet, so the raw loading clip is attached
                // and played from the start; on later shows the loaded player is only resumed
                // instead of reopening the resource.
                if (viewBinding.player.fileDescriptor == null) {
                    viewBinding.player.setAssetFileDescriptor(
                        AppHolder.getContext().resources.openRawResourceFd(R.raw.l_cm_meta_plaza_loading)
                    )
                    viewBinding.player.play()
                } else {
                    viewBinding.player.resume()
                }
            } else {
                viewBinding.halfPlayer.visibility = View.VISIBLE
                if (viewBinding.halfPlayer.fileDescriptor == null) {
                    viewBinding.halfPlayer.setAssetFileDescriptor(
                        AppHolder.getContext().resources.openRawResourceFd(R.raw.l_cm_meta_plaza_loading)
                    )
                    viewBinding.halfPlayer.play()
                } else {
                    viewBinding.halfPlayer.resume()
                }
            }
        }
    }


    @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        sceneChangeListeners.clear()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        hideLoading()
        avatarView?.exitScene()
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Sent before the stop-icon check, so half-screen listeners get the status change even
        // when the method returns early below.
        if (sceneType == SceneType.HALF_SCREEN_SCENE) {
            statusListener?.onPlazaStatusChange(false)
        }
        val iconRes = NawaUtils.getStopIconRes()
        // A non-zero resource means the block must show a stop icon; returning here skips the
        // loading animation, the unread fetch and the scene start.
        if (iconRes != 0) {
            viewBinding.blockView.loadResource(iconRes)
            viewBinding.blockView.visibility = View.VISIBLE
            return
        }
        viewBinding.blockView.visibility = View.GONE
        if (skipNextRefresh) {
            skipNextRefresh = false
        } else {
            showLoadingAnimation()
        }
        messageBoardViewModel?.loadUnReadInfo(userId)
        avatarView?.startScene()
    }


    companion object
}
