/*
 * Handles the result of the record-audio permission request started from CreateRoomActivity.
 * Denial dismisses the activity's loading dialog and shows a permission toast. Grant records an
 * elapsed-realtime timestamp, then either creates a standalone room or submits a group room
 * config, depending on whether the activity has a groupId.
 */
package cn.syvefen.cpnt_welnelor

import android.os.SystemClock
import android.text.TextUtils
import app.permission.request.RecordAudioPermission
import app.permission.result.PermissionResult
import cn.syvefen.android.chatroom.bean.GroupCreateRoomConfigParamReq
import cn.syvefen.android.chatroom.utils.TimestampHolder
import app.util3.Conditional
import app.util2.ToastUtils

class PermissionCallback(private val activity: CreateRoomActivity) : RecordAudioPermission() {

    override fun onDenied(result: PermissionResult) {
        activity.loadingDialog.dismiss()
        ToastUtils.showFormattedText(activity.getString(R.string.c_vp_voice_alert_permmision));
    }

    override fun onGranted(permResult: PermissionResult) {
        TimestampHolder.timestampThree = SystemClock.elapsedRealtime()
        // With no groupId a standalone room is created through createRoom. The hot topic argument
        // is chosen by Conditional.pick on classifyCode 7, and a null extraTopicId is sent as 0.
        if (TextUtils.isEmpty(activity.groupId)) {
            activity.loadingDialog.show()
            activity.viewModel.createRoom(activity.classifyCode,
                Conditional.pick(activity.classifyCode == 7, activity.hotTopicId, 0),
                activity.binding.roomName.text.toString(), activity.backgroundId, activity.extraTopicId ?: 0)
        } else {
            val groupCreateRoomConfigParamReq = GroupCreateRoomConfigParamReq()
            groupCreateRoomConfigParamReq.topic = activity.binding.roomName.text.toString()
            groupCreateRoomConfigParamReq.classifyCode = activity.classifyCode
            // In the group path fansPush is always sent as 0, and allToSee is true only when
            // privacyType is 0.
            groupCreateRoomConfigParamReq.fansPush = 0
            groupCreateRoomConfigParamReq.hotTopicId = activity.hotTopicId
            groupCreateRoomConfigParamReq.allToSee = activity.privacyType == 0
            groupCreateRoomConfigParamReq.groupId = activity.groupId
            groupCreateRoomConfigParamReq.backgroundId = activity.backgroundId
            activity.viewModel.submitRoomConfig(groupCreateRoomConfigParamReq)
        }
    }
}
