/*
 * Drives the accept and reject steps for a relieve invitation identified by qId. Accepting is a
 * chain of callbacks: the microphone permission dialog, then the audio-conflict check, then the
 * camera pre-check, and only then the ACCEPT report to the server. Rejecting skips the checks and
 * sends the REJECT report directly. Both entry points return without calling either callback when
 * qId is null or empty, when the top activity is not a live FragmentActivity, or when the app is
 * in the background. Failures reach the caller as (code, message): -10 for a denied permission,
 * -20 for a busy microphone, otherwise the server's code.
 */
package cn.syvefen.android.component.chat.relieve

import androidx.fragment.app.FragmentActivity
import app.music.levitate.MusicLevitateManager
import app.permission.PermissionDialog
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import audio.AudioServiceHolder
import cn.syvefen.android.client.component.middle.platform.service.MiddlePlanetService
import cn.syvefen.android.client.component.middle.platform.service.MsgService
import cn.syvefen.android.client.component.middle.platform.utils.AppFlags
import cn.syvefen.android.client.component.middle.platform.utils.StableSolibUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.RelieveRequests
import cn.syvefen.android.component.chat.bean.RelieveReportEvent
import cn.syvefen.android.component.chat.utils.VoicePlayer
import cn.syvefen.android.component.chat.widget.RowGame
import cn.cynevel.android.component.SoulRouter
import com.walid.rxretrofit.interfaces.IHttpCallback
import app.util2.ColorResUtils
import app.util2.ToastUtils

/**
 * 解除控制状态管理类
 */
object RelieveUtils {

    @JvmStatic
    fun acceptRelieve(qId: String?, onSuccess: () -> Unit, onFailed: (Int, String) -> Unit) {
        if (qId.isNullOrEmpty()) return
        // The safe cast turns a top activity that is not a FragmentActivity into null, so it takes
        // the same silent-return path as having no activity at all.
        val topActivity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed || AppListenerHelper.inBackground) return

        //1 申请麦克风
        checkPermission(
            activity = topActivity,
            onGranted = {
                //2 检测麦克风占用接口
                if (isAudioConflict()) {
                    // -20：麦克风被占用
                    onFailed(-20, ColorResUtils.getString(R.string.c_ct_relieve_pre_check_audio))
                    // This only exits the onGranted lambda, so neither the camera check nor the
                    // request runs after a conflict.
                    return@checkPermission
                }
                //3 前置检测开启相机
                StableSolibUtils.openCameraWithDialog(topActivity, true) {
                    //4 接受解除
                    sendAcceptRequest(qId, onSuccess, onFailed)
                }
            },
            onDenied = {
                // 权限被拒绝（-10），回调失败
                onFailed(-10, ColorResUtils.getString(R.string.c_ct_relieve_pre_check_permisson))
            }
        )
    }

    //5 解除合练
    private fun sendAcceptRequest(
        qId: String,
        onSuccess: () -> Unit,
        onFailed:(Int, String) -> Unit
    ) {
        // A successful response calls onSuccess. An error shows a toast first and then passes the
        // server code and the same text to onFailed.
        RelieveRequests.reportRelieveEvent2(
            qId,
            RelieveReportEvent.ACCEPT,
            object : IHttpCallback<Any> {
                override fun onNext(data: Any?) {
                    onSuccess()
                }

                override fun onError(code: Int, errorMsg: String?) {
                    // A null or empty server message is replaced with the generic network-error
                    // string, so the toast and onFailed never get blank text.
                    val msg = errorMsg.takeIf { !it.isNullOrEmpty() }
                        ?: ColorResUtils.getString(R.string.network_error)
                    ToastUtils.showCharSequence(msg)
                    onFailed(code, msg)
                }
            }
        )
    }


    /**
     * Builds the permission dialog with a fixed title and explanation and attaches a
     * RecordAudioPermission callback. On grant, it pauses the floating music player and
     * VoicePlayer before calling onGranted, so the caller's next step starts with no playback
     * running. onDenied defaults to a no-op for callers that only care about the granted case.
     */
    @JvmStatic
    fun checkPermission(
        activity: FragmentActivity?,
        onGranted: () -> Unit,
        onDenied: () -> Unit = {}
    ) {
        val builder = PermissionDialog.Builder.createBuilder()
            .setActivity(activity)
            .setFragmentManager(activity?.supportFragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，示例应用需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")

        builder.addPermCallback(object : RecordAudioPermission(
            true,
            ColorResUtils.getString(R.string.c_ct_relieve_voice_permission_tips)
        ) {
            override fun onGranted(result: PermissionResult) {
                // 权限已授予，暂停会话中的语音播放
                MusicLevitateManager.getInstance().pauseLevitate()
                VoicePlayer.getInstance().pausePlayback()
                onGranted.invoke()
            }

            // 权限被拒绝后执行拒绝回调
            override fun onDenied(result: PermissionResult) {
                // The base class's denial handling runs before the caller's callback.
                super.onDenied(result)
                onDenied.invoke()
            }
        })
        // Nothing is requested until the dialog is shown, and the callbacks fire later, after this
        // method has returned.
        builder.build().show()
    }

    /**
     * 占用检测
     */
    @JvmStatic
    fun isAudioConflict(
        showToast: Boolean = true
    ): Boolean {
        // The checks below run in a fixed order. The first one that matches shows its toast and
        // returns true, and the later checks are never evaluated. Passing showToast = false turns
        // this into a silent query.
        val toastMsg: (String) -> Unit = {
            if (showToast) {
                ToastUtils.showFormattedText(it)
            }
        }
        if (AppFlags.enabled || RowGame.hasPendingGame()) {
            toastMsg("正在游戏中")
            return true
        }

        if (SoulRouter.instance().service(MiddlePlanetService::class.java)
                ?.isVideoMatchAlive == true
        ) {
            toastMsg("正在脸基尼匹配中")
            return true
        }

        val msgService: MsgService? =
            SoulRouter.instance().service(MsgService::class.java)
        if (msgService != null && msgService.isVideoChatAlive) {
            // Chat mode 2 is treated as a voice call. Any other mode is reported as a video call.
            if (msgService.videoChatCurChatMode == 2) {
                toastMsg("正在语音通话中，请稍后再试")
            } else {
                toastMsg("正在视频通话中，请稍后再试")
            }
            return true
        }

        // This is the last check: any running audio service counts as a conflict, and the toast
        // text comes from that service's holder type.
        val audioService = AudioServiceHolder.getAudioService()
        if (audioService != null && audioService.isRunning()) {
            toastMsg(audioService.getHolderType().toastDes)
            return true
        }

        return false
    }

    /**
     * 拒绝合练
     */
    @JvmStatic
    fun rejectRelieve(
        qId: String?,
        onSuccess: () -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // Uses the same guards as acceptRelieve, but there is no permission or conflict check,
        // because rejecting needs no microphone.
        if (qId.isNullOrEmpty()) return
        val topActivity = AppListenerHelper.getTopActivity() as? FragmentActivity
        if (topActivity == null || topActivity.isFinishing || topActivity.isDestroyed || AppListenerHelper.inBackground) return

        RelieveRequests.reportRelieveEvent2(
            qId,
            RelieveReportEvent.REJECT,
            object : IHttpCallback<Any> {
                override fun onError(code: Int, errorMsg: String?) {
                    val msg = errorMsg.takeIf { !it.isNullOrEmpty() } ?: ColorResUtils.getString(R.string.network_error)
                    ToastUtils.showCharSequence(msg)
                    onFailed(code, msg)
                }

                override fun onNext(data: Any?) {
                    onSuccess()
                }
            }
        )
    }

}
