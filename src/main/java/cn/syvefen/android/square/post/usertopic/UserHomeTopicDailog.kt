/*
 * Runs a bottom-sheet dialog where the user picks up to five featured topics from a paged,
 * server-recommended list. The recommended list and selectedTopics each feed a TopicDailogAdapter
 * on a wrapping flexbox RecyclerView. Tapping a recommended item copies it into selectedTopics,
 * and tapping a selected item removes it; both paths refresh the counter and the empty-state
 * image. Each add or remove is sent to PostApiService at once and undone locally if the call
 * errors or reports no success. selectedTopics, pageParams and dismissListener should be set
 * before the view is created, because onViewCreated flags the preset selection and reads the
 * count.
 */
package cn.syvefen.android.square.post.usertopic

import square.analytics.DelicateTopicEvents
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.schedulers.Schedulers
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.square.R
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util2.DisplayUtils

class UserHomeTopicDailog : BaseBottomDialogFragment() {
    private lateinit var topicRecommandLayout: RecyclerView
    private lateinit var topicSelectLayout: RecyclerView
    private lateinit var topicChooseEmpty: ImageView
    private lateinit var currentNum: TextView

    /**
     * Passed to the add and delete analytics events; the default supplies an empty map and a fixed
     * id.
     */
    var pageParams: IPageParams = DefaultPageParams()

    var dismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Each successful recommend response replaces this list as a whole; the private setter keeps
     * that swap inside the fetch, though items are still mutated in place.
     */
    var recommandTopics: MutableList<UserTopic> = ArrayList()
        private set
    /**
     * Holds copies of recommended items, not the same objects, so the two lists are matched by
     * tagName, or by tagId during rollback; selectAdapter is given this same list instance.
     */
    var selectedTopics: MutableList<UserTopic> = ArrayList()

    /**
     * Paging cursor where -1 means start from the first page, so no lastId parameter is sent.
     */
    private var lastId: Long = -1
    private val pageSize = 10


    /**
     * Lazy so updateEmptyState and the selected RecyclerView share this one instance.
     */
    private val flexLayoutManager by lazy {
        FlexboxLayoutManager(activity).apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
    }

    /**
     * Keeps exactly one of the selected list and the empty image visible; it touches lateinit
     * views, so it must not run before onViewCreated.
     */
    fun updateEmptyState() {
        topicSelectLayout.visibility = if (selectedTopics.size > 0) View.VISIBLE else View.GONE
        topicChooseEmpty.visibility = if (selectedTopics.size > 0) View.GONE else View.VISIBLE
        topicSelectLayout.post {
            val lineCount = flexLayoutManager.flexLines.size
            lineCount.toString()
        }
    }

    /**
     * Only sets flags and never clears them, relying on the response holding fresh objects; for
     * example, with A and B selected and B and C fetched, only B is flagged.
     */
    private fun markSelectedTopics(topicList: List<UserTopic>) {

        for (i in 0 until topicList.size) {
            selectedTopics.forEach {
                if (it.tagName == topicList[i].tagName) {
                    topicList[i].selected = true
                }
            }
        }
    }

