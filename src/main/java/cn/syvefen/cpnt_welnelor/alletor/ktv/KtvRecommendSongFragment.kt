/*
 * Shows the recommended song list passed in through newInstance and handles taps on each row's add
 * button and avatar views. Tapping add either starts a seat request or asks KtvViewModel to add
 * the song. A seat request runs through a confirm dialog, then a microphone permission dialog,
 * then requestUpSeat. Both outcomes come back through LiveData observed in initViewModel: a
 * successful add marks the song, refreshes its row and tells the room container the song count
 * changed. newInstance must set dataBus before initViewsAndEvents, because the lazy adapter
 * captures dataBus on its first access.
 */
package cn.syvefen.cpnt_welnelor.alletor.ktv

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.client.component.middle.platform.base.BaseBindingFragment
import cn.syvefen.android.client.component.middle.platform.base.vm.DataStatus
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.miniprogram.core.config.AppConfig
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.KtvSongModel
import cn.syvefen.cpnt_welnelor.bean.MyKtvSongInfo
import cn.syvefen.cpnt_welnelor.bean.OperationResult
import cn.syvefen.cpnt_welnelor.databinding.CVpKtvRecommendSongFragmentBinding
import cn.syvefen.cpnt_welnelor.alletor.RoomBlocks
import cn.syvefen.cpnt_welnelor.alletor.myInfoInRoom
import cn.syvefen.cpnt_welnelor.alletor.mySeatState
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.cynevel.android.component.SoulRouter

import com.chad.library.adapter.base.BaseQuickAdapter

import app.analytics.ChatRoomAnalytics
import app.permission.PermissionDialog
import app.permission.request.RecordAudioPermission
import app.viewmodel.DataResult

import app.permission.result.PermissionResult

/**
 * KTV推荐歌曲Fragment
 *
 */
class KtvRecommendSongFragment : BaseBindingFragment<CVpKtvRecommendSongFragmentBinding>() {
    private var songList: ArrayList<KtvSongModel>? = null

    private var dataBus: DataBus? = null
    private var selectedSong: KtvSongModel? = null
    private var selectedPosition: Int = 0
    private var viewModel: KtvViewModel? = null

    /**
     * Created on first access in setupRecyclerView, so it holds whatever dataBus is set at that
     * moment.
     */
    private val _ktvSongAdapter by lazy { KtvRecommendSongAdapter(dataBus) }

