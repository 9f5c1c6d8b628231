/*
 * Renders the followed-room reminder card: a clickable header that opens the reminder editor, a
 * two-column grid of rooms, an empty-state text and a "more" link. init inflates the layout, then
 * caches the views and sets up the grid, in that order. bindChatRoom then switches between the
 * grid and the empty text and caps the grid at four rooms. Taps on a grid item try to join that
 * room and are tracked only when the join reports success.
 */
package cn.syvefen.cpnt_welnelor.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.chatroom.adapter.FollowChatRoomAdapter
import cn.syvefen.android.chatroom.bean.ChatRoom
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.FollowChatRoomView
import cn.syvefen.cpnt_welnelor.CreateRoomRemindEditActivity
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.lib.basic.utils.ActivityUtils
import cn.syvefen.lib.basic.utils.glide.GlideUtils
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.utils.ext.getLastClickTime
import cn.syvefen.lib.utils.ext.setLastClickTime
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PartyRemindView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
)
    : LinearLayout(context, attrs, defStyleAttr) {

    private var remindLayout: ConstraintLayout? = null
    private var remindRecycler: RecyclerView? = null
    private var emptyView: TextView? = null
    private var remindMoreView: TextView? = null
    /**
     * Created on first access in initRecyclerView. The same instance is then used by the
     * item-click handler and by bindChatRoom.
     */
    private val mAdapter: BaseQuickAdapter<Any, BaseViewHolder> by lazy {
        FollowChatRoomAdapter<Any>(false, 5)
    }

    init {
        orientation = VERTICAL
        inflate(context, R.layout.c_vp_layout_party_remind_view, this)
        // initViews must run before initRecyclerView. Otherwise remindRecycler would still be null
        // and the grid setup in the let block would be skipped without any error.
        initViews()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        remindRecycler?.let { recycler ->
            recycler.itemAnimator = null
            recycler.isVerticalScrollBarEnabled = false
            recycler.setHasFixedSize(true)
            recycler.layoutManager = GridLayoutManager(recycler.context, 2)
            recycler.adapter = this@PartyRemindView.mAdapter

            // Glide image requests are paused while the user drags or the list settles, and
            // resumed when scrolling goes idle. Each call first checks that the context is not
            // destroyed, because Glide.with rejects a destroyed activity.
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    when (newState) {
                        RecyclerView.SCROLL_STATE_IDLE -> {
                            //加载图片
                            if (!GlideUtils.isContextDestroyed(recycler.context))
                                Glide.with(recycler.context).resumeRequests()
                        }
                        RecyclerView.SCROLL_STATE_DRAGGING, RecyclerView.SCROLL_STATE_SETTLING -> {
                            //停止加载
                            if (!GlideUtils.isContextDestroyed(recycler.context))
                                Glide.with(recycler.context).pauseRequests()
                        }
                    }
                }
            })
        }

        this.mAdapter.setOnItemClickListener { adapter, view, position ->
            val model = adapter.getItem(position)
            if (model is RoomModel) {
                val followChatRoomView = view as? FollowChatRoomView

                // The join result is nullable. If the row is not a FollowChatRoomView, the result
                // is null and nothing happens. If it is false, the room was not joined and no
                // tracking event is sent. A null classifyCode is reported as 0.
                followChatRoomView?.joinRoomDefault("CARD:FOLLOW_ROOM_REMIND", "MAIN_HALL:TAB_FOLLOW:REMINDER")?.let { isJoined ->
                    if (isJoined)
                        RoomChatEventUtilsV2.trackRemindEnterRoomClick(
                                model.id,
                                model.classifyCode ?: 0
                        )
                }

            }
        }
    }

    private fun initViews() {
        remindLayout = findViewById(R.id.ctlRemind)
        remindRecycler = findViewById(R.id.remindRecyclerView)
        emptyView = findViewById(R.id.tvEmpty)
        remindMoreView = findViewById(R.id.tvRemindMore)

        // Both listeners are keyed to the view they are attached to and share the same 500 ms
        // debounce window.
        remindLayout?.setOnClickListener(RemindEditClickListener(remindLayout!!, 500L, this@PartyRemindView))
        remindMoreView?.setOnClickListener(RemindListClickListener(remindMoreView!!, 500L))
    }

    fun bindChatRoom(chatRoom: ChatRoom?) {
        // A null chatRoom, a null roomList and an empty roomList all lead to the empty state, with
        // both the grid and the "more" link hidden.
        if (chatRoom?.roomList.isNullOrEmpty()) {
            remindRecycler?.ensureGone()
            remindMoreView?.ensureGone()
            emptyView?.ensureVisible()
        } else {
            remindRecycler?.ensureVisible()
            emptyView?.ensureGone()
            chatRoom?.roomList?.apply {
                // Only the first four rooms are shown. With six rooms, entries 0 to 3 are bound
                // and "more" becomes visible. With exactly four, all four are bound and "more"
                // stays hidden.
                if (size > 4) {
                    remindMoreView?.ensureVisible()
                    mAdapter.setList(this.subList(0, 4))
                } else {
                    remindMoreView?.ensureGone()
                    mAdapter.setList(this)
                }
            }
        }
    }

    /**
     * The last accepted click time is stored on the view itself. A click counts as a duplicate
     * when it comes within interval ms of the previous accepted click; for example, with a 500 ms
     * interval, clicks at 1000 and 1500 accept only the first. The editor is opened only when the
     * owner's context is an Activity. Otherwise the click is consumed without effect, although its
     * timestamp has already been stored.
     */
    class RemindEditClickListener(private val view: View, private val interval: Long, private val owner: PartyRemindView) : OnClickListener {
        override fun onClick(v: View) {
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - view.getLastClickTime() <= interval) {
                return
            }
            view.setLastClickTime(currentClickTime)

            view as ConstraintLayout

            if (owner.context is Activity) {
                ActivityUtils.startActivity(owner.context as Activity, CreateRoomRemindEditActivity::class.java, 0)
            }
        }
    }

    /**
     * Uses the same per-view debounce as the editor listener. An accepted click routes to the
     * reminder list screen and then sends the "click all" tracking event.
     */
    class RemindListClickListener(private val view: View, private val interval: Long) : OnClickListener {
        override fun onClick(v: View) {
            // 两次点击按钮之间的点击间隔不能少于 interval 毫秒
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - view.getLastClickTime() <= interval) {
                return
            }
            view.setLastClickTime(currentClickTime)

            view as TextView
            SoulRouter.instance().build("/chatroom/chatRoomRemindList").navigate()

            RoomChatEventUtilsV2.trackGroupChatListClickAll()
        }

    }
}
