/*
 * Implements the web-service contract registered under a router path, linking web pages running
 * the JS bridge to native features. initJsBridge must run before pages call the bridge, since
 * modules are reachable only once registered. The handle and callback methods deliver native
 * results to JS callbacks that EventModule keeps in static fields, and most of them clear the
 * field after one use. The remaining methods parse or build URLs for H5 games and start them
 * through H5GameHelper, the mini-program manager or a service intent.
 */
package app.h5

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import cn.melvono.lib.ring_interface.h5.IWebService
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonViewManager
import cn.syvefen.android.component.square.widget.ActivityCardViewFactory
import cn.syvefen.android.h5.H5GameService
import cn.syvefen.android.h5.R
import cn.syvefen.android.h5.module.AnotherEventModule
import cn.syvefen.android.h5.module.AppModule
import cn.syvefen.android.h5.module.AudioModule
import cn.syvefen.android.h5.module.DeviceModule
import cn.syvefen.android.h5.module.EventModule
import cn.syvefen.android.h5.module.GameModule
import cn.syvefen.android.h5.module.MediaModule
import cn.syvefen.android.h5.module.NetworkModule
import cn.syvefen.android.h5.module.PageModule
import cn.syvefen.android.h5.module.RouterModule
import cn.syvefen.android.h5.module.ShareModule
import cn.syvefen.android.h5.module.UserModule
import cn.syvefen.android.h5.module.helper.GameInviteHelper
import cn.syvefen.android.h5.utils.AvatarUtil
import cn.syvefen.android.lib.common.utils.env.ApiEnv
import cn.syvefen.android.miniprogram.SMPManager
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.android.component.annotation.Router

import com.walid.jsbridge.factory.JSCallData

import app.chatroom.view.GameShareViewFactory
import app.game.config.DefaultGameConfig
import app.game.config.ElectronicPetGameConfig
import app.game.config.GameConfig
import app.h5.bridge.H5GameHelper
import app.http.TimeDiffStore
import app.im3.JsonUtils
import app.profile.UserSession

import web.UrlBuilder

import io.reactivex.Observable

import org.json.JSONException
import org.json.JSONObject

import app.jsbridge.ModuleRegistry

@Router(path = "/service/IWebService")
class H5WebServiceImpl : IWebService {
    override fun initJsBridge() {
        ModuleRegistry.register(NetworkModule())
        ModuleRegistry.register(ShareModule())
        ModuleRegistry.register(EventModule())
        ModuleRegistry.register(PageModule())
        ModuleRegistry.register(UserModule())
        ModuleRegistry.register(GameModule())
        ModuleRegistry.register(MediaModule())
        ModuleRegistry.register(AppModule())
        ModuleRegistry.register(RouterModule())
        ModuleRegistry.register(DeviceModule())
        ModuleRegistry.register(AudioModule())
        ModuleRegistry.register(AnotherEventModule())
    }

    /**
     * Left empty; setup happens in initJsBridge and initGameCardModule instead.
     */
    override fun init(context: Context?) {

    }

    /**
     * With a pending cartoon callback, the results go back to the page as JSON with code 0;
     * without one, a new web page opens carrying the same values as query parameters.
     */
    override fun handleCartoonUrl(imageId: Long, originImageUrl: String, cartoonImageUrl: String, mateCartoonImageUrl: String, gender: String) {
        if (EventModule.cartoonFunction != null) {
            try {
                val json = JSONObject()
                json.put("originImageUrl", originImageUrl)
                json.put("cartoonImageUrl", cartoonImageUrl)
                json.put("gender", gender)
                // The mate URL key is added only when non-empty, so the page sees the key missing
                // rather than blank.
                if (!TextUtils.isEmpty(mateCartoonImageUrl)) {
                    json.put("mateCartoonImageUrl", mateCartoonImageUrl)
                }
                EventModule.cartoonFunction.onCallBack(JSCallData(0, "ok", json.toString()))
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                // Runs even when building the JSON throws, so a pending callback fires at most
                // once, and the next call takes the page-opening branch.
                EventModule.cartoonFunction = null
            }
        } else {
            // Each string value is URI-encoded but imageId is appended raw; an empty mate URL
            // still produces an empty parameter.
            SoulRouter.instance()
                    .build("/H5/H5Activity")
                    .withString("url", "https://app.example/webview/#/cartoon?id=" + imageId + "&originImageUrl=" + Uri.encode(originImageUrl) + "&cartoonImageUrl=" + Uri.encode(cartoonImageUrl) + "&mateCartoonImageUrl=" + Uri.encode(mateCartoonImageUrl) + "&gender=" + Uri.encode(gender))
                    .navigate()
        }
    }

    /**
     * Returns gameId only when both parameters exist and h5Game matches the fixed value, e.g.
     * query "h5Game=6400001&gameId=42" gives "42" while "h5Game=1&gameId=42" gives null.
     */
    override fun drawGameIdOfUrl(url: String?): String? {
        if (url.isNullOrBlank()) return null

        val uri = Uri.parse(url)
        // Checked first because queryParameterNames throws UnsupportedOperationException on
        // non-hierarchical URIs.
        if (uri.isOpaque) return null

        val names = uri.queryParameterNames
        if (names == null || names.isEmpty()) return null

        if (!names.contains("h5Game") || !names.contains("gameId")) return null

        // Values come back decoded; a gameId given without a value is returned as an empty string.
        val h5GameValue = uri.getQueryParameter("h5Game") ?: return null
        val gameIdValue = uri.getQueryParameter("gameId") ?: return null

        if (h5GameValue != "6400001") return null

        return gameIdValue
    }

