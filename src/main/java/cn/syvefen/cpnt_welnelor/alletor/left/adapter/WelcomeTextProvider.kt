/*
 * Binds a welcome text row that shows the names of listed users before the message text, on a
 * chat-bubble background, with an optional plus icon. convert picks the text, may replace it with
 * content parsed from a JSON "userIdList" extra, and chooses the bubble image from bizExtField or
 * from a bubble map tied to the sender's consume level. It then decides whether the plus icon
 * shows, from the room token, the target user and the send state, and sets the text through
 * CommonUtil.buildNameContent. An EmojiTextWatcher is stored as a view tag, so each content view
 * reuses one watcher across binds.
 */
package cn.syvefen.cpnt_welnelor.alletor.left.adapter

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.widget.ImageView
import app.emoji2.EmojiTextWatcher
import app.im3.JsonUtils
import app.profile.UserSession
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.utils.ImageBackgroundLoader
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.RichRoomTextBean
import cn.syvefen.cpnt_welnelor.alletor.data.BizExtFieldModel
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import cn.syvefen.cpnt_welnelor.util.CommonUtil
import cn.syvefen.cpnt_welnelor.util.DataConvertUtil
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.vanniktech.emoji.EmojiTextView
import app.util2.CollectionUtils2
import app.util2.DisplayUtils

class WelcomeTextProvider(private val dataBus: DataBus) : BaseMessageProvider(dataBus) {
    /**
     * Colour passed to buildNameContent for the names.
     */
    private val colorHex = "#25d4d0"
    /**
     * The watcher of the content view bound last; each content view keeps its own watcher.
     */
    private var emojiWatcher: EmojiTextWatcher? = null

    override fun convert(helper: BaseViewHolder, item: MessageItem) {
        super.convert(helper, item)
        var imgWelcomeAdd = helper.getView<ImageView>(R.id.imgWelcomeAdd)
        // The message text wins. The "content" extra is used only when the text is null or empty,
        // and a row with neither is left as it was.
        var msgContent = if (TextUtils.isEmpty(commonMessage?.text)) commonMessage?.extMap?.get("content") else commonMessage?.text
        if (!TextUtils.isEmpty(msgContent)) {
            var richRoomTextBean: RichRoomTextBean? = null
            val matterStr = commonMessage?.extMap?.get("userIdList")
            // When parsing yields a bean, its content replaces the text chosen above.
            if ("$matterStr".isNotEmpty()) {
                richRoomTextBean = Gson().fromJson<RichRoomTextBean>(matterStr, RichRoomTextBean::class.java)
                if (richRoomTextBean != null) msgContent = richRoomTextBean.content
            }
            // Without a parsed bean, a fallback bean is built with an empty id list and the chosen
            // text. A parsed bean whose list is null or empty gets an empty list, so
            // buildNameContent always receives a list.
            if (richRoomTextBean == null) {
                if (msgContent == null) msgContent = ""
                richRoomTextBean = RichRoomTextBean()
                richRoomTextBean.userIdList = ArrayList<String?>()
                richRoomTextBean.content = msgContent
            } else {
                if (CollectionUtils2.isEmpty(richRoomTextBean.userIdList)) richRoomTextBean.userIdList = ArrayList<String?>()
            }
            val contentTv = helper.getView<EmojiTextView>(R.id.tvContent)
            // A watcher is created only when the view's tag holds none. The field just holds the
            // watcher of the latest bind.
            emojiWatcher = contentTv.getTag(R.id.tvContent) as? EmojiTextWatcher
            if (emojiWatcher == null) emojiWatcher = EmojiTextWatcher(
                contentTv, DisplayUtils.dpToPx(1f).toInt(),
                255
            )
            // The level model for the parsed consume level supplies a bubble map, looked up by the
            // "chatroom_chat_bubble" extra, with an empty string used when that extra is missing.
            val consumeLevel = DataConvertUtil.parseIntSafely(commonMessage?.extMap?.get("consumeLevel"))
            val levelModel = getAlleTorDriver(dataBus)?.getLevelRealModel(consumeLevel)
            val bubbleKey = commonMessage?.extMap?.get("chatroom_chat_bubble") ?: ""
            val levelMap = levelModel?.getRoomChatBubbleMap()?.get(bubbleKey)
            val map = levelMap as HashMap<String, Any>?

            val bizExtFieldModel = if (commonMessage?.extMap?.get("bizExtField").isNullOrEmpty()) null
            else JsonUtils.fromJson2(commonMessage?.extMap?.get("bizExtField"), BizExtFieldModel::class.java)

            // A png from bizExtField's bubble takes precedence over the level map's
            // "bubble_png_url". Both calls pass the default gift bubble drawable as a fallback.
            if (!bizExtFieldModel?.bubble?.pngUrl.isNullOrEmpty()) {
                ImageBackgroundLoader.loadBackground(contentTv, bizExtFieldModel?.bubble?.pngUrl, R.drawable.c_vp_shape_bg_msg_gift_default)
            } else {
                ImageBackgroundLoader.loadBackground(contentTv, map?.get("bubble_png_url") as? String, R.drawable.c_vp_shape_bg_msg_gift_default)
            }

            // 加号是否展示
            val lastToken = getAlleTorDriver(dataBus)?.lastToken
            // The plus shows only when three conditions all hold: the row's roomToken equals the
            // driver's lastToken, the target is not the current user, and "isSend" is not "true".
            // If the tokens match but the target is the current user, it stays hidden.
            if (lastToken == commonMessage?.roomToken) {
                if (commonMessage?.extMap?.get("targetUserId") != UserSession.getCurrentUserId()) {
                    if (commonMessage?.extMap?.get("isSend") != "true") imgWelcomeAdd.ensureVisible()
                    else imgWelcomeAdd.ensureGone()
                } else {
                    imgWelcomeAdd.ensureGone()
                }
            } else {
                imgWelcomeAdd.ensureGone()
            }
            // Removing the watcher before adding it keeps a single registration when the same view
            // is bound again. The tag is then refreshed to that watcher.
            contentTv.removeTextChangedListener(emojiWatcher)
            contentTv.addTextChangedListener(emojiWatcher)
            contentTv.setTag(R.id.tvContent, emojiWatcher)
            // Lets clickable spans in the text built below respond to taps.
            contentTv.movementMethod = LinkMovementMethod.getInstance()
            // Null ids are dropped before the names and the text are combined into one styled
            // string.
            contentTv.text = CommonUtil.buildNameContent(richRoomTextBean!!.userIdList?.filterNotNull(), msgContent ?: "", colorHex)
        }
    }

    override val layoutId: Int get() {
        return R.layout.c_vp_item_msg_provider_welcome_text
    }

    override val itemViewType: Int get() {
        return 38
    }
}
