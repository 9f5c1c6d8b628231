/*
 * Fragment that shows the suggestion list in a board with a close button, a permission view and a
 * bottom mask. setItems can run before or after the view exists. Items are stored and forwarded to
 * the adapter when there is one, and onCreateView gives the stored items to a new adapter. The
 * permission view's open button saves buzzAssistChatSwitch as "1" through ImApis. On success,
 * BuzzAgreeCallback records a click, sets the local switch to 1 and posts a RoundTrigger with -93.
 * A scroll listener hides the mask once the list reaches its end.
 */
package cn.syvefen.android.component.chat.inputmenu

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.utils.KeyboardUtils2
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.api.ImApis
import cn.syvefen.android.component.chat.bean.AssociateItemBean
import cn.syvefen.android.component.chat.helper.BuzzHelper
import cn.syvefen.android.component.chat.view.AssociatePermissionView
import cn.syvefen.lib.basic.adapter.recycler.DividerItemDecoration
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.eventbus.EventBusHelper
import app.chat.model.RoundTrigger
import app.util2.CollectionUtils2
import app.util2.DensityUtils2

class AssociateFragment : Fragment() {

    private var permissionView: AssociatePermissionView? = null

    private var buzzRootView: View? = null

    private var adapter: AssociateAdapter? = null


    /**
     * Kept here so items set before onCreateView still reach the adapter created there.
     */
    private var items: ArrayList<AssociateItemBean>? = ArrayList()

    /**
     * The suggestions to list; they also choose the close button's tracking.
     */
    fun setItems(items: ArrayList<AssociateItemBean>?) {
        this.items = items
        // Before onCreateView the adapter is null, so the items are only stored.
        adapter?.setItems(items)
    }

    class BuzzAgreeCallback internal constructor() : SimpleHttpCallback<Any?>() {
        /**
         * Runs only on the success path. It records the click, sets the local switch and then
         * posts the trigger, in that order.
         */
        override fun onNext(data: Any?) {
            PlatformTrackRecorder.recordClick("buzz_law_chat_agree_click")
            BuzzHelper.setBuzzAssistChatSwitch(1)
            EventBusHelper.post(
                RoundTrigger(
                    null,
                    -93,
                )
            )
        }
    }

    private fun requestAssociateSwitch() {
        ImApis.saveChatSwitchStatus("buzzAssistChatSwitch", "1", BuzzAgreeCallback())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val mContext: Context = requireContext()
        val contextView = inflater.inflate(R.layout.c_ct_board_associate, container, false)
        val closeView = contextView.findViewById<ImageView>(R.id.iv_close)
        buzzRootView = contextView.findViewById<View>(R.id.con_buzz_root)
        permissionView = contextView.findViewById<AssociatePermissionView>(R.id.asscoiate_permission)
        val listView = contextView.findViewById<RecyclerView>(R.id.list)
        val maskView = contextView.findViewById<View>(R.id.mask_associate)

        permissionView?.setOpenClickListener { requestAssociateSwitch() }

        // The keyboard is hidden even when the list is empty or null; only the tracking below is
        // skipped.
        closeView.setOnClickListener { view ->
            KeyboardUtils2.hideKeyboard(this.context as Activity?, true)

            if (CollectionUtils2.isEmpty(items)) {
                return@setOnClickListener
            }
            // Only the first item chooses the event. Type 1 with buzzType 1 gives a say-hello
            // board click. Type 1 with any other buzzType, including 3, gives a chat-round board
            // click. Other types give smartreply_text_click with "close".
            items?.get(0)?.apply {
                if (this.type == 1) {
                    if (this.buzzType == 1) {
                        BuzzHelper.buzzSayHelloBoardClick(
                            this.toUserId ?: "",
                            this.replyMsg.toString(),
                            this.pBuzz,
                            "关闭按钮点击"
                        )
                    } else {
                        BuzzHelper.buzzChatRoundBoardClick(
                            this.toUserId ?: "",
                            this.replyMsg.toString(),
                            this.pBuzz,
                            "关闭按钮点击"
                        )
                    }
                } else {
                    PlatformTrackRecorder.recordClick(
                        "smartreply_text_click",
                        "close",
                        "关闭按钮点击"
                    )
                }

            }
        }
        // A fresh adapter is made on each view creation and starts with the items stored so far.
        adapter = AssociateAdapter()
        adapter?.let {
            it.setItems(items)
            listView.adapter = it
        }
        // Rows are separated by a transparent 8 dp gap.
        listView.addItemDecoration(
            DividerItemDecoration(
                LinearLayoutManager.VERTICAL,
                DividerItemDecoration.transparentDivider,
                DensityUtils2.dpToPx(mContext, 8.0f)
            )
        )
        // The list is vertical and not reversed.
        listView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The end is reached when extent plus offset covers the range. For range 1000 and
                // extent 400, offset 600 gives 1000, so the mask is hidden, while offset 500 gives
                // 900, so it is shown.
                if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
                    maskView.visibility = View.GONE
                } else {
                    maskView.visibility = View.VISIBLE
                }
            }
        })

        return contextView
    }

    /**
     * Only the base call runs. The view fields keep their last references after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
