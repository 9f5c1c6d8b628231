/*
 * Turns taps on push notifications into navigation inside the app. createClickPendingIntent wraps
 * the real target Intent under the "realIntent" extra, and handleClickNotice later unwraps that
 * extra and routes by its extras. Pushes carrying a serialized PushDetailEntity go through
 * switchUserBeforeJump instead. It records a tracking event, switches the signed-in account when
 * the push targets another one, and then schedules openTarget through postJump. handleClickNotice
 * and handlePushDetail set NotifierClickReceiver.clickHandled from whether the app is in the
 * background; handleSubUserClick leaves it alone.
 */
package cn.syvefen.android.client.component.middle.platform.utils.push

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import cn.melvono.lib.ring_interface.account.IAccountService
import cn.melvono.lib.ring_interface.welnelor.IWelneLorService
import cn.syvefen.android.client.component.middle.platform.model.api.user.push.PushDetailEntity
import cn.syvefen.android.client.component.middle.platform.push.NotifierClickActivity
import cn.syvefen.android.client.component.middle.platform.receiver.NotifierClickReceiver
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtils
import cn.syvefen.android.client.component.middle.platform.utils.track.AppEventUtilsV2
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import cn.cynevel.insight.log.core.SLogHolder
import permission.ArrayUtils
import app.compat.PendingIntentFlags
import app.context.AppHolder
import app.im3.JsonUtils
import app.util2.AppLaunchHelper
import app.profile.UserSession
import app.chat.push.PushNotifier
import java.util.HashMap

object NotifierClickUtils {

    @JvmStatic
    fun createClickPendingIntent(context: Context?, requestCode: Int, realIntent: Intent?): PendingIntent? {
        val pendingIntent : PendingIntent?
        if (ArrayUtils.canStartActivity(AppHolder.getContext())) {
            // canStartActivity picks the route: an activity PendingIntent when it returns true,
            // otherwise a broadcast tagged with action_notification_clicked. Both paths store the
            // target under the same "realIntent" key.
            val pushIntent = Intent(context, NotifierClickActivity::class.java)
            pushIntent.putExtra("realIntent", realIntent)
            // With FLAG_UPDATE_CURRENT, a later PendingIntent with the same requestCode and target
            // replaces the extras of an earlier one, so separate notifications need separate
            // request codes.
            pendingIntent = PendingIntent.getActivity(context, requestCode, pushIntent, PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        } else {
            val pushIntent = Intent(context, NotifierClickReceiver::class.java)
            pushIntent.action = "action_notification_clicked"
            pushIntent.putExtra("realIntent", realIntent)
            pendingIntent = PendingIntent.getBroadcast(context, requestCode, pushIntent, PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT))
        }
        return pendingIntent
    }


