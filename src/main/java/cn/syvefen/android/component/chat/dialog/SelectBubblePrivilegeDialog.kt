/*
 * Shows a centered dialog that lets the user pick a chat bubble from a horizontal list and apply
 * it. initView loads a background image, sets up the list and the close and more buttons, records
 * an exposure event, and then starts loadBubbles. The confirm button and item taps are wired only
 * in bindListeners, once a non-empty bubble list arrives. Confirming sends the selected item's
 * identity to the server; on success, it copies the bubbleUri from the item's extra attributes
 * into ChatMsgHelper. The more button instead opens an H5 page, and the page parameters carry the
 * target user id.
 */
package cn.syvefen.android.component.chat.dialog

import android.view.Gravity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.SelectBubblePrivilegeAdapter
import cn.syvefen.android.component.chat.api.ChatPayApi
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.bean.ChatBubbleBean
import cn.syvefen.android.component.chat.helper.ChatMsgHelper
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.utils.isNotEmpty
import cn.cynevel.android.component.SoulRouter
import com.bumptech.glide.Glide
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.im3.JsonUtils
import app.util2.ToastUtils
import web.UrlBuilder
import java.util.HashMap

class SelectBubblePrivilegeDialog : BaseKotlinDialogFragment(), IPageParams {

    /**
     * Created in initView and null before that, so loadBubbles and bindListeners reach it through
     * safe calls.
     */
    private var adapter: SelectBubblePrivilegeAdapter? = null
    /**
     * Read from the arguments in initView and reported through params().
     */
    private var toUid: String? = null

    override fun getLayoutId(): Int {
        return R.layout.c_ct_dialog_bubble_privilege
    }

    override fun initView() {
        super.initView()
        toUid = arguments?.getString("toUid")

        Glide.with(mRootView.findViewById<ImageView>(R.id.ivBubbleSelectBg))
            .load("https://img.media-host.example/app-source-prod/app-1/50/c_ct_chat_bubble_select_dialog_bg.webp")
            .into(mRootView.findViewById<ImageView>(R.id.ivBubbleSelectBg))

        mRootView.findViewById<RecyclerView>(R.id.rvBubble).layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = SelectBubblePrivilegeAdapter(R.layout.c_ct_item_bubble_privilege)
        mRootView.findViewById<RecyclerView>(R.id.rvBubble).adapter = adapter

        // Records a click with btn_name 1, builds the H5 url from Const.H5URL.bubble plus a
        // sourceCode query parameter, opens it with sharing off, and closes the dialog.
        mRootView.findViewById<TextView>(R.id.tvMore).setOnClickListener {
            PlatformTrackRecorder.recordClick("ChatDetail_Bubblechoosebtn", "btn_name", "1")
            val params: MutableMap<String, String> = HashMap()
            params["sourceCode"] = "130001"
            SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(Const.H5URL.bubble, params))
                .withBoolean("isShare", false)
                .navigate()
            dismiss()
        }

        mRootView.findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            dismiss()
        }

        loadBubbles()

        PlatformTrackRecorder.recordEventWithPageParams("exp", "ChatDetail_Bubblechoose", this)
    }

    private fun loadBubbles() {
        ChatUserApi.getChatBubbles(object : SimpleHttpCallback<List<ChatBubbleBean?>?>() {
            override fun onNext(bubbles: List<ChatBubbleBean?>?) {
                // A null or empty list returns early, so the confirm button and item clicks stay
                // unbound and the dialog offers only close and more.
                if (bubbles.isNullOrEmpty()) return
                adapter?.addData(bubbles)
                // Listeners are bound after addData so that the confirm handler reads a populated
                // adapter. A second response would append more items and bind the listeners again.
                bindListeners()
            }
        })
    }

    private fun bindListeners() {
        // Captured once as a non-null local so the lambdas below need no further null checks.
        val bubbles = adapter ?: return

        mRootView.findViewById<TextView>(R.id.tvImm).setOnClickListener {
            PlatformTrackRecorder.recordClick("ChatDetail_Bubblechoosebtn", "btn_name", "0")
            // The dialog closes before the request is made; the callback below touches no views of
            // this dialog.
            dismiss()
            // The range check drops a selection outside the list. For example, a negative position
            // such as -1 with three items fails 0 until 3, and nothing is sent.
            if (bubbles.getSelectedPosition() in 0 until bubbles.itemCount) {
                val bean = bubbles.getItem(bubbles.getSelectedPosition())
                if (bean != null) { // 设置气泡
                    ChatPayApi.selectBubble2(
                        bean.itemIdentity,
                        object : SimpleHttpCallback<Any?>() {
                            override fun onNext(data: Any?) {
                                // With empty extAttributes, the server call still goes through,
                                // but no local bubble text is set and no toast is shown.
                                if (bean.extAttributes.isNotEmpty()) {
                                    val json = JsonUtils.toJsonObject(bean.extAttributes)
                                    // Only the bubbleUri field of the JSON is used, and it becomes
                                    // the helper's current bubble text.
                                    val bubbleUri: String = json.get("bubbleUri").getAsString()
                                    ChatMsgHelper.getInstance().bubbleText = bubbleUri // 设置完气泡就刷新一下本地气泡
                                    ToastUtils.showFormattedText("设置成功")
                                }
                            }
                        }
                    )
                }
            }
        }
        // Item taps only move the selection; nothing is sent until the confirm button is pressed.
        bubbles.setOnItemClickListener { _, view, position -> bubbles.updateSelection(position, view) }
    }

    override fun windowMode(): Int = 1
    override fun dimAmount(): Float = 0.6f
    override fun gravity(): Int = Gravity.CENTER
    override fun id(): String = "ChatDetail_Main"

    /**
     * Adds the dialog with commitAllowingStateLoss, so showing it after the host has saved its
     * state does not throw, then runs the transaction at once. Any exception from these steps is
     * printed instead of propagating.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        runCatching {
            manager.beginTransaction().apply {
                add(this@SelectBubblePrivilegeDialog, tag)
                commitAllowingStateLoss()
            }
            manager.executePendingTransactions()
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Builds a fresh map on each call, holding the target user id under tUid; the value is null
     * when no toUid argument was given.
     */
    override fun params(): MutableMap<String, Any?> {
        return HashMap<String, Any?>().apply {
            put("tUid", toUid)
        }
    }
}
