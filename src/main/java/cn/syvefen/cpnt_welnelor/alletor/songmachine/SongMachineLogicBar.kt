/*
 * Provides a bar view that controls a room's song machine: it shows the bound song's cover and
 * title, toggles a volume slider, asks for the next song, and pauses or resumes playback. bind
 * supplies both the MusicMachineInfo and the DataBus, and every handler looks up the room driver
 * from that DataBus when it runs. Playback state is kept in two places, the paused flag and
 * musicInfo.state (0, 2 or 3), and the show*State helpers update both together. A tap on a button
 * notifies the optional BtnClickListener, calls SongMachinePlayUtil, or sends a BlockMessage to
 * the driver's container.
 */
package cn.syvefen.cpnt_welnelor.alletor.songmachine

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.SeekBar
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpSongMachineLogicBarBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.songmachine.bean.MusicMachineInfo
import cn.syvefen.cpnt_welnelor.alletor.songmachine.util.SongMachinePlayUtil
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import image.ImageLoader
import router.StringUtil2
import app.util2.ToastUtils

class SongMachineLogicBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Chooses the play button's branch: true resumes and false pauses. showEmptyState and
     * showPlayingState set it to true, showPausedState sets it to false.
     */
    private var paused = false
    private var btnClickListener : BtnClickListener? = null
    private var binding: CVpSongMachineLogicBarBinding? = null
    /**
     * Holds the object passed to bind, not a copy, so the state and currentVolume written here are
     * visible to whoever else holds it.
     */
    private var musicInfo: MusicMachineInfo? = null
    private var dataBus: DataBus? = null
    init {
        binding = CVpSongMachineLogicBarBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.let {
            // Each button ignores repeated clicks within 800 ms
            val volumeBtn = it.songMachineVolume
            volumeBtn.setOnClickListener { _ ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - volumeBtn.getLastClickTime() > 800L || volumeBtn is Checkable) {
                    volumeBtn.setLastClickTime(currentTimeMillis)
                    // Any visibility other than VISIBLE, including INVISIBLE, counts as hidden, so
                    // the tap shows the container.
                    if (it.seekBarContainer.visibility == View.VISIBLE) {
                        it.seekBarContainer.ensureGone()
                    } else  {
                        it.seekBarContainer.ensureVisible()
                    }
                }
            }
            val nextBtn = it.musicNextBtn
            nextBtn.setOnClickListener { _ ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - nextBtn.getLastClickTime() > 800L || nextBtn is Checkable) {
                    nextBtn.setLastClickTime(currentTimeMillis)
                    btnClickListener?.nextSongBtnClick()
                    // The listener is notified first in both cases. When the song has a userId
                    // that differs from the current user, only the change dialog is requested.
                    // When the userId is empty or belongs to the current user, a switch is
                    // requested directly.
                    if (!StringUtil2.isEmpty(musicInfo?.userId) && musicInfo?.userId != UserSession.getCurrentUserId()) {
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.SHOW_SONG_MACHINE_CHANGE_DIALOG)
                    } else {
                        SongMachinePlayUtil.requestSongSwitch(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.roomId, musicInfo?.songId, musicInfo?.pickId, 1)
                    }
                }
            }
            val playBtn = it.musicPlayBtn
            playBtn.setOnClickListener { _ ->
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - playBtn.getLastClickTime() > 800L || playBtn is Checkable) {
                    playBtn.setLastClickTime(currentTimeMillis)
                    // With no bound song or an empty songId, only the toast appears, and neither
                    // the listener nor any state changes.
                    if (musicInfo != null && musicInfo?.songId?.isNotEmpty() == true) {
                        if (paused) {
                            // Example: bound with state 3, so paused is true. A tap sends state 0
                            // and RESUME, then showPausedState sets state to 2 and paused to
                            // false. The next tap takes the else branch, sends 1 and PAUSE, and
                            // showPlayingState sets state to 3 and paused to true.
                            btnClickListener?.playBtnClick(musicInfo?.state == 3)
                            if (musicInfo?.state == 3) {
                                SongMachinePlayUtil.updateSongState(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.roomId, 0)
                                getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_RESUME)
                            }
                            showPausedState()
                        } else {
                            btnClickListener?.pauseBtnClick()
                            SongMachinePlayUtil.updateSongState(getAlleTorDriver(dataBus), getAlleTorDriver(dataBus)?.roomId, 1)
                            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.SONG_MACHINE_PAUSE)
                            showPlayingState()
                        }
                    } else {
                        ToastUtils.showFormattedText("暂无歌曲")
                    }
                }
            }
            // Progress runs from 0 to 100. The listener ignores whether the user made the change,
            // so a progress change made by bind also reaches the engine and the room block.
            it.seekBar.max = 100
            it.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                    btnClickListener?.onVolumeChange(progress)
                    musicInfo?.currentVolume = progress
                    // Copies the slider value into the room's shared music machine block so that
                    // bind can restore it later. The value 50 is used only when musicInfo is null.
                    getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.currentVolume = musicInfo?.currentVolume ?: 50
                    RoomChatEngineManager.getInstance().setVolume(progress)
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {

                }

                override fun onStopTrackingTouch(p0: SeekBar?) {

                }

            })
        }
    }

    private fun showEmptyState() {
        binding?.musicThumb?.setImageDrawable(ColorDrawable(Color.TRANSPARENT))
        binding?.songName?.text = "暂无歌曲播放"
        // The play icon is left unchanged here, and with paused set to true a later tap still only
        // shows the toast while songId is empty.
        musicInfo?.state = 0
        paused = true
    }

    private fun showPlayingState() {
        binding?.musicPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_play)
        musicInfo?.state = 3
        paused = true
    }

    private fun showPausedState() {
        binding?.musicPlayBtn?.setImageResource(R.drawable.c_vp_btn_music_pause)
        musicInfo?.state = 2
        binding?.songName?.postDelayed({
            focusTitle()
        }, 500)
        paused = false
    }

    private fun focusTitle() {
        binding?.songName?.isSelected = true
        binding?.songName?.requestFocus()
    }


    fun bind(musicMachineInfo: MusicMachineInfo?, dataBus: DataBus?) {
        this.dataBus = dataBus
        // A null info or empty songId shows the empty state. musicInfo takes the given info,
        // and its state is set to 0.
        if (!musicMachineInfo?.songId.isNullOrEmpty() && musicMachineInfo != null) {
            musicInfo = musicMachineInfo
            binding?.let {
                ImageLoader.with(it.musicThumb).load(musicMachineInfo.coverImageUrl)
                    .into(it.musicThumb)
                // Song name at 14 dp and "-singer" at 12 dp, converted to pixels with the system
                // display metrics. A null songName or singerName shows as the text null.
                it.songName.text = SpanUtils.with(it.songName)
                    .append(musicInfo?.songName.toString())
                    .setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,14f,Resources.getSystem().displayMetrics).toInt())
                    .append("-" + musicInfo?.singerName)
                    .setFontSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,12f,Resources.getSystem().displayMetrics).toInt())
                    .create()
            }
            // Restores the volume saved in the room block, falling back to 50 when no driver or
            // block is found.
            binding?.seekBar?.progress = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicMachineInfoBlock)?.currentVolume ?: 50
            // Any other state, for example 0, keeps the paused flag and icon left over from the
            // previous bind.
            if (musicInfo?.state == 2) {
                showPausedState()
            } else if (musicInfo?.state == 3) {
                showPlayingState()
            }
        } else {
            musicInfo = musicMachineInfo
            showEmptyState()
        }
    }

    fun setOnBtnClickListener(listener: BtnClickListener) {
        // Only one listener is kept, so each call replaces the previous one.
        btnClickListener = listener
    }
    companion object {
    }
}
