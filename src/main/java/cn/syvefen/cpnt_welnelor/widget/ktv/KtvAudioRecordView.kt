/*
 * A FrameLayout that lets a karaoke singer record a clip of up to 30 seconds of the playing song,
 * then upload it and save it to the room. A tap on the container drives recordState: 0 is idle, 2
 * is a three-second countdown, 3 is recording and 1 is uploading. startCountdown registers the
 * engine callback and then calls startRecording, which records into a cache file and runs a
 * one-second ticker. stopRecording can be reached by a tap, the 30-second cap, a pause, switching
 * the lead vocal back on or detaching; it stops the engine, whose callback uploads the file and
 * posts the clip details through saveRecordingInfo. dataBus supplies the room, the current song
 * and the remaining-record count that gates new recordings, and timerDisposable is shared by the
 * countdown and the recording ticker.
 */
package cn.syvefen.cpnt_welnelor.widget.ktv

import app.profile.UserSession
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.Checkable
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.party.api.AlleTorRequests
import app.context.AppHolder
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.android.upload.model.UploadRequest
import cn.quarolor.android.upload.model.UploadResultMo
import cn.syvefen.android.chatroom.bean.KtvAudioRecordPrivilegeBean
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.android.lib.media.zego.beans.AudioRecordingParams
import cn.syvefen.android.lib.media.zego.interfaces.IAudioRecordCallBack
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RequestResult
import cn.syvefen.cpnt_welnelor.databinding.CVpLayoutKtvAudioRecordBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.ZoomOutManager
import cn.syvefen.cpnt_welnelor.alletor.dialog.KtvAudioRecordGuideDialog
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvAudioRecordListDialog
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.basic.utils.FileUtil
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.FileHelper
import cn.syvefen.lib.storage.helper.StorageDirs
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureInvisible
import cn.syvefen.lib.utils.ext.ensureVisible
import com.walid.rxretrofit.HttpSubscriber
import com.walid.rxretrofit.interfaces.IHttpCallback
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import task.NamedTask
import app.upload.TokenUploader
import app.util2.ToastUtils
import java.io.File
import java.util.concurrent.TimeUnit

