/*
 * Shows a user's home square list with a header view from a routed UserHomeService. Host code
 * passes the user, follow counts, meet popup info, a Lottie view and page params through the
 * fragment, which forwards each non-null value to the header service. initView puts the header's
 * content view at header index 0 and attaches any scroll listener set beforehand. onDestroyView
 * removes all headers, so a recreated view adds the header again.
 */
package cn.syvefen.android.component.square.post

import android.os.Bundle
import androidx.recyclerview.widget.RecyclerView
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount
import cn.syvefen.android.lib.analyticsV2.IPageParams
import cn.cynevel.android.component.SoulRouter
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.component.componentlib.service.user.bean.User

/**
 * 用户个人首页广场
 */
class UserMeSquareFragment : BaseUserSquareFragment(), IHomeRecyclerView {
    /**
     * The service is resolved on first access and reused after that; if the router returns none,
     * every forwarding call does nothing.
     */
    private val userHomeServiceLazy = lazy {
        SoulRouter.instance().service(UserHomeService::class.java)?.userHomeHeader()
    }
    private val userHomeHeaderService: UserHomeHeaderService?
        get() = userHomeServiceLazy.value

    private var scrollListener: RecyclerView.OnScrollListener? = null
    fun showGuideSetFollowLayout() {
        userHomeHeaderService?.setGuideSetFollowLayoutVisibility()
    }
    fun bindLikeMeCallbackView(lottieAnimationView: LottieAnimationView?) {
        if (lottieAnimationView != null) {
            userHomeHeaderService?.setLikeMeCallbackView(lottieAnimationView)
        }
    }
    fun bindMeetPopInfo(meetPopInfo: MeetPopInfo?) {
        if (meetPopInfo != null) {
            userHomeHeaderService?.setMeetPopInfo(meetPopInfo)
        }
    }

    // 滚动监听外部设置接口
    fun setScrollListener(listener: RecyclerView.OnScrollListener?) {
        // Read only in initView, so a listener set after the view is built is not attached.
        scrollListener = listener
    }

    /**
     * Null until the binding is initialized, so callers must expect no list before the view
     * exists.
     */
    override val currentRecyclerView: RecyclerView?
        get() = if (isBindingInitialized()) binding.recyclerView else null

    fun setPageParams2(pageParams: IPageParams?) {
        this.pageParams = pageParams
        // A null argument still clears this.pageParams, but the header service and dataAction keep
        // their earlier params.
        pageParams?.let {
            userHomeHeaderService?.setPageParams(it)
            dataAction.pageParams = it
        }
    }

    fun bindUser(user: User, source: Int) {
        userHomeHeaderService?.setAuthSchool(user)
        userHomeHeaderService?.setUser(user, source)
    }

    companion object {
        fun createFragment(source: Int, userIdEcpt: String?): UserMeSquareFragment {
            val fragment = UserMeSquareFragment()
            val bundle = Bundle()
            bundle.putString("userIdEcpt", userIdEcpt)
            bundle.putInt("key_user_home_source", source)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView() {
        super.initView()
        // 添加头部视图
        userHomeHeaderService?.getContentView()?.let {
            adapter.setHeaderView(it, 0)
        }
        //滚动监听
        scrollListener?.let {
            binding.recyclerView.addOnScrollListener(it)
        }
    }
    fun bindUserFollowCount(data: UserFollowCount?){
        if (data!=null){
            userHomeHeaderService?.setUserFollowData(data)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter.removeAllHeaderView()
    }
}
