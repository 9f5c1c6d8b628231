/*
 * Shows a user's profile card as a bottom sheet: avatar, counts, gender, a horizontal gift wall,
 * gift-buff progress and, depending on the card type, follow, say-hi, room-entry and report/block
 * actions. newInstance fills the dialog's fields. onCreateView then inflates the binding, and
 * onViewCreated binds the data, wires the click handlers and attaches the gift-wall list. The
 * shared userCardInfo drives every binding and is also read and updated by the follow and room
 * actions, while userIdEcpt identifies the target for the follow, block, say-hi and report
 * requests. Most actions send an analytics event, and the room and say-hi actions dismiss the
 * sheet.
 */
package cn.syvefen.android.chat.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.game.GameRoomLauncher
import app.profile.UserSession
import web.UrlBuilder
import app.user.UserRequests
import cn.quarolor.lib_dialog.RingThemeDialog
import cn.syvefen.android.chat.bean.PrivateChatUserCardInfo
import cn.syvefen.android.client.component.middle.platform.bean.BlockPost
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.ixderia.GiftWallListAdapter
import cn.syvefen.android.client.component.middle.platform.ixderia.GiftWallListDecoration
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftBuffInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallInfo
import cn.syvefen.android.client.component.middle.platform.ixderia.bean.GiftWallItemModel
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.DateUtil
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.user.IUserComponentService
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.utils.TextColorUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.syvefen.android.client.component.middle.platform.R
import com.syvefen.android.client.component.middle.platform.databinding.LibCtPartyDialogUserinfoCardBinding
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback

/**
 * Bottom-sheet fragment whose data comes only from the fields newInstance sets, so a dialog built
 * with the bare constructor binds nothing.
 */
