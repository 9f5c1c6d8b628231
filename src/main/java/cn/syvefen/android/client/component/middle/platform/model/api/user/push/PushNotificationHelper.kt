/*
 * Turns an incoming IM push addressed to a secondary account into text and then into a system
 * notification. parsePushMessage parses the message through AccountPushHelper, checks that the
 * target account exists in AccountDb, and builds the body text according to the message type.
 * showPushNotification takes that entity and text and posts the notification, so callers run the
 * parse step first and pass its result on. Both read the account signature through
 * getUserSignature.
 */
package cn.syvefen.android.client.component.middle.platform.model.api.user.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle

import androidx.core.app.NotificationCompat

import app.compat.PendingIntentFlags
import app.context.AppHolder as CornerStone
import app.profile.UserSession
import permission.ArrayUtils
import cn.syvefen.android.client.component.middle.platform.model.api.user.db.AccountDb
import cn.syvefen.android.client.component.middle.platform.utils.NotificationChannelHelper
import cn.syvefen.imlib.msg.ImMessage
import cn.syvefen.lib.basic.app.MartianApp

import com.syvefen.android.client.component.middle.platform.R

class PushNotificationHelper {

    /**
     * Returns the account's signature, or the fallback text when it has none, only for a non-main
     * account. Main accounts and ids unknown to AccountDb give null.
     */
    private fun getUserSignature(userIdEcpt: String?): String? {
        val user = AccountDb.getCompatUser(userIdEcpt)
        // 仅副账号返回签名，签名为空时使用默认文案
        return if (user != null && !user.isMainUser) {
            user.mine?.signature ?: "梦核乐园"
        } else null
    }

    fun parsePushMessage(message: ImMessage?): Pair<PushDetailEntity?, String?> {
        val pushDetailEntity = AccountPushHelper().parsePushDetail(message) ?: return Pair(null, null)
        //账号不存在返回Pair(null, null)
        val userId = UserSession.encryptUserIdValue(pushDetailEntity.toViceId)
        val friend = AccountDb.getUserById(userId)
        if (friend == null) {
            return Pair(null, null)
        }
        // 获取推送内容
        var pushContent = ""
        val pushTitle = pushDetailEntity.text
        val signature = getUserSignature(userId)
        // Worked examples: a group push with fromUserName "A" and text "hi" gives "A: hi", and a
        // batch push with signature "S" gives "(S) hi". Any other type falls through to Pair(null,
        // null).
        when (pushDetailEntity.messageType) {
            "VICE_PUSH" -> return Pair(pushDetailEntity, pushTitle)
            "VICE_GROUP_PUSH" -> {
                pushContent =
                    if (pushDetailEntity.fromUserName.isNullOrEmpty()) "" else pushDetailEntity.fromUserName + ": "
                pushContent = pushContent + pushTitle
                return Pair(pushDetailEntity, pushContent)
            }
            "VICE_PUSH_BATCH" -> {
                pushContent = "($signature) $pushTitle"
                return Pair(pushDetailEntity, pushContent)
            }
        }
        return Pair(null, null)
    }

    /**
     * The lock is the helper instance, so only calls made on the same instance are serialized.
     */
    @Synchronized
    fun showPushNotification(imMessage: ImMessage, pushDetailEntity: PushDetailEntity?, content: String?) {
        // Messages sent by the current user never produce a notification.
        if (UserSession.getCurrentUserId() == imMessage.from) {
            return
        }
        val msg = imMessage.pelmeVel
        pushDetailEntity ?: return
        // Single and group pushes use channel type 0 and batch pushes use 1. Any other type also
        // keeps 0.
        var channelType = 0
        if ("VICE_GROUP_PUSH" == msg.messageType || "VICE_PUSH" == msg.messageType) {
            channelType = 0
        } else if ("VICE_PUSH_BATCH" == msg.messageType) {
            channelType = 1
        }
        val intent = Intent(CornerStone.getContext(), SubUserNotifierClickReceiver::class.java)
        intent.action = "action_notification_clicked"
        val bundle = Bundle()
        bundle.putSerializable("pushDetailEntity", pushDetailEntity)
        // This value is used as the channel id in NotificationCompat.Builder below.
        var icon = NotificationChannelHelper.getChannelId(channelType)

        var title = MartianApp.getInstance().getString(R.string.soul_app_name)
        // 存放id值
        val userSubUserId: String = pushDetailEntity.toViceId.orEmpty()
        val signature = getUserSignature(UserSession.encryptUserIdValue(pushDetailEntity.toViceId))
        // The id is a hash of the target account id joined with the group id or sender id. Later
        // messages from the same conversation therefore replace the earlier notification. The same
        // id is also used as the PendingIntent request code, so FLAG_UPDATE_CURRENT refreshes that
        // intent's extras.
        var notificationId = userSubUserId.hashCode()
        if ("VICE_GROUP_PUSH" == msg.messageType) {
            title = "($signature) " + pushDetailEntity.groupName
            //发送过来的userId+圈子id
            notificationId = (pushDetailEntity.toViceId + pushDetailEntity.groupId).hashCode()
        } else if ("VICE_PUSH" == msg.messageType) {
            title = "($signature) " + pushDetailEntity.fromUserName
            //发送过来的userId+好友id
            notificationId = (pushDetailEntity.toViceId + pushDetailEntity.fromUserId).hashCode()
        } else if ("VICE_PUSH_BATCH" == msg.messageType) {
            // Batch pushes keep the app-name title because their signature is already in the
            // content text.
            notificationId = (pushDetailEntity.toViceId + pushDetailEntity.fromUserId).hashCode()
        }

        val intentNotificationClicked: PendingIntent?
        if (ArrayUtils.canStartActivity(CornerStone.getContext())) {
            val activityIntent = Intent(CornerStone.getContext(), SubUserNotifierClickActivity::class.java)
            activityIntent.putExtras(bundle)
            intentNotificationClicked = PendingIntent.getActivity(
                CornerStone.getContext(),
                notificationId,
                activityIntent,
                PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        } else {
            val mintent = Intent(CornerStone.getContext(), SubUserNotifierClickReceiver::class.java)
            mintent.action = "action_notification_clicked"
            mintent.putExtras(bundle)
            intentNotificationClicked = PendingIntent.getBroadcast(
                CornerStone.getContext(),
                notificationId,
                mintent,
                PendingIntentFlags.addImmutableFlag(PendingIntent.FLAG_UPDATE_CURRENT)
            )
        }
        // The notification is removed once tapped and is shown in full on the lock screen.
        val builder = NotificationCompat.Builder(CornerStone.getContext(), icon)
            .setSmallIcon(R.drawable.notify_small_icon) // 设置状态栏的通知小图标
            .setLargeIcon(
                BitmapFactory.decodeResource(
                    MartianApp.getInstance().resources,
                    R.drawable.logo
                )
            )
            // 设置通知栏大图标
            .setContentTitle(title) // 设置通知栏标题
            .setContentText(content)
            .setContentIntent(intentNotificationClicked)
            .setAutoCancel(true) //点击后属性消失
            .setTicker(title) //通知首次出现在通知栏，带上升动画效果的
            .setVisibility(
                NotificationCompat.VISIBILITY_PUBLIC
            )
        val notification = builder.build()
        val manager =
            CornerStone.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Posting with an id that is already showing replaces that notification instead of adding
        // a new one.
        manager.notify(notificationId, notification)
    }

}
