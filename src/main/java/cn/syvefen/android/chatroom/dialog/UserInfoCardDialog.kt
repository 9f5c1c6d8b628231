/*
 * Shows a bottom-sheet profile card for a chat-room member, either the viewer's own card built
 * from a MeInfoModel or another member's card built from a RoomerCardModel plus a role. A
 * companion factory puts the model in the fragment arguments and sets the callback. onCreate reads
 * the model back, and onViewCreated fills the avatar, counts, gender, gift wall and gift buff,
 * then wires the click handlers. The own card hides the social buttons. The other card shows them,
 * and the role decides whether the manage and speak buttons appear. Follow, block and chat run
 * here; other actions go to the callback with a numeric code, and then the card dismisses itself.
 */
package cn.syvefen.android.chatroom.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.bean.MeInfoModel
import cn.syvefen.android.chatroom.bean.RoomerCardModel
import cn.syvefen.android.chatroom.callback.UserInfoCardCallback
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.ixderia.GiftWallListAdapter
import cn.syvefen.android.client.component.middle.platform.ixderia.GiftWallListDecoration
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftBuffInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallItemModel
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.user.IUserComponentService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.TextColorUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.cynevel.android.component.SoulRouter
import app.profile.UserSession
import app.user.UserRequests
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.LibCtPartyDialogUserinfoCardBinding
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Each factory stores only one of the two models. If both were present, bindUserInfo would bind
 * meInfo first and then overwrite the views with roomerCard.
 */
class UserInfoCardDialog : BottomSheetDialogFragment() {

    private lateinit var binding: LibCtPartyDialogUserinfoCardBinding
    private var meInfo: MeInfoModel? = null
    private var roomerCard: RoomerCardModel? = null
    private var callback: UserInfoCardCallback? = null
    /**
     * Encrypted id taken from roomerCard in bindUserInfo and used by the follow, block and chat
     * actions. The own-card path never sets it, so it stays null there.
     */
    private var userId: String? = null
    /**
     * Cached by bindGiftBuff so that showGiftBuffRule can read the rule text after binding.
     */
    private var giftBuff: GiftBuffInfo? = null
    /**
     * 74.dp scaled by 1.2 and truncated. If 74.dp were 222, this would give 266 (from 266.4) as
     * the pendant size.
     */
    private val avatarSize = (74.dp * 1.2).toInt()
    /**
     * Defaults to 2, the same default used when reading the arguments, so the own card and any
     * missing role fall into the else branch of bindOperateButtons.
     */
    private var role: Int = 2

    /**
     * Passed unchanged to every callback action and cleared in onDismiss. Nothing in this class
     * adds entries.
     */
    private val extraParams: MutableMap<String, Any> = hashMapOf()

    /**
     * create() puts meInfo, roomerCard and role in the arguments, so a card re-created by the
     * system reads them back here. The callback is a plain field and is not restored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is built, for the transparent bottom-sheet
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetStyle)
        arguments?.let {
            // A missing key reads back as null, so the matching bind block in bindUserInfo is
            // skipped.
            meInfo = it.getSerializable("meInfo") as MeInfoModel?
            roomerCard = it.getSerializable("roomerCard") as RoomerCardModel?
            role = it.getInt("role", 2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LibCtPartyDialogUserinfoCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Drops the models, the callback and the extra params. Click handlers that use the callback
     * therefore call it before dismiss(), not after.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        meInfo = null
        roomerCard = null
        callback = null
        extraParams.clear()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to the card from another screen logs the exposure
        // again.
        RingAnalyticsV2.getInstance()
            .onEvent("exp", "MengHeLeYuan_PersonalCard_CardExp", mapOf("scene" to 2))
    }

    override fun onStart() {
        super.onStart()
        // design_bottom_sheet is the Material bottom-sheet container. It is set to wrap its
        // content and forced expanded so the card is never shown half collapsed. The dialog exists
        // by onStart, which is why this is not done in onCreateView.
        val view = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        view?.layoutParams?.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        view?.let {
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Binding runs before the RecyclerView is set up. bindGiftWall already feeds the lazy
        // mAdapter, and that same instance is attached below, so the data shows once it is
        // attached.
        bindUserInfo()
        bindOnListener()
        binding.rvGiftWall.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.rvGiftWall.addItemDecoration(GiftWallListDecoration())
        binding.rvGiftWall.adapter = mAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Created lazily on first use, which may be bindGiftWall rather than onViewCreated.
     */
    private val mAdapter: GiftWallListAdapter by lazy { GiftWallListAdapter() }

