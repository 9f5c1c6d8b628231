/*
 * Shows one user's square posts in a RecyclerView, with an optional topic header that filters the
 * list by tag. loadPage records a mode and clears the paging cursor for first-page modes, then
 * asks UserSquareVM for topics, the shared "excellent" status and posts. Three LiveData observers
 * turn each response into a full list, an appended page, an empty view, a cached fallback or a
 * load-more state. The mutable fields pageMode, tagId and lastId are shared between the request
 * and observer sides, so each observer reads the mode of the most recent loadPage call. EventBus
 * events patch, remove or reload posts in place.
 */
package cn.syvefen.android.component.square.post

import square.analytics.DelicateTopicEvents
import square.analytics.SquareEvents
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.melvono.lib.ring_view.CommonEmptyView
import cn.syvefen.android.client.component.middle.platform.base.BaseVmFragment
import cn.syvefen.android.client.component.middle.platform.utils.track.PlatformTrackRecorder
import cn.syvefen.android.component.square.mvvm.UserSquareVM
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.RingMultiItem
import cn.syvefen.android.square.R
import cn.syvefen.android.square.SquareStateHolder
import cn.syvefen.android.square.bean.GetAddExcellentBean
import cn.syvefen.android.square.bean.SquareBeanEvent
import cn.syvefen.android.square.component.OnItemPartClickListener
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.databinding.CSqLayoutUserSquareFragmentBinding
import cn.syvefen.android.square.event.PostVisibleEvent
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.post.bean.UserTopicList
import cn.syvefen.android.square.post.usertopic.UserHomeTopicDailog
import cn.syvefen.android.square.publish.event.CoauthorEvent
import cn.syvefen.android.square.utils.RecycleAutoUtils
import cn.syvefen.android.square.utils.UserHomeCache
import cn.syvefen.lib.executors.LightExecutor
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty
import cn.cynevel.insight.log.core.SLogHolder
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.square.component.PostComponentParams
import app.eventbus.EventBusHelper
import follow.FollowEvent
import app.model3.CameraMessage
import app.square.model.HomePagePostModel
import org.greenrobot.eventbus.Subscribe
import app.profile.UserSession
import app.thumbnail.MainThreadHelper
import app.util2.DisplayUtils
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * @Description 主页-广场Tab-基础Fragment
 */
open class BaseUserSquareFragment : BaseVmFragment<CSqLayoutUserSquareFragmentBinding, UserSquareVM>() {

    /**
     * Topics from the latest topic response, without the prepended "全部" entry. This is the
     * baseline that the topic dialog's selection is compared against.
     */
    private val userTopics by lazy {
        mutableListOf<UserTopic>()
    }

    /**
     * Filled only when the topic dialog is dismissed, and read only by isTopicListChanged.
     */
    private val newUserTopics by lazy {
        mutableListOf<UserTopic>()
    }

    /**
     * Built with the same dataAction instance that initDataAction and the topic observer fill in
     * later.
     */
    val adapter by lazy {
        SquareUserAdapter(dataAction)
    }

    val dataAction by lazy {
        PostComponentParams()
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this), so every request and observer in
     * this class uses the same instance.
     */
    protected val viewModel2: UserSquareVM by lazy {
        ViewModelProvider(this).get(UserSquareVM::class.java)
    }

    var pageParams: IPageParams? = null
    private var userId: String? = null
    /**
     * Values 1 to 3 load a first page that replaces the list, and 4 appends the next page. The
     * observers branch on whatever value the latest loadPage stored.
     */
    private var pageMode = 1
    private var homeSource = 0

    private var needRefresh = true
    /**
     * Paging cursor holding the id of the last post shown. -1 means none, and buildRequestParams
     * omits it unless it is positive.
     */
    private var lastId = -1L
    /**
     * Updated only by first-page responses on the all-posts path.
     */
    private var earliestPostTime = -1L
    /**
     * Selected topic filter. -1 routes requestPosts to the all-posts call and makes first-page
     * loads refetch topics.
     */
    private var tagId = -1L
    /**
     * Keeps the topic holder's view from being added as a header more than once when topic
     * responses repeat.
     */
    private var headerAdded = false


