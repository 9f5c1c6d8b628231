/*
 * Shows the karaoke volume sheet with a microphone slider and a backing-track slider. Each slider
 * starts from the song info read through the driver and applies that level to KtvAudioController
 * at once, so the audio matches the slider. On each change it stores the new level in the same
 * song object and applies it again.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView

class AdjustKtvVolumeDialog : BottomTouchSlideDialogFragment() {

    companion object

    private var dataBus: DataBus? = null

    override fun getLayoutId(): Int = R.layout.c_vp_dialog_adjust_ktv_volume

    override fun initViews(root: View?) {
        val driver = getAlleTorDriver(dataBus)
        // Without a driver or a stored block, a fresh MyKtvSongInfo with its default volumes is
        // used, and slider changes then stay in that local object.
        val song = driver?.getX(RoomBlocks.myKtvSongBlock) ?: MyKtvSongInfo()
        root?.findViewById<VolumeControlView>(R.id.volControllerMic)?.apply {
            this.setVolume(song.curMicVolume)
            KtvAudioController.applyMicVolume(dataBus, song.curMicVolume, song.curMicVolume)
            setOnVolumeChangeListener { vol ->
                song.curMicVolume = vol
                KtvAudioController.applyMicVolume(dataBus, vol, vol)
            }
        }
        root?.findViewById<VolumeControlView>(R.id.volControllerBGM)?.apply {
            this.setVolume(song.curBGMVolume)
            KtvAudioController.applyBgmVolume(dataBus, song.curBGMVolume, song.curBGMVolume)
            setOnVolumeChangeListener { vol ->
                song.curBGMVolume = vol
                KtvAudioController.applyBgmVolume(dataBus, vol, vol)
            }
        }
    }
}
