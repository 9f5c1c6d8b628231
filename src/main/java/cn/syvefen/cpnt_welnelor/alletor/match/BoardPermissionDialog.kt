/*
 * Bottom sheet that shows which room user holds execution permission and lets the current user
 * take it back. initView reads show_back, wires the back button to reopen BoardEditDialog, builds
 * a two-page pager with tabs, registers LiveData observers and then requests the user list. The
 * pageUsers result binds the holder. A successful transfer or removal clears the "draftData" draft
 * and dismisses the sheet. The dataBus given to newInstance resolves the room id and the owner.
 */
package cn.syvefen.cpnt_welnelor.alletor.match

import android.os.Bundle
import android.util.Size
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.profile.UserSession
import cn.melvono.lib.ring_view.tablayout.RingTabLayoutMediator
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.chatroom.utils.ChatMKVUtil
import cn.syvefen.android.client.component.middle.platform.base.BaseBottomSheetBindingDialog
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.databinding.CVpDialogSpeedMatchBoardPermissionBinding
import cn.syvefen.cpnt_welnelor.alletor.data.BoardOnlineUserModel
import cn.syvefen.cpnt_welnelor.alletor.chatRoomModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.roomId
import cn.syvefen.cpnt_welnelor.alletor.logInfo
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import app.util2.DisplayUtils

/**
 *
 * @Description 执行权限弹窗
 */
class BoardPermissionDialog : BaseBottomSheetBindingDialog<CVpDialogSpeedMatchBoardPermissionBinding>() {

    /**
     * The last holder received with index 1. Its userId is the target when permission is taken
     * back.
     */
    private var currentManager: RoomUser? = null
    private var showBack:Boolean = false

    /**
     * 头像尺寸
     */
    private var avatarSize = (DisplayUtils.dpToPx(60f) * 1.2f).toInt()
    /**
     * Titles by pager position. Their order must match the fragments list built in initView:
     * online users first, then follows.
     */
    private val tabTitles = arrayListOf("在线用户", "我的关注")

