/*
 * Shows a bottom sheet where the user picks either a video filter or an avatar sticker, depending
 * on the boolean "isFilter" argument read in initView. In filter mode it loads filters through
 * ExpressionLoader, keeps those of filterType 1, preselects the one matching the listener's
 * current filter and reports picks through SelectActionListener. In sticker mode it fills the list
 * from a preset list or from AvatarListLoader, then highlights the saved avatar or a random usable
 * one. A tapped avatar is routed by its type: types 2 and 5 go straight to doSet3DAvatar, type 3
 * is prepared asynchronously, and the others download their resources before onSelectAvatar fires.
 */
package cn.syvefen.android.h5.activity.game

import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import avatar.Avatar3DUtils
import avatar.ExpressionLoader
import app.h5.bridge.AvatarListLoader
import cn.syvefen.android.client.component.middle.platform.base.BaseKotlinDialogFragment
import cn.syvefen.android.h5.R
import cn.syvefen.android.lib.common.callback.CallBackObject
import cn.syvefen.android.lib.common.utils.getLastClickTime
import cn.syvefen.android.lib.common.utils.setLastClickTime
import cn.syvefen.android.utils.NetWorkUtils
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.sensetime.bean.FilterParams
import cn.syvefen.lib.sensetime.bean.VideoChatAvatarBean
import cn.syvefen.lib.sensetime.ui.page.launch.adapter.VideoMatchFilterAdapter
import cn.syvefen.lib.utils.ext.ensureGone
import cn.syvefen.lib.utils.ext.ensureVisible
import com.jude.easyrecyclerview.EasyRecyclerView
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData
import io.github.lizhangqu.coreprogress.ProgressUIListener
import java.util.Random
import app.util2.CollectionUtils2
import app.util2.SharedPrefs

/**
 * The host hands in the listener, an optional preset avatar list and the current selection before
 * the view is built, because initView reads avatarList and the arguments only once.
 */
class SelectAvatarFilterDialog : BaseKotlinDialogFragment() {

    companion object

    /** The listener of the picks; the host sets it before showing the dialog. */
    var selectListener: SelectActionListener? = null
    /**
     * The avatar last applied; a repeat tap on this same bean is ignored unless its type is 1 or
     * 2.
     */
    private var selectedAvatar: VideoChatAvatarBean? = null
    private var dispatchCallBack: IDispatchCallBack? = null
    private var filterAdapter: VideoMatchFilterAdapter? = null
    private var stickerAdapter: VideoGameStickerAdapter? = null
    /**
     * Set only from the "isFilter" argument; it decides which of the two lists is built and shown.
     */
    private var isFilterMode = false
    /**
     * Adapter index of the current sticker pick, filled in by the lookup helpers, which fall back
     * to 0 when nothing matches.
     */
    private var selectedPosition = 0
    private var selectedView: View? = null
    private var pendingAvatar: VideoChatAvatarBean? = null
    private var avatarList: List<VideoChatAvatarBean>? = null
    /**
     * Guards the type 3 preparation so that a second tap cannot start it again; setLoading(false)
     * releases it when preparation fails.
     */
    private var isLoading = false

