/*
 * Shows a full-screen gift animation as an overlay on an activity's decor view, downloads the
 * animation file first, and removes itself when playback ends, fails, or the user taps close.
 * Callers chain attachTo, then setConfig and setCloseListener, then show. attachTo inflates the
 * overlay and binds the lazily built player to the gift view. show adds the overlay, applies the
 * config to the close button, background, size, gravity and touch layer, and then starts the
 * download. A successful download leads to playSource, and every exit path goes through release,
 * which stops the player, removes the overlay and drops the close listener.
 */
package cn.syvefen.android.component.app

import android.content.res.Resources
import android.graphics.Color
import android.os.Looper
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.download.AbstractDownloadListener
import app.util2.DisplayUtils
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.lastClickTime
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.quarolor.slplayer.slgift.SLNGiftView
import com.syvefen.android.client.component.middle.platform.R
import java.io.File

class FullscreenAnimWidget {
    /**
     * Only show reads this. If it is null, the close button stays invisible, the background is
     * transparent, the gift view takes the non-full height, and no download starts.
     */
    private var config: AnimConfig? = null
    /**
     * Receives true when the close button ends the animation and false when playback completes or
     * fails. release clears it, so a later completion or click calls nothing until
     * setCloseListener is called again.
     */
    private var animationCloseListener: ((Boolean) -> Unit)? = null
    private var giftView // 礼物显示view
            : SLNGiftView? = null
    private var closeButton // 关闭按钮
            : ImageView? = null
    private var inflater // 布局加载器
            : LayoutInflater? = null
    private var rootView // 布局
            : View? = null
    /**
     * attachTo captures this from the activity's decor view, and only release uses it, to remove
     * the overlay. show looks up the decor view from the activity again instead.
     */
    private var decorGroup // 容器 最外层布局
            : ViewGroup? = null
    private var activity // 附着在activity上
            : FragmentActivity? = null
    /**
     * The player is built on first use, which is the prepare call in attachTo. handleComplete may
     * arrive off the main thread. In that case it posts the listener call and release to the main
     * handler, because release touches views. handleError logs the code and then takes the same
     * completion path.
     */
    private val giftPlayer // 礼物播放器
            : SLNGiftPlayer by lazy {
        SLNGiftPlayer(object : SLNGiftPlayer.IGiftNPlayerSupply {
            override fun startCallBack() {}
            override fun handleComplete() {
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    LightExecutor.getMainHandler().post {
                        if (animationCloseListener != null) {
                            animationCloseListener!!.invoke(false)
                        }
                        release()
                    }
                } else {
                    if (animationCloseListener != null) {
                        animationCloseListener!!.invoke(false)
                    }
                    release()
                }
            }

            override fun handleError(errorcode: Int) {
                SLogHolder.logger.e("FullscreenAnimActivity", "礼物播放异常$errorcode")
                handleComplete()
            }
        })
    }

    /**
     * 下载动画文件
     */
    private fun downloadAnimation(url: String) {
        // The option set below asks for both callbacks to run on the UI thread, so close and
        // playSource touch views from that thread.
        val downloadThenPlayListener = object : AbstractDownloadListener() {
            override fun onDownloadFailed(code: Int, msg: String) {
                super.onDownloadFailed(code, msg)
                close()
                SLogHolder.logger.e("h5_bridge_playAnimation_download", "下载错误,code:" + code + ",msg:" + msg)
            }

            override fun onDownloadSuccess(file: File) {
                super.onDownloadSuccess(file)
                val fileSize = FileHelper2.getFileSize(file.absolutePath, 2)
                // A file whose reported size is below 1 counts as a failed download: it is
                // deleted, a toast is shown, and the overlay is closed without calling playSource.
                if (fileSize < 1) {
                    file.delete()
                    toast("网络不稳定，礼物动画播放失败")
                    close()
                    return
                }
                playSource(file.absolutePath)
            }
        }
        val downloadBuilder = DownloadManager2
            .getDownloader()
            .url(url)
            .listener(downloadThenPlayListener)
        val fragmentManager = activity?.supportFragmentManager
        // With no attached activity there is no fragment manager for the loading indicator and no
        // download starts. The overlay then stays up with nothing playing until close is called.
        if (fragmentManager != null) {
            val loadingBuilder = downloadBuilder.loading(fragmentManager)
            val downloadOption = DownloadOption()
            downloadOption.checkLocalSameFile = true
            downloadOption.callbackOnUIThread = true
            loadingBuilder.config(downloadOption).build().start()
        }
    }

    /**
     * 播放
     */
    private fun playSource(path: String) {
        giftView?.setDatasource(path)
        giftPlayer.loop(false)
    }

    /**
     * 释放资源
     */
    private fun release() {
        // release can be reached from the close button, from player completion or error, and from
        // both download failure paths. Every one of these ends by stopping the player and removing
        // the overlay.
        giftPlayer.loop(false)
        giftPlayer.stop()
        // Removes the overlay from the decor group captured in attachTo and requests a new
        // layout pass.
        decorGroup?.removeView(rootView)
        animationCloseListener = null
    }

    /**
     * This public exit goes straight to release and never calls the close listener. The close
     * button, by contrast, passes true to the listener first.
     */
    fun close() {
        release()
    }

    /**
     * 显示
     */
    fun show(): FullscreenAnimWidget {
        val decorView = activity?.window?.decorView as? ViewGroup
        // Removing the view first keeps a second show call from failing, because addView rejects a
        // view that already has a parent.
        decorView?.removeViewInLayout(rootView)
        decorView?.addView(rootView)
        if (config != null && config!!.showCloseBtn) {
            closeButton?.ensureVisible()
        } else {
            closeButton?.ensureInvisible()
        }
        // Margins are converted from dp using the system display metrics. At density 2.0, 60 dp
        // gives a 120 px top margin and 30 dp gives a 60 px right margin.
        var layoutParams = closeButton?.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            60f,
            Resources.getSystem().displayMetrics
        )
            .toInt()
        layoutParams.rightMargin = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            30f,
            Resources.getSystem().displayMetrics
        )
            .toInt()

        //黑色背景
        if (config?.showBlackBg == true) {
            closeButton?.setImageResource(R.drawable.icon_camera_close_w)
            rootView?.setBackgroundColor(Color.parseColor("#99000000"))
        } else {
            closeButton?.setImageResource(R.drawable.icon_camera_close_b)
            rootView?.setBackgroundColor(Color.TRANSPARENT)
        }
        // The gift view is full height only when screen is "full". Any other value, including a
        // missing config, makes it as tall as the screen is wide, for example 1080 px on a display
        // 1080 px wide.
        layoutParams = giftView?.layoutParams as FrameLayout.LayoutParams
        if (config?.screen == "full") {
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        } else {
            layoutParams.height = DisplayUtils.getScreenWidth()
        }
        // Gravity is chosen only in "half" mode: "top" and "bottom" pin the view, and any other
        // position centres it. Other modes keep whatever gravity the params already have.
        if (config?.screen == "half") {
            val position = config?.position
            layoutParams.gravity = when (position) {
                "top" -> {
                    Gravity.TOP
                }

                "bottom" -> {
                    Gravity.BOTTOM
                }

                else -> {
                    Gravity.CENTER
                }
            }
        }
        // 拦截触摸事件
        if (config?.stopPropagation == false) {
            val interceptView = rootView?.findViewById<View>(R.id.touchView)
            if (interceptView != null) {
                interceptView.ensureVisible()
                interceptView.setOnTouchListener { view: View?, event: MotionEvent ->
                    consumeTouchEvent(view, event)
                }
            }
        }

        //播放网络动画
        val mAnimationUrl = config?.animationUrl
        // A null or empty URL skips the download, so the overlay stays shown with no animation
        // until it is closed.
        if (!TextUtils.isEmpty(mAnimationUrl)) {
            downloadAnimation(mAnimationUrl!!)
        }
        return this
    }

    /**
     * 配置
     */
    fun setConfig(config: AnimConfig): FullscreenAnimWidget {
        this.config = config
        return this
    }

    fun setCloseListener(onAnimationCloseListener: ((Boolean) -> Unit)?): FullscreenAnimWidget {
        animationCloseListener = onAnimationCloseListener
        return this
    }

    /**
     * 创建动画组件，并附着在activity上
     */
    fun attachTo(activity: FragmentActivity): FullscreenAnimWidget {
        inflater = LayoutInflater.from(activity)
        // The view is inflated with no parent, so it joins the window only when show adds it to
        // the decor view.
        rootView = inflater?.inflate(R.layout.c_mid_fullscreen_anim, null)
        giftView = rootView?.findViewById(R.id.animView)
        giftView?.prepare(giftPlayer) // 绑定播放器
        closeButton = rootView?.findViewById(R.id.btnClose)
        if (closeButton != null) {
            val closeView = closeButton
            closeView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val nowMillis = System.currentTimeMillis()
                    // Clicks within 500 ms of the last accepted click on this button are ignored,
                    // so a double tap notifies the listener and runs release only once.
                    if (nowMillis - closeView.lastClickTime > 500) {
                        closeView.lastClickTime = nowMillis
                        if (animationCloseListener != null) {
                            animationCloseListener!!.invoke(true)
                        }
                        release()
                    }
                }
            })
        }
        this.activity = activity
        decorGroup = activity.window?.decorView as? ViewGroup
        return this
    }

    companion object {
        /**
         * Returns true for every event, marking each touch on the touch layer as handled so it
         * does not go on to views beneath the overlay.
         */
        private fun consumeTouchEvent(view: View?, event: MotionEvent): Boolean {
            return true
        }
    }
}
