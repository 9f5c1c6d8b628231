/*
 * Runs music market song picking as a chain of dialogs: the pick dialog, then a confirm dialog,
 * then a leave-word dialog. Each is shown on the parent block's fragment manager and shares the
 * container's data bus. The pick and confirm dialogs are kept in fields, and each nulls its own
 * field through its dismiss or destroy callback. Going back from leave-word reopens confirm with
 * the last song, and going back from confirm reopens the pick dialog.
 */
package cn.syvefen.cpnt_welnelor.alletor.plugin

import android.view.ViewGroup
import cn.quarolor.android.base.block_frame.block.Container
import cn.syvefen.cpnt_welnelor.alletor.common.AlleTorBlock
import cn.syvefen.cpnt_welnelor.alletor.fragmentManager
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketChooseSongConfirmDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketChooseSongDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.MusicMarketChooseSongLeaveWordDialog
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketChooseSongTypeBean
import cn.syvefen.cpnt_welnelor.alletor.music_market.bean.MusicMarketSongInfoBean

/**
 * 乐市的相关方法
 */
class MusicMarketPlugin(
    private val rootView: ViewGroup,
    private val container: Container,
    private val parentBlock: AlleTorBlock
) :
    HotPlugin() {
    private var musicMarketChooseSongDialog: MusicMarketChooseSongDialog? = null
    private var musicMarketChooseSongConfirmDialog: MusicMarketChooseSongConfirmDialog? = null
    /**
     * The last song given to the confirm dialog, so the leave-word dialog's back action can reopen
     * confirm with that same song.
     */
    private var musicMarketSongInfoBean: MusicMarketSongInfoBean? = null

    /**
     * 打开"点歌确认"弹窗
     */
    fun openConfirmMusicMarketChooseSongDialog(songInfo: MusicMarketSongInfoBean?) {
        musicMarketSongInfoBean = songInfo
        // Closes the pick dialog before confirm opens, so the two are not on screen together.
        musicMarketChooseSongDialog?.dismiss()
        // 初始化点歌确认弹窗
        MusicMarketChooseSongConfirmDialog().also {
            musicMarketChooseSongConfirmDialog = it
            it.songInfo = songInfo
            it.dataBus = container.dataBus
            it.destroyCallback = { clearConfirmDialog() }
            it.confirmCallback = { songInfo, typeBean ->
                showLeaveWordDialog(songInfo, typeBean)
            }
            // Back reopens the pick dialog with a null checkSongItemId.
            it.backCallback = { openMusicMarketChooseSongDialog(null) }
            // 展示点歌确认弹窗
            it.show(
                parentBlock.fragmentManager,
                "music_market_choose_song_confirm_dialog"
            )
        }
    }

    /**
     * 打开"点歌"弹窗
     */
    fun openMusicMarketChooseSongDialog(checkSongItemId: String?) {
        musicMarketChooseSongDialog =
            MusicMarketChooseSongDialog(container.dataBus, checkSongItemId).also {
                it.dismissCallback = { clearChooseSongDialog() }
                // 展示点歌弹窗
                it.show(parentBlock.fragmentManager, "music_market_choose_song_dialog")
            }
    }

    /**
     * 显示留言弹窗
     */
    private fun showLeaveWordDialog(
        songInfo: MusicMarketSongInfoBean?,
        typeBean: MusicMarketChooseSongTypeBean?
    ) {
        // This dialog is kept in no field, so uninstall does not reach it.
        MusicMarketChooseSongLeaveWordDialog().also { dialog ->
            dialog.dataBus = container.dataBus
            dialog.songInfo = songInfo
            dialog.typeBean = typeBean
            dialog.backCallback = { openConfirmMusicMarketChooseSongDialog(musicMarketSongInfoBean) }
            // 展示留言弹窗
            dialog.show(
                parentBlock.fragmentManager,
                "music_market_choose_song_leave_word_dialog"
            )
        }
    }

    /**
     * Only drops the two dialog references; it calls no dismiss on them.
     */
    override fun uninstall() {
        super.uninstall()
        clearChooseSongDialog()
        clearConfirmDialog()
    }

    /**
     * 清空“点歌确认”弹窗
     */
    private fun clearConfirmDialog() {
        musicMarketChooseSongConfirmDialog = null
    }

    /**
     * 清空“点歌”弹窗
     */
    private fun clearChooseSongDialog() {
        musicMarketChooseSongDialog = null
    }
}
