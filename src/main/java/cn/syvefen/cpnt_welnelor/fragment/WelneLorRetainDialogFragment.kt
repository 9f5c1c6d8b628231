/*
 * Shows a room retention popup whose content comes from a bean handed in through setRetainBean
 * before the view exists. onViewCreated binds the bean's signature, avatar and room into the
 * layout, attaches debounced click handlers to four views, then reports an exposure event. Each
 * handler dismisses the dialog first and then either posts CloseState(true) or, if the bound room
 * view reports it can play RTC, tracks a room click. The handlers share roomModel, which
 * setRetainBean copies from the bean.
 */
package cn.syvefen.cpnt_welnelor.fragment

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Checkable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.eventbus.EventBusHelper
import app.room.enter.CloseState
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.bean.RoomModel
import cn.syvefen.android.chatroom.utils.RoomChatEventUtilsV2
import cn.syvefen.android.chatroom.view.CommonChatRoomView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.cpnt_welnelor.R
import cn.syvefen.cpnt_welnelor.bean.WelneLorRetainBean
import cn.syvefen.cpnt_welnelor.util.getLastClickTime
import cn.syvefen.cpnt_welnelor.util.setLastClickTime
import java.util.HashMap

/**
 * Shows one room from a WelneLorRetainBean. Every button dismisses the dialog, and some also
 * post a close event or log a room click.
 */
class WelneLorRetainDialogFragment : BaseKotlinDialogFragment() {
    private var activity: Activity? = null
    private var retainBean: WelneLorRetainBean? = null
    private var roomModel: RoomModel? = null
    private var pageParams: IPageParams? = null
    /**
     * Call this before the view is created, because onViewCreated reads both fields only once. If
     * it is never called, nothing is bound, the room handlers skip tracking, and the exposure is
     * sent with an empty room id.
     */
    fun setRetainBean(bean: WelneLorRetainBean) {
        retainBean = bean
        roomModel = bean.chatRoomModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context is not an Activity.
        activity = context as Activity
    }


    override fun getLayoutId(): Int {
        return R.layout.c_vp_dialog_welnelor_retain
    }

    override fun dimAmount(): Float {
        return 0.6f
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs before the listeners are attached. requireView() inside bindBean works here
        // because the fragment's view has already been created by this point.
        bindBean(retainBean)
        view.findViewById<TextView>(R.id.tv_level)?.run {
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                // Clicks are debounced per view by a stored last-click time, which is updated only
                // when a click passes. For example, if the last click was at 1000 ms, a click at
                // 1500 (gap 500) is ignored and a click at 1900 (gap 900) goes through. Checkable
                // views skip the time check.
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    dismiss()
                    EventBusHelper.post(CloseState(true))
                }
            }
        }
        view.findViewById<TextView>(R.id.tv_look)?.run {
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    dismiss()
                    roomModel?.let {
                        // A click is tracked only when the room view is found and canPlayRtc() is
                        // true. pageParams, when set, replaces the id-based call. The "2" argument
                        // marks this button, while the container click sends "1".
                        val setting = view.findViewById<CommonChatRoomView>(R.id.ctl_middle)
                        val canPlayRtc =
                            setting != null && setting.canPlayRtc()
                        if (canPlayRtc) {
                            if (pageParams != null) {
                                RoomChatEventUtilsV2.trackRoomClickByPage(pageParams)
                            } else {
                                RoomChatEventUtilsV2.trackRoomClick(it.id, "2")
                            }
                        }
                    }
                }
            }
        }
        view.findViewById<ImageView>(R.id.iv_close)?.run {
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    dismiss()
                }
            }
        }
        view.findViewById<ConstraintLayout>(R.id.ll_container)?.run {
            setOnClickListener {
                // ignore repeated clicks within 800 ms
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - getLastClickTime(this) > 800L || this is Checkable) {
                    setLastClickTime(this, currentTimeMillis)
                    dismiss()
                    roomModel?.let {
                        val setting = view.findViewById<CommonChatRoomView>(R.id.ctl_middle)
                        val canPlayRtc =
                            setting != null && setting.canPlayRtc()
                        if (canPlayRtc) {
                            if (pageParams != null) {
                                RoomChatEventUtilsV2.trackRoomClickByPage(pageParams)
                            } else {
                                // "1" tags a click on the whole container, as opposed to the look
                                // button's "2".
                                RoomChatEventUtilsV2.trackRoomClick(it.id, "1")
                            }
                        }
                    }
                }
            }
        }
        // A missing bean, room or id gives null here, which is reported as an empty string rather
        // than skipped.
        retainBean?.chatRoomModel?.id.run {
            reportExposure(this ?: "")
        }
    }

    /**
     * A null bean returns at once and leaves the layout's default content in place.
     */
    private fun bindBean(bean: WelneLorRetainBean?) {
        bean ?: return
        requireView().findViewById<TextView>(R.id.tv_nick)?.run {
            text = bean.signature
        }
        HeadHelper.loadAvatarWithFlag(
            requireView().findViewById<RingAvatarView>(R.id.soul_avatar),
            bean.avatarName,
            bean.avatarColor
        )
        bean.chatRoomModel?.let { chatRoomModel ->
            requireView().findViewById<CommonChatRoomView>(R.id.ctl_middle)?.run {
                // The room view takes the model along with a fixed 0 second argument.
                bindRoom(chatRoomModel, 0)
            }
        }
    }


    private fun reportExposure(roomId: String) {
        val params = HashMap<String, String>()
        params["RoomId"] = roomId
        // Logs the exposure under the event type "exp", with the room id as its only parameter.
        RingAnalyticsV2.getInstance().onEvent("exp", "ChatRoom_StartUpPopupExp", params)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): WelneLorRetainDialogFragment {
            return WelneLorRetainDialogFragment()
        }
    }
}
