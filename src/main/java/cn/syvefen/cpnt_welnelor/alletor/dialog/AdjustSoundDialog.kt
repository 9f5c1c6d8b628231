/*
 * A bottom sheet where a KTV singer tunes their audio: voice effect preset, in-ear monitoring,
 * original or accompaniment track, chorus, and mic and backing-track volume. It also offers song
 * picking, play/pause and song skipping. Each handler reads the shared MyKtvSongInfo from the
 * driver's myKtvSongBlock, or a fresh default when that lookup yields null. It pushes the change
 * to RoomChatEngineManager at once and mirrors it onto that object; some settings are also saved
 * through KtvAudioController. initView wires every listener, then calls initState to load the
 * stored state into the widgets and the engine, then observes the play-state LiveData.
 */
package cn.syvefen.cpnt_welnelor.alletor.dialog

import android.os.Looper
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.profile.UserSession
import app.viewmodel.DataResult
import cn.melvono.lib.ring_view.SwitchView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetDialogFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.lastClickTime
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.media.SLMediaPlayerState
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvNextSongBean
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.data.KtvEffectModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvAudioController
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvEffectAdapter
import cn.syvefen.cpnt_welnelor.alletor.ktv.KtvViewModel
import cn.syvefen.cpnt_welnelor.alletor.plugin.KtvPlugin
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.cynevel.insight.log.core.SLogHolder

/**
 * 调音弹窗 BottomSheetDialogFragment 实现
 */
class AdjustSoundDialog : BaseBottomSheetDialogFragment() {

    /**
     * Set only by create() and not kept in fragment arguments, so an instance built any other way
     * has it null; every driver lookup in this class goes through it.
     */
    private var dataBus: DataBus? = null
    private var onDismissListener: OnDismissListener? = null
    /**
     * Scoped to this fragment through ViewModelProvider(this) and created lazily on first use, so
     * its requests and LiveData live as long as the dialog.
     */
    private val viewModel: KtvViewModel? by lazy { ViewModelProvider(this)[KtvViewModel::class.java] }
    fun interface OnDismissListener {
        fun onDismiss()
    }

    /**
     * Height wraps the content while width spans the parent.
     */
    override val dialogHeight: Int
        get() = ViewGroup.LayoutParams.WRAP_CONTENT

    override val dialogWidth: Int
        get() = ViewGroup.LayoutParams.MATCH_PARENT

    override val layoutId: Int get() = R.layout.c_vp_dialog_adjust_sound

    override val backgroundColorResId: Int get() = R.color.c_vp_color_E5000000

    override val topLineColorResId: Int get() = R.color.c_vp_color_33FFFFFF

    override fun onDestroyView() {
        super.onDestroyView()
    }

    // ========== 业务逻辑 ==========

    fun setOnDismissListener(listener: OnDismissListener?) {
        // Called from dismiss() after the dialog is removed, once per dismiss() call.
        this.onDismissListener = listener
    }

    /**
     * Created in initView; initState syncs its selection and skips that step while it is still
     * null.
     */
    private var effectAdapter: KtvEffectAdapter? = null

