/*
 * Shows a bottom sheet of the user's topics so that a post can be linked to more of them. The
 * caller passes in the topics, the post's existing tags or inner tags, the post and its id through
 * the setters before the view is created. onViewCreated then marks the topics the post already
 * has, builds a wrapping list and wires up the complete button. A tap toggles a topic's selected
 * flag. The complete button sends the selected ids to the server, updates the in-memory post on
 * success and closes the sheet, and every dismissal is passed on to dismissListener.
 */
package cn.syvefen.android.square.post.usertopic

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.lib.common.base.BaseBottomDialogFragment
import cn.syvefen.android.lib.common.view.TouchSlideLinearLayout
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.Tag
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.api.PostApiService
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import cn.syvefen.android.square.post.track.SquarePostEventUtilsV2
import cn.syvefen.android.square.publish.bean.InnerTag
import cn.syvefen.android.square.utils.SquareConfig
import cn.syvefen.lib.widget.toast.ToastPresenter

import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.ScopeProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class UserLinkedTopicDailog : BaseBottomDialogFragment() {
    //关闭dialog回调
    var dismissListener: DialogInterface.OnDismissListener? = null
    private lateinit var topicSelectLayout: RecyclerView
    private lateinit var selectAdapter: TopicDailogAdapter
    private var completeButton: TextView? = null//完成按钮
    /**
     * Shared with the list adapter: the selected and inTopics flags on these items are the whole
     * selection state, read later by updateCompleteButton and submitTopics.
     */
    private var userTopics: List<UserTopic>? = null//关联话题列表
    /**
     * Read only when SquareConfig.isCharFlagB is false, and matched to topics by name.
     */
    private var tags: ArrayList<Tag>? = null//已添加的话题
    private var innerTags: ArrayList<InnerTag>? = null//已添加的innerTag话题
    /**
     * Changed in place after a successful submit, so whoever holds this Post sees the new tags.
     */
    private var post: Post? = null
    /**
     * Sent as the target post of the request and written onto each built Tag and InnerTag; it
     * stays 0 unless setPostId is called.
     */
    private var postId: Long = 0
    private var pageParams: IPageParams = object : IPageParams {
        override fun params(): MutableMap<String, Any> = mutableMapOf()
        override fun id(): String = "HomePage_Main"
    }

    override fun initViews(view: View?) {
    }

    /**
     * When no dialog exists, the listener is called here with a null dialog, so listeners must
     * accept a null argument.
     */
    override fun dismiss() {
        super.dismiss()
        // When a dialog exists, the framework's onDismiss path reaches the listener instead, so
        // this null call only covers the case with no dialog.
        if (dialog == null) dismissListener?.onDismiss(null)
    }

    /**
     * Same as dismiss(): without a dialog, the listener receives null.
     */
    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        if (dialog == null) dismissListener?.onDismiss(null)
    }

    override fun getLayoutId(): Int {
        return R.layout.c_usr_linked_topic_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Style 0 is DialogFragment.STYLE_NORMAL, and the theme gives the transparent bottom-sheet
        // look.
        setStyle(0, R.style.HomeTransparentBottomSheetStyle)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.onDismiss(dialog)
    }

    override fun onStart() {
        super.onStart()
        // By onStart the dialog has a window, so these attributes take effect: the sheet is pinned
        // to the bottom, spans the full width and sizes to its content.
        val mDialog = dialog
        mDialog?.setCanceledOnTouchOutside(true)
        val window = mDialog?.window
        val lp = window?.attributes
        lp?.gravity = Gravity.BOTTOM
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.setAttributes(lp)
    }

    /**
     * 标记已添加过的话题
     */
    private fun syncSelectedTopics() {
        // The same flag that submitTopics uses to choose inner tags or tags decides which list
        // marks topics as already linked. Matching is by name only: an existing tag named "travel"
        // sets inTopics on every user topic named "travel".
        if (SquareConfig.isCharFlagB) {
            innerTags?.takeIf { it.size > 0 }?.run {
                forEach {
                    // With no user topics, the dialog closes; this branch runs once for each
                    // existing tag.
                    userTopics?.run {
                        forEach { userTopic ->
                            if (userTopic.tagName == it.name) {
                                userTopic.inTopics = true
                            }
                        }
                    } ?: dismissAllowingStateLoss()
                }
            }
        } else {
            tags?.takeIf { it.size > 0 }?.run {
                forEach {
                    userTopics?.run {
                        forEach { userTopic ->
                            if (userTopic.tagName == it.name) {
                                userTopic.inTopics = true
                            }
                        }
                    } ?: dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the adapter is created, so inTopics is already set when the items are first
        // bound.
        syncSelectedTopics()
        //下拉关闭
        val touchSlideLayout: TouchSlideLinearLayout = view.findViewById<View>(R.id.topic_dialog_rootlayout) as TouchSlideLinearLayout
        touchSlideLayout.setDialogFragment(this)
        topicSelectLayout = view.findViewById(R.id.topic_selected_layout)
        // Without topics there is nothing to show, so the dialog closes and setup stops before the
        // list or the button is touched.
        if (userTopics != null) {
            selectAdapter = TopicDailogAdapter(userTopics!!, object : TopicItemClick {
                override fun add() {
                }

                override fun listener(position: Int, userTopic: UserTopic) {
                    // A topic already linked to the post cannot be toggled; only a toast appears,
                    // but the button state is still refreshed.
                    if (userTopic.inTopics) {
                        ToastPresenter.showString("该瞬间已在此精选话题下")
                    } else {
                        // Flipping the flag on the shared UserTopic is what submitTopics later
                        // reads; only the tap that selects is tracked.
                        userTopic.selected = !userTopic.selected
                        if (userTopic.selected) {
                            SquarePostEventUtilsV2.trackHomePageSelectFeedTopics()
                        }
                        selectAdapter.notifyItemChanged(position)
                    }
                    updateCompleteButton()
                }
            }, "UserLinkedTopic")
        } else {
            dismissAllowingStateLoss()
            return
        }
        topicSelectLayout.layoutManager = flexboxLayoutManager
        topicSelectLayout.addItemDecoration(TopicItemDecoration())
        topicSelectLayout.adapter = selectAdapter
        completeButton = view.findViewById(R.id.topic_complete)
        updateCompleteButton()
        completeButton?.setOnClickListener {
            submitTopics()
        }
    }

    /**
     * Builds both a Tag and an InnerTag for each selected topic, because which kind is applied is
     * decided only after the request succeeds.
     */
    private fun submitTopics() {
        val tagIdList = mutableListOf<String>()
        val tags = mutableListOf<Tag>()
        val innerTags = mutableListOf<InnerTag>()
        var subfix = ""
        userTopics?.let { topics ->
            for (topic in topics) {
                if (topic.selected) {
                    tagIdList.add(topic.tagId.toString())
                    // The post's lists are created before the request so that the success branch
                    // can append to them; they stay created even if the request fails.
                    if (post?.tags == null) {
                        post?.tags = ArrayList<Tag>()
                    }
                    if (post?.innerTags == null) {
                        post?.innerTags = java.util.ArrayList<InnerTag>()
                    }
                    val tempTag = Tag()
                    tempTag.id = topic.tagId
                    tempTag.tagId = topic.tagId
                    tempTag.name = topic.tagName
                    tempTag.postId = postId
                    tags.add(tempTag)
                    val innerTag = InnerTag()
                    innerTag.id = topic.tagId
                    innerTag.name = topic.tagName
                    innerTag.postId = postId
                    innerTags.add(innerTag)
                    // Builds the markup that is appended to the post text: topics named a and b
                    // give " <innerTag>#a</innerTag> <innerTag>#b</innerTag>".
                    subfix += " <innerTag>#${topic.tagName}</innerTag>"
                }
            }
        }
        // With nothing selected, no request is sent and the dialog stays open.
        if (tagIdList.isEmpty()) {
            return
        }
        SquarePostEventUtilsV2.trackHomePageCompleteFeedTopics()
        // The request runs on the IO scheduler and the result is handled on the main thread. The
        // UNBOUND scope does not tie the subscription to the fragment, so context may be null by
        // then and is checked before use.
        PostApiService.postToTopics(postId, tagIdList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(AutoDispose.autoDisposable(ScopeProvider.UNBOUND))
            .subscribe({ result ->
                if (result.success()) {
                    // Under the flag, topics are added as inner tags and also written into the
                    // content as markup; otherwise they are added only as plain tags.
                    if (SquareConfig.isCharFlagB) {
                        post?.innerTags?.addAll(innerTags)
                        post?.content = "${post?.content}$subfix"
                    } else {
                        post?.tags?.addAll(tags)
                    }
                    context?.let { ToastPresenter.showString(it.getString(R.string.topic_add_success)) }
                } else {
                    ToastPresenter.showString(result.msg)
                }
                dismissAllowingStateLoss()
            }, {
                // A network error only shows a toast and leaves the dialog open.
                context?.let { ToastPresenter.showString(it.getString(R.string.network_error)) }

            })
    }

    /**
     * Clears the flags on the passed objects themselves, so a reused list starts with nothing
     * selected; syncSelectedTopics marks the linked topics again later.
     */
    fun setUserTopics(topics: List<UserTopic>?) {
        var topics: List<UserTopic>? = topics
        if (topics != null) {
            for (topic in topics) {
                topic.selected = false
                topic.inTopics = false
            }
        }
        userTopics = topics
    }

    fun setTags(tags: ArrayList<Tag>?) {
        this.tags = tags
    }

    fun setInnerTags(innerTags: ArrayList<InnerTag>?) {
        this.innerTags = innerTags
    }

    fun setPost(post: Post?) {
        this.post = post
    }

    fun setPostId(postId: Long) {
        this.postId = postId
    }

    private fun updateCompleteButton() {
        // True as soon as any topic is selected; a null topic list counts as nothing selected.
        val haveSelected = userTopics?.map { it.selected }?.any { it } ?: false
        completeButton?.isSelected = haveSelected
        val colorId = if (haveSelected) {
            R.color.color_s_00
        } else {
            R.color.color_s_19
        }
        completeButton?.setTextColor(resources.getColor(colorId))
    }

    private val flexboxLayoutManager: FlexboxLayoutManager by lazy {
        val layoutManger = FlexboxLayoutManager(activity)
        layoutManger.flexDirection = FlexDirection.ROW// 主轴为水平方向，子元素按照从左到右的顺序排布
        layoutManger.flexWrap = FlexWrap.WRAP// 按正常方向换行
        layoutManger.justifyContent = JustifyContent.FLEX_START// 子元素在主轴上从靠左端排布
        layoutManger.alignItems = AlignItems.STRETCH// 子元素在交叉轴上拉伸填满
        layoutManger
    }

}