    private val topicItemClick by lazy {
        object : TopicItemClick {
            override fun add() {
                DelicateTopicEvents.reportSetDelicateTopic(pageParams)
                // The dialog edits the deep copy held in dataAction.userTopics, so userTopics
                // stays untouched as the comparison baseline.
                UserHomeTopicDailog().apply {
                    selectedTopics = dataAction.userTopics as MutableList<UserTopic>
                    setOnDismissListener {
                        newUserTopics.clear()
                        newUserTopics.addAll(selectedTopics)
                        // Reloads when sizes differ or a previous topic is missing from the
                        // selection. The reload clears the filter and cursor, so loadPage(3)
                        // refetches topics and all posts.
                        if (!isTopicListChanged()) {
                            tagId = -1L
                            lastId = -1L
                            loadPage(3)
                        }
                    }
                    // The !! throws if pageParams was not set before the add button is clicked.
                    pageParams = this@BaseUserSquareFragment.pageParams!!
                }.show(childFragmentManager, "")
            }

            override fun listener(i: Int, topic: UserTopic) {
                DelicateTopicEvents.reportSwitchDelicateTopic(pageParams)
                // Picking a topic then calls loadPage(3). With a tagId other than -1 this skips
                // the topic refetch, resets lastId and loads that topic's posts.
                if (tagId != topic.tagId) {
                    tagId = topic.tagId
                }
                loadPage(3)
            }
        }
    }

    private val emptyView by lazy {
        CommonEmptyView(requireContext()).apply {
            emptyMarginTop = convertDpToPx(30)
            emptyDesc = "该话题下没有帖子哦~"
            emptyImage = R.drawable.img_empty_chat
        }
    }

    /**
     * Created on first access from binding.recyclerView. The topic observer binds it, and
     * updateTipLayout2 also forces its creation.
     */
    private val userTopicHolder by lazy {
        PostUserTopicFactory().createViewHolder(binding.recyclerView)
    }

    private fun initDataAction() {
        dataAction.apply {
            lifecycle = this@BaseUserSquareFragment.lifecycle
            // TextUtils.equals treats two nulls as equal, so a missing userId with no current user
            // also counts as the owner's page.
            hasTopicLimit = TextUtils.equals(
                UserSession.getCurrentUserIdEcpt(),
                userId
            )
            topicName = if (hasTopicLimit) "MINE_PAGE" else ""
            fragmentManager = childFragmentManager
            // Any dialog opened from an item redraws the whole list when it closes.
            dismissListener = DialogInterface.OnDismissListener { _ ->
                adapter.notifyDataSetChanged()
            }
            itemPartClickListener = object : OnItemPartClickListener {
                override fun onItemAudioClick(post: Post?) {
                    // When post is null, post?.id.toString() yields the string "null", so the
                    // event is still recorded.
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostAudio",
                        "pId",
                        post?.id.toString(),
                        "mode",
                        "0",
                        "audioType",
                        "audio"
                    )
                }

                override fun onItemPictureClick(post: Post?) {
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostImage",
                        "pId",
                        post?.id.toString()
                    )
                }

                override fun onItemTagClick(post: Post?, tagId: String?) {
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostTag",
                        "pId",
                        post?.id.toString(),
                        "tId",
                        tagId
                    )
                }

                override fun onItemVoteClick(post: Post?) {
                }