    override fun initView() {
        // 音效列表
        view?.findViewById<RecyclerView>(R.id.rvEffect)?.apply {
            // Lays the effect presets out as a single horizontal row.
            layoutManager = LinearLayoutManager(this@AdjustSoundDialog.context, LinearLayoutManager.HORIZONTAL, false)
        }
        requireView().findViewById<RecyclerView>(R.id.rvEffect).setHasFixedSize(true)
        // Rows come from buildEffectList, which already marks the stored effectId as selected.
        effectAdapter = KtvEffectAdapter().apply {
            setNewInstance(buildEffectList().toMutableList())
            setOnItemClickListener { _, _, position ->
                val item = getItem(position)
                // Tapping the effect that is already selected does nothing, so the preset is not
                // applied or saved again.
                if (item?.selected == true) return@setOnItemClickListener
                // Keeps one selection: clear every row, then mark the tapped one. For example,
                // tapping id 8 sends preset 8 to the engine, stores effectId 8 and saves 8.
                data.forEach { it.selected = false }
                item?.selected = true
                if (item != null) {
                    val effectId = item.id
                    RoomChatEngineManager.getInstance().setAudioEffectPreset(effectId)
                    val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                    myKtvSongInfo.effectId = effectId
                    KtvAudioController.saveEffectId(effectId)
                }
                // A full refresh is used because both the old and the new selected rows change.
                notifyDataSetChanged()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rvEffect).adapter = effectAdapter

        // 合唱 switch 监听
        view?.findViewById<SwitchView>(R.id.switchTogether)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(open: Boolean, fromUser: Boolean) {
                // Only toggles reported as user-driven send a request; programmatic setSwitch
                // calls in initState and the rollback below are filtered out here.
                if (fromUser) {
                    val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                    // The new state goes to the server as the string "true" or "false" with the
                    // room id; the result arrives in the callback.
                    viewModel?.queryOperation(open.toString(), getAlleTorDriver(dataBus)?.roomId) { resultBean ->
                        if (resultBean?.result == true) {
                            // The stored state changes and the listener is told only after the
                            // server accepts.
                            myKtvSongInfo.chorusSwitchState = open
                            switchChangedListener?.onSwitchTogetherChanged(open)
                        } else {
                            if (!TextUtils.isEmpty(resultBean?.failedMsg)) {
                                resultBean?.failedMsg?.toast()
                            }
                            // On failure, the optional message is shown and the switch is put back
                            // to chorusSwitchState, which this toggle never changed.
                            requireView().findViewById<SwitchView>(R.id.switchTogether).setSwitch(myKtvSongInfo.chorusSwitchState)
                        }
                    }
                }
            }
        }
        // 耳返开关
        view?.findViewById<SwitchView>(R.id.switchView)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(open: Boolean, fromUser: Boolean) {
                if (fromUser) {
                    // The change is applied to the engine, mirrored onto the song info and saved,
                    // so initState can restore it later.
                    RoomChatEngineManager.getInstance().enableInEarMonitoring(open)
                    val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                    myKtvSongInfo.inEarMonitoring = open
                    KtvAudioController.saveInEarMonitoring(open)
                }
            }
        }
        // 原唱开关
        view?.findViewById<SwitchView>(R.id.switchOriginalView)?.switchListener = object : SwitchView.SwitchListener {
            override fun switchChanged(open: Boolean, fromUser: Boolean) {
                if (fromUser) {
                    // An open switch selects audio track 1 and a closed one selects track 0; the
                    // choice is also sent with the current song id, which is null when there is no
                    // song.
                    val index = if (open) 1 else 0
                    RoomChatEngineManager.getInstance().selectAudioTrack(index)
                    val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                    myKtvSongInfo.isAccompaniment = open
                    viewModel?.requestSongSetting(dataBus, open, myKtvSongInfo.curSong?.songId)
                }
            }
        }
        // 音量控制
        view?.findViewById<SeekBar>(R.id.sbVoice)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // There is no fromUser check, so progress set by initState also runs this: label, song
            // info and engine volume are all updated.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                view?.findViewById<TextView>(R.id.tvVoiceValue)?.text = progress.toString()
                val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                myKtvSongInfo.curMicVolume = progress
                KtvAudioController.applyMicVolume(dataBus, progress, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Saving waits until the drag ends, so intermediate values are applied but not
                // saved.
                seekBar?.let { KtvAudioController.saveMicVolume(it.progress) }
            }
        })
        // Works like the mic slider, but drives the backing-track volume.
        view?.findViewById<SeekBar>(R.id.sbAccompany)?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                view?.findViewById<TextView>(R.id.tvAccompanyValue)?.text = progress.toString()
                val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                myKtvSongInfo.curBGMVolume = progress
                KtvAudioController.applyBgmVolume(dataBus, progress, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { KtvAudioController.saveBgmVolume(it.progress) }
            }
        })
        // 点歌
        view?.findViewById<TextView>(R.id.tvChooseSong)?.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            // A 500 ms debounce. The stamp is rewritten even on rejected taps, so taps at t, t+300
            // and t+700 run only the first; the third is 400 ms after the second.
            if (currentTimeMillis - v.lastClickTime >= 500) {
                // The dialog closes first, then the container is asked to show the song-picking
                // dialog.
                dismiss()
                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_CHOOSE_KTV_SONG_DIALOG)
            }
            v.lastClickTime = currentTimeMillis
        }
        // 播放控制
        view?.findViewById<ImageView>(R.id.ivPlayControl)?.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - v.lastClickTime >= 500) {
                // The button acts only while audio is playing or paused; in any other player state
                // the tap is ignored.
                if (RoomChatEngineManager.getInstance().isAudioPlaying ||
                    RoomChatEngineManager.getInstance().audioPlayerState == SLMediaPlayerState.PLAYER_STATE_PAUSED
                ) {
                    // The reported state is the one after the toggle: while playing, this sends
                    // false and then pauses. The icon is not refreshed here; updatePlayButton does
                    // that.
                    viewModel?.updatePlaying(dataBus, !RoomChatEngineManager.getInstance().isAudioPlaying, 0)
                    if (RoomChatEngineManager.getInstance().isAudioPlaying) {
                        RoomChatEngineManager.getInstance().pauseAudio()
                    } else {
                        RoomChatEngineManager.getInstance().resumeAudio()
                    }
                }
            }
            v.lastClickTime = currentTimeMillis
        }
        // 切歌按钮
        view?.findViewById<ImageView>(R.id.ivNext)?.setOnClickListener { v ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - v.lastClickTime >= 500) {
                // The skip prompt appears only when a current song exists.
                getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.curSong?.let { curSong ->
                    RingDialog.AttributeConfig().apply {
                        type = RingDialogType.P12
                        // The wording depends on whether the song was paid to the top, and on
                        // whether the current user is the one who paid.
                        title = if (curSong.ktvPayTopModel != null) "切歌提示" else "确定要切歌吗"
                        content = if (curSong.ktvPayTopModel != null) {
                            if (curSong.ktvPayTopModel?.payUserId == UserSession.getCurrentUserId()) {
                                "切歌后，Ring币不退还 确认切歌吗？"
                            } else {
                                "切歌需置顶用户同意，若对方30秒内无回应将自动切歌"
                            }
                        } else {
                            "切歌后，该歌曲将消失"
                        }
                        confirmText = "确定"
                        cancelText = "取消"
                        // Confirming asks the container to skip, passing the song id, the pick id
                        // and 2, and then closes this dialog.
                        confirmListener = {
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessageWithData(BlockMessage.MSG_NEXT_SONG, KtvNextSongBean(curSong.songId, curSong.pickId, 2))
                            dismiss()
                        }
                        // Shown through childFragmentManager, so the prompt is hosted inside this
                        // dialog.
                        RingDialog.Companion.newInstance(this).showDialog(childFragmentManager)
                    }
                }
            }
            v.lastClickTime = currentTimeMillis
        }
        // Existing observers owned by this fragment are cleared first, so running initView again
        // does not stack duplicate callbacks.
        viewModel?.playingStateLiveData?.removeObservers(this)
        initState()
        // On success, the isPlaying flag from extra is stored on the song info; when the key is
        // missing or not a Boolean, it counts as false.
        viewModel?.playingStateLiveData?.observe(this, Observer { result: DataResult<OperationResult>? ->
            if (result?.status == DataStatus.SUCCESS) {
                val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
                val isPlaying = result.extra?.get("isPlaying") as? Boolean ?: false
                myKtvSongInfo.playing = isPlaying
            }
        })
    }

    override fun dismiss() {
        // A call off the main thread is logged with an error code, but the dismissal still goes
        // ahead.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            SLogHolder.logger.writeClientError(100709001, "${AdjustSoundDialog::class.java.simpleName} dismiss on wrong thread ${Thread.currentThread().name}")
        }
        // Allowing state loss keeps dismissal from throwing when it runs after the host saved its
        // state.
        dismissAllowingStateLoss()
        onDismissListener?.onDismiss()
    }

    fun updatePlayButton() {
        // Playing audio shows the play drawable; any other state shows the pause drawable.
        if (RoomChatEngineManager.getInstance().isAudioPlaying) {
            view?.findViewById<ImageView>(R.id.ivPlayControl)?.setImageResource(R.drawable.c_vp_icon_ktv_play)
        } else {
            view?.findViewById<ImageView>(R.id.ivPlayControl)?.setImageResource(R.drawable.c_vp_icon_ktv_pause)
        }
    }

    /**
     * Copies the stored song info into the widgets and the engine. Setting a slider's progress
     * also fires its change listener, so volumes are applied once there and again here.
     */
    fun initState() {
        val myKtvSongInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
        view?.findViewById<SeekBar>(R.id.sbVoice)?.progress = myKtvSongInfo.curMicVolume
        KtvAudioController.applyMicVolume(dataBus, myKtvSongInfo.curMicVolume, myKtvSongInfo.curMicVolume)
        view?.findViewById<SeekBar>(R.id.sbAccompany)?.progress = myKtvSongInfo.curBGMVolume
        KtvAudioController.applyBgmVolume(dataBus, myKtvSongInfo.curBGMVolume, myKtvSongInfo.curBGMVolume)
        // These setSwitch calls run after the listeners are attached; the user-driven checks in
        // those listeners keep them from sending requests.
        requireView().findViewById<SwitchView>(R.id.switchView).setSwitch(myKtvSongInfo.inEarMonitoring)
        requireView().findViewById<SwitchView>(R.id.switchOriginalView).setSwitch(myKtvSongInfo.isAccompaniment)
        requireView().findViewById<SwitchView>(R.id.switchTogether).setSwitch(myKtvSongInfo.chorusSwitchState)
        // Update effect adapter selection for current effectId
        effectAdapter?.data?.forEachIndexed { _, model ->
            model.selected = model.id == myKtvSongInfo.effectId
        }
        // A full refresh follows because any row's selected flag may have changed.
        effectAdapter?.notifyDataSetChanged()
        updatePlayButton()
        // The chorus row shows only outside plugin mode and when chorusButtonUiSwitch is exactly
        // true; null hides it.
        if (!KtvPlugin.isPluginMode(getAlleTorDriver(dataBus)) && myKtvSongInfo.chorusButtonUiSwitch == true) {
            // 显示
            view?.findViewById<RelativeLayout>(R.id.rlTogether)?.ensureVisible()
        } else {
            // 隐藏
            view?.findViewById<RelativeLayout>(R.id.rlTogether)?.ensureGone()
        }
    }

    // ========== 事件接口 ==========
    fun interface OnSwitchChangedListener {
        /**
         * Fired only after the server accepts a user's chorus toggle.
         */
        fun onSwitchTogetherChanged(open: Boolean)
    }

    private var switchChangedListener: OnSwitchChangedListener? = null

    fun setOnSwitchChangedListener(listener: OnSwitchChangedListener?) {
        this.switchChangedListener = listener
    }

    // ========== 工厂方法 ==========
    companion object {
        /**
         * Supported way to build the dialog, since dataBus is assigned only here.
         */
        fun create(dataBus: DataBus): AdjustSoundDialog {
            return AdjustSoundDialog().apply {
                this.dataBus = dataBus
            }
        }
    }

    /**
     * Nine presets: ids 1 to 8 plus 0 for no effect.
     */
    private fun buildEffectList(): List<KtvEffectModel> {
        val list = ArrayList<KtvEffectModel>()
        list.add(KtvEffectModel(1, "KTV", R.drawable.c_vp_effect_ktv, true))
        list.add(KtvEffectModel(2, "演唱会", R.drawable.c_vp_effect_vocal_concer))
        list.add(KtvEffectModel(3, "录音棚", R.drawable.c_vp_effect_studio))
        list.add(KtvEffectModel(4, "留声机", R.drawable.c_vp_effect_phonograph))
        list.add(KtvEffectModel(5, "虚拟立体声", R.drawable.c_vp_effect_virtual_stereo))
        list.add(KtvEffectModel(6, "空旷", R.drawable.c_vp_effect_spatial))
        list.add(KtvEffectModel(7, "空灵", R.drawable.c_vp_effect_ethereal))
        list.add(KtvEffectModel(8, "3D人声", R.drawable.c_vp_effect_3dvoice))
        list.add(KtvEffectModel(0, "无音效", R.drawable.c_vp_effect_off))
        // mark selected
        val cur = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)?.effectId
        // Overrides the constructor's selected flags, including KTV's true. A stored effectId of 0
        // selects only the no-effect row, and a null one selects none.
        list.forEach { it.selected = (cur != null && cur == it.id) }
        return list
    }
}
