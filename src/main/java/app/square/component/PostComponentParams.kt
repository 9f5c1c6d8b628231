/*
 * Mutable holder for the settings and callbacks that post components read, plus three lookups
 * keyed on the page id from pageParams. Each lookup returns an empty string when pageParams is
 * null or its id is not listed. The topicName getter never returns null, reading "" instead.
 * Assigning userTopics clears inTopics on every topic passed in before storing the list.
 */
package app.square.component

import android.content.DialogInterface
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.syvefen.android.square.bean.PageFrom
import cn.syvefen.android.square.component.OnItemPartClickListener
import cn.syvefen.android.square.component.TopicItemClick
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.post.bean.UserTopic
import kotlin.jvm.functions.Function1

class PostComponentParams {

    // fragment管理器
    var fragmentManager: FragmentManager? = null

    // 话题名称
    var topicName: String? = ""
        get() = field ?: ""

    // 页面参数
    var pageParams: IPageParams? = null

    // item 点击处理
    var itemPartClickListener: OnItemPartClickListener? = null

    // 是否允许操作
    var enabled: Boolean = false

    // 话题是否有限制
    var hasTopicLimit: Boolean = false

    // 是否显示话题
    var showTopic: Boolean = false
        private set

    // 页面来源
    var pageFrom: PageFrom = PageFrom.NONE

    // 生命周期
    var lifecycle: Lifecycle? = null

    /**
     * 用户话题列表
     * 设置时会将传入话题的 inTopics 属性重置为 false
     */
    var userTopics: List<UserTopic>? = null
        set(value) {
            // 重置传入话题的 inTopics 标记
            value?.forEach { it.inTopics = false }
            // The reset changes the caller's topic objects themselves, and assigning null skips it
            // and simply stores null.
            field = value
        }

    /** 关闭对话框的监听器 */
    var dismissListener: DialogInterface.OnDismissListener? = null

    // 主题项点击回调（处理话题点击事件）
    var topicItemClick: TopicItemClick? = null

    // post 回调
    var postCallback: Function1<Post, Unit>? = null

    // 点击监听
    var clickListener: View.OnClickListener? = null

    var sourcePage: String? = null


    /**
     * 获取帖子详情页面 ID
     * 根据页面参数返回对应的详情页面标识
     */
    fun getPostDetailPageId(): String {
        // For example, page id "HomePage_TAMain" yields "HomeTAMain_PostDetail", while a null
        // pageParams makes the subject null, which matches no branch and gives "".
        return when (pageParams?.id()) {
            "SoulmateSpace_Main" -> "SoulmateSpace_PostDetail"
            "HomePage_Main" -> "HomePage_PostDetail"
            "HomePage_TAMain" -> "HomeTAMain_PostDetail"
            else -> ""
        }
    }

    /**
     * 获取来源页面名称
     * 根据页面参数返回对应的来源页面标识
     */
    fun getFromPageName(): String {
        val pageId = pageParams?.id()
        val fromPageName = pageId ?: ""

        // "SoulmateSpace_Main" returns the pageFrom enum name ("NONE" by default),
        // "HomePage_TAMain" returns topicName, whose getter already turns null into "", and
        // "HomePage_Main" deliberately returns "".
        return when (fromPageName) {
            "SoulmateSpace_Main" -> pageFrom?.name ?: ""
            "HomePage_Main" -> ""
            "HomePage_TAMain" -> topicName ?: ""
            else -> ""
        }
    }

    /**
     * 获取来源页面标签
     * 根据页面参数返回对应的来源标签
     */
    fun getSourceTag(): String {
        // Both home-page ids share the "homePageSelf" tag.
        return when (pageParams?.id()) {
            "SoulmateSpace_Main" -> "squareRecommend"
            "HomePage_Main",
            "HomePage_TAMain" -> "homePageSelf"
            else -> ""
        }
    }

}