    /**
     * The dismissListener is notified from onDismiss, which super.dismiss triggers.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_topic_dialog;
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate, before the dialog is built, so the transparent bottom-sheet style
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.HomeTransparentBottomSheetStyle)
        // The first page is requested here, so the network call overlaps view creation; its result
        // is delivered on the main thread.
        requestRecommendTopics()

    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The external listener runs after the base class has handled the dismiss.
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(true)
        }
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The window is pinned to the bottom at full width and 454dp tall; this is done in onStart
        // because the dialog window exists by then.
        lp?.height = DisplayUtils.dpToPx(454f).toInt()
        dialogWindow?.attributes = lp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.topics_explain_icon).setOnClickListener {
            SoulRouter.instance()
                .build("https://app.example/feeling/#/?activityIdEcpt=MjFVeis3RVpLVjg9&pageIdEcpt=Z2dLQjhJeHlkbGM9&pageType=1")
                .navigate()
        }
        val dialogLayout = view.findViewById<TouchSlideLinearLayout>(R.id.topic_dialog_rootlayout)
        dialogLayout.setDialogFragment(this)
        currentNum = view.findViewById(R.id.topic_current_num)
        topicChooseEmpty = view.findViewById(R.id.topic_choose_empty)
        topicSelectLayout = view.findViewById(R.id.topic_selected_layout)
        topicRecommandLayout = view.findViewById(R.id.topic_recommand_layout)

        // Preset topics are flagged selected and deletable so the selected adapter shows them with
        // the delete state.
        for (i in 0 until selectedTopics.size) {
            selectedTopics[i].selected = true
            selectedTopics[i].showDelete = true
        }

        val topicItemClick = object : TopicItemClick {
            override fun listener(pos: Int, topic: UserTopic) {

                // With five already chosen, tapping an unselected item shows a toast and changes
                // nothing. An already-selected item skips the add and is only re-flagged and
                // redrawn.
                if (selectedTopics.size >= 5 && !topic.selected) {
                    ToastPresenter.showString("精选话题最多5个")
                    return
                }
                if (!topic.selected) {
                    // A copy is stored so that the showDelete flag on the selected entry does not
                    // leak into the recommended entry.
                    selectedTopics.add(topic.copy().apply {
                        showDelete = true
                        selected = true
                    })

                    selectAdapter.notifyDataSetChanged()
                    // The server call follows the local change; revertAddedTopic undoes it on
                    // failure.
                    addTopicRecord(topic.tagId)
                }
                topic.selected = true
                recommandAdapter.notifyItemChanged(pos)

                currentNum.text = selectedTopics.size.toString()
                updateEmptyState()
            }

            override fun add() {

            }
        }
        recommandAdapter = TopicDailogAdapter(
            recommandTopics, topicItemClick, ""
        )

        val rmvClickListener = object : TopicItemClick {
            override fun listener(pos: Int, topic: UserTopic) {
                // Called before removeAt so removeTopicRecord can capture the item for a later
                // restore.
                removeTopicRecord(topic.tagId)

                // Only the first recommended entry with a matching tagName is unflagged.
                for (i in 0 until recommandTopics.size) {
                    if (recommandTopics[i].tagName == topic.tagName) {
                        recommandTopics[i].selected = false
                        recommandAdapter.notifyItemChanged(i)
                        break
                    }
                }
                // Guards against a stale position from the adapter.
                if (selectedTopics.size > pos) {
                    selectedTopics.removeAt(pos)
                }

                selectAdapter.notifyDataSetChanged()
                currentNum.text = selectedTopics.size.toString()
                updateEmptyState()
            }

            override fun add() {

            }
        }

        selectAdapter = TopicDailogAdapter(
            selectedTopics, rmvClickListener, ""
        )

        topicSelectLayout.layoutManager = flexLayoutManager
        topicSelectLayout.addItemDecoration(TopicItemDecoration())
        topicSelectLayout.adapter = selectAdapter

        // A second manager is needed because a LayoutManager can be attached to only one
        // RecyclerView.
        val flexBoxLayoutManager = FlexboxLayoutManager(activity)
        flexBoxLayoutManager.apply {
            flexDirection = FlexDirection.ROW
            flexWrap = FlexWrap.WRAP
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }
        topicRecommandLayout.layoutManager = flexBoxLayoutManager
        topicRecommandLayout.addItemDecoration(TopicItemDecoration())
        topicRecommandLayout.adapter = recommandAdapter

        view.findViewById<TextView>(R.id.topic_complete).apply {
            isSelected = true
            setOnClickListener {
                // Allows dismissal even after state is saved; onDismiss still forwards it to
                // dismissListener.
                dismissAllowingStateLoss()
            }
        }

        currentNum.text = selectedTopics.size.toString()
        updateEmptyState()
        // Both the text and the icon fetch the next page from the current lastId.
        view.findViewById<TextView>(R.id.topic_recommand_refresh).setOnClickListener {
            requestRecommendTopics()
        }
        view.findViewById<ImageView>(R.id.topic_recommand_refresh_icon).setOnClickListener {
            requestRecommendTopics()
        }
    }


    override fun initViews(view: View?) {

    }

    private lateinit var recommandAdapter: TopicDailogAdapter

    private lateinit var selectAdapter: TopicDailogAdapter

    private fun requestRecommendTopics() {
        val params: HashMap<String, Any> = HashMap()
        // The cursor is sent only when a previous full page set it.
        if (lastId != -1L) {
            params["lastId"] = lastId
        }
        params["pageSize"] = pageSize

        PostApiService.getUserRecommendTopics(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                {
                    if (it.success()) {

                        // The response list becomes the new recommandTopics instance, so the
                        // adapter must be repointed below.
                        recommandTopics = it.data as MutableList<UserTopic>
                        markSelectedTopics(recommandTopics)
                        // A full page of 10 whose last tagId is 57 sets lastId to 57, while a page
                        // of 7 resets it to -1 so the next refresh restarts.
                        if (recommandTopics.size < 10) {
                            lastId = -1
                        } else {
                            lastId = recommandTopics.last().tagId
                        }

                        // The adapter still holds the old list until its topics property is
                        // reassigned here.
                        recommandAdapter.topics = recommandTopics
                        recommandAdapter.notifyDataSetChanged()
                    }
                },
                {
                    // errors are ignored
                }
            )
    }


    private fun addTopicRecord(id: Long) {
        // The analytics event is reported before the request, whatever its outcome.
        DelicateTopicEvents.reportAddDelicateTopic(pageParams)
        PostApiService.addTopic(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                {
                    if (!it.success()) revertAddedTopic(id)
                }
            ) {
                revertAddedTopic(id)
            }
    }

    /**
     * Drops the copy by tagId and unflags the recommended entry; a negative index means the user
     * already removed it, so nothing changes.
     */
    private fun revertAddedTopic(id: Long) {
        val index = selectedTopics.indexOfFirst { it.tagId == id }
        if (index < 0) return
        showTopicSelected(selectedTopics.removeAt(index), false)
    }


