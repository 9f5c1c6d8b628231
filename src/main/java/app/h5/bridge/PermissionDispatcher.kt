/*
 * Serves a web bridge request for a device permission. The type parameter picks a permission set
 * and fallback dialog text, a PermissionDialog asks the user, and the outcome goes back to the
 * JavaScript callback as a JSCallData. The top activity must be a FragmentActivity, because the
 * dialog needs its fragment manager. Notification requests bypass the dialog and open the system
 * notification settings instead.
 */
package app.h5.bridge

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import app.permission.PermissionDialog
import app.permission.request.CameraPermission
import app.permission.request.LocationPermission
import app.permission.request.PermissionCallback
import app.permission.request.RecordAudioPermission
import app.permission.request.StoragePermission
import app.permission.result.PermissionResult
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.utils.push.NotifierUtils
import cn.syvefen.android.h5.utils.ParamUtils
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.widget.toast.ToastPresenter
import com.walid.jsbridge.IDispatchCallBack
import com.walid.jsbridge.factory.JSCallData

object PermissionDispatcher {
    /** Requests the permissions named by "type" behind a rationale dialog and reports the result to the JS callback. */
    @JvmStatic
    fun requestPermission(map: Map<String, Any?>, callback: IDispatchCallBack?) {
        val type = ParamUtils.getString(map, "type")
        // An empty or missing type returns without calling the callback, so the page gets no
        // reply.
        if (TextUtils.isEmpty(type)) return

        // The same silent return happens when there is no top activity or when it is not a
        // FragmentActivity.
        val topActivity = AppListenerHelper.getTopActivity() ?: return
        if (topActivity !is FragmentActivity) return

        // This case is handled before any permissions are chosen, and it sends no callback result.
        if ("notification" == type) {
            NotifierUtils.openNotificationSettings(topActivity)
            return
        }

        // A title or content supplied by the page takes precedence, because each branch below only
        // fills in the one that is empty.
        var title = ParamUtils.getString(map, "title")
        var content = ParamUtils.getString(map, "content")
        var permissions = emptyArray<String>()

        // Example: type "mike" with an empty title and a given content gets the default title and
        // keeps the page's own content.
        when (type) {
            "camera" -> {
                permissions = CameraPermission.PERMISSIONS
                if (TextUtils.isEmpty(title)) title = "开启相机权限"
                if (TextUtils.isEmpty(content)) {
                    content = "为了您能正常使用拍摄照片、扫一扫、实名认证等功能，梦核乐园需要申请相机权限。如您拒绝授权，不影响您使用APP的其他功能。"
                }
            }
            "mike" -> {
                permissions = RecordAudioPermission.PERMISSIONS
                if (TextUtils.isEmpty(title)) title = "开启麦克风权限"
                if (TextUtils.isEmpty(content)) {
                    content = "为了您能正常体验语音输入等功能，梦核乐园需要申请麦克风权限。如您拒绝授权，不影响您使用APP的其他功能。"
                }
            }
            "photo" -> {
                permissions = StoragePermission.PERMISSIONS
                if (TextUtils.isEmpty(title)) title = "开启媒体文件访问"
                if (TextUtils.isEmpty(content)) {
                    content = "为了您能正常上传图片/视频、保存图片/视频，梦核乐园需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。"
                }
            }
            "contacts" -> {
                // Contacts is the only branch that builds its single-permission array inline
                // rather than taking a permission class's list.
                permissions = arrayOf(Manifest.permission.READ_CONTACTS)
                if (TextUtils.isEmpty(title)) title = "开启你的通讯录访问"
                if (TextUtils.isEmpty(content)) {
                    content = "屏蔽手机联系人等功能需要获取您的通讯录，我们会保护您的个人隐私安全"
                }
            }
            "location" -> {
                permissions = LocationPermission.PERMISSIONS
                if (TextUtils.isEmpty(title)) title = "开启地理位置权限"
                if (TextUtils.isEmpty(content)) {
                    content = "为了您能正常体验【附近的人】等功能，梦核乐园需要申请位置权限。如您拒绝授权，不影响您使用APP的其他功能。"
                }
            }
            else -> Unit
        }

        // Unrecognized types leave the array empty and end here, again without any reply to the
        // page.
        if (permissions.isEmpty()) return

        PermissionDialog.Builder.createBuilder()
            .setActivity(topActivity)
            .setFragmentManager(topActivity.supportFragmentManager)
            .setTitle(title)
            .setContent(content)
            .addPermCallback(object : PermissionCallback() {
                // The captured array is returned, so the dialog requests exactly the set chosen
                // above.
                override fun preparePermissions(): Array<String> = permissions

                override fun onGranted(result: PermissionResult) {
                    // The data is "true" or "false" from rechecking every requested permission at
                    // this moment, not a value read from the result object.
                    callback?.onCallBack(
                        JSCallData(0, "ok", Permissions.areAllGranted(topActivity, permissions).toString())
                    )
                }

                override fun onDenied(result: PermissionResult) {
                    callback?.onCallBack(JSCallData(-1, "error", "permission is null"))
                }

                // After the toast that points the user to settings, this sends the same -1 reply
                // as onDenied.
                override fun onAlreadyDenied(result: PermissionResult) {
                    ToastPresenter.showString("可以去设置里开启权限哦")
                    callback?.onCallBack(JSCallData(-1, "error", "permission is null"))
                }
            })
            .build()
            .show()
    }
}
