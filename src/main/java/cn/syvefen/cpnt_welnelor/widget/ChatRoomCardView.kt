/*
 * Renders one chat-room search result as a card: a room row for every bound result, plus an owner
 * section (avatar, signature, room id, follow/chat and reminder buttons) filled for any tab other
 * than "chatroom" and visible only on the "owner" tab. bindSearchResult stores the result, builds
 * the analytics page parameters and wires the click handlers, and these handlers read the stored
 * result when clicked rather than when bound. The follow and reminder requests update both the
 * model flags and the buttons on success, so a later rebind of the same object shows the new
 * state. The analytics helpers derive tab and position codes from the activity list kept by
 * AppListenerHelper.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.melvono.lib.ring_interface.square.ICheckSquareService
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.SetRemindResult
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.client.component.middle.platform.utils.DialogUtil
import cn.syvefen.android.client.component.middle.platform.utils.MatchModeUtils
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.lib.common.utils.toast
import cn.syvefen.android.lib.common.utils.visibleOrGone
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.bean.SearchChatRoomResult
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.nearby.RoomRequests
import app.profile.UserSession
import app.user.UserRequests
import app.util2.DisplayUtils
import app.util2.ToastUtils

class ChatRoomCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Pendant size in pixels: the px value of 54dp scaled by 1.2 and truncated, e.g. 162 px
     * becomes 194. It is used for both width and height.
     */
    private val avatarSize = (DisplayUtils.dpToPx(54f) * 1.2f).toInt()

    /**
     * The latest bound result. Handlers and report methods read it at click time, so a rebind
     * changes what an earlier-wired listener acts on.
     */
    private var searchResult: SearchChatRoomResult? = null
    /**
     * Stays null until the first accepted bind, so room and owner events sent before then carry a
     * null page id and null page params.
     */
    private var pageParams: IPageParams? = null

    init {
        // Inflates into this view as parent. Every findViewById below depends on ids from this
        // layout.
        inflate(context, R.layout.c_vp_layout_chat_room_card, this)
    }

    /**
     * A null result, or one with neither a room nor a user model, returns before any state
     * changes, so the previous binding stays on screen.
     */
    fun bindSearchResult(result: SearchChatRoomResult?) {
        result ?: return

        // 如果两个都是空, 就跳过它
        if (result.roomModel == null && result.userModel == null) {
            return
        }

        searchResult = result

        // The id is worked out on each call. With more than one activity and the first
        // implementing ICheckSquareService it is "PostSquare_SearchResult", otherwise
        // "RoomList_SearchResult". The keyword falls back to an empty string.
        pageParams = object : IPageParams {
            override fun id(): String {
                AppListenerHelper.getActivities()?.let { activities ->
                    if (activities.size > 1) {
                        val firstActivity = activities[0]
                        if (firstActivity is ICheckSquareService) {
                            return "PostSquare_SearchResult"
                        }
                    }
                }
                return "RoomList_SearchResult"
            }

            override fun params(): Map<String, Any?> {
                return mapOf(
                    "keyword" to (searchResult?.keyword ?: "")
                )
            }
        }

        // Re-wired on every bind. setOnClickListener replaces the previous handler, so listeners
        // do not stack up.
        bindClickListeners()

        findViewById<ConstraintLayout>(R.id.layoutUser).visibleOrGone(result.tab == "owner")

        // The room row is bound for every tab, even when roomModel is null.
        findViewById<CommonChatRoomView?>(R.id.chatRoomView)?.bindRoom(searchResult?.roomModel, 0)

        // The chatroom tab stops here, so the owner views keep whatever an earlier bind put in
        // them.
        if (result.tab == "chatroom") {
            return
        }

        // Calling toString on a nullable value gives the text "null" when userModel or signature
        // is missing. The same holds for the room id below.
        findViewById<TextView?>(R.id.tvName)?.text = (searchResult?.userModel?.signature).toString()

        findViewById<TextView?>(R.id.tvRoomId)?.text = (searchResult?.userModel?.roomId).toString()

        HeadHelper.loadAvatarWithFlag(
            findViewById<RingAvatarView>(R.id.avatarView),
            searchResult?.userModel?.avatarName,
            searchResult?.userModel?.avatarColor
        )

        HeadHelper.loadPendantSized(
            searchResult?.userModel?.commodityUrl,
            findViewById<RingAvatarView>(R.id.avatarView),
            avatarSize,
            avatarSize
        )


        // A null flag counts as not followed, so the follow button shows and chat hides. The two
        // buttons are always shown as opposites.
        val hasFollow = searchResult?.userModel?.hasFollow == true
        findViewById<TextView?>(R.id.btnFollow)?.visibleOrGone(!hasFollow)
        findViewById<TextView?>(R.id.btnChat)?.visibleOrGone(hasFollow)

        val hasRemind = searchResult?.userModel?.hasRemind == true
        // Label, background and text colour all follow hasRemind. updateRemind repeats the same
        // three choices, so both places must change together.
        findViewById<TextView?>(R.id.btnNotify)?.text = hasRemind.select("关闭提醒", "派对提醒")
        findViewById<TextView?>(R.id.btnNotify)?.setBackgroundResource(
            hasRemind.select(R.drawable.c_vp_chatroom_shape_30corner_ededed,
                R.drawable.shape_rect_blue
            )
        )
        findViewById<TextView?>(R.id.btnNotify)?.setTextColor(
            resources.getColor(hasRemind.select(R.color.color_s_06, R.color.color_s_00))
        )
    }

    /**
     * Gives the tab_id for click events. It is "-1" when there are fewer than two activities or
     * the first one's Router path is "/chat/chatRoomSearch". Otherwise it is "4" for a square
     * search and "1" for anything else. An activity with no Router annotation has a null path, so
     * it takes the "4"/"1" branch.
     */
    private fun getTopActivity(): String {
        val activities = AppListenerHelper.getActivities()
        if (activities != null && activities.size > 1) {
            val activity = activities[0]
            val firstRouter = activity::class.java.getAnnotation(Router::class.java)
            if (firstRouter?.path != "/chat/chatRoomSearch") {
                //如果顶部Activity不是搜索派对页面
                return if (searchResult != null && searchResult!!.isSquareSearchChatRoom) "4" else "1"
            }
        }
        return "-1"
    }

    /**
     * Position is 3 by default. With more than one activity it is 3 if the first implements
     * ICheckSquareService, 1 for the "chatroom" tab, and 2 otherwise. For example, two activities,
     * a first that is not a square service, and tab "owner" give 2.
     */
    fun reportJoinEvent() {
        val activities = AppListenerHelper.getActivities()
        var position = 3
        if (activities != null && activities.size > 1) {
            val activity = activities[0]
            position = if (activity is ICheckSquareService) 3 else if (searchResult?.tab == "chatroom") 1 else 2
        }
        val data = HashMap<String, Any?>()
        data["RoomId"] = searchResult?.roomModel?.id
        data["room_name"] = searchResult?.roomModel?.topic
        data["SearchWord_ChatRoom"] = searchResult?.pSearch
        data["Position_SearchResult"] = position
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_Join", data)
    }

    private fun reportRoomClickEvent() {
        val tab_id = getTopActivity()
        // With no room model, a fixed text stands in for the id so the event is still sent.
        val roomId = searchResult?.roomModel?.id ?: "派对关闭啦,无RoomId"
        val searchId = searchResult?.searchId ?: "0"
        val pSearch = searchResult?.pSearch ?: "0"
        val reportParams = mapOf(
            "tab_id" to tab_id,
            "RoomId" to roomId,
            "searchId" to searchId,
            "pSearch" to pSearch
        )
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResult_Room", pageParams?.id(), pageParams?.params(), reportParams)
    }

    private fun reportOwnerClickEvent(userId: String, actType: String) {
        val tab_id = getTopActivity()
        val searchId = searchResult?.searchId ?: "0"
        val pSearch = searchResult?.pSearch ?: "0"
        val reportParams = mapOf(
            "tab_id" to tab_id,
            "Tuid" to userId,
            "Act_type" to actType,
            "searchId" to searchId,
            "pSearch" to pSearch
        )
        RingAnalyticsV2.getInstance().onEvent("clk", "SearchResult_RoomOwner", pageParams?.id(), pageParams?.params(), reportParams)
    }

    /**
     * The numeric actType matches the string code in reportOwnerClickEvent: 4 avatar, 3 chat, 2
     * follow, and 1 or -1 for reminder on or off.
     */
    private fun reportOwnerTabEvent(actType: Int) {
        val data = HashMap<String, Any?>()
        data["RoomId"] = searchResult?.roomModel?.id
        data["Act_type"] = actType
        data["host_id"] = searchResult?.userModel?.userId
        data["SearchWord_ChatRoom"] = searchResult?.pSearch
        data["host_name"] = searchResult?.userModel?.signature
        RingAnalyticsV2.getInstance().onEvent("clk", "ChatRoom_Search_OwnerTab", data)
    }

    // region 点击响应

    private fun bindClickListeners() {
        // A tap anywhere on the card tries to join the room.
        setOnClickListener {
            if (context == null) return@setOnClickListener

            // entType and ent are chosen by the same isSquareSearchChatRoom check, so they always
            // agree.
            val entType = (searchResult != null && searchResult!!.isSquareSearchChatRoom).select(8, 7)
            val ent = if (searchResult != null && searchResult!!.isSquareSearchChatRoom) "SQUARE:SEARCH_CHATROOM" else "MAIN_HALL:SEARCH"

            findViewById<CommonChatRoomView?>(R.id.chatRoomView)?.joinChatRoom(
                joinType = entType,
                ext = ent
            )?.also {
                // The room click event is sent only when joinChatRoom returns true. A missing room
                // view yields null and skips it.
                if (it) {
                    reportRoomClickEvent()
                }
            }
            // The join event is sent on every tap, whether or not the join succeeded.
            reportJoinEvent()
        }

        findViewById<RingAvatarView>(R.id.avatarView).setOnClickListener {
            SoulRouter.instance().build("/user/userHomeActivity")
                .withString("KEY_USER_ID_ECPT", UserSession.encryptUserIdValue(searchResult?.userModel?.userId))
                .withString("KEY_SOURCE", "chatroom")
                .withString("KEY_MATCH_FROM", "3").navigate()
            // A missing user id is reported as an empty string, while navigation still runs.
            reportOwnerClickEvent(searchResult?.userModel?.userId ?: "", "4")
            reportOwnerTabEvent(4)
        }

        findViewById<TextView>(R.id.btnChat).setOnClickListener {
            // Without a user id, nothing happens, analytics included.
            searchResult?.userModel?.userId?.let {
                // The match mode is saved under the encrypted id before the conversation screen
                // opens.
                MatchModeUtils.saveMatchMode(UserSession.encryptUserIdValue(it), "3")
                SoulRouter.instance().route("/im/conversationActivity")
                    .withInt("chatType", 1)
                    .withString("userIdEcpt", UserSession.encryptUserIdValue(it))
                    .withString("source", "chatroom")
                    .navigate()
                //埋个点吧
                reportOwnerClickEvent(it, "3")
                reportOwnerTabEvent(3)
            }
        }

        findViewById<TextView>(R.id.btnFollow).setOnClickListener {
            searchResult?.userModel?.userId?.let {
                // The click is reported right after the request is sent, so it is counted even if
                // the follow later fails.
                UserRequests.followUser3(
                    UserSession.encryptUserIdValue(it),
                    object : SimpleHttpCallback<Any?>() {
                        // Only a successful follow swaps the buttons and sets hasFollow, so the
                        // card stays consistent with the model.
                        override fun onNext(aVoid: Any?) {
                            // recPageId is turned into text, giving "null" when the room model or
                            // its field is missing.
                            RoomChatEventUtilsV2.trackInfoCardFollowClick(it, "1", searchResult?.roomModel?.recPageId.toString())
                            ToastUtils.showFormattedText(context.resources.getString(R.string.square_follow_suc))
                            findViewById<TextView>(R.id.btnFollow).visibleOrGone(false)
                            findViewById<TextView>(R.id.btnChat).visibleOrGone(true)
                            searchResult?.userModel?.hasFollow = true
                        }
                    }
                )
                //埋个点吧
                reportOwnerClickEvent(it, "2")
                reportOwnerTabEvent(2)
            }
        }

        findViewById<TextView>(R.id.btnNotify).setOnClickListener {
            searchResult?.userModel?.userId?.let {
                // Turning a reminder off needs confirmation when a live top activity exists. If
                // that activity is finishing or destroyed, the tap does nothing. If there is no
                // top activity, the reminder is turned off without asking.
                if (searchResult?.userModel?.hasRemind == true) {
                    val activity = AppListenerHelper.getTopActivity()
                    if (activity != null) {
                        if (!activity.isDestroyed && !activity.isFinishing) {
                            //弹窗
                            DialogUtil.showDialog(
                                activity,
                                this.context.getString(R.string.create_room_tip3),
                                this.context.getString(R.string.create_room_tip4),
                                this.context.getString(R.string.sure_close),
                                this.context.getString(R.string.keep_open)
                            ) { which, dialog ->
                                dialog.dismiss()
                                // Only choice 1 in the dialog turns the reminder off. Any other
                                // choice just dismisses it.
                                if (which == 1) {
                                    updateRemind(it, false, searchResult?.roomModel?.id)
                                }
                            }
                        }
                    } else {
                        updateRemind(it, false, searchResult?.roomModel?.id)
                    }
                } else {
                    updateRemind(it, true, searchResult?.roomModel?.id)
                }
            }
        }
    }

    /**
     * Both events are sent before the request, so they are recorded even when the request fails.
     */
    private fun updateRemind(userId: String, remind: Boolean, roomId: String?) {
        reportOwnerClickEvent(userId, remind.select("1", "-1"))
        reportOwnerTabEvent(remind.select(1, -1))
        RoomRequests.setReminder2(
            roomId,
            UserSession.encryptUserIdValue(userId),
            remind.select("0", "1"),
            object : SimpleHttpCallback<SetRemindResult?>() {
                // The model flag and the button change only here, on success. The toast shows the
                // server content, or "null" if the response is null.
                override fun onNext(t: SetRemindResult?) {
                    toast("${t?.content}")
                    searchResult?.userModel?.hasRemind = remind
                    findViewById<TextView>(R.id.btnNotify).also {
                        it.text = remind.select("关闭提醒", "派对提醒")
                        it.setBackgroundResource(
                        remind.select(R.drawable.c_vp_chatroom_shape_30corner_ededed,
                            R.drawable.shape_rect_blue
                        ))
                        it.setTextColor(resources.getColor(remind.select(R.color.color_s_06, R.color.color_s_00)))
                    }
                }

                // On error only the message is shown, and hasRemind and the button keep their old
                // state.
                override fun onError(code: Int, message: String) {
                    super.onError(code, message)
                    toast(message)
                }
            })
    }

    // endregion

}