    private fun removeTopicRecord(id: Long) {
        DelicateTopicEvents.reportDeleteDelicateTopic(pageParams)
        // Captured before the listener removes it, so a failed delete can put the same item back.
        val removed = selectedTopics.firstOrNull { it.tagId == id }
        PostApiService.deleteTopic(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe(
                {
                    if (!it.success()) restoreRemovedTopic(removed)
                }
            ) {
                restoreRemovedTopic(removed)
            }
    }

    private fun restoreRemovedTopic(topic: UserTopic?) {
        // Skips a topic that was not found, or one that was re-added while the request was
        // pending.
        if (topic == null || selectedTopics.any { it.tagId == topic.tagId }) return
        selectedTopics.add(topic)
        showTopicSelected(topic, true)
    }

    /**
     * Updates every recommended entry with a matching tagName, then redraws the selected list,
     * counter and empty state.
     */
    private fun showTopicSelected(topic: UserTopic, selected: Boolean) {
        recommandTopics.forEachIndexed { i, t ->
            if (t.tagName == topic.tagName) {
                t.selected = selected
                recommandAdapter.notifyItemChanged(i)
            }
        }
        selectAdapter.notifyDataSetChanged()
        currentNum.text = selectedTopics.size.toString()
        updateEmptyState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Fallback used when the caller sets no page params: an empty parameter map with a fixed page
     * id.
     */
    class DefaultPageParams : IPageParams {
        override fun params(): MutableMap<String, Any> {
            val map: MutableMap<String, Any> = mutableMapOf()
            return map
        }

        override fun id(): String {
            return "HomePage_Main"
        }
    }

}