    private fun showRecordPermissionDialog(permission: RecordAudioPermission) {
        PermissionDialog.Builder.createBuilder()
            .setActivity(requireActivity())
            .setFragmentManager(childFragmentManager)
            .setTitle("开启麦克风权限")
            .setContent("为了您能正常体验语音输入等功能，星光小屋需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .addPermCallback(permission)
            .build()
            .show()
    }

    private fun getSongAdapter() = _ktvSongAdapter

    private fun setupRecyclerView() {
        binding.recommendSongList.apply {
            layoutManager = LinearLayoutManager(this@KtvRecommendSongFragment.rootView?.context)
            adapter = getSongAdapter()
        }

        // Only these child views trigger onItemChildClick. A tap elsewhere in the row does nothing
        // here.
        getSongAdapter().addChildClickViewIds(R.id.tvAdd, R.id.ivAvatar, R.id.ivIconPendant)
        getSongAdapter().setOnItemChildClickListener { adapter, view, i ->
            onItemChildClick(adapter, view, i)
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Drops positions outside the current data, such as a stale index after the list changed.
        if (i < 0 || i >= getSongAdapter().data.size) return
        val o = getSongAdapter().data[i]
        if (o !is KtvSongModel) {
            return
        }
        // State 0 blocks every action on the row, including the avatar link, and shows a toast
        // instead.
        if (o.state == 0) {
            toast("该资源暂时无法播放")
            return
        }
        if (view.id == R.id.ivIconPendant || view.id == R.id.ivAvatar) {
            //头像头饰跳转
            o.getNamingInfo()?.let {
                // The link is opened only when both the naming info and its jumpUrl are non-null.
                // The host app version goes along as an extra parameter.
                it.jumpUrl?.let { url ->
                    SoulRouter.instance().build(url).withString("appVersion", AppConfig.getHostVersion(context)).navigate()
                }
            }
        } else if (view.id == R.id.tvAdd) {//点歌
            ChatRoomAnalytics.trackSongListChooseClick()

            //未上麦时先申请上麦
            val driver = getAlleTorDriver(dataBus)
            // Seat state 0 routes to the seat-request dialog instead of adding the song. A null
            // driver takes the add path. The song and index go to addSong, so they can come back
            // in the result's extra map.
            if (driver != null && driver.mySeatState == 0) {
                openApplyMicDialog(o.getSongId())
            } else {
                selectedSong = o
                selectedPosition = i
                viewModel?.addSong(dataBus, o, i)
            }
        }
    }

    private fun initViewModel() {
        if (viewModel == null) {
            // The ViewModel is scoped to this fragment, and observers use the fragment as
            // lifecycle owner. The null guard keeps observers from being registered twice on one
            // instance.
            viewModel = ViewModelProvider(this).get(KtvViewModel::class.java).also {
                it.addSongState?.observe(this) { result ->
                    handleAddSongResult(result)
                }

                it.upSeatState?.observe(this) { result ->
                    handleApplyMicResult(result)
                }
            }
        }
    }

    private fun handleAddSongResult(dataResult: DataResult<*>?) {
        // Non-success statuses are ignored without a toast. Only a success whose
        // OperationResult.result is true updates the list.
        if (dataResult != null && dataResult.status == DataStatus.SUCCESS) {
            val result = dataResult.data as OperationResult?
            if (result != null && result.result) {
                (dataResult.extra as Map<*, *>?)?.let { extra ->
                    val song = extra["song"] as? KtvSongModel
                    // A missing or non-Int position falls back to 0.
                    val position = extra["position"] as? Int ?: 0

                    if (song != null) {
                        song.hasAdd = true
                        if (position >= 0 && position < getSongAdapter().data.size) {
                            // The adapter position includes header views. Data index 2 with one
                            // header refreshes adapter position 3.
                            getSongAdapter().notifyItemChanged(position + getSongAdapter().headerLayoutCount)
                        }
                        val songInfo = getAlleTorDriver(dataBus)?.getX(RoomBlocks.myKtvSongBlock)
                            ?: MyKtvSongInfo()
                        // Increments addedSongSize, then broadcasts MSG_KTV_SONG_SIZE_CHANGE
                        // through the driver's container so other blocks can react.
                        songInfo.addedSongSize++
                        getAlleTorDriver(dataBus)?.getContainer()?.sendBlockMessage(BlockMessage.MSG_KTV_SONG_SIZE_CHANGE)
                    }
                }
            } else {
                toast(result?.failedDesc.toString())
            }
        }
    }

    private fun handleApplyMicResult(dataResult: DataResult<*>) {
        if (dataResult.status == DataStatus.SUCCESS) {
            getAlleTorDriver(dataBus)?.let {
                it.myInfoInRoom
            }?.canApplySeat = false
            toast("上麦申请发送成功")
        }
    }

    private fun openApplyMicDialog(songId: String?) {
        val config = RingThemeDialog.AttributeConfig().apply {
            setTitle("申请上麦演唱")
            setMessage("上麦后才能点歌，确定申请上麦吗")
            setCancelText("取消")
            setConfirmText("申请上麦")
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
               // The up-seat request is sent only from onGranted, so a refused microphone
               // permission sends nothing. The tapped songId goes with the request.
               showRecordPermissionDialog(object : RecordAudioPermission() {
                   override fun onGranted(result: PermissionResult) {
                       viewModel?.requestUpSeat(dataBus, songId)
                   }
               })
            }
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
        }
        RingThemeDialog.create(config)
            .showDialog(childFragmentManager)
    }

    override fun initViewsAndEvents(view: View?) {
        // A missing or differently typed argument leaves songList null.
        songList = arguments?.getSerializable("songList") as? ArrayList<KtvSongModel>
        // The adapter and click handling are set up before observers are registered, and both
        // before data is handed to the adapter.
        setupRecyclerView()
        initViewModel()
        getSongAdapter().setNewInstance(songList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * The list travels in the arguments bundle as a Serializable. dataBus is assigned straight
         * to the field, not the bundle.
         */
        fun newInstance(dataBus: DataBus?, data: ArrayList<KtvSongModel>): KtvRecommendSongFragment {
            return KtvRecommendSongFragment().apply {
                val bundle = Bundle()
                bundle.putSerializable("songList", data)
                this.dataBus = dataBus
                arguments = bundle
            }
        }
    }
}
