/*
 * Shows a full-screen match-celebration dialog built from a string map passed to setParams before
 * the view is created. initView reads two user JSON entries and two URLs from that map. It loads
 * the avatars and background, starts a Glide download of the animation file and writes the
 * congratulation text. The player's start callback begins a one-second counter that reveals the
 * avatars and text after the configured number of seconds. Completion or error of playback
 * dismisses the dialog, and onDestroyView stops the player and the counter.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import cn.syvefen.cpnt_welnelor.alletor.alleTorInfo

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingDialogFragment
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.SimpleUserInfo
import cn.syvefen.cpnt_welnelor.databinding.CVpSpeedMatchAnimBinding
import cn.syvefen.cpnt_welnelor.alletor.logError
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.stringToLong
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.quarolor.slplayer.slgift.SLNGiftPlayer
import com.syvefen.ringgift.util.GiftFileUtil
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers

class SpeedMatchAnimDialog: BaseBindingDialogFragment<CVpSpeedMatchAnimBinding>() {


    /**
     * Set only through setParams; if it is still null when initView runs, nothing is loaded and
     * the dialog shows only the prepared, empty animation view.
     */
    private var params: Map<String, String>? = null
    /**
     * Created lazily on first use in initView; the listener holds this dialog so player callbacks
     * can start the counter and dismiss it.
     */
    private val player: SLNGiftPlayer by lazy { SLNGiftPlayer(GiftPlayerListener(this)) }
    /**
     * Kept non-null after disposal, so startCountdown refuses any second start for the life of
     * this instance.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * Counts interval ticks since the counter started and is never reset.
     */
    private var tickCount = 0L

    companion object {
        fun create(): SpeedMatchAnimDialog {
            return SpeedMatchAnimDialog()
        }
    }

    override fun getDialogWidth(): Int = -1

    override fun getDialogHeight(): Int = -1

    override fun dimAmount(): Float = 0.6f

    override fun gravity(): Int = Gravity.CENTER

    override fun canceledOnTouchOutside(): Boolean = false

    /**
     * Together with canceledOnTouchOutside, leaves player completion or error as the ways this
     * class closes itself.
     */
    override fun isCancelable(): Boolean = false

    override fun initView() {
        // The view is bound to the player before any data source is set; playAnimation later only
        // supplies a path.
        binding.animView.prepare(player)
        params?.let { param ->
            val leftUserBean = GsonTool.jsonToEntity(param["guestUser"], SimpleUserInfo::class.java)
            val rightUserBean = GsonTool.jsonToEntity(param["seekerUser"], SimpleUserInfo::class.java)
            val animationUrl = param["animationUrl"]
            val bottomImgUrl = param["bottomImgUrl"]
            alleTorInfo("speedMatch", "左边用户id：${leftUserBean.userId} name: ${leftUserBean.nickName}, 右边用户id: ${rightUserBean.userId} name: ${rightUserBean.nickName}, 动画url: ${animationUrl}" +
                    " 底部背景url: ${bottomImgUrl}")

            // With the default isLeft, the seekerUser entry is drawn into the left avatar view and
            // the guestUser entry into the right one.
            loadAvatars(rightUserBean)
            loadAvatars(leftUserBean, false)

            downloadAnimation(animationUrl)

            loadBackground(bottomImgUrl)

            showMatchMessage(leftUserBean, rightUserBean)
        }
    }

    private fun loadBackground(url: String?) {
        // Loads the image as the text view's background through a custom target; a failed load
        // leaves the background unchanged.
        Glide.with(binding.tvAnimContent)
                .asDrawable()
                .load(url)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.tvAnimContent.background = resource
                    }

                    override fun onLoadCleared(district: Drawable?) {}
                })
    }

    private fun loadAvatars(data: SimpleUserInfo?, isLeft: Boolean = true) {
        // Pendant and avatar go into the same view chosen by isLeft; a null user passes null
        // fields to HeadHelper.
        HeadHelper.loadPendant(data?.pendantUrl, if (isLeft) binding.imgLeftAvatar else binding.imgRightAvatar)
        HeadHelper.loadAvatarWithFlag(
                if (isLeft) binding.imgLeftAvatar else binding.imgRightAvatar,
                data?.avatarName,
                data?.avatarColor
        )
    }

    private fun playAnimation(url: String) {
        alleTorInfo("speedMatch", "播放了礼物动画")
        binding.animView.setDatasource(url)
        // Called after setDatasource, so the animation plays once and then handleComplete fires.
        player.loop(false)
    }

    private fun downloadAnimation(localPath: String?) {
        if (TextUtils.isEmpty(localPath)) {
            logError(this, "speedMatch", "播放全屏动画，url为空")
            return
        }
        // The URL is only downloaded to a local file; playback is started from that file's
        // absolute path.
        Glide.with(requireContext())
                .downloadOnly()
                .load(localPath)
                .into(object : SimpleTarget<File>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        logError(this, "speedMatch", "download failed")
                    }

                    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
                        if (!resource.exists()) {
                            logError(this, "speedMatch", "播放全屏动画，文件路径不存在")
                            return
                        }
                        // 校验
                        val code = GiftFileUtil.getFileSize(resource.absolutePath, 2)
                        if (code < 1.0) {
                            resource.delete()
                            alleTorInfo("speedMatch", "网络不稳定，动画播放失败")
                            toast(requireContext().getString(R.string.download_gift_file_error))
                            return
                        }
                        playAnimation(resource.absolutePath)
                    }
                })
    }

    private fun showMatchMessage(leftUserBean: SimpleUserInfo?, rightUserBean: SimpleUserInfo?) {
        val leftName = leftUserBean?.nickName
        val rightName = rightUserBean?.nickName
        // Both nicknames are required; if either is null or empty, the text view keeps no message.
        if (leftName.isNullOrEmpty() || rightName.isNullOrEmpty()) {
            return
        }
        val stringBuilderLeftName = StringBuilder()
        val rightNameBuilder = StringBuilder()

        // Names longer than 7 characters are cut to their first 7 and followed by "...", so a
        // 10-character name shows 7 characters plus the dots; 7 or fewer are kept whole.
        if (rightName.length > 7) {
            val substring = rightName.substring(0, 7)
            rightNameBuilder.append(substring).append("...")
        } else {
            rightNameBuilder.append(rightName)
        }
        if (leftName.length > 7) {
            val substring = leftName.substring(0, 7)
            stringBuilderLeftName.append(substring).append("...")
        } else {
            stringBuilderLeftName.append(leftName)
        }

        // The seeker's name comes first in the message, and each name is followed by a
        // setForegroundColor call with the same color.
        SpanUtils.with(binding.tvAnimContent)
                .append("恭喜\n")
                .append(rightNameBuilder)
                .setForegroundColor(Color.parseColor("#FFE922"))
                .append("与")
                .append(stringBuilderLeftName)
                .setForegroundColor(Color.parseColor("#FFE922"))
                .append("速配成功")
                .create()
    }

    fun setParams(params: Map<String, String>) {
        this.params = params
    }

    @SuppressLint("CheckResult", "AutoDispose")
    private fun startCountdown() {
        if (countdownDisposable != null) {
            return
        }
        // Read once when counting starts; the raw string is converted on each tick for comparison.
        val showAvatarAfterSeconds = params?.get("showAvatarAfterSeconds")
        // Emits every second, starting one second after subscription, and handles ticks on the
        // main thread so views can be changed there.
        countdownDisposable = Flowable.interval(1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { count ->
                    tickCount++
                    alleTorInfo("speedMatch", "startMatch count = $tickCount showAvatarAfterSeconds = $showAvatarAfterSeconds")
                    // With "3" the views appear on the third tick, about three seconds after
                    // playback started. If the value is never reached, counting continues until
                    // completion or onDestroyView disposes it.
                    if (tickCount == showAvatarAfterSeconds.stringToLong()){
                        binding.imgLeftAvatar.ensureVisible()
                        binding.imgRightAvatar.ensureVisible()
                        binding.tvAnimContent.ensureVisible()
                        countdownDisposable?.dispose()
                    }
                }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops playback and the counter so neither keeps touching the binding after the view is
        // gone.
        player.stop()
        countdownDisposable?.dispose()
    }

    private class GiftPlayerListener(private val dialog: SpeedMatchAnimDialog): SLNGiftPlayer.IGiftNPlayerSupply {
        override fun handleComplete() {
            // The player may report from another thread, so disposal and dismiss are posted to the
            // main handler in that case.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                LightExecutor.getMainHandler().post {
                    alleTorInfo("speedMatch", "播放完毕")
                    dialog.countdownDisposable?.dispose()
                    dialog.dismiss()
                }
            } else {
                alleTorInfo("speedMatch", "播放完毕")
                dialog.countdownDisposable?.dispose()
                dialog.dismiss()
            }
        }

        override fun handleError(code: Int) {
            logError(this, "speedMatch", "播放异常$code")

            if (Looper.getMainLooper() != Looper.myLooper()) {
                // Same thread rule as handleComplete; the error path only dismisses and leaves the
                // counter to onDestroyView.
                LightExecutor.getMainHandler().post(DismissTask(dialog))
            } else {
               dialog.dismiss()
            }
        }

        override fun startCallBack() {
            alleTorInfo("speedMatch", "开始播放")
            // Ties the reveal timing to the start of playback, not to dialog creation.
            dialog.startCountdown()
        }


        private class DismissTask(private val dialog: SpeedMatchAnimDialog): Runnable {
            override fun run() {
                dialog.dismiss()
            }
        }
    }

}