    @JvmStatic
    fun handleClickNotice(intent: Intent) {
        val rIntent: Intent? = intent.getParcelableExtra("realIntent")
        // clickHandled is written before the null check, so it is updated even when the realIntent
        // extra is missing.
        NotifierClickReceiver.clickHandled = AppLaunchHelper.isAppInBackground()
        if (null == rIntent) return
        val anonymityUrl = rIntent.getStringExtra("anonymityUrl")
        // A non-empty anonymityUrl takes precedence over every pushType and returns right after
        // routing.
        if (!TextUtils.isEmpty(anonymityUrl)) {
            SoulRouter.instance().build(anonymityUrl).navigate()
            return
        }

        var pushType = ""
        // Reading through a copy inside try means a failure while reading extras leaves pushType
        // empty, which falls through to the generic launch branch.
        try {
            pushType = Intent(rIntent).getStringExtra("pushType").orEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        SLogHolder.log.dOnlyPrint("alex110", "pushType" + pushType)
        // Hot chat room pushes go to IWelneLorService with roomId and the extMap JSON parsed into
        // a map; nothing happens if the router returns no service.
        if ("PUSH_HOT_CHAT_ROOM" == pushType) {
            val roomId = rIntent.getStringExtra("roomId")
            val extMap = JsonUtils.toObjectMap(rIntent.getStringExtra("extMap"))
            val service = SoulRouter.instance().service(IWelneLorService::class.java)
            service?.pushJump(IWelneLorService.PushJumpParam(pushType, roomId, extMap))
        } else if ("soul_router_url" == pushType) {
            // Tracking runs only if routing did not throw; an exception skips both, leaving only
            // the printed stack trace.
            try {
                routeSoulUrl(rIntent)
                AppEventUtils.trackPushClick(rIntent.getStringExtra("trackId"))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Every other push launches the stored Intent itself, and NEW_TASK is required when an
            // activity is started from a non-activity context.
            rIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            NotifierUtils.launchIntent(rIntent) {
                // The block handed to launchIntent reports the click with the extracted trackId
                // and the type extra, using "unknown" when type is empty.
                var type = rIntent.getStringExtra("type")
                val eventInfo = HashMap<String, Any?>()
                val trackId = PushUtils.extractTrackId(rIntent.getStringExtra("trackId"))
                if (TextUtils.isEmpty(type)) {
                    type = "unknown"
                }
                eventInfo["push_tracId"] = trackId
                eventInfo["type"] = type
                AppEventUtils.trackPushClickWithMap(eventInfo)
            }
        }
    }

    private fun routeSoulUrl(intent: Intent) {
        val soulUrl = intent.getStringExtra("soulUrl")
        // A missing or empty soulUrl means no navigation, but the caller still tracks the click
        // afterwards.
        if (!TextUtils.isEmpty(soulUrl)) {
            SoulRouter.instance().build(soulUrl).navigate()
        }
    }

   @JvmStatic
   fun handlePushDetail(intent: Intent){
        // Returns when the extra is absent. A value of another type becomes null through the safe
        // cast, so switchUserBeforeJump then only records the "-100" tracking id.
        val pushDetail = intent.extras?.getSerializable("pushDetailEntity") ?: return
        NotifierClickReceiver.clickHandled = AppLaunchHelper.isAppInBackground()
        switchUserBeforeJump(pushDetail as? PushDetailEntity)
    }

    /** A tapped vice-account push (PushNotificationHelper): switch to that account, then open its chat. */
    @JvmStatic
    fun handleSubUserClick(intent: Intent) {
        switchUserBeforeJump(intent.extras?.getSerializable("pushDetailEntity") as? PushDetailEntity)
    }

    /**
     * 延迟30ms执行跳转
     */
    private fun postJump(url: String?, message: ImMessage?) {
        Handler(Looper.getMainLooper()).postDelayed({ openTarget(url, message) }, 30)
    }

    /**
     * url为空时打开消息对应的页面，否则按url路由跳转
     */
    private fun openTarget(url: String?, message: ImMessage?) {
        if (url.isNullOrEmpty()) {
            val intent = PushNotifier.getInstance(AppHolder.getContext()).buildLaunchIntent(message)
            val activity = AppListenerHelper.getTopActivity()
            if (activity != null) {
                activity.startActivity(intent)
            } else {
                // With no top activity, the launch is retried once after 300 ms; if there is still
                // none, startActivityDelayed does nothing.
                Handler(Looper.getMainLooper()).postDelayed({ startActivityDelayed(intent) }, 300)
            }
        } else {
            // For a url whose path is /chat/receptionistChatPage and whose query is tuidEcpt=abc,
            // the route becomes /chat/receptionistChatPage with the string extra tuidEcpt=abc;
            // scheme and host are dropped.
            val uri = Uri.parse(url)
            val queryParam = uri.path
            val keys = uri.queryParameterNames
            val request = SoulRouter.instance().build(queryParam)
            for (key in keys) {
                request.withString(key, uri.getQueryParameter(key))
            }
            request.navigate()
        }
    }

    private fun startActivityDelayed(intent: Intent) {
        val activity = AppListenerHelper.getTopActivity()
        activity?.startActivity(intent)
    }


    private fun buildJumpTarget(pushDetailEntity: PushDetailEntity?): Pair<String?, ImMessage?> {
        // Only VICE_PUSH yields a url, carrying the encrypted fromUserId. Every other type gets an
        // empty url, which sends openTarget down the message branch, and the message half is
        // always null here.
        val soulUrl = if (pushDetailEntity != null && pushDetailEntity.messageType == "VICE_PUSH") {
            "demoapp://ul.demo.example/chat/receptionistChatPage?tuidEcpt=" +
                    UserSession.encryptUserIdValue(pushDetailEntity.fromUserId)
        } else {
            ""
        }
        return soulUrl to null
    }

    private fun switchUserBeforeJump(pushDetailEntity : PushDetailEntity?){
        // trackId is taken from extMap read as JSON. A missing, non-primitive or empty value is
        // reported as "-100", and so is a null entity or a null extMap.
        pushDetailEntity?.extMap
            ?.let {
                JsonUtils.toJsonObject(it.toString())?.get("trackId")
                    ?.takeIf { element -> element.isJsonPrimitive }?.asString.orEmpty().let { trackId ->
                        AppEventUtilsV2.trackSecPushClick(
                            if (TextUtils.isEmpty(
                                    trackId
                                )
                            ) "-100" else trackId
                        )
                    }
            }
            ?:AppEventUtilsV2.trackSecPushClick("-100")

        if (pushDetailEntity == null) return
        val (soulUrl, imMessage) = buildJumpTarget(pushDetailEntity)
        // fromId holds toViceId. When it equals the current user id, no switch is needed and the
        // jump is scheduled at once.
        val fromId = pushDetailEntity.toViceId
        val isIntercept = !TextUtils.equals(fromId, UserSession.getCurrentUserId())
        if (!isIntercept) {
            postJump(soulUrl, imMessage)
            return
        }
        // Before switching, the homepage is brought forward from the bottom activity with
        // CLEAR_TOP and SINGLE_TOP, which drops the activities above it.
        SoulRouter.instance().build("/common/homepage").withBoolean("display_ad", false)
            .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP).navigateWithContext(
                AppListenerHelper.getBottomActivity()
            )
        SoulRouter.instance().service(IAccountService::class.java)
            ?.switchUser(UserSession.encryptUserIdValue(fromId)) { result ->
                if (result == 1) {
                    val request = SoulRouter.instance().build(
                        "/common/homepage"
                    ).withBoolean("reInitHeavenFragment", true)
                        .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    val messageType: String? = pushDetailEntity.messageType
                    when (messageType) {
                        "VICE_PUSH" -> request.withString("tabType", "1")
                            .navigateWithContext(AppListenerHelper.getTopActivity())
                        "VICE_GROUP_PUSH" -> request.withString("tabType", "1")
                            .navigateWithContext(AppListenerHelper.getTopActivity())
                        "VICE_PUSH_BATCH" -> request.withString("tabType", "2")
                            .navigateWithContext(AppListenerHelper.getTopActivity())
                    }
                    postJump(soulUrl, imMessage)
                } else {
                    // Any other result shows a toast saying the account switch failed, and no jump
                    // follows.
                    ToastPresenter.showString("切账号失败")
                }
            }
    }

}
