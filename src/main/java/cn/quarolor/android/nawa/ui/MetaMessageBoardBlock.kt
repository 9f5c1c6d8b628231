/*
 * Runs a message board overlay and a compact "say hello" strip on a user page. bindView must run
 * first: it gets two ViewModels from the fragment (or the activity), sets up a reversed
 * RecyclerView with up-fetch paging and assigns the binding. bindListeners and observeViewModels
 * rely on the binding and adapter it creates. LiveData observers feed pages into the adapter,
 * update the preview strip and react to delete and send results. Taps, long presses and tip cards
 * go through showSayHelloDialog2, showFuncPopup and showDeleteDialog, which call the ViewModels,
 * and their results return through the observers.
 */
package cn.quarolor.android.nawa.ui

import android.app.Activity
import android.graphics.Color
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.get
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_interface.square.IRingMetaService
import cn.quarolor.android.nawa.model.GeoPositionInfo
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.quarolor.android.nawa.model.RingMetaSayHiModel
import cn.quarolor.android.nawa.ui.adapter.MetaMessageBoardAdapter
import cn.quarolor.android.nawa.ui.listener.IMessageBoardListener
import cn.quarolor.android.nawa.ui.viewmodel.MetaMessageBoardViewModel
import cn.quarolor.android.nawa.ui.viewmodel.MetaPlazaSocialViewModel
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.lib.common.utils.FastClickUtil
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.lib.common.utils.select
import cn.syvefen.android.square.post.CopyPopupWindow
import cn.syvefen.android.utils.HeadHelper
import cn.syvefen.lib.sensetime.R
import cn.syvefen.lib.sensetime.databinding.LCmMetaMessageBoardFuncPopBinding
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaMessageBoardBinding
import cn.syvefen.lib.sensetime.databinding.LCmUserPageMetaSayHelloBinding
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import app.abtest.ABTestManager
import app.net2.SNet
import app.profile.UserSession
import web.UrlBuilder
import app.util2.DensityUtils2
import density.DensityUtils

/**
 * fragment is optional; when it is null the activity serves as both LifecycleOwner and
 * ViewModelStoreOwner. userIdEcpt is the board owner and is replaced through updateUserIdEcpt.
 */