    fun setSelectedAvatar(bean: VideoChatAvatarBean?) {
        this.selectedAvatar = bean
    }
    fun setLoading(loading: Boolean) {
        this.isLoading = loading
    }
    /**
     * A non-empty list set here is shown as-is in initView; an empty or null one makes initView
     * load avatars itself.
     */
    fun setAvatarList(list: List<VideoChatAvatarBean>?) {
        this.avatarList = list
    }
    /**
     * Checks run in order: a null bean, a repeat of the selected bean (except types 1 and 2), a
     * missing commodity, and, for type 1, missing metadata or an empty resourceUrl each end the
     * call with no effect.
     */
    fun onAvatarClick(view: View?, bean: VideoChatAvatarBean?, fromManual: Boolean) {
        if (bean == null || (selectedAvatar === bean && bean.type != 1 && bean.type != 2))
            return
        if (bean.commodity == null) return
        if (bean.type == 1 && bean.videoAvatarMetaData == null) return
        if (bean.type == 1 && TextUtils.isEmpty(bean.videoAvatarMetaData.resourceUrl)) return
        selectedView = view
        // Non-manual calls do anything only for type 1 beans; for all other types they return with
        // no effect.
        if (fromManual || bean.type == 1) {
            when (bean.type) {
                2, 5 -> {
                    selectedPosition = findStickerIndexById(bean.vcAvatarModel.id.toInt())
                    selectListener?.doSet3DAvatar(bean)
                    return
                }
                3 -> {
                    if (isLoading) return
                    isLoading = true
                    // For type 3 the metadata id, converted to Int, is matched against
                    // vcAvatarModel ids of type 2 and 5 items.
                    val avatarId = bean.videoAvatarMetaData.id.toInt()
                    selectedPosition = findStickerIndexById(avatarId)
                    Avatar3DUtils.prepareVideoChatAvatarAsync(bean, false, object : CallBackObject {
                        override fun <T : Any?> callFailure(t: T?) {
                            setLoading(false)
                        }

                        override fun <T : Any?> callSuc(t: T?) {
                        }
                    })
                    return
                }
                else -> {
                    // A usable commodity is saved at once as the last avatar; an unusable one is
                    // only kept in pendingAvatar, and both still go on to be applied.
                    if (bean.commodity.canUse) {
                        pendingAvatar = null
                        selectListener?.onSaveLastAvatar(bean.videoAvatarMetaData.id, bean.videoAvatarMetaData.imageUrl)
                    } else {
                        pendingAvatar = bean
                    }
                    // Passing false makes applySticker recompute selectedPosition from the
                    // metadata id and later store the bean again once the download finishes.
                    applySticker(view, bean, false)
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_h5_dialog_select_avatar_filter
    }

    override fun windowMode(): Int {
        return 0
    }

    override fun gravity(): Int {
        return Gravity.BOTTOM;
    }

    override fun dimAmount(): Float {
        return 0.0f;
    }

    override fun canceledOnTouchOutside(): Boolean {
        return false;
    }

    override fun initView() {
        super.initView()
        // The fullscreen flag is added to the dialog's window, when it has one, before either list
        // is built.
        val window: Window? = getDialog()?.getWindow()
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        val args = getArguments()
        isFilterMode = args?.getBoolean("isFilter") ?: false
        if (isFilterMode) {
            initFilterList()
            requireView().findViewById<LinearLayout>(R.id.llFilter).ensureVisible()
            requireView().findViewById<LinearLayout>(R.id.llMask).ensureGone()
            // Runs only after the filters arrive, so getSelectedPosition already holds the index
            // set by getFilterIndex; a -1 from that method fails the range check, and no filter is
            // reported.
            loadFilters {
                filterAdapter?.let {
                    val position = it.getSelectedPosition()
                    if (position >= 0 && position < it.getCount()) {
                        selectListener?.onSelectFilter(it.getItem(position))
                    }
                }
            }
        } else {
            initStickerList()
            requireView().findViewById<LinearLayout>(R.id.llFilter).ensureGone()
            requireView().findViewById<LinearLayout>(R.id.llMask).ensureVisible()
            // The preset list is used when it has items; otherwise loading is bound to
            // viewLifecycleOwner, and the result is stored through setAvatarList before an empty
            // result returns early.
            avatarList?.takeIf { it.isNotEmpty() }?.let {
                stickerAdapter?.clear()
                stickerAdapter?.addAll(it)
                stickerAdapter?.notifyDataSetChanged()
                syncSelectionWithKey()
            } ?: run {
                AvatarListLoader.loadAvatars(viewLifecycleOwner) { list ->
                    setAvatarList(list)
                    if (list.isEmpty()) return@loadAvatars
                    stickerAdapter?.clear()
                    stickerAdapter?.addAll(list)
                    stickerAdapter?.notifyDataSetChanged()
                    syncSelectionWithKey()
                }
            }
        }

        // Tapping the empty area closes the dialog, ignoring repeated taps within 500 ms
        mRootView.findViewById<View>(R.id.spaceView)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val current = System.currentTimeMillis()
                if (current - v!!.getLastClickTime() >= 500) {
                    dismiss()
                }
                // The time is recorded on every tap, ignored ones too, so steady tapping keeps the
                // dialog open: taps at 1000, 1400 and 1800 ms close it at most on the first, since
                // 400 ms separates each later tap from the one before.
                v!!.setLastClickTime(current)
            }

        })
    }
    /**
     * When a bridge callback is held, it gets code 0 and "success" before the dialog closes,
     * whatever way dismiss was reached.
     */
    override fun dismiss() {
        dispatchCallBack?.onCallBack(JSCallData(0, "success", ""))

        super.dismiss()
    }

