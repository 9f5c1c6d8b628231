/*
 * Shows a bottom-anchored dialog that the user cannot cancel, used when chatting with a user is
 * limited. It is built from a ChatLimitModel and an encrypted partner id passed through
 * newInstance's arguments. initView fills in the texts from the model. For type 6 it shows only a
 * tips view. For any other type it loads a style config (a remote file downloaded into the cache,
 * falling back to the bundled asset) and then the gift list, which feeds a one-page ViewPager2 of
 * LimitGiftFragment. Each onResume re-queries the limit info and then the right info; once a
 * non-null RightInfo arrives, it stores the rights in UserSession and reloads the gift list.
 */
package cn.syvefen.android.component.chat.dialog

import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.client.component.middle.platform.bean.RightInfo
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.chat.R
import cn.syvefen.android.component.chat.adapter.AutoLoopCarouselAdapter
import cn.syvefen.android.component.chat.api.ChatUserApi
import cn.syvefen.android.component.chat.api.ImApis
import cn.syvefen.android.component.chat.bean.LimitGiftListInfo
import cn.syvefen.android.component.chat.bean.LimitGiftStyleInfo
import cn.syvefen.android.component.chat.fragment.LimitGiftFragment
import cn.syvefen.android.component.chat.utils.AssetReader
import cn.syvefen.android.component.chat.utils.ConcernAlertUtils
import cn.syvefen.android.component.chat.utils.FileReadUtil
import cn.syvefen.android.component.chat.widget.AutoLoopCarouselView
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.bean.ChatLimitModel
import cn.syvefen.android.lib.common.utils.CrashInfoCollectUtil
import cn.syvefen.android.lib.common.utils.DownloadUtils
import cn.syvefen.android.lib.common.utils.log.SWarner
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.storage.helper.StorageDirs
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.syvefen.ringgift.bean.GiftInfo
import com.syvefen.ringgift.track.GiftTracker
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.concern.SuperStarRequests
import app.context.AppHolder
import io.github.lizhangqu.coreprogress.ProgressUIListener
import app.profile.UserSession
import task.NamedTask
import app.thumbnail.Md5Util
import app.util2.DensityUtils2
import app.util2.SharedPrefs

class LimitGiftDialog : BaseKotlinDialogFragment() {

    /**
     * Encrypted id of the chat partner, read from the "toChatUserIdEcpt" argument; loadGiftList
     * returns early while it is null.
     */
    private var chatUserIdEcpt: String? = null

    /**
     * When the argument is missing this stays null and initView skips all of its setup, so no
     * texts, listeners or gift config are applied.
     */
    private var chatLimitModel: ChatLimitModel? = null
    private var giftSendListener: OnStartGiftSendListener? = null
    /**
     * Set only when a gift list response arrives; onGiftSendClicked does nothing until then.
     */
    private var pagerAdapter: LimitGiftPagerAdapter? = null

    /**
     * Read once in initView; it chooses between the night and day image sets of the prompt
     * carousel.
     */
    private var nightMode = false

    override fun getLayoutId(): Int = R.layout.c_ct_dialog_send_gift

