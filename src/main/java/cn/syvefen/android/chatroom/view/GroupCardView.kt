/*
 * Shows a group chat share card: bindData, or bindGroup called directly, fills the avatar, name,
 * tags and a status-dependent description and button, and installs the click handler. Clicks on
 * groups whose groupStatus is 0 or 3 ask the server through GroupRepository.checkGroupStatus. From
 * the returned states the card opens the conversation, the group info page or the group square, or
 * shows a toast, and reports the outcome through trackClick. Set source before bindData, since
 * bindGroup captures it, and call setPostJson before a click to supply the inviter.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.http.HttpCallback
import app.nearby.GroupRepository
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.ApplySource
import cn.syvefen.android.chatroom.bean.CheckGroupStatusBean
import cn.syvefen.android.chatroom.bean.GroupShareModel
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import cn.syvefen.android.client.component.middle.platform.view.commonview.PostData
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.GsonTool
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.HttpSubscriber

class GroupCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), CommonView, PostData {
    private var avatarView: ImageView? = null
    private var nameView: TextView? = null
    private var tagLayout: GroupTagLayout? = null
    private var descView: TextView? = null
    private var actionButton: TextView? = null
    /**
     * Passed by bindData to bindGroup as the click source; a later change is not seen until the
     * next bind.
     */
    var source: String? = null

    /**
     * Its authorId becomes the inviter id on the group info route, or "0" when post or authorId is
     * null.
     */
    private var post: Post? = null

    init {
        View.inflate(context, R.layout.c_ct_layout_group_card_view, this)
        setBackgroundResource(R.drawable.c_ct_bg_share_group_chat)
        bindViews()
    }

    private fun bindViews() {
        avatarView = findViewById(R.id.groupAvatar)
        nameView = findViewById(R.id.tvGroupName)
        tagLayout = findViewById(R.id.tagContainer)
        descView = findViewById(R.id.tvGroupDesc)
        actionButton = findViewById(R.id.groupButton)
    }

    /**
     * A null response or null data does nothing. trackClick records the branch: "1" info page, "2"
     * conversation, "3" group square, "4" full-group toast, "5" error with a message.
     */
    private fun handleJoin(model: GroupShareModel) {
        GroupRepository.checkGroupStatus(model.groupId.toString())
            .subscribe(HttpSubscriber.create(object :
                HttpCallback<CheckGroupStatusBean>(true) {
                override fun onNext(t: CheckGroupStatusBean?) {
                    t?.data?.let {
                        //全状态为已满员
                        if (it.groupFullStatus == 1) {
                            if (it.userJoinStatus == 4 && it.groupFullStatus == 1) {
                                SoulRouter.getInstance().build("/chat/conversationGroup")
                                    .withLong("groupID", model.groupId).navigate()
                                trackClick("2")
                            } else {
                                if (t.data?.groupFullStatusDesc.isNotEmpty()) {
                                    ToastPresenter.showString(t.data?.groupFullStatusDesc)
                                    trackClick("4")
                                }
                            }
                        } else {
                            // Uses the server's groupStatus, not the card's, so a card bound with
                            // 0 or 3 can still end on the group square.
                            if (it.groupStatus == 0 || it.groupStatus == 3) {
                                if (it.userJoinStatus == 4) {
                                    SoulRouter.getInstance().build("/chat/conversationGroup")
                                        .withLong("groupID", model.groupId).navigate()
                                    trackClick("2")
                                    return
                                }
                                SoulRouter.getInstance().build("/chat/groupInfo")
                                    .withInt("group_source", model.groupSource)
                                    .withString(
                                        "group_inviteruserid",
                                        if (post != null && post?.authorId != null) post?.authorId.toString() else "0"
                                    )
                                    .withLong("groupId", model.groupId).navigate()
                                trackClick("1")
                            } else {
                                SoulRouter.getInstance().build("/im/GroupSquareActivity").navigate()
                                trackClick("3")
                                if (t.data?.groupStatusDesc.isNotEmpty()) {
                                    ToastPresenter.showString(t.data?.groupStatusDesc)
                                }
                            }
                        }
                    }
                }

                override fun onError(code: Int, message: String?) {
                    if (message.isNotEmpty()) {
                        ToastPresenter.showString(message)
                        trackClick("5")
                    }
                }
            }))
    }

    /**
     * For every groupStatus except -1, button visibility follows showButton; -1 always hides it.
     * The else branch leaves the description text as it was.
     */
    private fun updateStatusView(model: GroupShareModel) {
        if (model.introduction.isNullOrEmpty()) {
            // Written into the model itself, so the fallback text stays for later uses of this
            // model.
            model.introduction = "快来加入我们吧～"
        }
        when (model.groupStatus) {
            -1 -> {
                actionButton?.ensureGone()
                descView?.text = model.introduction ?: "快来加入我们吧～"
            }

            1 -> {
                descView?.text = "群组暂时无法加入"
                actionButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    actionButton?.ensureGone()
                } else {
                    actionButton?.ensureVisible()
                }
            }

            2 -> {
                descView?.text = "群组已解散"
                actionButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    actionButton?.ensureGone()
                } else {
                    actionButton?.ensureVisible()
                }
            }

            3, 0 -> {
                actionButton?.text = "一起聊天"
                descView?.text = model.introduction ?: "快来加入我们吧～"
                if (!model.showButton) {
                    actionButton?.ensureGone()
                } else {
                    actionButton?.ensureVisible()
                }
            }

            else -> {
                actionButton?.text = "查看更多有趣群组"
                if (!model.showButton) {
                    actionButton?.ensureGone()
                } else {
                    actionButton?.ensureVisible()
                }
            }
        }
    }

    override fun bindData(json: String?) {
        // Every JSON-bound model gets the square-moment source and showButton true; copying
        // groupUsrCnt into roomerSize keeps the parsed count in bindGroup.
        var model: GroupShareModel = GsonTool.jsonToEntity(json, GroupShareModel::class.java)
        model.groupSource = ApplySource.SQUARE_MOMENT.code
        model.showButton = true
        model.roomerSize = model.groupUsrCnt
        bindGroup(model, source)
    }


    /**
     * 为点击事件需要添加 source
     */
    fun bindGroup(model: GroupShareModel?, s: String? = null) {
        model ?: return
        if (!GlideUtils.isContextDestroyed(context)) {
            avatarView?.let {
                Glide.with(context).load(model.avatarUrl)
                    .placeholder(R.drawable.c_ct_default_msg_avatar)
                    .error(R.drawable.c_ct_default_msg_avatar)
                    .into(it)
            }
        }
        nameView?.text = model.groupName
        tagLayout?.apply {
            setTagStyle(0)
            setTagBackground(R.drawable.c_ct_bg_group_chat_push_tag)
            setTagTextColor(R.color.white)
            // Prefers a non-zero roomerSize and writes it back: roomerSize 30 with groupUsrCnt 12
            // shows 30, while roomerSize 0 keeps 12.
            model.groupUsrCnt = model.roomerSize.takeIf { it != 0 } ?: model.groupUsrCnt
            setTagData(model.groupUsrCnt, model.labelList)
        }
        updateStatusView(model)

        // Replaced on each bind, capturing this model and s, so clicks act on the latest bind.
        setOnClickListener {
            val time = System.currentTimeMillis()
            // Strictly over 500 ms, and only accepted clicks store their time: after an accepted
            // tap, a tap at +500 ms is dropped and one at +501 ms goes through.
            if (time - it.getLastClickTime() > 500) {
                it.setLastClickTime(time)
                // A zero groupId or missing source stops here with a debug toast, before any
                // network call.
                if (model.groupId == 0L || s.isNullOrEmpty()) {
                    ToastPresenter.showDebug("需要source才能执行点击事件！groupId---> ${model.groupId}")
                    return@setOnClickListener
                }
                // Other statuses open the group square directly, with no tracking event.
                if (model.groupStatus == 3 || model.groupStatus == 0) {//群存在
                    handleJoin(model)
                } else {
                    SoulRouter.getInstance().build("/im/GroupSquareActivity").navigate()
                    return@setOnClickListener
                }
            }
        }
    }

    fun trackClick(type: String) {
        val params = mutableMapOf<String, Any>()
        params["type"] = type
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatGroup_ShareCard_Click", params)
    }

    /**
     * Replaces the stored post on each call; it is read only when a click opens the group info
     * page.
     */
    override fun setPostJson(json: String) {
        post = GsonTool.jsonToEntity(json, Post::class.java)
    }
}
