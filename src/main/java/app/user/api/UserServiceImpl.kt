/*
 * Router-registered implementation of IUserService. Most methods forward their arguments and
 * callbacks unchanged to UserApiHelper or an IUserApi service. Its own logic routes returning
 * users to a welcome page, caches chat warning words as JSON, and passes tab events to the current
 * profile fragment.
 */
package app.user.api

import android.content.Context
import androidx.fragment.app.Fragment
import task.NamedTask
import app.homeprofile.FeatureFlags
import app.homeprofile.MeetingSceneReporter
import app.profile.UserSession
import web.UrlBuilder
import cn.syvefen.android.client.component.middle.platform.bean.AgeCheck
import cn.syvefen.android.client.component.middle.platform.bean.BlackUserResult
import cn.syvefen.android.client.component.middle.platform.bean.BlockedUserList
import cn.syvefen.android.client.component.middle.platform.bean.ChatUser
import cn.syvefen.android.client.component.middle.platform.bean.Feedback
import cn.syvefen.android.client.component.middle.platform.bean.ModifySignLimitBean
import cn.syvefen.android.client.component.middle.platform.bean.RegisterAvatarList
import cn.syvefen.android.client.component.middle.platform.bean.SsrSignResponse
import cn.syvefen.android.client.component.middle.platform.bean.UpdateResponse
import cn.syvefen.android.client.component.middle.platform.cons.h5.Const
import cn.syvefen.android.client.component.middle.platform.model.api.user.Mine
import cn.syvefen.android.client.component.middle.platform.utils.DeviceUtils
import cn.syvefen.android.component.home.api.user.user.IUserApi
import cn.syvefen.android.component.chat.bean.ChatWarning
import cn.syvefen.android.component.home.me.MeFragment
import cn.syvefen.android.lib.common.api.ApiConstants
import cn.syvefen.android.lib.common.utils.mmkv.SKV
import cn.syvefen.android.net.HttpResult
import cn.syvefen.android.square.post.bean.UserSelectTags
import cn.syvefen.android.user.api.bean.CheckBackFlowBean
import cn.syvefen.android.user.service.IMeService
import cn.syvefen.android.user.service.IUserService
import cn.syvefen.lib.executors.LightExecutor
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router
import com.google.gson.Gson
import com.walid.rxretrofit.interfaces.IHttpCallback
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import io.reactivex.Observable
import app.util2.CollectionUtils2
import app.util2.SharedPrefs

@Router(path = "/service/UserService")
class UserServiceImpl : IUserService {
    /**
     * Opens the H5 regression page with a cover viewport, then stores a per-user flag whose key is
     * the encrypted current user id followed by a fixed suffix.
     */
    private fun openRegressionPage() {
        val args = HashMap<String, String>()
        args["viewport"] = "cover"
        SoulRouter.instance().build("/H5/H5Activity")
                .withString("url", UrlBuilder.build(Const.appBaseUrl + "/activity/#/regressionV2", args))
                .navigate()
        SKV.single().putBoolean(UserSession.getCurrentUserIdEcpt() + "isFlowBackUserAndJumpToPlanet", true)
    }

    /**
     * Moves chat warning processing off the callback thread onto the IO executor.
     */
    class ChatWarningCallback : SimpleHttpCallback<List<out ChatWarning>?>() {
        override fun onNext(chatWarnings: List<out ChatWarning>?) {
            LightExecutor.executeIo(ChatWarningTask(chatWarnings))
        }

        /**
         * Builds a map from chat word to warning text and stores it as JSON under warnings. For
         * duplicate words the last entry wins. A null or empty list leaves the previously stored
         * value untouched.
         */
        private class ChatWarningTask(private val chatWarnings: List<ChatWarning>?) : NamedTask("chatWarn") {
            override fun execute() {
                if (!CollectionUtils2.isEmpty(chatWarnings)) {
                    val warnings = HashMap<String, String>()
                    for (chatWarning in chatWarnings!!) {
                        val chatWord = chatWarning.chatWord
                        val warnContent = chatWarning.warnContent
                        warnings[chatWord] = warnContent
                    }
                    SharedPrefs.putString("warnings", Gson().toJson(warnings))
                }
            }
        }
    }

    /**
     * Needs no setup, so the context is ignored.
     */
    override fun init(context : Context?){}

    override fun chatWarning() {
        UserApiHelper.fetchChatWarnings(ChatWarningCallback())
    }

    override fun checkAge(birthday: String, simpleHttpCallback: SimpleHttpCallback<AgeCheck?>) {
        UserApiHelper.checkAge2(birthday, simpleHttpCallback)
    }