                override fun onItemPOIClick(post: Post?) {
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostPOI",
                        "pId",
                        post?.id.toString()
                    )
                }

                override fun onItemVideoClick(post: Post?) {
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostVideo",
                        "pId",
                        post?.id.toString()
                    )
                }

                // Uses the same event name as onItemAudioClick but sends mode "1" instead of "0"
                // and no audioType.
                override fun onPartakeCreateBtnClick(post: Post?) {
                    PlatformTrackRecorder.recordEventWithPairs(
                        "clk",
                        "HomePage_PostAudio",
                        "pId",
                        post?.id.toString(),
                        "mode",
                        "1"
                    )
                }
            }
        }

    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            itemAnimator = null
            isVerticalScrollBarEnabled = false
            overScrollMode = View.OVER_SCROLL_NEVER
            val layoutManager = LinearLayoutManager(context)
            setLayoutManager(layoutManager)
            adapter = this@BaseUserSquareFragment.adapter
            // Attaches the auto-play scroll listener keyed to the item view id R.id.videoPlayer.
            addOnScrollListener(AutoPlayListener(R.id.videoPlayer))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                }
            })
        }
        adapter.apply {
            headerWithEmptyEnable = true
            // Scrolling to the end loads with mode 4, which keeps the current lastId as the
            // cursor.
            loadMoreModule.setOnLoadMoreListener {
                loadPage(4)
            }
        }
        // Reports each post's exposure together with the vTime value that RecycleAutoUtils passes
        // in.
        RecycleAutoUtils(binding.recyclerView, false, true).setCallback { post: Post, vTime: Long ->
            PlatformTrackRecorder.recordExposureWithPairs(
                "HomePage_PostWatch",
                "pId",
                post.id.toString(),
                "vTime",
                vTime.toString()
            )
        }

    }

    fun getEarliestPostTimeValue(): Long {
        return earliestPostTime
    }

    fun getCurrentTagId(): Long {
        return tagId
    }

    /**
     * Modes 1 to 3 reset the cursor before posts are requested. Example: loadPage(3) with tagId 7
     * sets lastId to -1, skips requestTags, requests the excellent status, then calls
     * loadTopicPosts.
     */
    fun loadPage(pageMode: Int) {
        this.pageMode = pageMode

        if (pageMode in 1..3) {
            lastId = -1L

            // Topics are refetched only while no topic filter is set.
            if (tagId == -1L) {
                requestTags()
            }
            requestExcellentStatus()
        }

        requestPosts()
    }

    /**
     * Fallback for the owner's page when the all-posts response carries no post info. It shows
     * what saveCache last stored and resumes paging after its last post.
     */
    private fun loadCachedPosts() {
        val postInfo = UserHomeCache.getPostInfo()
        val postList = postInfo?.postList

        if (postList != null) {
            if (postList.isNotNullOrEmpty()) {
                adapter.isUseEmpty = false
                adapter.setList(postList)
                lastId = postList.last().id
            } else {
                showEmptyView()
            }
        } else {
            showEmptyView()
        }
    }

    private fun requestTags() {
        viewModel2.loadUserTopics(userId)
    }

    /**
     * Only the unfiltered path reports a homepage exposure event.
     */
    private fun requestPosts() {
        if (tagId == -1L) {
            SquareEvents.reportHomepageExposure(
                userId,
                javaClass.simpleName,
                pageParams?.id()
            )
            viewModel2.loadUserSquarePosts(buildRequestParams())
        } else {
            viewModel2.loadTopicPosts(buildRequestParams())
        }
    }

    /**
     * Clears the list and then shows the shared lazily built empty view.
     */
    private fun showEmptyView() {
        adapter.setList(null)
        adapter.setEmptyView(emptyView)
    }

    /**
     * Returns true only when both lists have the same size and every entry of userTopics is found
     * in newUserTopics by equals. Order and duplicates are not checked.
     */
    private fun isTopicListChanged(): Boolean {
        if (userTopics.size != newUserTopics.size) {
            return false
        }
        userTopics.forEach {
            if (!newUserTopics.contains(it)) {
                return false
            }
        }
        return true
    }

    protected open fun observeViewModel() {
        // Rebuilds userTopics on every emission. A null response clears it and leaves the header
        // as it was.
        viewModel2.topicListLiveData.observe(this) {
            userTopics.clear()
            if (it != null) {
                it.tagInfoDTOS?.let { list ->
                    userTopics.addAll(list)
                }
            }
            if (it != null) {
                val hasPool = it.hasPool
                var userTopicList = it.tagInfoDTOS

                // With hasPool set, an empty or null topic list becomes a new empty list, so the
                // header is still shown, holding only "全部".
                if (hasPool && (userTopicList == null || userTopicList.isEmpty())) {
                    userTopicList = ArrayList<UserTopic>()
                }

                if (userTopicList?.isNotNullOrEmpty() == true || hasPool) {
                    dataAction.enabled = true
                    // The copy is taken before "全部" is inserted. Example: a response of [A, B]
                    // gives the dialog a copy of [A, B], while the header binds [全部, A, B].
                    dataAction.userTopics = deepCopyTopics(userTopicList!!)

                    // This inserts into the response's own list object, and userTopics was filled
                    // earlier, so it does not contain this entry.
                    val all = UserTopic(-1, "全部", true, false)
                    userTopicList.add(0, all)
                    UserTopicList(userTopicList).apply {
                        isRefresh = true
                    }.also {
                        dataAction.topicItemClick = topicItemClick
                        userTopicHolder.onCreateViewHolder(dataAction)
                        userTopicHolder.onBindViewHolder(it, -1)
                        // Rebinding still happens on each emission. Only adding the header view is
                        // guarded.
                        if (!headerAdded) {
                            headerAdded = true
                            adapter.setHeaderView(
                                userTopicHolder.itemView,
                                adapter.headerLayoutCount
                            )
                        }
                    }
                }
            }
        }
        // A null topicList makes a first page show the empty view and makes an append report
        // failure. An empty postList ends load-more or shows the empty view.
        viewModel2.topicPostListLiveData.observe(this, Observer {
            val newCollectList = it?.topicList
            if (newCollectList == null) {
                if (pageMode in 1..3) {
                    showEmptyView()
                } else if (pageMode == 4) {
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@Observer
            }
            val postList = newCollectList.postList
            if (postList.isNullOrEmpty()) {
                if (pageMode == 4) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (pageMode in 1..3) {
                    showEmptyView()
                }
                return@Observer
            }
            if (pageMode in 1..3) {
                adapter.isUseEmpty = false
                adapter.setList(postList)
            } else {
                adapter.loadMoreModule?.loadMoreComplete()
                adapter.addData(postList)
            }
            // The last post's id becomes the cursor. Example: a page ending with id 900 makes the
            // next mode-4 request send lastId=900.
            lastId = postList[postList.size - 1].id
        })
        // Same flow as the topic observer, but a null response on a first page shows cached posts
        // only on the owner's page. For other users it leaves the list unchanged.
        viewModel2.allPostListLiveData.observe(this, Observer {
            val newCollectList = it?.homePagePostInfo
            if (newCollectList == null) {
                if (pageMode in 1..3 && UserSession.getCurrentUserIdEcpt() == userId) {
                    loadCachedPosts()
                } else if (pageMode == 4) {
                    adapter.loadMoreModule.loadMoreFail()
                }
                return@Observer
            }
            val postList = newCollectList.postList
            if (postList.isNullOrEmpty()) {
                if (pageMode == 4) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else if (pageMode in 1..3) {
                    showEmptyView()
                }
                return@Observer
            }

            if (pageMode in 1..3) {
                adapter.isUseEmpty = false
                adapter.setList(postList)
                // Taken only from first-page responses, so appending pages never changes it.
                earliestPostTime = newCollectList.earliestPostTime
                if (UserSession.getCurrentUserIdEcpt() == userId) {
                    saveCache(it)
                }
            } else {
                adapter.loadMoreModule?.loadMoreComplete()
                adapter.addData(postList)
            }
            lastId = postList[postList.size - 1].id
        })
    }

    /**
     * Waits for the main thread to be idle, then writes the cache on the IO scheduler, so the
     * write does not run on the main thread.
     */
    private fun saveCache(homePagePostModel: HomePagePostModel) {
        MainThreadHelper.runWhenIdle {
            LightExecutor.ioScheduler()
                .scheduleDirect {
                    cacheHomePagePost(homePagePostModel)
                }
        }
    }

    private fun cacheHomePagePost(homePagePostModel: HomePagePostModel) {
        UserHomeCache.savePostInfo(homePagePostModel.homePagePostInfo)
    }

    /**
     * Called from onDetach. Clears the adapter's listeners and takes the adapter off the EventBus.
     */
    protected open fun releaseAdapter() {
        adapter.setOnItemClickListener(null)
        adapter.loadMoreModule.setOnLoadMoreListener(null)
        EventBusHelper.unregister(adapter)
    }

    /**
     * Stores the result in the shared SquareStateHolder, or null on error. Both paths then refresh
     * the header's tip layout.
     */
    fun requestExcellentStatus() {
        PostApiService.getAddExcellentInfo(object : SimpleHttpCallback<GetAddExcellentBean?>() {
            override fun onNext(bean: GetAddExcellentBean?) {
                SquareStateHolder.addExcellentBean = bean
                updateTipLayout2()
            }

            override fun onError(code: Int, error: String) {
                super.onError(code, error)
                SquareStateHolder.addExcellentBean = null
                updateTipLayout2()
            }
        })
    }

    @Subscribe
    fun handleCoauthorEvent(event: CoauthorEvent) {
        val needPostId = event.postId
        // The return exits the whole handler at the first post with a matching id, so at most one
        // item is updated.
        adapter.data.forEachIndexed { index, it ->
            if ((it as? Post)?.id == needPostId) {
                (it as Post).coauthor = event.coauthor
                adapter.setData(index, it)
                return
            }
        }
    }

    @Subscribe
    open fun handleEvent(event: FollowEvent?) {
        updateTipLayout2()
    }

    /**
     * Replaces the first matching post with the event's Post object instead of copying fields into
     * it. A null post is ignored.
     */
    @Subscribe
    fun handlePostVisibleEvent(event: PostVisibleEvent) {
        val post = event.post ?: return
        adapter.data.forEachIndexed { index, it ->
            val item = (it as? Post)
            if (item?.id == post.id) {
                adapter.setData(index, post)
                return
            }
        }
    }

    /**
     * Reading userTopicHolder creates the holder if needed, and the cast requires the factory to
     * return a PostUserTopicHolder.
     */
    private fun updateTipLayout2() {
        userTopicHolder?.let {
            (it as PostUserTopicHolder).updateTipLayout()
        }
    }

    /**
     * Without arguments, userId stays null and homeSource stays 0.
     */
    protected open fun initParams() {
        arguments?.let {
            userId = it.getString(KEY_USER_ID)
            homeSource = it.getInt(KEY_USER_HOME_SOURCE, 0)
        }
    }

    /**
     * userId has to be read before initDataAction computes hasTopicLimit, and the observers have
     * to be attached before onResume triggers the first load.
     */
    override fun initView() {
        EventBusHelper.register(this)
        initParams()
        initDataAction()
        initRecyclerView()
        observeViewModel()
    }

    override fun onDetach() {
        super.onDetach()
        releaseAdapter()
    }

    /**
     * needRefresh makes only the first resume load page 1. Later resumes keep the current list.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            needRefresh = false
            loadPage(1)
        }
    }

    /**
     * Unregisters this fragment from EventBus here, while the adapter is unregistered later in
     * onDetach.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    /**
     * A LinkedHashMap keeps insertion order. Example: userId "u1", tagId 5, lastId 900 gives
     * {userIdEcpt=u1, tagId=5, lastId=900, firstVisitFlag=0, orderType=DESC}.
     */
    private fun buildRequestParams(): Map<String, Any> {
        val map: MutableMap<String, Any> = LinkedHashMap()
        if (userId != null) {
            map[KEY_USER_ID_ECPT] = userId!!
        }
        // Non-positive values, including the -1 defaults, are left out, so the request asks for an
        // unfiltered or first page.
        if (tagId > 0) {
            map[KEY_TAG_ID] = tagId
        }
        if (lastId > 0) {
            map[KEY_LAST_ID] = lastId
        }
        map[KEY_FIRST_VISIT_FLAG] = "0"
        map[KEY_ORDER_TYPE] = "DESC"
        return map
    }

    @Subscribe
    fun handleEvent(event: SquareBeanEvent) {
        val data: List<RingMultiItem?>? = adapter.data
        // nothing to update for a non-null data list
        if (data != null) {
            return
        }
    }

    @Subscribe
    fun handleEvent(message: CameraMessage?) {
        if (message != null) {
            when (message.action) {
                // Action 102 expects a Long post id in obj, and any other type is ignored. Actions
                // 101 and 205 reload page one in mode 3. Action 2003 replaces a matching post.
                102 -> {
                    val postId = message.obj as? Long
                    if (postId != null) {
                        removePost(postId)
                    }
                }

                101,
                205 -> loadPage(3)

                2003 -> {
                    val post = message.obj as? Post
                    if (post != null) {
                        adapter.data.forEachIndexed { index, it ->
                            if ((it as? Post)?.id == post.id) {
                                adapter.setData(index, post)
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies through Java serialization, so every UserTopic has to be serializable. Any exception
     * is logged and the method returns null.
     */
    private fun deepCopyTopics(userTopics: ArrayList<UserTopic>): ArrayList<UserTopic>? {
        try {
            val baos = ByteArrayOutputStream()
            val oos = ObjectOutputStream(baos)
            oos.writeObject(userTopics)
            val bais = ByteArrayInputStream(baos.toByteArray())
            val ois = ObjectInputStream(bais)
            return ois.readObject() as ArrayList<UserTopic>
        } catch (e: Exception) {
            SLogHolder.logger.e("User_Personal", "deepCopy :" + e.message)
        }
        return null
    }

    /**
     * Removes only the first post with a matching id, and shows the empty view once the adapter
     * reports zero items.
     */
    private fun removePost(postId: Long) {
        var needDelPost: RingMultiItem? = null
        for (item in adapter.data) {
            if ((item as? Post)?.id == postId) {
                needDelPost = item
                break
            }
        }
        needDelPost?.let { adapter.remove(it) }
        if (adapter.itemCount == 0) {
            showEmptyView()
        }
    }

    private fun convertDpToPx(paramInt: Int): Int {
        return DisplayUtils.dpToPx(paramInt.toFloat()).toInt()
    }

    companion object {
        /**
         * Uses the same string as KEY_USER_ID_ECPT. One key reads the fragment argument and the
         * other names the request parameter.
         */
        private const val KEY_USER_ID = "userIdEcpt"
        const val KEY_USER_ID_ECPT = "userIdEcpt"
        const val KEY_TAG_ID = "tagId"
        const val KEY_LAST_ID = "lastId"
        const val KEY_FIRST_VISIT_FLAG = "firstVisitFlag"
        const val KEY_ORDER_TYPE = "orderType"
        const val KEY_USER_HOME_SOURCE = "key_user_home_source"
    }
}