    /**
     * 绑定用户信息数据
     */
    private fun bindUserInfo() {
        // Own-card path: prepareSelfView hides the social buttons first, then the shared views are
        // filled from meInfo. userId is not set here.
        meInfo?.run {
            prepareSelfView()
            binding.avatarBackground.loadUrl(roomerModel?.avatarName)
            HeadHelper.loadAvatarWithFlag(binding.headAvatar, roomerModel?.avatarName, roomerModel?.avatarColor)
            HeadHelper.loadPendantWithSizeInt(roomerModel?.commodityUrl, binding.headAvatar, avatarSize)
            binding.tvSignature.text = personalSignature
            binding.tvFollowsCount.text = "$followNum"
            binding.tvFansCount.text = "$fansNum"
            binding.tvRegisterDay.text = "$registerDayNum"
            roomerModel?.run {
                val gender = this.gender
                binding.ivGender.ensureVisible()
                // A gender of 1 selects the girl drawable, and any other value, including null,
                // selects the boy drawable. The icon is hidden only when roomerModel itself is
                // null.
                if (gender == 1) {
                    binding.ivGender.setImageResource(cn.syvefen.android.chatroom.R.drawable.lib_ct_icon_sex_girl)
                } else {
                    binding.ivGender.setImageResource(cn.syvefen.android.chatroom.R.drawable.lib_ct_icon_sex_boy)
                }
            } ?: run {
                binding.ivGender.ensureGone()
            }
            bindGiftWall(giftWall)
            bindGiftBuff(giftBuff)
        }
        // Other-member path: the buttons are configured first, then userId is stored for the
        // follow, block and chat actions.
        roomerCard?.run {
            bindOperateButtons(this)
            this@UserInfoCardDialog.userId = UserSession.encryptUserId(roomerModel?.userId)
            binding.avatarBackground.loadUrl(roomerModel?.avatarName)
            HeadHelper.loadAvatarWithFlag(binding.headAvatar, roomerModel?.avatarName, roomerModel?.avatarColor)
            HeadHelper.loadPendantWithSizeInt(roomerModel?.commodityUrl, binding.headAvatar, avatarSize)
            binding.tvSignature.text = roomerModel?.signature

            binding.tvFollowsCount.text = "$followNum"
            binding.tvFansCount.text = "$fansNum"
            binding.tvRegisterDay.text = "$registerDayNum"

            roomerModel?.run {
                val gender = this.gender
                binding.ivGender.ensureVisible()
                if (gender == 1) {
                    binding.ivGender.setImageResource(cn.syvefen.android.chatroom.R.drawable.lib_ct_icon_sex_girl)
                } else {
                    binding.ivGender.setImageResource(cn.syvefen.android.chatroom.R.drawable.lib_ct_icon_sex_boy)
                }
            } ?: run {
                binding.ivGender.ensureGone()
            }
            bindGiftWall(giftWall)
            bindGiftBuff(giftBuff)
        }
    }