    /**
     * Navigates only when the response is non-null and returnUser is true. The feature flag
     * chooses between the H5 regression page and the native back-flow activity.
     */
    override fun checkBackFlowUser() {
        UserApiHelper.checkBackFlow(object : SimpleHttpCallback<CheckBackFlowBean?>() {
            override fun onNext(backFlowBean: CheckBackFlowBean?) {
                if (backFlowBean != null && backFlowBean.returnUser) {
                    if (FeatureFlags.isH5BackFlowEnabled()) {
                        openRegressionPage()
                    } else {
                        SoulRouter.instance().build("/square/BackFlowActivity").navigate()
                    }
                }
            }

            // Errors only go to the base callback handling; no page is opened.
            override fun onError(code: Int, message: String) {
                super.onError(code, message)
            }
        })
    }

    override fun conversationList(simpleHttpCallback: SimpleHttpCallback<MutableList<ChatUser?>?>) {
        UserApiHelper.fetchConversationList(simpleHttpCallback)
    }

    override fun feedback(feedback: Feedback, callback: SimpleHttpCallback<Any?>) {
        UserApiHelper.submitFeedback(feedback, callback)
    }

    override fun getMeFragment(): Fragment {
        // Resolves the fragment through the router; the cast fails if the route yields anything
        // other than a Fragment.
        return SoulRouter.instance().build("/user/MeFragment").navigate() as Fragment
    }

    override fun getModifySignLimit(simpleHttpCallback: SimpleHttpCallback<ModifySignLimitBean?>) {
        UserApiHelper.fetchModifySignLimit(simpleHttpCallback)
    }

    override fun getRegisterAvatars(simpleHttpCallback: SimpleHttpCallback<RegisterAvatarList?>) {
        UserApiHelper.fetchRegisterAvatars(simpleHttpCallback)
    }

    /**
     * Uses the NEW_APIA endpoint group; a null userId is passed through as is.
     */
    override fun getTopics(userId: String?): Observable<HttpResult<UserSelectTags>> {
        return ApiConstants.NEW_APIA.service(IUserApi::class.java)
                .getUserTopics(userId)
    }

    override fun getUserLogin(): Observable<Mine> {
        // Sends the device SDK info with the login request and maps each HttpResult to its data
        // payload.
        val deviceInfo = DeviceUtils.getSdkInfo()
        return ApiConstants.USER.service(IUserApi::class.java).getUserLogin(deviceInfo)
                .map { t -> t.data }
    }

    /**
     * Only MeFragment supports the avatar maker; other fragments are ignored.
     */
    override fun goNielian(meFragment: Fragment) {
        if (meFragment is MeFragment) {
            meFragment.openAvatarMaker(null)
        }
    }

    override fun isMetaMeFragment(): Boolean {
        return false
    }

    override fun isMetaUserFragment(userIdEcpt: String, callback: (Boolean) -> Unit) {
    }

    /**
     * The filter map goes to UserApiHelper unchanged.
     */
    override fun listBlocks(map: MutableMap<String?, Any?>, callback: SimpleHttpCallback<BlockedUserList?>) {
        UserApiHelper.listBlockedUsers(map, callback)
    }

    override fun loadMeetingRedDotScene() {
        MeetingSceneReporter.handleMeetingRedDot()
    }

    override fun modifySsrSignature(signature: String, simpleHttpCallback: SimpleHttpCallback<SsrSignResponse?>) {
        UserApiHelper.modifySsrSignature2(signature, simpleHttpCallback)
    }

    override fun onBackPressed(meFragment: Fragment): Boolean {
        return false
    }

    /**
     * Only a MeFragment is refreshed; other fragment types are ignored.
     */
    override fun onMeTabClick(meFragment: Fragment) {
        if (meFragment is MeFragment) {
            meFragment.refreshAll()
        }
    }

    /**
     * Delegates to fragments implementing IMeService; a null fragment or any other type is
     * ignored.
     */
    override fun onMeTabClicked(fragment: Fragment?, showMetaTips: Boolean) {
        if (fragment is IMeService) {
            (fragment as IMeService).onMeTabClicked(showMetaTips)
        }
    }

    override fun requestMetaMe(){
    }

    override fun resetMeFragment(meFragment: Fragment){
    }

    override fun searchBlockedUserList(type: String, keyWord: String, id: String, callback: SimpleHttpCallback<BlackUserResult?>) {
        UserApiHelper.searchBlockedUsers(type, keyWord, id, callback)
    }

    /**
     * onePwd is sent under password and twoPwd under newPassword.
     */
    override fun updatePassword(onePwd: String, twoPwd: String, iHttpCallback: IHttpCallback<Any>) {
        val params: MutableMap<String, String?> = HashMap(3)
        params["password"] = onePwd
        params["newPassword"] = twoPwd
        UserApiHelper.updatePassword3(params, iHttpCallback)
    }

    /**
     * The map goes to the update call unchanged, with null keys or values included.
     */
    override fun updateUserInfo(map: Map<String?, String?>, iHttpCallback: IHttpCallback<UpdateResponse?>) {
        UserApiHelper.updateUserInfo3(map, iHttpCallback)
    }
}