class PrivateChatUserInfoCardDialog : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and used by nearly every other method, so none of them may run before
     * the view exists.
     */
    private lateinit var binding: LibCtPartyDialogUserinfoCardBinding
    /**
     * Card data. When it is null, bindUserInfo binds nothing. It is cleared in onDismiss, after
     * which the follow and room actions see null.
     */
    private var userCardInfo: PrivateChatUserCardInfo? = null

    /**
     * Kept from bindGiftBuff so the buff rule dialog can read its rule text later.
     */
    private var giftBuffInfo: GiftBuffInfo? = null
    /**
     * Zero hides the action views in bindUserInfo, and any other value shows them.
     */
    private var cardType = 0
    /**
     * Pendant size in pixels, 1.2 times the 74dp avatar. For example, if 74.dp() gives 222, then
     * 222 × 1.2 = 266.4, which is truncated to 266.
     */
    private val avatarSize: Int = (74.dp() * 1.2).toInt()

    /**
     * Encrypted id of the card's user, passed unchanged to the follow, block, say-hi and report
     * calls.
     */
    private var userIdEcpt: String? = null

    /**是否是聊天页面*/
    private var isChatPage = false

    companion object {
        /**
         * @param cardType 为 0 时隐藏操作按钮，其他值时显示
         * */
        fun newInstance(userCardInfo: PrivateChatUserCardInfo?, cardType: Int, userIdEcpt: String?, isChatPage: Boolean): PrivateChatUserInfoCardDialog {
            // Assigns the values straight to the new instance's fields. The caller still has to
            // show it, for example through showInTopActivity.
            val dialog = PrivateChatUserInfoCardDialog()
            dialog.userCardInfo = userCardInfo
            dialog.cardType = cardType
            dialog.userIdEcpt = userIdEcpt
            dialog.isChatPage = isChatPage
            return dialog
        }
    }

    /**
     * First created by the setNewInstance call in bindGiftWall, before onViewCreated attaches it
     * to the list. Both places use this same instance.
     */
    private val adapter: GiftWallListAdapter by lazy {
        GiftWallListAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies the transparent bottom-sheet theme. setStyle has to run before the dialog is
        // created, which is why it is called in onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.TransparentBottomSheetStyle
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LibCtPartyDialogUserinfoCardBinding
            .inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Dropping the card data here means later follow callbacks no longer change the model.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        userCardInfo = null
    }

    override fun onResume() {
        super.onResume()
        // Exposure event, sent every time the sheet resumes, so returning from the report page
        // counts again.
        RingAnalyticsV2.getInstance().onEvent("exp", "MengHeLeYuan_PersonalCard_CardExp", mapOf("scene" to 1))
    }

    override fun onStart() {
        super.onStart()
        // Looks up the material sheet container inside the dialog. If it is absent, the default
        // sheet behaviour stays.
        dialog?.findViewById<FrameLayout?>(R.id.design_bottom_sheet)?.let {
            it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Wrapping the height and forcing the expanded state shows the whole card at once
            // instead of a partly collapsed sheet.
            BottomSheetBehavior.from(it).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Shows on whatever activity AppListenerHelper reports as alive. If that is null or not a
     * FragmentActivity, nothing is shown.
     */
    fun showInTopActivity() {
        val activity = AppListenerHelper.getAliveActivity()
        (activity as? FragmentActivity)?.supportFragmentManager?.let {
            show(it, "PrivateChatUserInfoCardDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Data is bound before the list is configured. This works because the adapter already
        // holds its items when it gets attached.
        bindUserInfo()
        bindClickListeners()

        binding.rvGiftWall.apply {
            layoutManager = LinearLayoutManager(this@PrivateChatUserInfoCardDialog.context, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(GiftWallListDecoration())
            adapter = this@PrivateChatUserInfoCardDialog.adapter
        }
    }

    private fun bindUserInfo() {
        userCardInfo?.let { info ->
            binding.avatarBackground.loadUrl(info.avatarName)
            HeadHelper.loadAvatarWithFlag(binding.headAvatar, info.avatarName, info.avatarColor)
            HeadHelper.loadPendantWithSizeInt(info.commodityUrl, binding.headAvatar, avatarSize)
            binding.tvSignature.text = info.signature
            binding.tvFollowsCount.text = info.followsCount.toString()
            binding.tvFansCount.text = info.fansCount.toString()
            binding.tvRegisterDay.text = info.registerDay.toString()
            // Gender 1 shows the female icon. Any other value, including unknown ones, shows the
            // male icon.
            val gender = info.gender
            binding.ivGender.ensureVisible()
            if (gender == 1) {
                binding.ivGender.setImageResource(R.drawable.c_sg_icon_sex_female)
            } else {
                binding.ivGender.setImageResource(R.drawable.c_sg_icon_sex_male)
            }
            bindGiftWall(info.giftWall)
            bindGiftBuff(info.giftBuff)
            // cardType chooses between the bare card and the full card with actions.
            if (cardType == 0) {
                hideOptionalViews()
            } else {
                showOptionalViews(info)
            }
        }
    }

    /**
     * A null wall only shows the empty placeholder and leaves the list and the counters untouched.
     */
    private fun bindGiftWall(giftWall: GiftWallInfo?) {
        if (giftWall != null) {
            binding.tvCharmValue.text = giftWall.charmValue?.toString()
            binding.tvReceivedGiftNum.text = giftWall.receivedGiftNum?.toString()
            // A null received count counts as zero, so the empty view shows even when giftList has
            // items.
            if ((giftWall.receivedGiftNum ?: 0L) == 0L) {
                binding.giftWallEmpty.ensureVisible()
            } else {
                binding.giftWallEmpty.ensureGone()
                // The list is padded in place, so the model's own list grows as well.
                val giftWallList = giftWall.giftList
                // 填充占位数据
                giftWallList?.size?.let {
                    if (it in 0..4) {
                        // Pads the list to five entries with blank items. For example, 2 gifts get
                        // 3 blanks, while a list of 5 or more is left as it is.
                        for (i in 0 until 5- it) {
                            giftWallList.add(GiftWallItemModel())
                        }
                    }
                }
            }
            // Also runs in the zero-count case, where the adapter receives the list unpadded.
            adapter.setNewInstance(giftWall.giftList)
        } else {
            binding.giftWallEmpty.ensureVisible()
        }
    }

    private fun bindClickListeners() {
        // ivMore toggles the report/block menu, and a tap on cardContent closes it.
        binding.ivMore.setOnClickListener { toggleOperate(it) }
        binding.tvReport.setOnClickListener { onReportClick(it) }
        binding.tvBlock.setOnClickListener { onBlockClick(it) }
        binding.tvFollow.setOnClickListener { onFollowClick(it) }
        binding.tvSayHi.setOnClickListener { onSayHiClick(it) }
        binding.roomEntry.setOnClickListener { onRoomClick(it) }
        // The avatar and its background open the same room as roomEntry.
        binding.headAvatar.setOnClickListener { onCardRoomClick(it) }
        binding.avatarBackground.setOnClickListener { onNameRoomClick(it) }
        binding.cardContent.setOnClickListener { hideOperate(it) }
        binding.giftWallRule.setOnClickListener { showGiftWallRule(it) }
        binding.giftBuffContainer.setOnClickListener { showAddTimeRuleDialog(it) }
    }

    /**
     * Flips llOperate between visible and gone on each tap.
     */
    private fun toggleOperate(it: View) {
        binding.llOperate.visibleOrGone(binding.llOperate.visibility != View.VISIBLE)
    }

    private fun onReportClick(it: View) {
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_ReportClk", mapOf("scene" to 1))
        // The report page opens first, and the menu is hidden afterwards.
        openH5Page()
        binding.llOperate.ensureGone()
    }

    private fun onBlockClick(it: View) {
        // Only shows a confirmation dialog. The block request is sent from its confirm listener.
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_BlockClk", mapOf("scene" to 0))
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            setMessage("是否确认拉黑对方？")
            setMessageOnly(true)

            setCancelText("取消")
            setConfirmText("确定")
            setDismissOnCancel(true)
            setDismissOnConfirm(true)
            setConfirmListener {
                blockUser()
            }
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        // Uses the child fragment manager, so the confirmation belongs to this sheet.
        dialog.showDialog(childFragmentManager)
        binding.llOperate.ensureGone()
    }

    private fun onFollowClick(it: View) {
        toggleFollow()

    }

    private fun onSayHiClick(it: View) {
        sayHi()

    }

    private fun onRoomClick(it: View) {
        openRoom()
    }

    /**
     * Chooses unfollow or follow from the cached follow flag. The flag and the button change only
     * in onNext, so a failed request leaves both as they were and shows the server's error text.
     * The analytics event is sent right after the request starts, not when it finishes.
     */
    private fun toggleFollow() {
        val extMap = hashMapOf<String, Any>("scene" to 1)
        if (userCardInfo?.follow == true) {
            // buttontype records the action attempted: 1 for unfollow, 0 for follow.
            extMap["buttontype"] = 1
            UserRequests.unfollowUser(userIdEcpt, object : SimpleHttpCallback<Any>() {
                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                    ToastPresenter.showString(error)
                }
                override fun onNext(result: Any) {
                    ToastPresenter.showString("取消关注成功")
                    userCardInfo?.follow = false
                    updateFollowButton(false)
                }
            })
        } else {
            extMap["buttontype"] = 0
            UserRequests.followUser3(userIdEcpt, object : SimpleHttpCallback<Any>() {
                override fun onError(code: Int, error: String) {
                    super.onError(code, error)
                    ToastPresenter.showString(error)
                }

                override fun onNext(result: Any) {
                    ToastPresenter.showString("关注成功")
                    userCardInfo?.follow = true
                    updateFollowButton(true)
                }
            })
        }
        // 埋点
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_FollowUserClk", extMap)
    }

    /**
     * The werewolf flag wins when both flags are set and enters the game room. Otherwise chatRoom
     * routes to the room detail page. roomId goes through toString, so a null card produces the
     * text "null".
     */
    private fun openRoom() {
        val extMap = hashMapOf<String, Any>()
        if (userCardInfo?.werewolf == true) {
            GameRoomLauncher.enterGameRoom(userCardInfo?.roomId.toString())
            // 埋点
            extMap["scene"] = 1
            extMap["roomid"] = userCardInfo?.roomId.toString()
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_FollowRoomClk", extMap)
        } else if (userCardInfo?.chatRoom == true) {
            SoulRouter.instance().build("/chat/chatRoomDetail").withString("roomId", userCardInfo?.roomId.toString()).navigate()
            // 埋点
            extMap["scene"] = 0
            extMap["roomid"] = userCardInfo?.roomId.toString()
            RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_FollowRoomClk", extMap)
        }
        // Dismisses in every case, even when neither flag is set and nothing opens.
        dismiss()
    }

    private fun sayHi() {
        // Closes the sheet before opening the conversation with this user using chatType 1.
        dismiss()
        SoulRouter.instance().build("/chat/conversationActivity")
            .withInt("chatType", 1)
            .withString("userIdEcpt", userIdEcpt)
            .navigate()
        RingAnalyticsV2.getInstance().onEvent("clk", "MengHeLeYuan_PersonalCard_SayHiClk", mapOf("scene" to 1))
    }

    private fun onCardRoomClick(view: View) {
        openRoom()
    }

    private fun onNameRoomClick(view: View) {
        openRoom()
    }

    private fun hideOperate(it: View) {
        binding.llOperate.ensureGone()
    }

    /**
     * Information-only dialog with a single confirm button. Tapping outside does not close it.
     */
    private fun showGiftWallRule(view: View) {
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            setSingleConfirmButton(true)
            setTitle("礼物墙展示说明")
            setMessage(getString(R.string.gift_wall_desc))
            setMixedLayout(true)

            setCanceledOnTouchOutside(false)

            setConfirmText("我知道啦")
            setDismissOnConfirm(true)
            setDismissOnCancel(true)
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        dialog.showDialog(childFragmentManager)
    }

    private fun showAddTimeRuleDialog(view: View) {
        val attributeConfig = RingThemeDialog.AttributeConfig().apply {
            setSingleConfirmButton(true)
            setTitle("礼物加时规则")
            // A missing buff or missing rule text gives an empty message. TextColorUtils tints the
            // text with the given color.
            setMessage(TextColorUtils.colorText(giftBuffInfo?.ruleContent ?: "", Color.parseColor("#5AEFDE")))
            setMixedLayout(true)

            setCanceledOnTouchOutside(false)

            setConfirmText("我知道啦")
            setDismissOnConfirm(true)
            setDismissOnCancel(true)
        }
        val dialog = RingThemeDialog.create(attributeConfig)
        dialog.showDialog(childFragmentManager)
    }

    /**
     * Builds the report page URL. The id parameter depends on whether the card sits on a chat page
     * and on the production environment, and only the non-chat case adds the avatar and signature.
     * Both the target's plain and encrypted ids and the current user's ids are added.
     */
    private fun openH5Page() {
        val extMap = hashMapOf<String, String?>()
        if (isChatPage) {
            extMap["id"] = if (ApiEnv.isProd()) "117" else "46"
        } else {
            extMap["id"] = if (ApiEnv.isProd()) "116" else "45"
            extMap["headImageUrl"] = userCardInfo?.avatarName
            extMap["signatureText"] = userCardInfo?.signature
        }
        extMap["targetUserId"] = UserSession.decryptUserId(userIdEcpt)
        extMap["targetUserIdEcpt"] = userIdEcpt
        extMap["authorId"] = UserSession.getCurrentUserId()
        extMap["authorIdEcpt"] = UserSession.getCurrentUserIdEcpt()
        // Production and other environments use different base report URLs.
        val reportUrl = if (ApiEnv.isProd()) Const.H5URL.report else Const.H5URL.reportDreamyland
        val url = UrlBuilder.buildUrl(reportUrl, extMap)
        SoulRouter.instance().buildPath("/H5/H5Activity")
            .withString("url", url)
            .withBoolean("isShare", false)
            .navigate()
    }

    /**
     * Sets text, background and text color together, so the button always matches the given state.
     */
    private fun updateFollowButton(isFollowed: Boolean) {
        if (isFollowed) {
            binding.tvFollow.text = "已关注"
            binding.tvFollow.setBackgroundResource(R.drawable.lib_ct_btn_dark)
            binding.tvFollow.setTextColor(Color.parseColor("#7B76B0"))
        } else {
            binding.tvFollow.text = "关注 +"
            binding.tvFollow.setBackgroundResource(R.drawable.lib_ct_btn_light)
            binding.tvFollow.setTextColor(Color.parseColor("#81FEFF"))
        }
    }

    /**
     * Used for cardType 0, where the card shows no actions at all.
     */
    private fun hideOptionalViews() {
        binding.ivMore.visibility = View.GONE
        binding.tvFollow.visibility = View.GONE
        binding.tvSayHi.visibility = View.GONE
        binding.reservedBadge.visibility = View.GONE
        binding.reservedAction.visibility = View.GONE
        binding.roomEntry.visibility = View.GONE
    }

    /**
     * The two reserved views stay gone in both modes.
     */
    private fun showOptionalViews(info: PrivateChatUserCardInfo) {
        binding.ivMore.visibility = View.VISIBLE
        binding.tvFollow.visibility = View.VISIBLE
        // Say-hi is hidden on the chat page. Elsewhere it is shown and restyled below.
        binding.tvSayHi.visibility = if (isChatPage) View.GONE else View.VISIBLE
        binding.reservedBadge.visibility = View.GONE
        binding.reservedAction.visibility = View.GONE
        // The room entry appears when the user is in either a game room or a chat room.
        binding.roomEntry.visibility = if (!info.werewolf && !info.chatRoom) View.GONE else View.VISIBLE
        // Only the chat-room case sets the room type text. Otherwise the text from the layout
        // stays.
        if (info.chatRoom) {
            binding.tvRoomType.text = "轰趴派对"
        }
        updateFollowButton(info.follow)
        // Off the chat page the say-hi button is widened to 298dp, gets a 60dp top margin and uses
        // a different background.
        if (!isChatPage) {
            val params = binding.tvSayHi.layoutParams as? ViewGroup.MarginLayoutParams
            params?.width = (298.dp())
            params?.topMargin = 60.dp()
            binding.tvSayHi.layoutParams = params
            binding.tvSayHi.setBackgroundResource(R.drawable.bg_btn_yes_2)
        }
    }

    /**
     * The block goes through the user component service. If the router returns none, no request is
     * sent and no toast appears.
     */
    private fun blockUser() {
        val userService: IUserComponentService? = SoulRouter.instance().service(IUserComponentService::class.java)
        userService?.addBlock(BlockPost(userIdEcpt), BlockCallback())
    }

    /**
     * Stores the buff for the rule dialog, then shows its progress. A null buff hides the whole
     * container.
     */
    private fun bindGiftBuff(giftBuffInfo: GiftBuffInfo?) {
        this.giftBuffInfo = giftBuffInfo
        if (giftBuffInfo != null) {
            binding.giftBuffContainer.ensureVisible()
            // Missing values default to 0 for the current value and 200 for the target.
            val buffCurrentValue = giftBuffInfo.buffCurrentValue ?: 0
            val buffTargetValue = giftBuffInfo.buffTargetValue ?: 200
            // Once the target is reached, the text is capped at the target and the deadline shows.
            // For example, 250 of 200 reads "200/200". Below the target, 50 reads "50/200" and the
            // deadline is hidden.
            if (buffCurrentValue >= buffTargetValue) {
                binding.tvBuffProgress.text = "$buffTargetValue/$buffTargetValue"
                binding.tvBuffDeadline.ensureVisible()
                // A missing deadline is formatted from 0 milliseconds.
                binding.tvBuffDeadline.text = "有效期至" + DateUtil.date2String(giftBuffInfo.buffDeadTime ?: 0L, "MM月dd日HH:mm")
            } else {
                binding.tvBuffProgress.text = "$buffCurrentValue/$buffTargetValue"
                binding.tvBuffDeadline.ensureGone()
            }
            // The bar receives the raw current value, which can exceed the target.
            binding.giftBuffProgress.setProgress(buffCurrentValue, buffTargetValue)
        } else {
            binding.giftBuffContainer.ensureGone()
        }
    }

    /**
     * 拉黑结果回调
     */
    private class BlockCallback : IHttpCallback<Any?> {
        /**
         * Nested rather than inner, so it holds no reference to the dialog. Both outcomes only
         * show a toast.
         */
        override fun onError(error: Int, msg: String?) {
            ToastPresenter.showString("拉黑失败")
        }

        override fun onNext(`object`: Any?) {
            ToastPresenter.showString("拉黑成功")
        }
    }

    /**
     * Adds no teardown of its own, and binding stays assigned after the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
