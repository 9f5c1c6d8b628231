/*
 * Shows the songs added to a room's listen-together session, with the count in the title and a
 * child music fragment hosting the list. newInstance must set dataBus before the dialog is shown,
 * because every room lookup goes through getAlleTorDriver(dataBus). Only the owner sees the volume
 * title and the quit and add buttons. Volume changes go to the audio engine and are stored in the
 * music info block. The EventBus subscription opens at the end of initViews and closes on dismiss
 * or view destruction. Quitting needs a confirm dialog and a request whose result
 * QuitListenSubscriber handles.
 */
package cn.syvefen.cpnt_welnelor.alletor.music

import android.animation.ValueAnimator
import android.view.View
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.lib.media.zego.RoomChatEngineManager
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.MusicHandleEvent
import cn.syvefen.cpnt_welnelor.dialog.BaseTitleDialog
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.widget.VolumeControlView
import app.party.api.AlleTorRequests
import app.eventbus.EventBusHelper
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import com.walid.rxretrofit.HttpSubscriber
import app.util2.DensityUtils2
import org.greenrobot.eventbus.Subscribe

class ChatRoomMusicAddedDialog : BaseTitleDialog() {

    /**
     * Read by the lazy isOwner and by QuitListenSubscriber, so it must be assigned before those
     * are first used.
     */
    internal var dataBus: DataBus? = null

    /**
     * Evaluated once, on first access in initViews; false when the driver or the user's room info
     * is missing.
     */
    private val isOwner by lazy { getAlleTorDriver(dataBus)?.myInfoInRoom?.isOwner ?: false }

    private val musicFragment by lazy { ChatRoomMusicFragment.create(dataBus, 4) }

    private var volumeAnimator: ValueAnimator? = null

    private var isVolumeBarExpanded = false

    /**
     * Height the volume row grows to when expanded, 48dp converted to pixels.
     */
    private val volumeBarCollapseHeight = DensityUtils2.dpToPx(48F)

    /**
     * 音响调节
     */
    private fun onVolumeChanged(volume: Int) {
        RoomChatEngineManager.getInstance().setVolume(volume)
        // Stored in the block so that reopening the dialog restores this value in initViews.
        getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.apply {
            currentVolume = volume
        }
    }

    /**
     * 退出一起听
     */
    private fun onQuitListenClick(v: View) {
        showQuitConfirmDialog()
    }

    /**
     * 添加音乐
     */
    private fun onAddMusicClick(v: View) {
        // Asks the room container to open the search dialog, then closes this one.
        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_SEARCH_DIALOG)
        dismiss()
    }

    private fun toggleVolumeBar() {
        // Taps during the 300 ms animation are ignored so the flag and the row height stay in
        // step.
        if (volumeAnimator?.isRunning == true) return

        val animator: ValueAnimator = if (isVolumeBarExpanded)
            ValueAnimator.ofInt(volumeBarCollapseHeight, 0)
        else
            ValueAnimator.ofInt(0, volumeBarCollapseHeight)

        volumeAnimator = animator
        animator?.addUpdateListener { updateVolumeBarHeight(it) }
        animator?.duration = 300
        animator?.start()
        // Flipped at start, so it holds the target state: collapsed (false) animates 0 to 48dp,
        // then the next tap animates back to 0.
        isVolumeBarExpanded = !isVolumeBarExpanded
    }

    private fun updateVolumeBarHeight(a: ValueAnimator) {
        val value: Int = a.animatedValue as Int
        // Runs on every animation frame; requestLayout makes the new height take effect.
        view?.findViewById<View>(R.id.music_volume_item)?.layoutParams?.height = value
        view?.findViewById<View>(R.id.music_volume_item)?.requestLayout()
    }


    private fun showQuitConfirmDialog() {
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            setTitle("确定关闭一起听歌")
            setMessage("关闭后大家都听不到音乐了哦")
            setCancelText("再听听吧")
            setConfirmText("确定")
            setDismissOnCancel(true)
            // Sends type 0 for the room, tied to this dialog's lifecycle through AutoDispose.
            setConfirmListener {
                // 关闭一起听歌
                AlleTorRequests.getMusicOpenOrClose(
                    mapOf("roomId" to getAlleTorDriver(dataBus)?.roomId.orEmpty(),
                        "type" to 0)
                )
                    .`as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this@ChatRoomMusicAddedDialog)))
                    .subscribe(HttpSubscriber.create(QuitListenSubscriber(this@ChatRoomMusicAddedDialog)))
            }
        }
        // Shown with the child fragment manager, so the confirm dialog belongs to this dialog.
        RingThemeDialog.create(attributeConfig).showDialog(childFragmentManager)

    }

    override fun dismiss() {
        super.dismiss()
        // Also runs from QuitListenSubscriber after a successful close.
        EventBusHelper.unregister(this)
    }

    companion object {
        fun newInstance(dataBus: DataBus?): ChatRoomMusicAddedDialog {

            return ChatRoomMusicAddedDialog().apply { this.dataBus = dataBus }
        }
    }

    @Subscribe
    fun handleMusicClickEvent(event: MusicHandleEvent?) {
        // Type 2 asks the container to show the music bar; type 3 refreshes the count, e.g. three
        // added songs gives "已添加 3".
        if (event?.type == 2) {
            getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_SHOW_MUSIC_BAR)
        } else if (event?.type == 3) {//title
            setTitle("已添加 " + (getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded?.size
                ?: 0))
        }
    }

    override fun initViews(v: View?) {
        super.initViews(v)
        (getContentContainer())?.apply {
            // The layout must be added first, because fragment_container and the volume views are
            // found inside it.
            addView(View.inflate(this@ChatRoomMusicAddedDialog.context, R.layout.c_vp_music_added_layout, null))
        }


        val musicAdded = getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.musicAdded
        setTitle("已添加 " + (musicAdded?.size ?: 0))

        childFragmentManager?.beginTransaction()?.apply {
            replace(R.id.fragment_container, musicFragment)
            commit()
        }


        setSubTitle("", 0)
        if (isOwner) {
            // Only the owner gets a visible volume label, but the click listener below is set for
            // everyone.
            setRightTitle("音量")
        } else {
            setRightTitle("")
        }
        setRightTitleClickListener {
            toggleVolumeBar()
        }

        v?.findViewById<VolumeControlView>(R.id.mVolumeController)?.apply {
            // Falls back to 50 when no music info block exists, and pushes the same value to the
            // engine on open.
            setVolume(getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentVolume ?: 50)
            RoomChatEngineManager.getInstance().setVolume(
                getAlleTorDriver(dataBus)?.getX(RoomBlocks.musicInfoBlock)?.currentVolume ?: 50)
            setVolumeChangeListener {
                onVolumeChanged(it)
            }
        }

        if (isOwner) {
            // Non-owners keep whatever visibility the layout gives these buttons.
            v?.findViewById<View>(R.id.quit_listen)?.apply {
                setOnClickListener {
                    onQuitListenClick(it)
                }
                visibility = View.VISIBLE
            }
            v?.findViewById<View>(R.id.add_music)?.apply {
                setOnClickListener {
                    onAddMusicClick(it)
                }
                visibility = View.VISIBLE
            }
        }

        // INVISIBLE hides the left title but keeps its space in the title bar.
        getLeftTitleView()?.visibility = View.INVISIBLE

        EventBusHelper.register(this)

    }

    override fun onDestroyView() {
        // Covers back-key and outside-touch closes, which don't go through dismiss().
        EventBusHelper.unregister(this)
        super.onDestroyView()
    }

}
