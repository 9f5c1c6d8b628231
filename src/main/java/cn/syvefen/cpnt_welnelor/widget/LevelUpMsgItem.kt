/*
 * Shows a chat-room level-up notice. The caller passes a DataBus and a RoomLevelUp. The view then
 * builds a text of prefix, nickname and suffix, where the nickname can be tapped, and loads the
 * background and icon images for the level. The stored DataBus is what later resolves the level
 * configuration. Child views are found once and kept in a map keyed by id. Tapping the nickname
 * routes to that user's home page.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.app.Activity
import android.content.Context
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.quarolor.android.base.block_frame.databus.DataBus
import cn.syvefen.android.chatroom.bean.RoomLevelUp
import cn.syvefen.android.chatroom.utils.SpanUtils
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.alletor.getAlleTorDriver
import cn.syvefen.cpnt_welnelor.alletor.getLevelRealModel
import app.profile.UserSession
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide

/**
 * 等级提升消息视图
 */
class LevelUpMsgItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var dataBus: DataBus? = null
    /**
     * Holds each child view the first time it is found, so findViewById runs once per id; an id
     * that finds nothing is not stored and is searched again on the next call.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        // Inflates the layout into this LinearLayout itself, so userName, ivBg and ivLevel are
        // looked up among its own children.
        inflate(context, R.layout.c_vp_layout_level_up_msg, this)
    }

    /**
     * 设置等级变更数据
     * @param dataBus 消息通道，用于获取等级配置
     * @param data 等级变更数据
     */
    fun setLevelUpPromptData(dataBus: DataBus?, data: RoomLevelUp?) {
        // 检查等级变更数据是否为空
        if (data == null) return

        // 保存消息通道
        this.dataBus = dataBus

        // 获取用户ID
        val userId = data.userId

        // 截断用户昵称
        val userName = truncateName(data)

        // 显示用户名并添加可点击样式
        bindUserName(userId.orEmpty(), userName)

        // 展示等级背景和图标
        bindLevelImages(data)
    }

    /**
     * 绑定用户名和文案
     * @param userId 用户ID
     * @param userName 用户昵称
     */
    private fun bindUserName(userId: String, userName: String) {
        (getCachedView(R.id.userName) as TextView).movementMethod = LinkMovementMethod.getInstance()
        // The click span covers only the nickname segment; taps on it reach the span because of
        // the movement method set on the line above.
        SpanUtils.with(getCachedView(R.id.userName) as TextView)
            .append(context.resources.getString(R.string.c_vp_level5_parise))
            .append(userName).setClickSpan(UserHomeClickableSpan(userId))
            .append(context.resources.getString(R.string.c_vp_level_up_msg))
            .create()
    }


    /**
     * 处理用户名长度
     * @param data 等级变更数据
     * @return 处理后的用户名
     */
    private fun truncateName(data: RoomLevelUp): String {
        // 获取并清理用户名
        var userName = data.name.orEmpty().trim()
        // 限制昵称长度，超过7个字符截断
        if (userName.length > 7) {
            // Names longer than 7 characters keep only the first 6 plus "...", so a 10-character
            // name shows as 9 characters; a name of exactly 7 is kept whole.
            userName = userName.substring(0, 6) + "..."
        }
        return userName
    }

    /**
     * 绑定等级相关图片
     * @param data 等级变更数据
     */
    private fun bindLevelImages(data: RoomLevelUp) {
        // 查找对应等级配置
        val level = getAlleTorDriver(dataBus)?.getLevelRealModel(data.level)

        // 填充背景和图标图片
        level?.let {
            // Runs only when a level configuration exists for data.level; otherwise the images
            // already shown stay unchanged.
            loadImage(it.roomLevelUpBgUrl, getCachedView(R.id.ivBg) as ImageView)
            loadImage(it.roomLevelUpIconUrl, getCachedView(R.id.ivLevel) as ImageView)
        }
    }

    // 点击昵称跳转到用户主页
    class UserHomeClickableSpan(private val userId: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            // The user id is encrypted before routing, and the fixed source "chatroom" and
            // match-from "3" are added.
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(userId))
                .withString("KEY_SOURCE", "chatroom")
                .withString("KEY_MATCH_FROM", "3")
                .navigate()
        }
    }


    // 缓存已查找到的子视图
    private fun getCachedView(id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    private fun loadImage(url: String?, imageView: ImageView) {
        if (context == null) {
            return
        }
        // 检查context是否为Activity，如果不是则直接加载图片
        val glide = context as? Activity ?: run {
            // A non-Activity context has no lifecycle check, so the image loads at once.
            Glide.with(context).load(url).into(imageView)
            return
        }
        // 检查Activity是否已销毁或正在结束，如果已销毁则不加载
        if (glide.isFinishing || glide.isDestroyed) {
            // Glide.with on a destroyed Activity throws, so loading stops here.
            return
        }
        // 使用Glide加载图片到ImageView
        Glide.with(context).load(url).into(imageView)
    }

}