    /**
     * 更新关注按钮状态
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        // Sets the label, background and text colour for one of the two states. It is called from
        // bindOperateButtons and again from the follow request callbacks after the server answers.
        if (isFollowed) {
            binding.tvFollow.text = "已关注"
            binding.tvFollow.setBackgroundResource(
                cn.syvefen.android.chatroom.R.drawable.lib_ct_btn_dark
            )
            binding.tvFollow.setTextColor(Color.parseColor("#7B76B0"))
        } else {
            binding.tvFollow.text = "关注 +"
            binding.tvFollow.setBackgroundResource(
                cn.syvefen.android.chatroom.R.drawable.lib_ct_btn_light
            )
            binding.tvFollow.setTextColor(Color.parseColor("#5AEFDE"))
        }
    }

    /**
     * 准备自己 视图
     */
    private fun prepareSelfView() {
        // ivMore hides the operate menu trigger, so report and block cannot be reached on the own
        // card.
        binding.ivMore.visibility = View.GONE
        // 关注按钮
        binding.tvFollow.visibility = View.GONE
        // 打招呼按钮
        binding.tvSayHi.visibility = View.GONE
        binding.vFollowDivider.visibility = View.GONE

        (binding.tvSendGift.layoutParams as? ViewGroup.MarginLayoutParams)?.width = 298.dp
        (binding.tvSendGift.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 79.dp
        // Writing layoutParams back requests a new layout, so the 298dp width and 79dp top margin
        // set above take effect.
        binding.tvSendGift.layoutParams = (binding.tvSendGift.layoutParams as? ViewGroup.MarginLayoutParams)

        binding.tvSendGift.setBackgroundResource(R.drawable.bg_btn_yes_2)
        binding.tvSendGift.text = "送给自己"
    }

    /**
     * 绑定操作按钮状态
     */
    private fun bindOperateButtons(otherRoomCardModel: RoomerCardModel) {
        // Shows every social button, including tvAt, before the role decides which of tvManage and
        // tvSpeak stay visible.
        binding.ivMore.visibility = View.VISIBLE
        binding.tvFollow.visibility = View.VISIBLE
        binding.tvSayHi.visibility = View.VISIBLE
        binding.vFollowDivider.visibility = View.VISIBLE
        binding.tvAt.visibility = View.VISIBLE

        // Role 1 shows both tvManage and tvSpeak, and role 3 shows only tvSpeak. Any other role
        // hides both and centres the tvAt text.
        when (role) {
            1 -> {
                binding.tvManage.ensureVisible()
                // Both labels switch on the member's current state, manager or not and on seat or
                // not, so the button offers the opposite action.
                if (otherRoomCardModel.roomerModel.isManager()) {
                    binding.tvManage.text = "解除管理员"
                } else {
                    binding.tvManage.text = "管理员邀请"
                }
                binding.tvSpeak.ensureVisible()
                if (otherRoomCardModel.roomerModel.userIsOnSeat()) {
                    binding.tvSpeak.text = "抱下麦"
                } else {
                    binding.tvSpeak.text = "邀请上麦"
                }
            }
            3 -> {
                binding.tvManage.ensureGone()
                binding.tvSpeak.ensureVisible()
                if (otherRoomCardModel.roomerModel.userIsOnSeat()) {
                    binding.tvSpeak.text = "抱下麦"
                } else {
                    binding.tvSpeak.text = "邀请上麦"
                }
            }
            else -> {
                binding.tvManage.ensureGone()
                binding.tvSpeak.ensureGone()
                binding.tvAt.gravity = Gravity.CENTER
            }
        }

        // The initial follow state comes from the card model. toggleFollow later flips both the
        // model and this button.
        updateFollowButton(otherRoomCardModel.followed)
    }

    /**
     * 屏蔽用户
     */
    private fun blockUser() {
        // If no user service is registered, the call is skipped and no toast appears.
        val userService: IUserComponentService? = SoulRouter.instance().service(IUserComponentService::class.java)

        // BlockCallback only shows a toast. The card stays open and the follow state is unchanged.
        userService?.addBlock(BlockPost(userId), BlockCallback())
    }

    /**
     * 绑定礼物加时数据
     */
    private fun bindGiftBuff(giftBuffInfo: GiftBuffInfo?) {
        // Stored even when null, so the rule dialog then shows empty text.
        this.giftBuff = giftBuffInfo
        giftBuffInfo?.let {
            binding.giftBuffContainer.ensureVisible()
            // A null current value counts as 0 and a null target as 200. For example, 250 against
            // 200 shows "200/200" with the deadline, while 120 against 200 shows "120/200" and
            // hides the deadline.
            val buffCurrentValue = it.buffCurrentValue ?: 0
            val buffTargetVaule = it.buffTargetValue ?: 200
            if (buffCurrentValue >= buffTargetVaule) {
                binding.tvBuffProgress.text = "$buffTargetVaule/$buffTargetVaule"
                binding.tvBuffDeadline.ensureVisible()
                // A null deadline is passed to the date formatter as 0.
                binding.tvBuffDeadline.text = "有效期至${DateUtil.date2String(it.buffDeadTime ?: 0L, "MM月dd日HH:mm")}"
            } else {
                binding.tvBuffProgress.text = "$buffCurrentValue/$buffTargetVaule"
                binding.tvBuffDeadline.ensureGone()
            }
            // Receives the raw current value, which may be above the target, for example 250 of
            // 200.
            binding.giftBuffProgress.setProgress(buffCurrentValue, buffTargetVaule)
        } ?: run {
            binding.giftBuffContainer.ensureGone()
        }
    }

    /**
     * 绑定礼物墙数据
     */
    private fun bindGiftWall(giftWall: GiftWallInfo?) {
        giftWall?.let {
            binding.tvCharmValue.text = it.charmValue?.toString()
            binding.tvReceivedGiftNum.text = it.receivedGiftNum?.toString()
            // A null or zero received count shows the empty state, and the list is passed to the
            // adapter without padding.
            if ((it.receivedGiftNum ?: 0L) == 0L) {
                binding.giftWallEmpty.ensureVisible()
            } else {
                binding.giftWallEmpty.ensureGone()
                val giftSize = it.giftList?.size ?: 0
                // 不足 5 个时用空礼物补齐
                if (giftSize in 0..4) {
                    repeat(5 - giftSize) { _ ->
                        it.giftList?.add(GiftWallItemModel())
                    }
                }
            }
            // Called in both branches, so the adapter always gets the model's list, padded or not.
            mAdapter.setNewInstance(it.giftList)
        } ?: run {
            // With no gift-wall data at all, only the empty state is shown and the adapter is not
            // touched.
            binding.giftWallEmpty.ensureVisible()
        }
    }

    /**
     * 绑定点击事件
     */
    private fun bindOnListener() {
        // 切换操作菜单
        binding.ivMore.setOnClickListener {
            toggleOperateLayout(it)
        }
        // 举报点击
        binding.tvReport.setOnClickListener {
            handleReportClick(it)
        }
        // 拉黑点击
        binding.tvBlock.setOnClickListener {
            handleBlockClick(it)
        }
        // 关注点击
        binding.tvFollow.setOnClickListener {
            handleFollowClick(it)
        }
        // 打招呼点击
        binding.tvSayHi.setOnClickListener {
            handleSayHiClick(it)
        }
        // 邀请上麦或抱下麦点击
        binding.tvSpeak.setOnClickListener {
            handleSpeakClick(it)
        }
        // 邀请管理员
        binding.tvManage.setOnClickListener {
            handleManageClick(it)
        }
        // @点击
        binding.tvAt.setOnClickListener {
            handleAtClick(it)
        }
        // 收起操作菜单
        binding.cardContent.setOnClickListener {
            // Tapping anywhere on the card body closes the operate menu opened by ivMore.
            hideOperateLayout(it)
        }
        // 礼物墙说明点击
        binding.giftWallRule.setOnClickListener {
            showGiftWallDesc(it)
        }
        // 送礼物点击
        binding.tvSendGift.setOnClickListener {
            handleSendGiftClick(it)
        }
        // 礼物加时规则点击
        binding.giftBuffContainer.setOnClickListener {
            showGiftBuffRule(it)
        }
    }

    /**
     * 隐藏操作布局
     */
    private fun hideOperateLayout(view: View?) {
        binding.llOperate.ensureGone()
    }

    private fun showGiftWallDesc(view: View?) {
        val config: RingThemeDialog.AttributeConfig = RingThemeDialog.AttributeConfig()
        config.setSingleConfirmButton(true)
        config.setTitle("礼物墙展示说明")
        config.setMessage(getString(R.string.gift_wall_desc))
        config.setMixedLayout(true)
        config.setCanceledOnTouchOutside(false)
        config.setConfirmText("我知道啦")
        config.setDismissOnConfirm(true)
        config.setDismissOnCancel(true)

        // The child fragment manager ties the help dialog to this card's lifecycle.
        RingThemeDialog.create(config).showDialog(childFragmentManager)
    }

    /**
     * 处理送礼物操作
     */
    private fun handleSendGiftClick(view: View?) {
        // Action code 8 goes to the callback before dismiss(), because onDismiss clears the
        // callback.
        callback?.onOperateCLick(8, roomerCard, extraParams)
        dismiss()
    }

    private fun showGiftBuffRule(view: View?) {
        val config: RingThemeDialog.AttributeConfig = RingThemeDialog.AttributeConfig()
        config.setSingleConfirmButton(true)
        config.setTitle("礼物加时规则")
        // A null rule text becomes an empty string before colouring.
        config.setMessage(TextColorUtils.colorText(giftBuff?.ruleContent ?: "", Color.parseColor("#5AEFDE")))
        config.setMixedLayout(true)
        config.setCanceledOnTouchOutside(false)
        config.setConfirmText("我知道啦")
        config.setDismissOnConfirm(true)
        config.setDismissOnCancel(true)

        RingThemeDialog.create(config).showDialog(childFragmentManager)
    }

    /**
     * 切换操作布局显示状态
     */
    private fun toggleOperateLayout(view: View?) {
        // Flips the menu: it becomes visible whenever it is not currently visible, and is gone
        // otherwise.
        binding.llOperate.visibleOrGone(binding.llOperate.visibility != View.VISIBLE)
    }

    /**
     * 处理邀请上麦或抱下麦操作
     */
    private fun handleSpeakClick(view: View?) {
        val map = hashMapOf<String, Any>()
        // buttontype is 1 only when microState is exactly the string "1", and 0 for any other
        // value or a null model.
        map["buttontype"] = if (roomerCard?.roomerModel?.microState == "1") 1 else 0

        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_InvitationSpeakClk", map)
        callback?.onOperateCLick(3, roomerCard, extraParams)
        dismiss()
    }

    /**
     * 处理 @ 操作
     */
    private fun handleAtClick(view: View?) {
        RingAnalyticsV2.getInstance()
            .onEvent("clk", "MengHeLeYuan_PersonalCard_AtClk", hashMapOf<String, Any>())
        callback?.onOperateCLick(5, roomerCard, extraParams)
        dismiss()
    }

    /**
     * 处理管理员邀请/移除操作
     */
    private fun handleManageClick(view: View?) {
        val map = hashMapOf<String, Any>()
        // buttontype is 1 when the member is currently a manager, so it records the state before
        // the action.
        map["buttontype"] = if (roomerCard?.roomerModel?.isManager() == true) 1 else 0

        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_InvitationManagementClk", map)
        callback?.onOperateCLick(4, roomerCard, extraParams)
        dismiss()
    }

    /**
     * 处理打招呼操作
     */
    private fun handleSayHiClick(view: View?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_SayHiClk", mapOf("scene" to 2))
        openChat()
    }

    /**
     * 处理关注操作
     */
    private fun handleFollowClick(view: View?) {
        val map = hashMapOf<String, Any>(
            "scene" to 2
        )
        // buttontype records the follow state before toggleFollow changes it.
        map["buttontype"] = if (roomerCard?.followed == true) 1 else 0

        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_FollowUserClk", map)
        toggleFollow()
    }

    /**
     * 处理拉黑操作
     */
    private fun handleBlockClick(view: View?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_BlockClk", mapOf("scene" to 0))
        val config: RingThemeDialog.AttributeConfig = RingThemeDialog.AttributeConfig()
        config.setMessage("是否确认拉黑对方？")
        config.setMessageOnly(true)
        config.setCancelText("取消")
        config.setConfirmText("确定")
        config.setDismissOnConfirm(true)
        config.setDismissOnCancel(true)

        // The block request is sent only on confirm. Cancelling just closes the prompt.
        config.setConfirmListener {
            blockUser()
        }
        val listener = RingThemeDialog.create(config)
        listener.showDialog(childFragmentManager)

        // The operate menu closes as soon as the prompt is shown, whatever the user picks.
        binding.llOperate.ensureGone()
    }

    /**
     * 处理举报操作
     */
    private fun handleReportClick(view: View?) {
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_ReportClk", mapOf("scene" to 0))
        // The callback gets action code 7 while it is still set, and the card dismisses
        // afterwards.
        callback?.onOperateCLick(7, roomerCard, extraParams)
        binding.llOperate.ensureGone()

        dismiss()
    }

    /**
     * 打开聊天界面
     */
    private fun openChat() {
        // Dismissing first is fine because onDismiss does not clear userId, which is still read
        // for the chat route below.
        dismiss()
        SoulRouter.instance().build("/chat/conversationActivity")
            .withInt("chatType", 1)
            .withString("userIdEcpt", userId)
            .navigate()
    }

    /**
     * 切换关注状态
     */
    private fun toggleFollow() {
        // The request is chosen from the cached followed flag, not fetched again. A null card
        // follows.
        if (roomerCard?.followed == true) {
            UserRequests.unfollowUser(
                userId,
                object : SimpleHttpCallback<Any>() {
                    override fun onError(code: Int, errorMessage: String) {
                        super.onError(code, errorMessage)
                        ToastPresenter.showString(errorMessage)
                    }

                    override fun onNext(t: Any?) {
                        ToastPresenter.showString("取消关注成功")
                        // The model and the button change only after the server confirms. On
                        // error, only the message is toasted and both stay as they were.
                        roomerCard?.followed = false
                        updateFollowButton(false)
                    }
                }
            )
        } else {
            UserRequests.followUser3(
                userId,
                object : SimpleHttpCallback<Any>() {
                    override fun onError(code: Int, errorMessage: String) {
                        super.onError(code, errorMessage)
                        ToastPresenter.showString(errorMessage)
                    }

                    override fun onNext(t: Any?) {
                        ToastPresenter.showString("关注成功")
                        roomerCard?.followed = true
                        updateFollowButton(true)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Own-card factory. Role is not stored, so onCreate falls back to 2. The listener goes
         * into a field, not the arguments.
         */
        fun create(meCardModel: MeInfoModel?, listener: UserInfoCardCallback?): UserInfoCardDialog {
            return UserInfoCardDialog().apply {
                arguments = Bundle().apply { putSerializable("meInfo", meCardModel) }
                callback = listener
            }
        }

        /**
         * Other-member factory. The model and role go into the arguments so onCreate can read them
         * back.
         */
        fun create(otherRoomCardModel: RoomerCardModel?, role: Int, listener: UserInfoCardCallback?): UserInfoCardDialog {
            return UserInfoCardDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("roomerCard", otherRoomCardModel)
                    putInt("role", role)
                }
                callback = listener
            }
        }
    }

    /**
     * A nested class without inner, so it holds no reference to the dialog. It only reports the
     * result with a toast.
     */
    private class BlockCallback : IHttpCallback<Any> {
        override fun onError(code: Int, errorMessage: String) {
            ToastPresenter.showString("拉黑失败")
        }

        override fun onNext(`object`: Any?) {
            ToastPresenter.showString("拉黑成功")
        }
    }
}