class MetaMessageBoardBlock(
    private val activity: FragmentActivity,
    private val fragment: Fragment?,
    private val sayHelloBinding: LCmUserPageMetaSayHelloBinding,
    private var userIdEcpt: String,
) {
    /**
     * Assigned only in bindView; calling hide, show or bindListeners before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: LCmUserPageMetaMessageBoardBinding

    /**
     * Null until bindView; every use goes through a safe call, so earlier calls do nothing.
     */
    private var plazaSocialViewModel: MetaPlazaSocialViewModel? = null

    private var messageBoardViewModel: MetaMessageBoardViewModel? = null

    private var adapter: MetaMessageBoardAdapter? = null

    /**
     * Read only by sendMessage, where it sets the analytics "location" flag to "0" when null.
     */
    private var geoPosition: GeoPositionInfo? = null

    private var listener: IMessageBoardListener? = null

    /**
     * Sent as the "pop" analytics parameter only when isMain is true and the count is above zero.
     */
    private var popCount = 0

    /**
     * Holds the dialog returned by the meta service so that a tip card click can dismiss it before
     * sending.
     */
    private var sayHiDialog: DialogFragment? = null
    /**
     * Cached from sayHiData; its reply list becomes the tip cards in fillSayHiTips, so tips are
     * missing until the data arrives.
     */
    private var sayHiModel: RingMetaSayHiModel? = null

    /**
     * Shared by the entry views in both bindings and throttled by FastClickUtil. The board opens
     * first only when the tap comes from the strip's entry view; either way the dialog opens in
     * non-text mode.
     */
    private val maskClickListener = View.OnClickListener {
        if (!FastClickUtil.canClick()) return@OnClickListener
        if (it === sayHelloBinding.sayHiEntryView) {
            show()
        }
        showSayHelloDialog2(null, false)
    }

    /**
     * Same as maskClickListener, but it reacts to the text input views and opens the dialog in
     * text mode.
     */
    private val sendClickListener = View.OnClickListener {
        if (!FastClickUtil.canClick()) return@OnClickListener
        if (it === sayHelloBinding.textInputView) {
            show()
        }
        showSayHelloDialog2(null, true)
    }

    /**
     * Counts the pages loaded while searching for the highlighted message; it starts at 1 and is
     * never reset here, so one instance searches at most until it passes 5.
     */
    private var retryCount = 1

    /**
     * Never reassigned in this class, so it stays true and the analytics always take the
     * main-screen branch.
     */
    private var isMain = true

    /**
     * A single tap on the list fades the board out; returning false leaves the event unconsumed.
     */
    private val gestureDetector = GestureDetectorCompat(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            hide()
            return false
        }
    })

    fun getActivity(): FragmentActivity {
        return activity
    }

    fun getSayHelloBinding(): LCmUserPageMetaSayHelloBinding {
        return sayHelloBinding
    }

    /**
     * The GONE check stops a second fade and a duplicate onShow(false). The listener is told at
     * once, while GONE is set only when the 200 ms fade ends.
     */
    fun hide() {
        if (viewBinding.root.visibility == View.GONE) return
        viewBinding.root.animate()
            .alpha(0f)
            .setDuration(200L)
            .withEndAction {
                viewBinding.root.ensureGone()
            }
            .start()
        listener?.onShow(false)
    }

    /**
     * Must follow bindView; if the adapter is still null, the item listeners are skipped without
     * any error.
     */
    fun bindListeners() {
        viewBinding.root.setOnClickListener { hide() }
        // Touches go to the gesture detector, and returning false keeps scrolling and item clicks
        // working.
        viewBinding.rvMessages.setOnTouchListener { v, event ->
            if (v is RecyclerView) {
                gestureDetector.onTouchEvent(event)
            }
            false
        }
        // Items of message type 4 get no popup and no click action; the same type is filtered out
        // of the preview strip and the first guide. Returning true consumes the long press.
        adapter?.setOnItemLongClickListener { adapter, view, position ->
            adapter.getItem(position)?.let { mo ->
                if (mo is MetaMessageBoardItemMo && mo.getMessageType() != 4) {
                    showFuncPopup(view, mo)
                }
            }
            true
        }

        adapter?.setOnItemClickListener { adapter, view, position ->
            adapter.getItem(position)?.let { mo ->
                if (mo is MetaMessageBoardItemMo && mo.getMessageType() != 4) {
                    showSayHelloDialog2(mo, false)
                    val params = HashMap<String, Any>()
                    params["main"] = isMain.select(0,1)
                    RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_message_click", params)
                }
            }
        }

        // A tap on an avatar opens the sender's home page, except for type 1 items and for
        // messages the current user sent.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.savAvatar -> {
                    adapter.getItem(position)?.let { mo ->
                        if (mo !is MetaMessageBoardItemMo) return@let
                        if (mo.getMessageType() == 1) return@let
                        if (mo.getFromUserIdEcpt() == UserSession.getCurrentUserIdEcpt())
                            return@let
                        SoulRouter.instance().build("/account/userHomepage")
                            .withString("KEY_USER_ID_ECPT", mo.getFromUserIdEcpt())
                            .withString("KEY_SOURCE", "NAWA POP")
                            .withBoolean("enterMeta", true)
                            .navigateFrom(activity)
                        val params = HashMap<String, Any>()
                        params["main"] = isMain.select(0,1)
                        RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_head_click", params)
                    }
                }
            }
        }

        // Both bindings get the same two listeners; the listeners compare view identity against
        // sayHelloBinding to decide whether to open the board.
        viewBinding.sayHiEntryView.setOnClickListener(maskClickListener)
        viewBinding.textInputView.setOnClickListener(sendClickListener)
        sayHelloBinding.sayHiEntryView.setOnClickListener(maskClickListener)
        sayHelloBinding.textInputView.setOnClickListener(sendClickListener)
    }


    /**
     * Must follow bindView, because the ViewModels are assigned there; before that, no observer is
     * registered.
     */
    fun observeViewModels() {
        val owner = (fragment ?: activity) as LifecycleOwner

        plazaSocialViewModel?.sayHiData?.observe(owner) {
            sayHiModel = it
        }
        // A loading value of false or null shows the empty view; the responseData observer hides
        // it again when a page with items arrives.
        messageBoardViewModel?.loadingData?.observe(owner) { isLoading ->
            if (isLoading != true) {
                showEmptyState()
            }
        }
        messageBoardViewModel?.hasNextData?.observe(owner) {
            // A null or false hasNext turns up-fetch off, which ends paging.
            adapter?.upFetchModule?.isUpFetchEnable = it == true
        }
        messageBoardViewModel?.responseData?.observe(owner) {
            // The fetching flag is cleared before the null check, so a failed load still allows
            // the next up-fetch.
            adapter?.upFetchModule?.isUpFetching = false
            it ?: return@observe
            if (!it.getMessageBoardModels().isNullOrEmpty()) {
                // addData appends at the end, which the reversed layout draws at the top, so older
                // pages stack above the messages already shown.
                adapter?.addData(it.getMessageBoardModels()!!)
                val model = it.getMessageBoardModels()?.firstOrNull()
                if (model != null && model.getMessageType() != 4) {
                    showFirstGuide()
                }
                // 通知up拉加载的监听模块当前列表中的余量，获取预加载条件
                adapter?.data?.let { list ->
                    if (list.isNotEmpty()) {
                        // Example: after 20 items the threshold becomes 18, two positions before
                        // the oldest item.
                        adapter?.upFetchModule?.startUpFetchPosition = list.size - 2
                    }
                }

                // 广播的高亮消息可能不在当前返回列表中，定位广播消息到可视区域内
                if(ABTestManager.getValue<String>("211459") == "a" && it.getHasNext() && retryCount <= 5){
                    var data = messageBoardViewModel?.boardMsgId

                    if(data != null && data != -1){
                        // flag stays -1 unless a matching item is found on this page and the
                        // adapter has a position for it.
                        var flag = -1
                        if(it.getMessageBoardModels() != null){
                            for (item in it.getMessageBoardModels()!!){
                                // The match compares the item's string id with
                                // boardMsgId.toString(). Clearing boardMsgId after the match stops
                                // later pages from searching again.
                                if(messageBoardViewModel?.boardMsgId != null && item.getId() == messageBoardViewModel?.boardMsgId.toString()){
                                    item.setHighlight(true)
                                    flag = adapter?.getItemPosition(item) ?: -1
                                    if(flag >= 0){
                                        val linearLayoutManager = (viewBinding.rvMessages.layoutManager as LinearLayoutManager)
                                        // The offset puts the item near the middle of the screen.
                                        // Example: screen 2400 px, status bar 100 px, 92 dp = 276
                                        // px at 3x gives (2400 - 100 - 276) / 2 = 1012 px.
                                        linearLayoutManager.scrollToPositionWithOffset(flag,(DensityUtils.getScreenHeight() - DensityUtils.getStatusBarHeight() - DensityUtils.dpToPx(92f)) / 2)
                                        adapter?.notifyItemChanged(flag,"high_light")
                                    }
                                    messageBoardViewModel?.boardMsgId = null
                                }
                            }
                        }

                        // If the message was not on this page, the next page is requested; its
                        // response comes back into this observer and the search runs again.
                        if(flag < 0){
                            retryCount++
                            messageBoardViewModel?.loadMessages(false)
                        }

                        // Once the retries are used up, the toast appears unless addResultData
                        // holds false.
                        if(retryCount > 5){
                            var isSuccess = false
                            val data = messageBoardViewModel?.addResultData
                            if(data != null){
                                if(data.value == false){
                                    isSuccess = true
                                }
                            }
                            if(!isSuccess){
                                ToastPresenter.showString("你的留言太多啦，暂时没有找到此条消息哦")
                            }
                        }

                    }
                }
                // A non-empty page hides the empty view and the input panel.
                viewBinding.emptyView.ensureGone()
                viewBinding.inputPanel.ensureGone()
            }
        }

        // The strip previews only messages that are not type 4 and have content; if none remain,
        // the preview is cleared and the empty hint is shown.
        messageBoardViewModel?.messageBoardModelsData?.observe(owner) {
            it ?: return@observe
            val mos = it.filter { mo ->
                mo.getMessageType() != 4 && !mo.getContent().isNullOrEmpty()
            }
            if (mos.isNotEmpty()) {
                sayHelloBinding.messagePreviewView.setMessages(mos)
                sayHelloBinding.messagePreviewView.ensureVisible()
                sayHelloBinding.emptyHintView.ensureGone()
            } else {
                sayHelloBinding.messagePreviewView.clearMessages()
                sayHelloBinding.messagePreviewView.ensureGone()
                sayHelloBinding.emptyHintView.ensureVisible()
            }
        }
        // A null result means the delete failed; on success the returned item is removed from the
        // adapter.
        messageBoardViewModel?.deleteResultData?.observe(owner) { mo ->
            if (mo != null) {
                ToastPresenter.showString("删除成功")
                adapter?.remove(mo)
            } else {
                ToastPresenter.showString("删除失败")
            }
        }

        // A null item means the send failed. On success the item is inserted at position 0, which
        // is the bottom in the reversed layout, then the list scrolls there and the board opens.
        // The exposure event fires in both cases.
        plazaSocialViewModel?.msgItemData?.observe(owner) {
            if (it == null) {
                ToastPresenter.showString("发送失败，请稍候重试")
            } else {
                adapter?.addData(0, it)
                adapter?.let {
                    viewBinding.rvMessages.scrollToPosition(0)
                }
                show()
                ToastPresenter.showString("已发送留言")
                viewBinding.emptyView.ensureGone()
                viewBinding.inputPanel.ensureGone()
            }
            if(isMain){
                RingAnalyticsV2.getInstance().onEvent("exp", "meta_toast_show", linkedMapOf<String, Any>())
            }else{
                RingAnalyticsV2.getInstance().onEvent("exp", "meta_obj_profile_toast_show", linkedMapOf<String, Any>())
            }
        }
    }

    /**
     * ViewModels are scoped to the fragment if there is one, otherwise to the activity, so other
     * code using the same owner shares them. loadBoardMsgIdFromIntent supplies the boardMsgId used
     * in the locate search.
     */
    fun bindView(view: View) {
        val owner = (fragment ?: activity) as ViewModelStoreOwner
        plazaSocialViewModel = ViewModelProvider(owner)[MetaPlazaSocialViewModel::class.java]
        messageBoardViewModel = ViewModelProvider(owner)[MetaMessageBoardViewModel::class.java]
        messageBoardViewModel?.boardUserId = userIdEcpt
        messageBoardViewModel?.loadBoardMsgIdFromIntent(activity.intent)

        viewBinding = LCmUserPageMetaMessageBoardBinding.bind(view)
        // The board starts hidden; show fades it in.
        viewBinding.root.ensureGone()

        viewBinding.root.setPadding(
            0, DensityUtils.getStatusBarHeight(activity), 0, 0
        )
        adapter = MetaMessageBoardAdapter()
        adapter?.addChildClickViewIds(R.id.savAvatar)

        // reverseLayout=true puts position 0 at the bottom, so the newest message inserted at
        // index 0 sits by the input area.
        viewBinding.rvMessages.layoutManager = LinearLayoutManager(
            activity,
            RecyclerView.VERTICAL,
            true
        )

        viewBinding.rvMessages.adapter = adapter
        // 打开上拉加载功能
        adapter!!.upFetchModule.isUpFetchEnable = true
        // The fetching flag set here is cleared when responseData arrives.
        adapter!!.upFetchModule.setOnUpFetchListener {
            // 通知获取下一页数据
            adapter!!.upFetchModule.isUpFetching = true
            messageBoardViewModel?.loadMessages(false)
        }

        viewBinding.closeView.setOnClickListener {
            hide()
        }

        // Both avatars are loaded only when a user session exists.
        UserSession.getCurrentUser()?.let {
            HeadHelper.loadAvatarWithFlag(
                viewBinding.avatarView,
                it.avatarName,
                it.avatarBgColor
            )
            HeadHelper.loadAvatarWithFlag(
                sayHelloBinding.avatarView,
                it.avatarName,
                it.avatarBgColor
            )
        }
    }

    fun isMain(): Boolean {
        return isMain
    }

    /**
     * An empty id is ignored. Otherwise the list is cleared, the owner id is updated in both
     * places and the first page is loaded.
     */
    fun loadBoard(boardUserIdEcpt: String) {
        if (boardUserIdEcpt.isNotEmpty()) {
            adapter?.setList(null)
            updateUserIdEcpt(boardUserIdEcpt)
            messageBoardViewModel?.loadMessages(true)
        }
    }

    /**
     * Returns true only when the list was empty and a load was started; callers then show the
     * input panel.
     */
    fun refreshIfEmpty(): Boolean {
        val count = adapter?.data?.size ?: 0
        if (count <= 0) {
            messageBoardViewModel?.loadMessages(true)
            return true
        }
        return false
    }

    fun setGeoPosition(position: GeoPositionInfo?) {
        geoPosition = position
    }

    fun setListener(listener: IMessageBoardListener) {
        this.listener = listener
    }

    fun setPopCount(count: Int) {
        popCount = count
    }

    /**
     * The alpha animates up from its current value, which is 0 after hide, so the board fades back
     * in.
     */
    fun show() {
        if (refreshIfEmpty()) {
            showInputPanel()
        }
        viewBinding.root.ensureVisible()
        viewBinding.root.animate()
            .alpha(1f)
            .setDuration(200L)
            .start()
        listener?.onShow(true)
    }

    /**
     * The empty-state action can only reload while the list is still empty; the click listener is
     * set again on every call.
     */
    fun showEmptyState() {
        viewBinding.emptyView.ensureVisible()
        viewBinding.emptyActionView.setOnClickListener {
            if (refreshIfEmpty()) {
                showInputPanel()
            }
        }
        viewBinding.inputPanel.ensureGone()
    }

    /**
     * The menu is anchored to the bubble view inside the row and is skipped if the row has none.
     * The number of visible actions sets offsetX at about 23 dp each, which centres the menu over
     * the bubble.
     */
    fun showFuncPopup(
        view: View,
        item: MetaMessageBoardItemMo
    ) {
        val left = view.findViewById<View>(
            R.id.llMsgView
        ) ?: return
        val center = (left.width / 2f).toInt()
        val binding = LCmMetaMessageBoardFuncPopBinding.inflate(activity.layoutInflater)
        // Menu cases: own message shows delete only; on another owner's board, delete is hidden
        // and type 1 also hides report; on your own board, type 1 hides report; otherwise reply,
        // report and delete all show (69 dp).
        val offsetX: Int = if (item.getFromUserIdEcpt() == UserSession.getCurrentUserIdEcpt()) {
            binding.replyView.ensureGone()
            binding.reportView.ensureGone()
            binding.deleteDivider.ensureGone()
            binding.reportDivider.ensureGone()
            DensityUtils.dpToPx(23f)
        } else if (item.getUserIdEcpt() != UserSession.getCurrentUserIdEcpt()) {
            binding.deleteView.ensureGone()
            binding.deleteDivider.ensureGone()
            if (item.getMessageType() == 1) {
                binding.reportView.ensureGone()
                binding.reportDivider.ensureGone()
                DensityUtils.dpToPx(23f)
            } else {
                DensityUtils.dpToPx(46f)
            }
        } else if (item.getMessageType() == 1) {
            binding.reportView.ensureGone()
            binding.reportDivider.ensureGone()
            DensityUtils.dpToPx(46f)
        } else {
            DensityUtils.dpToPx(69f)
        }

        // x = center - offsetX, e.g. a 300 px bubble with 69 dp = 207 px gives 150 - 207 = -57.
        // The y value lifts the menu above the bubble by its height plus 35 dp.
        val popupWindow = CopyPopupWindow.CopyPopupBuilder(activity)
            .setContentView(binding.root)
            .setOutsideTouchable(true)
            .build()
            .showAsDropDown(
                left, center - offsetX, -left.height - DensityUtils.dpToPx(35f)
            )

        binding.replyView.setOnClickListener {
            popupWindow.dismiss()
            showSayHelloDialog2(item, false)
            //type:0：回复  1：删除  2：投诉
            val params = HashMap<String, Any>()
            params["type"] = "0"
            params["main"] = isMain.select(0,1)
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_message_click_more", params)
        }

        binding.reportView.setOnClickListener {
            popupWindow.dismiss()
            // Opens the complaint web page, passing the message id and the sender as the target.
            val url = "${Const.appBaseUrl}webview/#/complaints?source=708"
            val params = HashMap<String, String?>()
            params["messageId"] = item.getId()
            params["targetUserIdEcpt"] = item.getFromUserIdEcpt()
            SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.buildUrl(url, params))
                .withBoolean("isShare", false)
                .navigate()
            //type:0：回复  1：删除  2：投诉
            val params2 = HashMap<String, Any>()
            params2["type"] = "2"
            params2["main"] = isMain.select(0,1)
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_message_click_more", params2)
        }

        binding.deleteView.setOnClickListener {
            popupWindow.dismiss()
            showDeleteDialog(item)
            //type:0：回复  1：删除  2：投诉
            val params = HashMap<String, Any>()
            params["type"] = "1"
            params["main"] = isMain.select(0,1)
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_message_click_more", params)
        }
    }


    fun showInputPanel() {
        viewBinding.inputPanel.ensureVisible()
        viewBinding.emptyView.ensureGone()
    }

    /**
     * Shown only while the stored flag is true; the flag is set to false on the first showing, so
     * the guide appears once per install's storage.
     */
    fun showFirstGuide() {
        if (SKV.single().getBoolean("isFirstMessageBoardGuide", true)) {
            viewBinding.guideView.ensureVisible()
            viewBinding.guideView.setOnClickListener {
                viewBinding.guideView.ensureGone()
            }
            SKV.single().putBoolean("isFirstMessageBoardGuide", false)
            RingAnalyticsV2.getInstance().onEvent("exp", "Meta_Board_message_guide", HashMap<String, Any>())
        }
    }

    /**
     * The hint names the sender when replying and uses the default text otherwise. The service
     * must be registered, because !! throws if it is missing. Typed text is sent with type 1, and
     * tips are filled in through fillSayHiTips.
     */
    fun showSayHelloDialog2(
        mo: MetaMessageBoardItemMo?,
        isTextMode: Boolean
    ) {
        val hintString = if (mo != null) {
            "回复 ${mo.getFromSignature()}"
        } else {
            "友善留言，温暖无限"
        }
        sayHiDialog = SoulRouter.instance().service(IRingMetaService::class.java)!!
            .showSayHelloDialog(
                activity,
                isTextMode,
                hintString,
                { sendTipsListArea ->
                    fillSayHiTips(
                        activity,
                        sendTipsListArea,
                        mo
                    )
                },
                { text ->
                    sendMessage(
                        1,
                        mo,
                        text
                    )
                }
            )
        RingAnalyticsV2.getInstance().onEvent("clk", "meta_say_hi_click", linkedMapOf<String, Any>())
    }


    /**
     * The container is always cleared first. It stays empty when the viewed board belongs to the
     * current user, and it shows only the header until sayHiModel holds reply messages.
     */
    fun fillSayHiTips(
        activity: Activity?,
        containerRoot: LinearLayout,
        mo: MetaMessageBoardItemMo?
    ) {

        if (activity == null) return

        containerRoot.removeAllViews()

        if (userIdEcpt == UserSession.getCurrentUserIdEcpt()) return

        val padding = DensityUtils2.dpToPx(8f)

        val tipsTopLayout = LinearLayout(activity).apply {
            setPadding(padding, padding, padding, padding)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setBackgroundResource(R.drawable.icon_avatar_hello_bg)
        }
        // These child views are created with the application context; only the header layout uses
        // the activity.
        ImageView(SNet.application!!).let {
            it.setBackgroundResource(R.drawable.icon_avatar_hello_bulb)
            tipsTopLayout.addView(it)
        }
        TextView(SNet.application!!).apply {
            setTextColor(Color.parseColor("#64B3FD"))
            textSize = 12f
            setText(R.string.soul_mate_input_say_hi_tips)
        }.also(tipsTopLayout::addView)

        containerRoot.addView(
            tipsTopLayout,
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
        )

        val replyMsgList = sayHiModel?.getReplyMsgList()

        if (replyMsgList.isNullOrEmpty()) return

        for (item in replyMsgList) {
            // [item id 不可修改] 给组件使用
            val tipsItemLayout = LinearLayout(SNet.application!!).apply {
                setBackgroundResource(R.drawable.shape_rect_ffffff_corner_12)
                setPadding(
                    DensityUtils2.dpToPx(16f),
                    DensityUtils2.dpToPx(18f),
                    DensityUtils2.dpToPx(16f),
                    DensityUtils2.dpToPx(18f)
                )
            }
            TextView(SNet.application!!).apply {
                setTextColor(Color.parseColor("#474747"))
                textSize = 14f
                setText(item.getReplyMsg())
                // The text is also stored in a tag on the child TextView, and the click handler
                // reads it back from there.
                setTag(R.id.soul_meta_say_hi_tips_item_text, item.getReplyMsg())
            }.also(tipsItemLayout::addView)
            containerRoot.addView(
                tipsItemLayout,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            ).also {
                (tipsItemLayout.layoutParams as LinearLayout.LayoutParams).topMargin =
                    DensityUtils2.dpToPx(10f)
            }
            // Reads the text from the first child's tag, dismisses the dialog and sends the text
            // as a tip (type 2).
            tipsItemLayout.setOnClickListener {
                val text =
                    tipsItemLayout[0].getTag(R.id.soul_meta_say_hi_tips_item_text) as String
                sayHiDialog?.dismiss()
                sendMessage(2, mo, text)
            }
        }
    }

    /**
     * Messages without an id are ignored. Type 1 items get their own title and content. Confirming
     * calls deleteMessage, and the result arrives through the deleteResultData observer.
     */
    fun showDeleteDialog(mo: MetaMessageBoardItemMo) {
        val id = mo.getId()
        if (id.isNullOrEmpty()) return
        val attrConfig = RingDialog.AttributeConfig()
        attrConfig.type = RingDialogType.P12
        if(mo.getMessageType() == 1){
            attrConfig.title = "确定要删除记录的POP状态吗"
        }else{
            attrConfig.title = "确定要删除留言吗"
        }

        if(mo.getMessageType() == 1){
            attrConfig.content = "POP状态被删除后将无法恢复"
        }else{
            attrConfig.content = "POP留言被删除后将无法恢复"
        }

        attrConfig.confirmText = "确定"
        attrConfig.cancelText = "取消"
        attrConfig.confirmListener = {
            messageBoardViewModel?.deleteMessage(mo)
            //删除埋点
            val params = HashMap<String, Any>()
            params["main"] = isMain().select("0","1")//true:主屏  false:详情页
            RingAnalyticsV2.getInstance().onEvent("clk", "Meta_Board_message_delete",params)
        }
        val ringDialog = RingDialog.newInstance(attrConfig)
        ringDialog.showDialog(activity.supportFragmentManager)
    }

    /**
     * Keeps the local owner id and the ViewModel's boardUserId in step; fillSayHiTips and
     * sendMessage read the local copy.
     */
    fun updateUserIdEcpt(boardUserIdEcpt: String) {
        userIdEcpt = boardUserIdEcpt
        messageBoardViewModel?.boardUserId = boardUserIdEcpt
    }

    /**
     * type is used only for analytics (1 typed, 2 tip). With no item, a new message (type 2,
     * content type 1) is built and addressed to the board owner. Replying to your own message
     * shows a toast and sends nothing.
     */
    fun sendMessage(type: Int,
        item: MetaMessageBoardItemMo?,
        text: String
    ) {
        val tmp: MetaMessageBoardItemMo
        if (item == null) {
            tmp = MetaMessageBoardItemMo()
            tmp.setMessageType(2)
            tmp.setContentType(1)
            tmp.setUserIdEcpt(userIdEcpt)
        } else {
            if (item.getFromUserIdEcpt() == UserSession.getCurrentUserIdEcpt()) {
                ToastPresenter.showString("不可以回复自己的消息哦")
                return
            }
            tmp = item
        }
        plazaSocialViewModel?.replyMessage(tmp, text)
        //是否有地点，1:有地点，0:否
        //main  0:主屏  1:详情页
        val params = HashMap<String, Any>()
        params["type"] = type
        params["content"] = text
        params["location"] = (geoPosition == null).select("0","1")
        params["main"] = isMain.select("0","1")//true:主屏  false:详情页
        // A newly built message has no id, so this flag marks whether the send is a reply to an
        // existing item.
        params["more"] = tmp.getId().isNullOrEmpty().select("0","1")
        params["board"] = "1"
        // Both branches send meta_im_send; the non-main branch also sends a profile-specific event
        // first.
        if (isMain) {
            if (popCount > 0) {
                params["pop"] = popCount
            }
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "meta_im_send", params
            )
        } else {
            RingAnalyticsV2.getInstance().onEvent("clk", "meta_obj_profile_send_im", params)
            RingAnalyticsV2.getInstance().onEvent(
                "clk", "meta_im_send", params
            )
        }
    }

    /**
     * The string "-1" is treated as having no target message, matching the -1 check on boardMsgId.
     */
    fun locateMessage(boardMsgId: String) {
        if (boardMsgId == "-1") return
        messageBoardViewModel?.checkMessage(boardMsgId)
    }

}