    /**
     * Lazily created and scoped to this dialog, so the observers and the requests share one
     * instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[BoardPermissionViewModel::class.java]
    }

    companion object {
        /**
         * Only showBack goes into the arguments bundle; dataBus is assigned straight to the field.
         */
        fun newInstance(dataBus: DataBus?,showBack: Boolean = false): BoardPermissionDialog {
            val bundle = Bundle()
            bundle.putBoolean("show_back", showBack)
            val fragment = BoardPermissionDialog()
            fragment.arguments = bundle
            fragment.dataBus = dataBus
            return fragment
        }
    }

    private var dataBus: DataBus? = null

    /**
     * Three quarters of the screen height; for example, 2400 px gives 1800.
     */
    override val dialogHeight: Int
        get() = (DisplayUtils.getScreenHeight() * 0.75).toInt()

    override val dialogWidth: Int
        get() = ConstraintLayout.LayoutParams.MATCH_PARENT

    override val backgroundColorResId: Int
        get() = R.color.c_vp_color_282828

    override val topLineColorResId: Int
        get() = R.color.c_pt_color_BABABA

    override fun initView() {
        // Defaults to false when there are no arguments or no key, which hides the back icon.
        showBack = arguments?.getBoolean("show_back", false) ?: false
        if (showBack) {
            binding.ivBack.ensureVisible()
        } else {
            binding.ivBack.ensureGone()
        }

        binding.ivBack.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks closer than 500 ms to the previous click are ignored. The time is recorded on
            // every click, whether accepted or not.
            if (currentTimeMillis - view.getLastClickTime() >= 500L) {
                dismissAllowingStateLoss()
                val activity = context as? FragmentActivity
                activity?.let {
                    // isOwner is true only when the room owner resolved through dataBus equals the
                    // current user id. The edit dialog opens only if the context is a
                    // FragmentActivity.
                    val isOwner =
                        getAlleTorDriver(dataBus)?.chatRoomModel?.owner == UserSession.getCurrentUserId()
                    BoardEditDialog.newInstance(dataBus, isOwner)
                        .show(it.supportFragmentManager)
                }
            }
            view.setLastClickTime(currentTimeMillis)
        }

        val fragments = arrayListOf<Fragment>(
            SpeedMatchOnlineUserFragment.newInstance(dataBus),
            SpeedMatchMyFollowFragment.newInstance(dataBus)
        )
        binding.viewPager.adapter = BoardPermissionPagerAdapter(childFragmentManager, lifecycle, fragments)

        RingTabLayoutMediator(binding.tabLayout, binding.viewPager, RingTabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.setText(tabTitles[position])
        }).attach()

        binding.tvTackBack.setOnClickListener { view ->
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - view.getLastClickTime() >= 500L) {
                RingDialog.AttributeConfig().apply {
                    this.type = RingDialogType.P35
                    this.title = "确定要将权限收到到自己吗？"
                    this.cancelText = "取消"
                    this.confirmText = "确定"
                    // On confirm, removeUser is sent with currentManager's userId for this room.
                    // The outcome arrives through removeResult.
                    this.confirmListener = {
                        viewModel.removeUser(
                            mapOf(
                                "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                                "outerRoomType" to "chat_live",
                                "targetUserId" to currentManager?.userId
                            )
                        )
                    }
                }.let {
                    RingDialog.newInstance(it)
                }.showDialog(childFragmentManager);
            }
            view.setLastClickTime(currentTimeMillis)
        }

        // Observers are registered before loadUserList, so the list result reaches
        // handleManagerUpdate.
        observerViewModel()

        // Requests the room's user list with pageType 2; the reply is delivered through pageUsers.
        viewModel.loadUserList(
            mapOf(
                "outerRoomId" to getAlleTorDriver(dataBus)?.roomId,
                "outerRoomType" to "chat_live",
                "pageType" to 2
            )
        )

    }


    /**
     * 绑定执行权限的人
     */
    private fun bindManager(roomUser: RoomUser?) {
        // A null user leaves the current views unchanged.
        roomUser?.let {
            HeadHelper.loadAvatarWithFlag(binding.avatarHead, it.avatarName, it.avatarColor);
            // The pendant is requested as a square of avatarSize, which is 60 dp scaled by 1.2. If
            // dpToPx gives 180 px, that is 216 px.
            HeadHelper.loadPendantWithListener(it.commodityUrl, binding.avatarHead, Size(avatarSize, avatarSize)) {
                binding.avatarHead.setGuardianPendant(it)
            }
            binding.tvName.text = it.signature
            // When the holder is the current user, the me tag shows and take-back is hidden, so
            // take-back is offered only for another holder.
            if (it.userId == UserSession.getCurrentUserId()) {
                binding.tvMe.ensureVisible()
                binding.tvTackBack.ensureGone()
            } else {
                binding.tvMe.ensureGone()
                binding.tvTackBack.ensureVisible()
            }
        }
    }


    /**
     * 处理执行权限变化
     */
    private fun handleManagerUpdate(data: BoardOnlineUserModel?) {
        logInfo(this, "BoardPermissionDialog", "收到消息 $data")
        // Null data or any index other than 1 is ignored, keeping the previous holder on screen.
        if (data != null && data.index == 1) {
            currentManager = data.manager
            bindManager(data.manager)
        }
    }


    /**
     * 成功时清除草稿并关闭弹窗
     */
    private fun onClosePermissionChanged(success: Boolean) {
        // On false, the dialog stays open and the draft is kept.
        if (success) {
            // 删除草稿箱内容
            ChatMKVUtil.remove("draftData")
            dismissAllowingStateLoss()
        }
    }

    /**
     * 成功时清除草稿并关闭弹窗
     */
    private fun onCloseStateChanged(success: Boolean) {
        // Handled the same way as a transfer success, but driven by removeResult after a
        // take-back.
        if (success) {
            ChatMKVUtil.remove("draftData")
            dismissAllowingStateLoss()
        }
    }

    /**
     * Each LiveData is observed with this fragment as its lifecycle owner.
     */
    private fun observerViewModel() {
        viewModel.pageUsers.observe(this) {
            handleManagerUpdate(it)
        }
        viewModel.transferResult.observe(this) {
            onClosePermissionChanged(it)
        }
        viewModel.removeResult.observe(this) {
            onCloseStateChanged(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
