/*
 * Binds the row shown when a user enters the room. It fills in the nickname, the configured entry
 * message, medals and avatar, adds a border to the bubble, and shows a welcome button. convert
 * stores the nickname view in a field before renderUserName reads it, so that order must hold.
 * Each text view keeps its own EmojiTextWatcher in a view tag, keyed by the view's id, so recycled
 * rows reuse one watcher each. The fields only hold the latest one. The avatar listener debounces
 * taps and asks the room container to show the user card for non-admin senders.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import com.vanniktech.emoji.EmojiTextView
import cn.syvefen.cpnt_welnelor.widget.MedalContainerView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.context.AppHolder
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.CustomMedal
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.client.component.middle.platform.bean.im.RoomUser
import cn.syvefen.android.lib.common.utils.dp
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.android.view.CenteredImageSpan
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RoomEnterConfigInfo
import cn.syvefen.cpnt_welnelor.ui.chatroom.BlockMessage
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.isCurrentUser
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.MedalHelper
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.util2.DisplayUtils
import app.util2.GsonUtils2

class WelcomeProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {

    /**
     * Last watcher used for tvContent; the watcher that belongs to each view is the one stored in
     * that view's tag.
     */
    private var textWatcher: EmojiTextWatcher? = null

    /** The nickname view of the row being bound, and its watcher (created once, reused). */
    private var nameView: EmojiTextView? = null
    /**
     * Last watcher used for the nickname; like textWatcher, the per-view copy lives in the view's
     * tag.
     */
    private var nameWatcher: EmojiTextWatcher? = null

    /**
     * Provider for item view type 37.
     */
    override val itemViewType: Int = 37

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_welcome_layout
    }

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        // Must be assigned before renderUserName, which reads this field; a layout without
        // tvNickname leaves it null and the name is skipped.
        nameView = helper.getViewOrNull(R.id.tvNickname)
        val url = commonMessage?.extMap?.get("avatar").orEmpty()
        val bgColor = commonMessage?.extMap?.get("bgColor").orEmpty()
        val nickName = commonMessage?.extMap?.get("nickName").orEmpty()
        val userBean = GsonUtils2.fromJson(commonMessage?.extMap?.get("UserBean"), RoomUser::class.java)
        val userTypeCode = commonMessage?.role
        
        renderUserName(nickName)
        
        // 渲染欢迎内容
        val entryContent = commonMessage?.extMap?.get("entryMsg").orEmpty()
        // "entryMsg" is JSON for RoomEnterConfigInfo; only a non-null content is rendered,
        // otherwise tvContent keeps its previous text.
        val roomEnterConfigInfo = GsonUtils2.fromJson(entryContent, RoomEnterConfigInfo::class.java)
        roomEnterConfigInfo?.content?.let { content ->
            renderEntryContent(helper, content)
        }

        // 渲染勋章
        val json = commonMessage?.extMap?.get("medalInfo")
        // "medalInfo" is a JSON list of wealth-level numbers and "customMedal" a JSON list of
        // CustomMedal; either one missing or empty becomes null instead of being parsed.
        val wealthLevelMedalList: List<Int>? = if (json.isNullOrEmpty()) null else JsonUtils.fromJsonList(json, Int::class.java)
        val customMedal = commonMessage?.extMap?.get("customMedal")
        val customMedalList: List<CustomMedal>? = if (customMedal.isNullOrEmpty()) null else JsonUtils.fromJsonList(customMedal, CustomMedal::class.java)
        renderMedals(helper, wealthLevelMedalList, customMedalList)

        // 设置头像
        renderAvatar(helper, url, bgColor, userTypeCode, userBean)
        
        // 消息背景描边
        val layoutMsgBg = helper.getView<LinearLayout>(R.id.layoutMsgBg)
        val bg = layoutMsgBg.background
        // Only a GradientDrawable background can take a stroke; the width is 1 pixel, not 1 dp,
        // and any other drawable type is left unchanged.
        if (bg is GradientDrawable) {
            bg.setStroke(1, CommonUtil.parseColorSafely("#25D4D0"))
        }

        // 渲染欢迎按钮
        val newWelcomeButton = helper.getView<TextView>(R.id.mNewBtnWelcome)
        // The user never sees a welcome button on their own entry row. For others, the button is
        // marked as sent only when "isSend" is exactly the string "true".
        if (userBean.isCurrentUser()) {
            newWelcomeButton.ensureGone()
        } else {
            newWelcomeButton.ensureVisible()
            val isSendHello = commonMessage?.extMap?.get("isSend") == "true"
            setWelcomeState(newWelcomeButton, isSend = isSendHello)
        }
    }

    /**
     * 渲染用户昵称
     */
    private fun renderUserName(nickName: String) {
        val nameView = nameView
        if (nameView != null) {
            // The name watcher is created once per view and reused across binds.
            nameWatcher = nameView.getTag(R.id.tvNickname) as? EmojiTextWatcher
            if (nameWatcher == null) {
                nameWatcher = EmojiTextWatcher(nameView, DisplayUtils.dpToPx(1f).toInt(), 255)
                nameView.setTag(R.id.tvNickname, nameWatcher)
                nameView.addTextChangedListener(nameWatcher)
            }
            nameView.movementMethod = LinkMovementMethod.getInstance()
            // Text is set after the watcher is attached so the watcher processes the new nickname.
            nameView.text = nickName
        }
    }

    /**
     * 渲染欢迎内容
     */
    private fun renderEntryContent(helper: BaseViewHolder, content: String) {
        val tvContent = helper.getView<TextView>(R.id.tvContent)
        // Uses the same tag-per-view reuse as renderUserName, with tvContent's id as the tag key.
        textWatcher = tvContent.getTag(R.id.tvContent) as? EmojiTextWatcher
        if (textWatcher == null) {
            textWatcher = EmojiTextWatcher(tvContent, DisplayUtils.dpToPx(1f).toInt(), 255)
            tvContent.setTag(R.id.tvContent, textWatcher)
            tvContent.addTextChangedListener(textWatcher)
        }
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        tvContent.text = content
    }

    
    /**
     * 渲染勋章
     */
    private fun renderMedals(helper: BaseViewHolder, wealthLevelMedalList: List<Int>?, customMedal: List<CustomMedal>?) {
        val medalView = helper.getViewOrNull<MedalContainerView>(R.id.medalContainer)
        if (medalView != null) {
            // Both lists are copied to mutable lists and merged by MedalHelper; an empty merge
            // hides the container instead of showing an empty strip.
            val allMedalList = MedalHelper.collectMedalModels(wealthLevelMedalList?.toMutableList(), customMedal?.toMutableList())
            if (allMedalList.isEmpty()) {
                medalView.ensureGone()
            } else {
                medalView.ensureVisible()
                medalView.setMedalList(dataBus, allMedalList)
            }
            // The user id is set even when the medal container has been hidden.
            commonMessage?.extMap?.get("userId")?.let {
                medalView.setUserId(it)
            }
        }
    }

    /**
     * 设置头像
     */
    private fun renderAvatar(helper: BaseViewHolder, url: String, bgColor: String, userTypeCode: String?, userBean: RoomUser?) {
        val headView = helper.getViewOrNull<RingAvatarView>(R.id.ivAvatar)
        if (headView != null) {
            HeadHelper.loadAvatarWithFlag(headView, url, bgColor)
            // A new listener is attached on every bind with a 500 ms interval, carrying this row's
            // role and user.
            headView.setOnClickListener(WelcomeClickListener(headView, 500L, userTypeCode, this@WelcomeProvider, userBean))
        }
    }

    /**
     * 欢迎按钮状态
     */
    private fun setWelcomeState(view: TextView, isSend:Boolean) {
        // A sent welcome shows dimmed "已欢迎" text and is selected and not clickable. An unsent one
        // shows the icon plus text and is clickable. If the icon cannot be loaded, the unsent
        // branch leaves the previous text in place.
        if (isSend){
            view.setTextColor(context.resources.getColor(R.color.c_vp_color_4D_EDEDED))
            view.text = "已欢迎"
            view.isClickable = false
            view.isSelected = true
        }else{
            view.setTextColor(context.resources.getColor(R.color.color_ededed))
            val icon =
                ContextCompat.getDrawable(AppHolder.getApplication(), R.drawable.c_vp_icon_welcome)
            if (icon != null) {
                // The icon is sized to 16 dp square and replaces the leading "*" (range 0 to 1),
                // centred on the text line by CenteredImageSpan.
                icon.setBounds(0, 0, dp(16), dp(16))
                val ssb = SpannableStringBuilder("* 欢迎萌新")
                val centeredImageSpan = CenteredImageSpan(icon)
                ssb.setSpan(centeredImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                view.text = ssb
            }
            view.isSelected = false
            view.isClickable = true
        }

    }




    /**
     * 用户头像点击
     */
    class WelcomeClickListener(
        private val avatarView: View,
        private val intervalMs: Long,
        private val userType:String?,
        private val provider: WelcomeProvider,
        private val user: RoomUser?
    ) : View.OnClickListener {
        /**
         * The last click time is stored on the avatar view, so the debounce survives a new
         * listener being attached on rebind. With a last click at 1000 ms, a tap at 1400 gives
         * 400, which is not above 500, so it is ignored. A tap at 1600 gives 600, so it is handled
         * and 1600 becomes the new stamp.
         */
        override fun onClick(v: View) {
            val now = System.currentTimeMillis()
            if (now - (avatarView.getLastClickTime()) > intervalMs) {
                avatarView.setLastClickTime(now) 
                // Only the exact role "admin" suppresses the user card and the tracking event; a
                // null role still opens the card.
                if ("admin" != userType) {
                    getAlleTorDriver(provider.dataBus)?.getContainer()?.sendBlockMessageWithData(
                        BlockMessage.MSG_SHOW_USER_CARD, user
                    )
                    RoomChatEventUtilsV2.trackAvatarClick()
                }
            }
        }
    }
}
