package cn.syvefen.android.component.cg.groupChat.utils

import android.net.Uri
import android.text.TextUtils
import app.util2.ToastUtils
import cn.syvefen.android.apiservice.file.FileApiService
import cn.syvefen.android.chat.bean.ImGroupBean
import cn.syvefen.android.client.component.middle.platform.base.dialog.LoadingDialog
import cn.syvefen.android.client.component.middle.platform.bean.ApiResponse
import cn.syvefen.android.client.component.middle.platform.model.MultiImage
import cn.syvefen.android.component.chat.utils.MultipleMsgSender
import cn.syvefen.android.lib.common.api.other.RRetrofit
import api.ApiCallback
import java.io.File
import app.profile.UserSession
import retrofit2.Call

// 图片上传目标类
internal class ImageUploadTarget(
    private val targetId: String,
    private val callback: MultipleMsgSender.MsgCallback?,
    private val bean: ImGroupBean?
) : com.bumptech.glide.request.target.SimpleTarget<File>() {

    /**
     * Once Glide delivers the file, calls postChatImage with the target id and the encrypted
     * current user id; the file goes to the callback.
     */
    override fun onResourceReady(resource: File, transition: com.bumptech.glide.request.transition.Transition<in File>?) {
        RRetrofit.create(FileApiService::class.java)
            .postChatImage(targetId, UserSession.getCurrentUserIdEcpt())
            .enqueue(ImageUploadCallback(callback, bean, resource))
    }

    private class ImageUploadCallback(
        private val callback: MultipleMsgSender.MsgCallback?,
        private val bean: ImGroupBean?,
        private val file: File
    ) : ApiCallback<List<MultiImage>>() {

        /**
         * On a network failure, closes the loading dialog and reports false.
         */
        override fun onError(call: Call<ApiResponse<List<MultiImage>>>, t: Throwable) {
            LoadingDialog.getInstance().dismiss()
            ToastUtils.showFormattedText("发送失败")
            callback?.onResult(false)
        }

        override fun onResponse(call: Call<ApiResponse<List<MultiImage>>>, response: ApiResponse<List<MultiImage>>) {
            LoadingDialog.getInstance().dismiss()
            val data = response.data
            // A response with null data counts as a failure: shows the server message if present,
            // else a generic text.
            if (data == null) {
                ToastUtils.showFormattedText(if (TextUtils.isEmpty(response.message)) "发送失败" else response.message)
                callback?.onResult(false)
                return
            }

            ToastUtils.showFormattedText("分享成功")
            callback?.onResult(true)
            // The group image is sent only after success is reported; a null bean turns the group
            // id into the string "null".
            GroupMsgSender.sendImageMessageToGroup(bean?.groupId.toString(), Uri.fromFile(file), false)
        }
    }
}