class KtvAudioRecordView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * 已录制秒数
     */
    private var recordSeconds = 0L

    /**暂停状态*/
    private var songPaused = false
    /**
     * Captured in startRecording, so a later save refers to the room and song pick that were
     * current when recording began. saveRecordingInfo refuses to save if either is null or empty.
     */
    private var pickId: String? = null
    private var roomId: String? = null
    /**
     * Engine playback positions at the clip's start and end; the end is worked out in
     * stopRecording.
     */
    private var songStartTime = 0L
    private var songEndTime = 0L
    private var songId: String? = null
    /**
     * Clip length from the last onRecordStateUpdate position, forced to 30000 when the cap is hit.
     * Values under 1000 make the clip invalid.
     */
    private var audioDuration = 0L
    private var dataBus: DataBus? = null
    private var maxDurationReached = false
    /**
     * Set in onDetachedFromWindow and cleared by resetRecordingState; the record callback reads it
     * to decide whether to drop the clip.
     */
    private var detached = false
    private var binding: CVpLayoutKtvAudioRecordBinding? = CVpLayoutKtvAudioRecordBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Holds either the countdown or the recording ticker. The countdown disposes itself before
     * startRecording assigns the ticker.
     */
    private var timerDisposable: Disposable? = null
    /** 0：未录制 1：上传中 2：倒计时 3：录制中 */
    private var recordState = 0

    /**
     * True while the accompaniment plays without the lead vocal. Switching the lead vocal back on
     * ends a clip being recorded, so a clip holds only the user's own singing.
     */
    var accompanimentMode: Boolean = false
        set(value) {
            val wasOn = field
            field = value
            // Only an on-to-off change while state is 3 ends the clip; setting false when it is
            // already false does nothing.
            if (wasOn && !value && recordState == 3) {
                stopRecording()
            }
        }
    /**
     * 删除缓存文件
     * */
    private fun clearCacheFiles(){
        LightExecutor.executeIo(object :NamedTask("KtvAudioRes"){
            override fun execute() {
                // Deletes the whole KtvAudioRecord cache directory on the IO executor; it runs at
                // construction, so leftover clips from earlier sessions are removed.
                FileUtil.deleteDirectory(StorageDirs.getCacheDir(AppHolder.getContext(), "KtvAudioRecord").absolutePath+"/")
            }

        })
    }

    /**
     * 删除音频文件
     * */
    private fun deleteRecordedFile(filePath: String?){
        LightExecutor.executeIo(object :NamedTask("KtvAudioRes"){
            override fun execute() {
                // A null or empty path is skipped on the IO thread without error.
                if (filePath.isNullOrEmpty()) return
                FileHelper.deleteLocalFile(File(filePath))
            }
        })
    }


    /**
     * 重置状态
     * */
    private fun resetRecordingState(){
        // Clears counters and flags only, not the UI, roomId, pickId or songId; callers pair it
        // with resetRecordingUi when the view must look idle again.
        maxDurationReached = false
        songStartTime = 0L
        songEndTime = 0L
        audioDuration = 0L
        recordState = 0
        detached =false
        recordSeconds = 0L
    }

    /**
     * 录制结果回调
     * 1、手动停止录制
     * 1.1、点击统一按钮停止
     * 1.2、视图切换
     *
     * 2、最长30秒自动停止录制
     * */
    private fun registerRecordCallback(){
        // Each countdown registers a fresh callback, replacing any earlier one on the engine
        // singleton.
        RoomChatEngineManager.getInstance().setAudioRecordCallBack(object :IAudioRecordCallBack{
            /**
             * 歌词录制完成、超时自动结束录制会触发该回调
             * @param filePath 文件路径
             * */
            override fun onAudioRecordStateUpdate(filePath: String?) {
                //记录完成后视图已经被移除
                if (detached){
                    // Once detached, the callback is removed after this result. The clip is
                    // discarded unless the floating zoom-out view is shown, in which case it is
                    // still uploaded below.
                    RoomChatEngineManager.getInstance().removeAudioRecordCallBack()
                    //视图被移除后，点击缩小按钮要记录
                    if (!ZoomOutManager.isLevitateShown()){
                        deleteRecordedFile(filePath)
                        return
                    }
                }
                //录制结束埋点
                trackClick("1")
                if (maxDurationReached){
                    // When the 30-second tick stopped the clip, the cap is saved instead of the
                    // last reported position.
                    audioDuration = 30 * 1000L
                }
                // For example, stopping after 0.6 s leaves audioDuration at 600, which is under
                // 1000, so state and UI are reset, a toast is shown and nothing is uploaded.
                if (filePath.isNullOrEmpty() || audioDuration < 1000){
                    //无录制片段
                    resetRecordingState()
                    resetRecordingUi()
                    ToastUtils.showFormattedText("时长未超过1秒，录制无效")
                    return
                }
                uploadAudio(filePath)
            }

            /**
             * 歌词录制时间回调
             * @param position 当前歌词录制时间
             * @param duration 歌词录制总时间
             * */
            override fun onRecordStateUpdate(filePath: String?, position: Long, duration: Long) {
                // The position is stored as the clip length; the checks against 1000 and 30 * 1000
                // treat it as milliseconds.
                audioDuration = position
            }
        })
    }

    init {
        binding?.container?.let { container ->
            container.setOnClickListener {
                //800毫秒内重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                // Taps within 800 ms of the last accepted tap are ignored unless the container is
                // Checkable.
                if (currentTimeMillis - getLastClickTime(container) > 800L || container is Checkable) {
                    setLastClickTime(container, currentTimeMillis)
                    // A tap while recording stops the clip. A tap during the countdown (2) or
                    // upload (1) only logs the click, because neither branch below applies.
                    if (recordState == 3) {
                        //结束录制
                        stopRecording()
                    } else {
                        //开始录制
                        trackClick("0")
                        if (songPaused){
                            ToastUtils.showFormattedText("歌曲已暂停，无法录制")
                        } else if (recordState == 0){
                            //录制剩余次数
                            val remainNum = getAlleTorDriver(dataBus)?.getX(RoomBlocks.joinRoomBlock)?.userPrivilege?.ktvRecordRemainNum ?: 0
                            if (remainNum <= 0){
                                ToastUtils.showFormattedText("录制数量达上限")
                            }else{
                                val hintKey = "${UserSession.getCurrentUserId()}_ktv_audio_record_guide"
                                // Shown once per user. With the guide, the countdown starts only
                                // when the guide is dismissed. If context is not a
                                // FragmentActivity, no guide or countdown appears, but the flag is
                                // still set, so the next tap goes straight to the countdown.
                                if (!ChatMKVUtil.getBoolean(hintKey)){
                                    if (context is FragmentActivity){
                                        val guideDialog = KtvAudioRecordGuideDialog.newInstance()
                                        guideDialog.dismissCallback = {
                                            //恢复未录制状态
                                            resetRecordingState()
                                            startCountdown()
                                        }
                                        guideDialog.show(context.supportFragmentManager)
                                    }
                                    //记录已经弹出过提示
                                    ChatMKVUtil.putBoolean(hintKey,true)
                                }else{
                                    //恢复未录制状态
                                    resetRecordingState()
                                    // Disposes any leftover timer and restores the idle look
                                    // before the countdown takes over.
                                    resetRecordingUi()
                                    startCountdown()
                                }
                            }
                        }
                    }
                }
            }
        }
        binding?.iconMore?.let { iconMore ->
            iconMore.setOnClickListener {
                //800毫秒内重复点击不处理
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(iconMore) > 800L || iconMore is Checkable) {
                    setLastClickTime(iconMore, currentTimeMillis)
                    if (context is FragmentActivity){
                        // A new list dialog is made on each tap; the reference lets
                        // dismissListDialog close it and is cleared when the dialog is dismissed.
                        listDialog = KtvAudioRecordListDialog.newInstance(dataBus)
                        listDialog?.setDismissCallback {
                            //清除listDialog引用
                            listDialog = null
                        }
                        listDialog?.show(context.supportFragmentManager,"audioRecordList")
                    }
                }
            }
        }
        // Runs once at construction, before any recording can write to the cache directory.
        clearCacheFiles()
    }
    private var listDialog : KtvAudioRecordListDialog? = null

    /**
     * Does nothing when no list dialog is open.
     */
    fun dismissListDialog() {
        listDialog?.dismiss()
    }


    /**
     * 无前置录制剩余时间检测，直接开始录制
     * */
    @SuppressLint("SetTextI18n")
    private fun startRecording() {
        // 开始录制
        recordState = 3
        // Room and pick ids are read from the driver at this moment, not at save time.
        roomId = getAlleTorDriver(dataBus)?.let { it.roomId }
        pickId = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.curSong?.pickId
        binding?.iconRecord?.ensureVisible()
        binding?.tvCountDown?.ensureGone()
        binding?.iconRecording?.ensureVisible()
        binding?.iconRecord?.setImageResource(R.drawable.c_vp_bg_ktv_audio_recording)
        binding?.tvRecord?.text = "0秒"
        //获取缓存文件
        val cacheFilePath = StorageDirs.getCacheDir(AppHolder.getContext(),"/KtvAudioRecord").absolutePath+"/KtvAudioRecord_${System.currentTimeMillis()}.m4a"
        val param = AudioRecordingParams()
        param.filePath = cacheFilePath
        //记录当前播放进度作为片段开始时间
        songStartTime = RoomChatEngineManager.getInstance().audioCurrentPosition
        RoomChatEngineManager.getInstance().startAudioRecord(param)
        // The interval emits 0 at once and then 1, 2 and so on each second, on the main thread.
        timerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onRecordTick(it)}
        startBlinkAnimation()
    }
    private fun onRecordTick(it: Long){
        recordSeconds = it
        // Tick 30 arrives about 30 s after start, so the label shows 0 to 29 seconds before the
        // cap stops the clip.
        if (it >= 30) {
            // 达到 30 秒，停止录制
            maxDurationReached = true
            stopRecording()
        } else {
            binding?.tvRecord?.text = "${it}秒"
        }
    }

    /**开始倒计时*/
    @SuppressLint("SetTextI18n")
    fun startCountdown() {
        // Registered before recording so the engine's stop result reaches this view.
        registerRecordCallback()
        recordState = 2
        binding?.iconRecord?.ensureInvisible()
        binding?.tvCountDown?.ensureVisible()
        binding?.tvCountDown?.text = "3"
        timerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Ticks 0, 1 and 2 show 3, 2 and 1; tick 3 gives 0 and starts recording, about
                // three seconds after the tap.
                val countdown = 3 - it
                if (countdown <= 0) {
                    // 倒计时结束，开始录制
                    timerDisposable?.dispose()
                    timerDisposable = null
                    startRecording()
                } else {
                    binding?.tvCountDown?.text = countdown.toString()
                }
            }
    }

    private fun trackClick(status: String?) {
        // status is "0" for a start tap and "1" when a recording result arrives.
        RingAnalyticsV2.getInstance().onEvent(
            "clk",
            "ktv_record_click",
            mapOf("status" to status)
        )
    }


    /**录制指示呼吸灯动画*/
    private fun startBlinkAnimation() {
        // Fades from invisible to opaque over one second and back, repeating until
        // resetRecordingUi clears it.
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.REVERSE
        }
        binding?.iconRecording?.startAnimation(alphaAnimation)
    }

    /**
     * 上传录制片段
     * @param filePath 录制文件，需要删除
     * */
    @SuppressLint("CheckResult")
    private fun uploadAudio(filePath: String){
        // State 1 makes start taps do nothing until one of the upload or save paths resets the
        // state.
        recordState = 1
        val et = UploadRequest(filePath,"AUDIO")
        // The clip is uploaded without compression.
        et.setCompress(false)
        TokenUploader.upload(et).subscribe({
            onUploadSuccess(filePath,it)
        },{ exception ->
            onUploadError(filePath,exception)
        })
    }

    /**
     * 音频文件上传成功回调 删除音频文件，保存服务器生成的音频路径
     * */
    private fun onUploadSuccess(path:String, res: UploadResultMo) {
        // A missing file URL counts as failure; the state is reset, and no save request is sent.
        val url = res.token?.fileUrl
        if (url.isNullOrEmpty()){
            //保存失败
            ToastUtils.showFormattedText("保存失败")
            resetRecordingState()
        }else{
            //保存成功
            saveRecordingInfo(url)
            //删除录制文件
            deleteRecordedFile(path)
        }
    }

    private fun onUploadError(path: String,exception: Throwable) {
        resetRecordingState()
        //上传失败
        ToastUtils.showFormattedText("保存失败")
        //删除录制文件
        deleteRecordedFile(path)
    }

    /**保存歌词录制片段信息*/
    private fun saveRecordingInfo(audioUrl: String) {
        // Needs the ids captured in startRecording; without them the uploaded URL is not saved.
        if (roomId.isNullOrEmpty() || pickId.isNullOrEmpty()){
            resetRecordingState()
            ToastUtils.showFormattedText("保存失败")
            return
        }
        val map = HashMap<String, Any>()
        map["audioUrl"] = audioUrl
        // The duration is in milliseconds; the song start and end are engine playback positions.
        map["audioDuration"] = audioDuration
        songId?.let { map["songId"] = it }
        map["songStartTime"] = songStartTime
        map["songEndTime"] = songEndTime
        pickId?.let { map["pickId"] = it }
        roomId?.let { map["roomId"] = it }
        AlleTorRequests.uploadKtvAudioRecord(map)
            .subscribe(HttpSubscriber.create(object :
                IHttpCallback<RequestResult<KtvAudioRecordPrivilegeBean>> {
                override fun onNext(bean: RequestResult<KtvAudioRecordPrivilegeBean>?) {
                    if (bean?.result == true){
                        ToastUtils.showFormattedText("片段已保存")
                        // Stores the server's new remaining count, or 0 if it is absent, so the
                        // next start tap checks the updated limit.
                        getAlleTorDriver(dataBus)?.getX(RoomBlocks.joinRoomBlock)?.userPrivilege?.setKtvRecordRemainNum(bean.data?.remainRecordNum ?: 0)
                    }else{
                        ToastUtils.showFormattedText(bean?.failedMsg)
                    }
                    //恢复录制状态
                    resetRecordingState()
                }

                // A failed request also returns the view to idle, so recording can be tried again.
                override fun onError(code: Int, msg: String?) {
                    ToastUtils.showFormattedText(msg)
                    //恢复录制状态
                    resetRecordingState()
                }
            }))
    }

    /**
     * 结束录制（点击录制、歌曲暂停、视图移除时停止录制）
     * */
    fun stopRecording(){
        //停止录制
        RoomChatEngineManager.getInstance().stopAudioRecord()
        // If playback moved forward, the current position is the end. Otherwise the song was
        // seeked back, so the end is start plus duration: start 60000, seek back to 40000,
        // duration 12000, end 72000.
        val current = RoomChatEngineManager.getInstance().audioCurrentPosition
        songEndTime = if (current > songStartTime){
            current
        }else{
            //说明歌词播放进度被拖动
            songStartTime + audioDuration
        }
        // Only the UI is reset here; recordState stays as it was until the engine callback uploads
        // the clip or resets the state.
        resetRecordingUi()
    }

    /**
     * 重置录制结束状态
     * */
    fun resetRecordingUi(){
        // Disposes whichever ticker is running, whether countdown or recording, without changing
        // recordState.
        if (timerDisposable?.isDisposed == false){
            timerDisposable?.dispose()
        }
        binding?.iconRecording?.clearAnimation()
        binding?.tvRecord?.text = "录歌"
        binding?.iconRecord?.setImageResource(R.drawable.c_vp_icon_ktv_audio_record)
        binding?.iconRecord?.ensureVisible()
        binding?.iconRecording?.ensureGone()
    }

    fun finishRecordingNow() {
        stopRecording()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        //移除了视图的记录一下状态
        detached = true
        // Recording continues into the floating view only if at least one tick has passed and that
        // view is shown; otherwise the callback is removed so the result is ignored.
        if (recordSeconds > 0 && ZoomOutManager.isLevitateShown()){
            //显示缩小按钮，录制片段继续录制
        }else{
            //直接结束录音回调
            RoomChatEngineManager.getInstance().removeAudioRecordCallBack()
            //缩小状态下录制不足1秒提示无效
            if (recordState == 3 && ZoomOutManager.isLevitateShown()){
                // Reached when the floating view is shown but recording has not yet reached its
                // first second.
                ToastUtils.showFormattedText("时长未超过1秒，录制无效")
            }
        }
        // Always called on detach, whatever the state, and it stops the engine recording as well.
        stopRecording()
    }

    fun setSongPaused(pause: Boolean) {
        songPaused = pause
        if (pause){
            // A pause during the countdown cancels it back to idle. Any other pause calls
            // stopRecording. Resuming starts nothing.
            if (recordState == 2){
                //倒计时中暂停，恢复未录制状态
                resetRecordingUi()
                binding?.tvCountDown?.ensureGone()
                recordState = 0
            } else {
                stopRecording()
            }
        }
    }

    fun setDataBus(dataBus: DataBus?) {
        this.dataBus = dataBus
        // Treated as paused unless the player reports playing; with no driver or player the view
        // counts as paused.
        songPaused = (getAlleTorDriver(dataBus)?.ktvPlayerManager?.getPlaying() ?: true).not()
    }

    fun setSongId(songId: String?) {
        this.songId = songId
        // A new song clears the counters and flags but does not stop an ongoing recording.
        resetRecordingState()
    }

    companion object
}