    /**
     * Back press is disabled here; the only closing path this class wires up is the off button,
     * which also finishes the host activity.
     */
    override fun initView() {
        super.initView()
        setCancelable(false)
        chatUserIdEcpt = arguments?.getString("toChatUserIdEcpt")
        chatLimitModel = arguments?.getSerializable("chatLimitModel") as ChatLimitModel?
        if (chatLimitModel != null) {
            val limitModel = chatLimitModel!!
            nightMode = SharedPrefs.getBooleanById(R.string.sp_night_mode)
            // Type 6 or an empty extMsg hides the VIP link and shrinks its height to 1 dp.
            if (TextUtils.isEmpty(limitModel.extMsg) || limitModel.type == 6) {
                mRootView.findViewById<View>(R.id.tv_startvip)?.visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.tv_startvip)?.height = DensityUtils2.dpToPx(1f)!!
            } else {
                mRootView.findViewById<TextView>(R.id.tv_startvip)?.text = limitModel.extMsg
            }
            if (!TextUtils.isEmpty(limitModel.msg)) {
                mRootView.findViewById<TextView>(R.id.tv_title)?.text = limitModel.msg
            }

            GiftTracker.track(limitModel.type)

            mRootView.findViewById<TextView>(R.id.tv_startvip)?.setOnClickListener { onStartVipClicked(this, it) }

            mRootView.findViewById<TextView>(R.id.fl_gift_off)?.setOnClickListener { dismissAndFinish(this, it) }

            mRootView.findViewById<TextView>(R.id.fl_gift_on)?.setOnClickListener { onGiftSendClicked(this, limitModel, it) }

            // Type 6 swaps the send button and pager for the tips view and starts no config load
            // from here; every other type starts the config, then gift list, chain.
            if (limitModel.type == 6) {
                mRootView.findViewById<TextView>(R.id.fl_gift_on)?.visibility = View.GONE
                mRootView.findViewById<TextView>(R.id.autistic_tips)?.visibility = View.VISIBLE
                mRootView.findViewById<ViewPager2>(R.id.vpContent)?.visibility = View.GONE
            } else {
                mRootView.findViewById<ViewPager2>(R.id.vpContent)?.visibility = View.VISIBLE
                mRootView.findViewById<TextView>(R.id.autistic_tips)?.visibility = View.GONE
                loadGiftConfig()
            }
        }
    }

    /**
     * Always reports one page, so the pager's current item is 0 and the isSecondPage flag passed
     * to the listener evaluates to false.
     */
    inner class LimitGiftPagerAdapter(private val listInfo: LimitGiftListInfo?, fragment: Fragment, private val chatUserIdEcpt: String?) :
        FragmentStateAdapter(fragment) {
        /**
         * Filled by createFragment so the send button can reach the shown page; getFragment
         * returns null for a position not created yet.
         */
        private val fragmentCache = SparseArray<LimitGiftFragment>()

        fun getFragment(position: Int): LimitGiftFragment? {
            return fragmentCache[position]
        }

        override fun getItemCount(): Int {
            return 1
        }

        override fun createFragment(position: Int): Fragment {
            var fragment: LimitGiftFragment? = fragmentCache[position]
            if (fragment == null) {
                // Passes the list info, the model's type, the partner id and subMsg; the !! throws
                // if chatLimitModel is null at this point.
                fragment = LimitGiftFragment.newInstance(
                    listInfo, chatLimitModel!!.type,
                    chatUserIdEcpt, chatLimitModel?.subMsg
                )
                fragmentCache.put(position, fragment)
            }
            return fragment
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs the limit check through the main executor on every resume, so the rights and gift
        // list are refreshed each time the dialog returns to the foreground.
        LightExecutor.getMainExecutor().execute{
            onResumeCheck(this)
        }
    }

    fun setGiftSendListener(startListener: OnStartGiftSendListener) {
        this.giftSendListener = startListener
    }

    /**
     * Receives the model type, this dialog so the caller can close it, the selected gift, and
     * whether the pager sits on its second page.
     */
    interface OnStartGiftSendListener {
        fun onStartGiftSend(type: Int, dialog: BaseKotlinDialogFragment, giftInfo: GiftInfo, isSecondPage: Boolean)
    }

    private var promptView: View? = null

    private var promptHorizontalMargin = 0
    private var promptVerticalMargin = 0
    private var promptCarousel: AutoLoopCarouselView? = null
    private var promptAdapter: AutoLoopCarouselAdapter? = null
    /**
     * Set by the ViewStub inflate listener; a ViewStub can be inflated only once, so later
     * showPrompt calls just make the existing view visible.
     */
    private var promptInflated = false
    /**
     * i is a carousel position: showPrompt(2) shows the third image of the current day or night
     * list, and the position is applied on every call.
     */
    fun showPrompt(i: Int) {
        if (!promptInflated) {
            val stub = mRootView.findViewById<ViewStub>(R.id.gift_prompt)
            stub?.setOnInflateListener { inflatedStub, inflated -> onPromptInflated(this, inflatedStub, inflated) }
            promptView = stub?.inflate()
            if (promptView != null) {
                promptView!!.visibility = View.VISIBLE
                initPromptView()
            }
        } else {
            if (promptView != null) {
                promptView!!.visibility = View.VISIBLE
            }
        }
        if (promptCarousel != null) {
            promptCarousel!!.setCurrentItem(i)
        }
    }

    private fun onConfigReady() {
    }

    /**
     * Maps giftShowType to its style, with keys 1 and 2; filled by parseStyleConfig and read when
     * tagging gifts in loadGiftList.
     */
    private var styleInfos: HashMap<Int, LimitGiftStyleInfo>? = null

    override fun canceledOnTouchOutside(): Boolean {
        return false
    }

    override fun windowAnimation(): Int {
        return R.style.dialog_translate_animation
    }


    /**
     * Fetches the dynamic resource entry synchronously. With a source URL, the file is downloaded
     * to the cache and parsed in ConfigDownloadCallback, and a download exception falls back to
     * the bundled asset. Without a URL, the asset is parsed at once. Every path ends in
     * parseStyleConfig.
     */
    private fun loadGiftConfig() {
        val responseBody: DynamicSourcesBean? = RingResourcesManager.createDynamicOptions()
            .withGroupId("19").withSubTypeId("187").withSourceId("10144").getSync()

        if (responseBody != null && !TextUtils.isEmpty(responseBody.sourceUrl)) {
            val cachePath = (getCachePath() + buildCacheFileName(responseBody.sourceUrl!!))
            DownloadUtils.download(responseBody.sourceUrl, cachePath, false, ConfigDownloadCallback(cachePath, this)) { e1: Exception -> loadDefaultConfigOnError(this, e1) }
        } else {
            parseStyleConfig(readLocalConfig())
        }
    }

    fun buildCacheFileName(url: String): String? {
        return Md5Util.md5OfString(url) + getFileExtension(url)
    }

    /**
     * Returns everything from the last dot, dot included; an empty or dotless URL gives "".
     */
    fun getFileExtension(url: String): String {
        if (TextUtils.isEmpty(url) || !url.contains(".")) {
            return ""
        }
        return url.substring(url.lastIndexOf("."))
    }


    /**
     * Fallback used whenever the remote config is absent or unusable; the cast requires the
     * asset's top level to be a JSON object.
     */
    private fun readLocalConfig(): JSONObject {
        return JSON.parse(AssetReader().readAsset("limitgiftconfig.json")) as JSONObject
    }

    /**
     * The returned model is ignored; its arrival only triggers the right info request, whose
     * callback ends in loadGiftList.
     */
    private fun requestChatLimit() {
        ChatUserApi.queryLimitInfo(
            chatUserIdEcpt,
            "10000",
            -1L,
            object : SimpleHttpCallback<ChatLimitModel?>() {
                override fun onNext(chatLimitModel1: ChatLimitModel?) {
                    SuperStarRequests.getRightInfo(RightCheckCallback(this@LimitGiftDialog))
                }
            })
    }

    /**
     * Stores the objects under keys "1" and "2" as styles 1 and 2, overwriting earlier entries in
     * the map it keeps across calls, then loads the gift list.
     */
    private fun parseStyleConfig(json: JSONObject) {
        if (styleInfos == null) {
            styleInfos = HashMap<Int, LimitGiftStyleInfo>()
        }


        json.containsKey("1")
        val style11: LimitGiftStyleInfo = JSON.parseObject(json.getString("1"), LimitGiftStyleInfo::class.java)
        styleInfos!![1] = style11
        json.containsKey("2")
        val style22: LimitGiftStyleInfo = JSON.parseObject(json.getString("2"), LimitGiftStyleInfo::class.java)
        styleInfos!![2] = style22
        loadGiftList()
    }

    /**
     * Each gift with a positive giftShowType gets the matching style, e.g. type 2 gets
     * styleInfos[2], and a type with no entry gets null. A new adapter then replaces the pager's
     * adapter, so every reload rebuilds the page and its fragment cache.
     */
    private fun loadGiftList() {
        val userIdEcpt = chatUserIdEcpt ?: return
        ImApis.loadV2GiftsList(userIdEcpt, object : SimpleHttpCallback<LimitGiftListInfo?>() {
            override fun onNext(info: LimitGiftListInfo?) {
                // A detached dialog or a null response leaves the current pager untouched.
                if (activity == null) return
                if (info == null) return
                if (info.gifts != null && info.gifts!!.size > 0) {
                    for (giftInfo in info.gifts!!) {
                        if (giftInfo.giftShowType > 0) giftInfo.giftStyle = styleInfos?.get(giftInfo.giftShowType)
                    }
                }
                // Swiping is off, so the page changes only from code.
                mRootView.findViewById<ViewPager2>(R.id.vpContent)?.isUserInputEnabled = false
                pagerAdapter = LimitGiftPagerAdapter(info, this@LimitGiftDialog, chatUserIdEcpt)
                mRootView.findViewById<ViewPager2>(R.id.vpContent)?.adapter = pagerAdapter
                onConfigReady()
            }

            override fun onError(errorCode: Int, message: String) {
                super.onError(errorCode, message)
                // On failure the pager keeps whatever adapter it already had.
                SWarner.warnForNet(errorCode, 100603002, "limit check gift get is failed")
            }
        })
    }

    /**
     * Tries the external cache first, then the internal one; the result always ends with a slash
     * so a file name can be appended directly.
     */
    private fun getCachePath(): String {
        var file = StorageDirs.getExternalCacheDir(AppHolder.getContext(), "app/cache")
        if (file == null) {
            file = StorageDirs.getCacheDir(AppHolder.getContext(), "app/cache")
        }
        return if (file != null) {
            file.absolutePath + "/"
        } else {
            "/"
        }
    }

    /**
     * The list order defines the positions showPrompt selects; the night and day lists each hold
     * four images.
     */
    private fun initPromptView() {
        promptHorizontalMargin = DensityUtils2.dpToPx(8f)
        promptVerticalMargin = DensityUtils2.dpToPx(6f)
        val list: MutableList<String> = ArrayList<String>()
        if (nightMode) {
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/Frame%2077.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E6%94%B6%E7%A4%BC%E6%8F%90%E9%86%92-%E5%A4%9C%E9%97%B4.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%AF%B9%E8%AF%9D%E8%83%8C%E6%99%AF-%E5%A4%9C%E9%97%B4.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%85%A8%E5%B1%8F%E5%8A%A8%E6%95%88-%E5%A4%9C%E9%97%B4.png")
        } else {
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/Frame%2075.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E6%94%B6%E7%A4%BC%E6%8F%90%E9%86%92.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%AF%B9%E8%AF%9D%E8%83%8C%E6%99%AF.png")
            list.add("https://images.example/%E7%A7%81%E8%81%8A%E9%99%90%E6%B5%81chat-biz/%E7%A4%BC%E7%89%A9%E7%89%B9%E6%95%88/%E5%85%A8%E5%B1%8F%E5%8A%A8%E6%95%88.png")
        }
        promptCarousel = promptView?.findViewById(R.id.vp_prompt)
        promptAdapter = AutoLoopCarouselAdapter(context, list)
        promptCarousel?.setAdapter(promptAdapter)
        // The back button hides the prompt and stops the carousel loop.
        promptView?.findViewById<View>(R.id.img_prompt_back)?.setOnClickListener { onPromptBackClicked(this, it) }
    }

    /**
     * Ignores progress and acts only on the finish event, handing any result to the dialog's
     * parser.
     */
    private class ConfigDownloadCallback : ProgressUIListener {
        private val cachePath: String?
        private val dialog: LimitGiftDialog

        constructor(cachePath: String?, dialog: LimitGiftDialog) : super() {
            this.cachePath = cachePath
            this.dialog = dialog
        }

        override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
        }

        override fun onUIProgressFinish() {
            // Empty content covers both a failed download and a failed read.
            val contentStr: StringBuilder = FileReadUtil.readFileContent(cachePath)
            if (contentStr.length == 0) { // 下载失败/读取失败，走本地兜底
                dialog.parseStyleConfig(dialog.readLocalConfig())
            } else {
                // 尝试解析远端JSON，失败也兜底本地
                try {
                    // A malformed file or a non-object top level throws here, and either case
                    // falls back to the asset below.
                    val json = com.alibaba.fastjson.JSON.parse(contentStr.toString()) as com.alibaba.fastjson.JSONObject
                    dialog.parseStyleConfig(json)
                } catch (e: Throwable) {
                    dialog.parseStyleConfig(dialog.readLocalConfig())
                }
            }
        }
    }

    /**
     * A null RightInfo ends the chain, so the gift list is not reloaded on that resume.
     */
    private class RightCheckCallback(private val dialog: LimitGiftDialog) : SimpleHttpCallback<RightInfo?>() {
        override fun onNext(rightInfo: RightInfo?) {
            if (rightInfo == null) return
            LightExecutor.executeIo(CheckUserRightTask(rightInfo, dialog))
        }

        private class CheckUserRightTask(private val rightInfo: RightInfo, private val dialog: LimitGiftDialog) :
            NamedTask("checkUserRight") {
            /**
             * Runs on an IO thread: it copies the right fields into UserSession, then calls
             * loadGiftList from that same thread.
             */
            override fun execute() {
                UserSession.setSuperVip(rightInfo.isSuperVIP)
                UserSession.setCachedUserId(rightInfo.leftDay)
                UserSession.setCachedTimestamp(rightInfo.remainDay)
                UserSession.setHasMyMeet(rightInfo.isHasMyMeet)
                UserSession.setHasFlyPackage(rightInfo.isHasFlyPackage)
                dialog.loadGiftList()
            }
        }
    }

    companion object {
        /**
         * The bundle keys must match the ones initView reads. Creating the dialog also records a
         * crash-info entry.
         */
        fun newInstance(toChatUserIdEcpt: String, chatLimitModel: ChatLimitModel): LimitGiftDialog {
            val bundle = Bundle()
            val limitChatDialog = LimitGiftDialog()
            bundle.putString("toChatUserIdEcpt", toChatUserIdEcpt)
            bundle.putSerializable("chatLimitModel", chatLimitModel)
            limitChatDialog.setArguments(bundle)
            CrashInfoCollectUtil.addInfo("LimitGiftDialog", "new")
            return limitChatDialog
        }

        /**
         * Dismisses first, then finishes the host activity if the dialog is still attached, so
         * closing the dialog also leaves the chat screen.
         */
        private fun dismissAndFinish(dialog: LimitGiftDialog, v: View) {
            dialog.dismiss()
            if (dialog.activity == null) return
            dialog.activity?.finish()
        }

        /**
         * Sends nothing unless the adapter exists, the current page's fragment has been created, a
         * gift is selected, and a listener is set; a missing pager view counts as page 0.
         */
        private fun onGiftSendClicked(dialog: LimitGiftDialog, limitModel: ChatLimitModel, v: View) {
            if (dialog.pagerAdapter == null) {
                return
            }
            val currentItem: Int = dialog.mRootView.findViewById<ViewPager2>(R.id.vpContent)?.currentItem ?: 0
            val fragment = dialog.pagerAdapter!!.getFragment(currentItem) ?: return
            val giftInfo = fragment.getSelectedGift()
            if (giftInfo != null) {
                val listener = dialog.giftSendListener
                if (listener != null) {
                    val position1: Int = dialog.mRootView.findViewById<ViewPager2>(R.id.vpContent)?.currentItem ?: 0
                    listener.onStartGiftSend(limitModel.type, dialog, giftInfo, position1 == 1)
                }
            }
        }

        /**
         * The exception itself is dropped; the bundled asset config is used instead.
         */
        private fun loadDefaultConfigOnError(dialog: LimitGiftDialog, error: Exception) {
            dialog.parseStyleConfig(dialog.readLocalConfig())
        }

        private fun onResumeCheck(dialog: LimitGiftDialog) {
            dialog.requestChatLimit()
        }

        /**
         * Reports the source code and a click event whose tUid is the partner id converted from
         * its encrypted form; no screen is opened here.
         */
        private fun onStartVipClicked(dialog: LimitGiftDialog, v: View) {
            ConcernAlertUtils.reportSourceCode("chat_limit_dialog")
            PlatformTrackRecorder.recordEventWithPageParams(
                "clk", "ChatDetail_SuperPurchase",
                object : IPageParams {
                    override fun id(): String {
                        return "ChatDetail_Main"
                    }

                    override fun params(): MutableMap<String, Any> {
                        val params: MutableMap<String, Any> = HashMap()
                        params["tUid"] = UserSession.genUserIdFromEcpt(dialog.chatUserIdEcpt)
                        return params
                    }
                })
        }

        /**
         * Hides the prompt and stops its loop; a later showPrompt makes the same view visible
         * again.
         */
        private fun onPromptBackClicked(dialog: LimitGiftDialog, v: View) {
            if (dialog.promptView != null) {
                dialog.promptView!!.visibility = View.GONE
            }
            if (dialog.promptCarousel != null) {
                dialog.promptCarousel!!.stopLoop()
            }
        }

        /**
         * Ensures showPrompt never inflates the stub a second time.
         */
        private fun onPromptInflated(dialog: LimitGiftDialog, stub: ViewStub?, inflated: View?) {
            dialog.promptInflated = true
        }
    }

    /**
     * Together with setCancelable(false) in initView, keeps the dialog from being cancelled.
     */
    override fun isCancelable(): Boolean = false

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun windowMode(): Int {
        return 1
    }

    /**
     * Anchors the dialog at the bottom of the screen, where the translate window animation slides
     * it in.
     */
    override fun gravity(): Int {
        return Gravity.BOTTOM
    }
}