    override fun handleIsInWolfGame(context: Context?) {
        H5GameHelper.registerAndCheckWolfRoom(context)
    }

    override fun handleGameInvite(ids: List<String>) {
        GameInviteHelper.notifyUserIds(ids)
    }

    /**
     * 初始化 卡片扩展工厂
     */
    override fun initGameCardModule() {
        // The game share and activity card views are registered under keys 3 and 4.
        CommonViewManager.instance.registerFactory(3, GameShareViewFactory())
        CommonViewManager.instance.registerFactory(4, ActivityCardViewFactory())
    }

    override fun setAvatarSource(source: Int) {
        // A global setting, so it changes every later AvatarUtil use, not just this caller's.
        AvatarUtil.mode = source
    }

    /**
     * A pId of "-100" reports code -1 and any other non-empty pId reports code 0.
     */
    override fun handlePublishResult(pId: String) {
        if (EventModule.firstPublishFunction != null && !TextUtils.isEmpty(pId)) {
            val json = JSONObject()
            try {
                json.put("pId", pId)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            if ("-100" == pId) {
                EventModule.firstPublishFunction.onCallBack(JSCallData(-1, "发布失败", json.toString()))
            } else {
                EventModule.firstPublishFunction.onCallBack(JSCallData(0, "ok", json.toString()))
            }
        }
        // Cleared on every path, so an empty pId drops a pending callback without ever invoking
        // it.
        EventModule.firstPublishFunction = null
    }

    override fun callbackTuyaH5(callKey: Int, url: String): Boolean {
        // Returns false when no callback is stored under the key; the entry stays in place until
        // recycleTuyaCallback removes it, so it can fire more than once.
        val back = EventModule.tuyaCallbackSparse.get(callKey) ?: return false
        back.onCallBack(JSCallData(1, "成功", url))
        return true
    }

    override fun recycleTuyaCallback(imageId: Int) {
        EventModule.tuyaCallbackSparse.remove(imageId)
    }

    override fun handlePublishing() {
        // The event is sent once, then the reference is dropped so later calls do nothing.
        if (EventModule.firstPublishWebView != null) {
            EventModule.firstPublishWebView.dispatch("action_event_postPublishing", "0", null)
            EventModule.firstPublishWebView = null
        }
    }

    override fun gameName(gameId: String): String {
        // Two ids share the name "pet"; any unknown id yields an empty string.
        return when (gameId) {
            "1000001" -> "wpk"
            "1000002" -> "pet"
            "1000003" -> "pet"
            else -> ""
        }
    }

    override fun createQuery(targetUidEcpt: String?, url: String?): String? {
        // A null url falls back to a default base, and the encrypted uid is added only when
        // non-null.
        val newUrl = UrlBuilder.build(
            url ?: "https://pet.example/",
            targetUidEcpt?.let { mapOf("targetUidEcpt" to it) }
        )
        // Only the query component of the built URL is returned, or null when the builder gives
        // nothing.
        return if (newUrl.isNullOrBlank()) null
        else Uri.parse(newUrl).query
    }

    override fun prepareH5Game(context: Context?, gameId: String, gameName: String): Observable<Boolean> {
        return H5GameHelper.checkGameCanOpen(context, null, GameConfig.create(gameId, gameName))
    }

    override fun launchH5Game(context: Context?, gameId: String, gameName: String, gameParams: String?, gameConfig: String?) {
        // A blank name only shows a toast, so even the known ids launch nothing.
        if (gameName.isNotBlank()) {
            when (gameId) {
                "1000001" -> {
                    val params = HashMap<String, String>()
                    params["fullScreen"] = "true"
                    params["source"] = "3"
                    params["loveshield"] = "1"
                    // The local clock corrected by the stored server time difference.
                    params["ts"] = "${System.currentTimeMillis() - TimeDiffStore.getTimeDiff()}"
                    // the mini program type depends on the API environment
                    val env = when (ApiEnv.getEnv()) {
                        1, 3 -> 128
                        else -> 129
                    }
                    // Entries from gameParams are written after the fixed keys, so they override
                    // them on collision; if parsing throws, only the four fixed entries are sent.
                    try {
                        val gameParamMap = JsonUtils.toHashMap(gameParams)
                        for ((key, value) in gameParamMap) {
                            params[key] = value
                        }
                    } catch (e: Exception) {
                        // unreadable game params are skipped
                    }
                    SMPManager.getInstance().loadMiniProgram(UserSession.getCurrentUserId(), env, null, params)
                }
                "1000002" -> {
                    // The pet and default configs are built from the gameConfig string, not from
                    // the id or name.
                    H5GameHelper.openGame(context, gameParams, ElectronicPetGameConfig.create(gameConfig))
                }
                "1000003" -> {
                    H5GameHelper.openGame(context, gameParams, DefaultGameConfig.create(gameConfig))
                }
                else -> {
                    // Unknown ids use the same GameConfig.create path as prepareH5Game.
                    H5GameHelper.openGame(context, gameParams, GameConfig.create(gameId, gameName))
                }
            }
        } else {
            ToastPresenter.showStringRes(R.string.c_h5_invalid_game_name)
        }
    }

    override fun createH5GameIntent(context: Context?, gameId: String, params: String?, query: String?): Intent {
        val intent = Intent(context, H5GameService::class.java)
        // The service has to read the same extra keys, including the singular "param".
        intent.putExtra("gameId", gameId)
        intent.putExtra("param", params)
        intent.putExtra("query", query)
        return intent
    }

}
