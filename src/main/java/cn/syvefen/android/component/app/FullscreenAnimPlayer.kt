/*
 * Plays a downloaded gift animation in a transparent activity over the caller; launch starts it
 * with an AnimConfig in the Intent. initView reads that config, then sizes and places the
 * animation view, sets touch flags and starts the download. A successful download with a large
 * enough file goes to the gift player, while a too-small file or a failed download closes the
 * activity. Completion or error reported through GiftPlayerSupply, the debounced close button,
 * back press and onDestroy all end in finish, which skips the exit transition.
 */
package cn.syvefen.android.component.app

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import app.download.AbstractDownloadListener
import app.util2.DisplayUtils
import cn.quarolor.android.lib.download.DownloadManager2
import cn.quarolor.android.lib.download.option.DownloadOption
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingActivity
import cn.syvefen.android.client.component.middle.platform.utils.FileHelper2
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.lib.basic.annotation.StatusBar
import cn.cynevel.insight.log.core.SLogHolder
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.CMidFullscreenAnimBinding
import java.io.File
import kotlin.jvm.JvmStatic

/**
 * 全屏动画播放
 */
@StatusBar(show = false)
class FullscreenAnimPlayer : BaseBindingActivity<CMidFullscreenAnimBinding>() {

    private var animConfig: AnimConfig? = null
    /**
     * Created lazily when initView passes it to animView.prepare; GiftPlayerSupply routes its
     * completion back to stopPlayer.
     */
    private val giftPlayer by lazy { SLNGiftPlayer(GiftPlayerSupply(this)) }
    private var onFinishCallback: (() -> Unit)? = null
    override fun initView() {
        animConfig = intent.getSerializableExtra("AnimConfig") as AnimConfig?
        animConfig?.let { config ->
            if (!TextUtils.isEmpty(config.animationUrl)) {
                // 根据配置设置动画布局
                applyLayoutConfig(config)
                // The !! holds because the isEmpty check above rules out null.
                downloadAnimation(config.animationUrl!!)
            }
        }
        binding.run {
        animView.prepare(giftPlayer)
        btnClose.visibleOrGone(animConfig?.showCloseBtn ?: false)
        // Clicks less than 500 ms after the previous accepted one are ignored.
        btnClose.setOnClickListener(DebouncedClickListener(btnClose, 500, this@FullscreenAnimPlayer))
        }
        // 是否显示阴影
        animConfig?.takeIf { obj -> obj.showBlackBg }?.let {
            binding.root.setBackgroundColor(Color.parseColor("#99000000"))
        }
    }

    /**
     * 应用配置
     */
    private fun applyLayoutConfig(config: AnimConfig) {
        val layoutParams = binding.animView.layoutParams as FrameLayout.LayoutParams
        // Any screen value other than "full", including null, makes the view a square as tall as
        // the screen is wide. Gravity changes only for "half"; other values keep the layout's
        // gravity.
        layoutParams.height = if (config.screen == "full") ViewGroup.LayoutParams.MATCH_PARENT else DisplayUtils.getScreenWidth()
        if (config.screen == "half") {
            layoutParams.gravity = when (config.position) {
                "top" -> Gravity.TOP
                "bottom" -> Gravity.BOTTOM
                else -> Gravity.CENTER
            }
        }
        // 设置点击事件拦截
        if (config.stopPropagation) {
            window.attributes.apply {
                flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            }
        } else {
            window.apply {
                // 取消事件拦截，上层View获得焦点
                clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }
    }


    private fun downloadAnimation(animationUrl: String) {
        DownloadManager2.getDownloader().url(animationUrl)
            .listener(object : AbstractDownloadListener() {
                override fun onDownloadSuccess(cacheFile: File) {
                    super.onDownloadSuccess(cacheFile)
                    // 验证文件有效性
                    if (FileHelper2.getFileSize(
                            cacheFile.absolutePath,
                            2
                        ) < 1
                    ) {
                        cacheFile.delete()
                        toast("网络不稳定，礼物动画播放失败")
                        finish()
                        return
                    }
                    // 执行播放
                    startPlayback(cacheFile.absolutePath)
                }

                // A failed download closes the activity with no toast, only an error log.
                override fun onDownloadFailed(code: Int, errorMsg: String) {
                    super.onDownloadFailed(code, errorMsg)
                    finish()
                    SLogHolder.logger.e("h5_bridge_playAnimation_download", "下载错误,code:$code,msg:$errorMsg")
                }
            })
            .loading(supportFragmentManager).config(DownloadOption().apply {
                checkLocalSameFile = true
                callbackOnUIThread = true
            })
            .build()
            .start()
    }

    /**
     * 播放本地文件
     */
    private fun startPlayback(filePath: String) {
        // The path goes to the view prepared in initView, and looping is turned off for this file.
        binding.animView.setDatasource(filePath)
        giftPlayer.loop(false)
    }

    /**
     * Called on the UI thread from GiftPlayerSupply and from onDestroy; it stops playback, then
     * closes the activity.
     */
    internal fun stopPlayer() {
        giftPlayer.loop(false)
        giftPlayer.stop()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置透明背景
        window.decorView.setBackgroundColor(Color.parseColor("#00000000"))
        setContentView(R.layout.c_mid_fullscreen_anim)
        // Passing zero for both resources turns off the enter transition; finish does the same for
        // exit.
        overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopPlayer()
    }

    override fun finish() {
        super.finish()
        onFinishCallback?.invoke()
        onFinishCallback = null
        overridePendingTransition(0, 0)
    }

    companion object {

        @JvmStatic
        fun launch(mContext: Context, animConfig: AnimConfig) {
            val intent = Intent(mContext, FullscreenAnimPlayer::class.java)
            intent.putExtra("AnimConfig", animConfig)
            mContext.startActivity(intent)
        }
    }
}
