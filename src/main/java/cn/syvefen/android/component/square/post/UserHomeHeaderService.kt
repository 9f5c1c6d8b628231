/*
 * Contract for the profile header view. Callers push user, follow, meet-pop, school and page data
 * into it, then take its root view from getContentView.
 */
package cn.syvefen.android.component.square.post

import android.view.View
import cn.syvefen.android.client.component.middle.platform.bean.MeetPopInfo
import cn.syvefen.android.component.home.api.user.user.bean.UserFollowCount
import cn.syvefen.android.component.home.user.UserHomeParams
import cn.syvefen.android.lib.analyticsV2.IPageParams
import com.airbnb.lottie.LottieAnimationView
import com.quarolor.component.componentlib.service.user.bean.User

/**
 * isGuideSetFollowVisible and getContentView are the only queries; every other method pushes state
 * into the header.
 */
interface UserHomeHeaderService {
    fun setUserHomeParams(userParams: UserHomeParams)
    fun setUserFollowData(data: UserFollowCount)
    fun setMeetPopInfo(info: MeetPopInfo)
    fun isGuideSetFollowVisible(): Boolean
    fun setGuideSetFollowLayoutVisibility()
    fun setLikeMeCallbackView(view:LottieAnimationView)
    fun setAuthSchool(user: User)
    fun setPageParams(iPageParams: IPageParams)
    fun setUser(user: User, friendShipType: Int)
    fun getContentView(): View
    fun loadHideContent(value: String)

}
