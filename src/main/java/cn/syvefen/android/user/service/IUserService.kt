/*
 * Component service contract for user-related features that one module exposes to others. Some
 * methods act on Fragment instances, such as creating, resetting or handling clicks and back
 * presses for the me page. Others fetch data either as RxJava Observables wrapping HttpResult or
 * Mine, or through SimpleHttpCallback and IHttpCallback listeners. Callers only see these
 * signatures, so threading and error delivery depend on the implementation.
 */
package cn.syvefen.android.user.service

import androidx.fragment.app.Fragment
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.Feedback
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.UserSelectTags
import cn.cynevel.android.component.IComponentService
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable

interface IUserService : IComponentService {
    /**
     * me tab被点击
     * @param  fragment me主页的fragment
     */
    fun onMeTabClick(fragment: Fragment)
    /**
     * userId is nullable, so implementations must accept a missing id; the tags come back wrapped
     * in HttpResult rather than through a callback.
     */
    fun getTopics(userId: String?): Observable<HttpResult<UserSelectTags>>
    /**
     * Answers synchronously, unlike isMetaUserFragment, which reports through a callback.
     */
    fun isMetaMeFragment(): Boolean
    fun requestMetaMe()
    /**
     * Fragment is nullable here, unlike onMeTabClick, and an extra flag controls whether the sign
     * is shown.
     */
    fun onMeTabClicked(fragment: Fragment?, isShowSign: Boolean)
    /**
     * The answer arrives through the callback instead of a return value, so callers must not
     * expect it immediately.
     */
    fun isMetaUserFragment(id: String, callback: (Boolean) -> Unit)
    fun loadMeetingRedDotScene()
    fun goNielian(fragment: Fragment)
    /**
     * Takes the me fragment and returns a Boolean to the caller handling the back press.
     */
    fun onBackPressed(meFragment: Fragment): Boolean

    /**
     * 获取用户登录信息
     */
    fun getUserLogin(): Observable<Mine>

    /**
     * 获取MeFragment
     * @return me fragment
     */
    fun getMeFragment(): Fragment

    /**
     * 重置MeFragment
     */
    fun resetMeFragment(me: Fragment)

    /**
     * 会话列表
     */
    fun conversationList(callback: SimpleHttpCallback<MutableList<ChatUser?>?>)

    /**
     * 用户反馈
     */
    fun feedback(feedback: Feedback, callback: SimpleHttpCallback<Any?>)

    /**
     * 获取注册头像列表
     */
    fun getRegisterAvatars(callback: SimpleHttpCallback<RegisterAvatarList?>)

    /**
     * 获取修改个性签名的限制
     */
    fun getModifySignLimit(callback: SimpleHttpCallback<ModifySignLimitBean?>)

    /**
     * Takes no arguments and returns nothing, so any result stays inside the implementation.
     */
    fun chatWarning()

    /**
     * 获取屏蔽用户列表
     */
    fun listBlocks(
        getAllMarkInfoBean: MutableMap<String?, Any?>,
        callback: SimpleHttpCallback<BlockedUserList?>
    )

    /**
     * 搜索屏蔽用户列表
     * @param keyword
     * @param userId
     * @param blockCursor
     * @param callback
     */
    fun searchBlockedUserList(
        keyword: String, userId: String,
        blockCursor: String, callback: SimpleHttpCallback<BlackUserResult?>
    )

    /**
     * 检查回流用户
     */
    fun checkBackFlowUser()

    /**
     * 修改个性签名
     */
    fun modifySsrSignature(content: String, callback: SimpleHttpCallback<SsrSignResponse?>)

    /**
     * The birthday is passed as a raw String; the result comes back as an AgeCheck through the
     * callback.
     */
    fun checkAge(inputBirthDay: String, callback: SimpleHttpCallback<AgeCheck?>)

    /**
     * Uses IHttpCallback instead of SimpleHttpCallback, as updateUserInfo does.
     */
    fun updatePassword(
        oldPwd: String, newPwd: String,
        hCallback: IHttpCallback<Any>
    )

    /**
     * 修改用户基本信息
     */
    fun updateUserInfo(
        params: Map<String?, String?>,
        callback: IHttpCallback<UpdateResponse?>
    )
}