    /**
     * Drops the listener, the bridge callback and the list, so late download or loader callbacks
     * reach no host.
     */
    override fun onDestroy() {
        super.onDestroy()
        selectListener = null
        dispatchCallBack = null
        avatarList = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initStickerList() {
        mRootView.findViewById<EasyRecyclerView>(R.id.rvMask).setHorizontalScrollBarEnabled(false)
        mRootView.findViewById<EasyRecyclerView>(R.id.rvMask).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        // Every item tap is treated as manual, which lets non-type-1 beans pass the fromManual
        // check in onAvatarClick.
        stickerAdapter = VideoGameStickerAdapter(context)
        stickerAdapter?.setOnItemClickListener(object : VideoGameStickerAdapter.OnItemClick {
            override fun onItemClick(view: View?, bean: VideoChatAvatarBean?) {
                onAvatarClick(view, bean, true)
            }
        })
        mRootView.findViewById<EasyRecyclerView>(R.id.rvMask).setAdapter(stickerAdapter);
    }

    private fun initFilterList() {
        mRootView.findViewById<EasyRecyclerView>(R.id.rvFilter).setHorizontalScrollBarEnabled(false)
        mRootView.findViewById<EasyRecyclerView>(R.id.rvFilter).setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false))
        filterAdapter = VideoMatchFilterAdapter(context);
        filterAdapter?.setOnItemClickListener { _, params ->
            selectListener?.onSelectFilter(params)
        }
        mRootView.findViewById<EasyRecyclerView>(R.id.rvFilter).setAdapter(filterAdapter);
    }

    private fun loadFilters(onLoaded: (() -> Unit)?) {
        var callBack = ExpressionLoader();
        callBack.load(object : CallBackObject {
            override fun <T : Any?> callSuc(t: T?) {
                // Only filters of filterType 1 are kept, in their loaded order; 20 is just the
                // initial capacity.
                var pagerList: MutableList<FilterParams> = ArrayList<FilterParams>(20)
                for (filter in callBack.filters) {
                    if (filter.filterType == 1) {
                        pagerList.add(filter)
                    }
                }

                // The current position is set before the items are added, so the first bind
                // already shows the preselected filter. On failure the list stays empty and
                // onLoaded is never called.
                getFilterAdapter()?.setCurrentPosition(getFilterIndex(pagerList))
                getFilterAdapter()?.addAll(pagerList)
                onLoaded?.invoke()
            }

            override fun <T : Any?> callFailure(t: T?) {
            }
        })
    }

    /**
     * Type 1 items match on videoAvatarMetaData.id, types 2 and 5 on vcAvatarModel.id as a string,
     * and type 3 items are skipped. No match, or any exception during the scan, yields 0, so
     * callers must check the type at that index.
     */
    private fun findAvatarIndex(key: String?): Int {
        try {
            for (i in 0 until getStickerAdapter()!!.getAllData().size) {
                if (getStickerAdapter()!!.getAllData()[i].type != 3) {
                    if (getStickerAdapter()!!.getAllData()[i].type == 1) {
                        if (key == getStickerAdapter()!!.getAllData()[i].videoAvatarMetaData.id) {
                            return i
                        }
                    }
                    if (getStickerAdapter()!!.getAllData()[i].type == 2 || getStickerAdapter()!!.getAllData()[i].type == 5) {
                        if (key == getStickerAdapter()!!.getAllData()[i].vcAvatarModel.id.toString()) {
                            return i
                        }
                    }
                }
            }
        } catch (ex: Exception) {
        }
        return 0
    }

    /**
     * Returns 0 without a listener or current filter, 0 when the list has items but none shares
     * the current resID, and -1 when a current filter exists but the list is null or empty. For
     * example, with resIDs [7, 9, 4] and current resID 9, the result is 1.
     */
    private fun getFilterIndex(filterList: List<FilterParams>?): Int {
        if (selectListener != null) {
            var filterParams: FilterParams? = selectListener?.getCurrentFilter()
            if (filterParams != null) {
                filterParams?.let {
                    var resId = it.resID
                    if (filterList != null && !filterList.isEmpty()) {
                       for ((index, filter) in filterList.withIndex()) {
                           if (filter.resID == resId) {
                            return index
                           }
                        }
                        return 0
                    }
                    return -1
                }
            }
        }
        return 0
    }

    private fun getStickerAdapter(): VideoGameStickerAdapter? {
        return stickerAdapter
    }

    private fun getFilterAdapter(): VideoMatchFilterAdapter? {
        return filterAdapter
    }

    // Drops items that cannot be picked at random and returns a random index into what is left
    private fun filterAndPickRandom(list: MutableList<VideoChatAvatarBean>): Int {
        // Removes entries from the given list itself: type 3 items, items whose commodity cannot
        // be used, and items whose metadata type is 0. With 6 items and 2 removed, the index is
        // drawn from 0 to 3; an empty result gives 0.
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item.type == 3 || (item.commodity != null && !item.commodity.canUse) || (item.videoAvatarMetaData != null && item.videoAvatarMetaData.type == 0)) {
                iterator.remove()
            }
        }
        return if (list.isNotEmpty()) Random().nextInt(list.size) else 0
    }

    // Highlights the last saved avatar, or a random one when none is saved or it is of type 3
    private fun syncSelectionWithKey() {
        // Nothing happens without adapter data, so this must run after the items are added.
        if (CollectionUtils2.isEmpty(getStickerAdapter()?.getAllData())) return
        // Off the main thread, the whole lookup and highlight is posted to the main handler and
        // the method returns at once; on the main thread the index is computed inline and
        // highlighted below.
        val targetIndex = if (Looper.getMainLooper() != Looper.myLooper()) {
            LightExecutor.getMainHandler().post {
                val lastAvatarKey = selectListener?.getAvatarKey()
                // The listener supplies a preference key whose stored string is the saved avatar
                // id. When that id is missing or lands on a type 3 item, including the fallback
                // index 0, a random usable index is used.
                val index = if (SharedPrefs.getStringOr(lastAvatarKey, null) != null) {
                    findAvatarIndex(SharedPrefs.getStringOr(selectListener?.getAvatarKey(), null))
                        .let { if (getStickerAdapter()!!.getAllData()[it].type == 3) filterAndPickRandom(getStickerAdapter()!!.getAllData()) else it }
                } else {
                    filterAndPickRandom(getStickerAdapter()!!.getAllData())

                }
                highlightItemAt(index)
            }
            return
        } else {
            val lastAvatarKey = selectListener?.getAvatarKey()
            if (SharedPrefs.getStringOr(lastAvatarKey, null) != null) {
                findAvatarIndex(SharedPrefs.getStringOr(selectListener?.getAvatarKey(), null))
                    .let { if (getStickerAdapter()!!.getAllData()[it].type == 3) filterAndPickRandom(getStickerAdapter()!!.getAllData()) else it }
            } else {
                filterAndPickRandom(getStickerAdapter()!!.getAllData())
            }
        }

        highlightItemAt(targetIndex)
    }

    private fun highlightItemAt(index: Int) {
        // The child at this index is used when one is attached; otherwise a detached item view is
        // built and measured only so that a non-null holder exists.
        val holder = requireView().findViewById<EasyRecyclerView>(R.id.rvMask).recyclerView?.getChildAt(index)
            ?: createItemView(requireView().findViewById<EasyRecyclerView>(R.id.rvMask).recyclerView, index)
        if (holder != null) {
            notifyItemSelected(index)
            // Types 2 and 3 record the index, type 1 records the view, and other types only get
            // the visual highlight.
            when (getStickerAdapter()!!.getAllData()[index].type) {
                2, 3 -> selectedPosition = index
                1 -> selectedView = holder
            }
        }
    }

    private fun notifyItemSelected(index: Int) {
        stickerAdapter?.setCurrentPosition(index)
        stickerAdapter?.notifyItemChanged(index)
        // The scroll is posted to the list so it runs after the change notification, and it is
        // skipped when the view is already gone.
        view?.findViewById<EasyRecyclerView>(R.id.rvMask)?.post { scrollToItem(index) }
    }

    private fun scrollToItem(index: Int) {
        requireView().findViewById<EasyRecyclerView>(R.id.rvMask).scrollToPosition(index)
    }

    // Builds and measures an item view for a position that is not laid out yet
    private fun createItemView(recyclerView: RecyclerView?, position: Int): View? {
        // Both an adapter and a layout manager are required; without either, null is returned and
        // no highlight happens.
        val adapter = recyclerView?.adapter ?: return null
        recyclerView.layoutManager ?: return null
        if (position > adapter.itemCount) return null
        val holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        // The width is fixed to the list's own width and the height left unspecified, so the item
        // measures its natural height.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        holder.itemView.measure(widthSpec, heightSpec)
        return holder.itemView

    }

    private fun applySticker(view: View?, bean: VideoChatAvatarBean, fromManual: Boolean) {
        if (!fromManual) {
            selectedPosition = findMaskPosition(bean)
        }
        selectedAvatar = bean
        // All resource work starts 300 ms later on the main thread. With a hair resource, the main
        // resource is downloaded first and the hair download starts only when that one finishes,
        // so onSelectAvatar comes after both.
        LightExecutor.runOnMainDelayed(300) {
            if (TextUtils.isEmpty(bean.videoAvatarMetaData.hairResourceUrl)) {
                downloadResource(view, bean, bean.videoAvatarMetaData.resourceUrl, bean.videoAvatarMetaData.md5, fromManual)
            } else {
                NetWorkUtils.downloadCacheFile(bean.videoAvatarMetaData.resourceUrl, bean.videoAvatarMetaData.md5, object : ProgressUIListener() {
                    // This first stage only swaps the download icon for the progress view; the
                    // percentage is tracked only in downloadResource.
                    override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                        if (view != null) {
                            val rlProgress = view.findViewById<RelativeLayout?>(cn.syvefen.lib.sensetime.R.id.rlProgress)
                            val ivDownload = view.findViewById<ImageView?>(cn.syvefen.lib.sensetime.R.id.iconDownload)
                            ivDownload?.setVisibility(View.GONE)

                            rlProgress?.setVisibility(View.VISIBLE)
                        }
                    }

                    override fun onUIProgressFinish() {
                        super.onUIProgressFinish()
                        downloadResource(view, bean, bean.videoAvatarMetaData.hairResourceUrl, bean.videoAvatarMetaData.hairResourceMd5, fromManual)
                    }
                })
            }
        }
    }

    private fun downloadResource(view: View?, bean: VideoChatAvatarBean, url: String?, md5: String?, fromManual: Boolean) {
        NetWorkUtils.downloadCacheFile(url, md5, object : ProgressUIListener() {
            override fun onUIProgressChanged(numBytes: Long, totalBytes: Long, percent: Float, speed: Float) {
                if (view != null) {
                    val rlProgress = view.findViewById<RelativeLayout?>(cn.syvefen.lib.sensetime.R.id.rlProgress)
                    val ivDownload = view.findViewById<ImageView?>(cn.syvefen.lib.sensetime.R.id.iconDownload)
                    ivDownload?.setVisibility(View.GONE)
                    // The fraction is stored on the bean as a whole percent, so 0.42 becomes 42;
                    // at 100 the progress view is hidden again.
                    bean.videoAvatarMetaData.percent = (percent * 100).toInt()
                    if (bean.videoAvatarMetaData.percent < 100) {
                        rlProgress?.setVisibility(View.VISIBLE)
                    } else {
                        rlProgress?.setVisibility(View.GONE)
                    }
                }
            }

            override fun onUIProgressFinish() {
                super.onUIProgressFinish()
                // The listener hears of the avatar only when the last download finishes, and a
                // non-manual pick is stored as selected once more at that point.
                this@SelectAvatarFilterDialog.selectListener?.onSelectAvatar(bean)
                if (!fromManual) {
                    this@SelectAvatarFilterDialog.setSelectedAvatar(bean)
                }
            }
        })
    }

    private fun findMaskPosition(bean: VideoChatAvatarBean): Int {
        stickerAdapter?.let {
            for (i in 0 until it.getAllData().size) {
                // Only type 1 items with a non-null metadata id can match; otherwise 0 is
                // returned.
                if (it.getAllData()[i].type == 1
                    && it.getAllData()[i].videoAvatarMetaData.id != null && it.getAllData()[i].videoAvatarMetaData.id == bean.videoAvatarMetaData.id) {
                    return i
                }
            }
        }
        return 0
    }

    private fun findStickerIndexById(avatarId: Int): Int {
        stickerAdapter?.let {
            for (i in 0 until it.getAllData().size) {
                // Only type 2 and 5 items with a model are compared, with the Int id widened to
                // Long; no match returns 0.
                if ((it.getAllData()[i].type == 2 || it.getAllData()[i].type == 5)
                    && it.getAllData()[i].vcAvatarModel != null && avatarId.toLong() == it.getAllData()[i].vcAvatarModel.id) {
                    return i
                }
            }
        }
        return 0
    }

    /**
     * Callbacks the host implements: picks are sent out through the on/do methods, while
     * getCurrentFilter and getAvatarKey are read to preselect items.
     */
    interface SelectActionListener {
        fun onSelectAvatar(avatar: VideoChatAvatarBean?)
        fun onSelectFilter(filterParams: FilterParams?)
        fun doSet3DAvatar(avatar: VideoChatAvatarBean?)
        fun getCurrentFilter(): FilterParams?
        fun getAvatarKey(): String?
        fun onSaveLastAvatar(avatarId: String?, path: String?)
    }
}
