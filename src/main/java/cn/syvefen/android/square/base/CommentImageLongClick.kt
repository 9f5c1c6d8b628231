/*
 * Builds and shows a long-press menu for an image in a comment, offering to report the comment,
 * save the image, save it as an expression, or forward it to a chat. show fills an
 * ItemPickerDialog whose entries depend on whether the current user wrote the comment, then maps
 * the tapped position to an action. Both save actions go through requestStoragePermission, which
 * runs the action only after a grant and then closes the picker kept in dialog. Reporting needs a
 * non-null post, and forwarding opens a conversation-picker route.
 */
package cn.syvefen.android.square.base

import android.content.Context
import android.text.TextUtils
import android.widget.AdapterView
import androidx.fragment.app.FragmentActivity
import app.context.AppHolder
import cdn.url.CdnImageUrls
import cn.syvefen.android.lib.common.bean.MediaType
import cn.syvefen.android.square.R
import cn.syvefen.android.square.bean.ChatShareInfo
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.post.PostHelper
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.ImageDownloader
import cn.syvefen.lib.basic.mvp.ILoadingView
import cn.syvefen.lib.permissions.Permissions
import cn.syvefen.lib.widget.toast.ToastPresenter
import cn.cynevel.android.component.SoulRouter
import com.sinping.iosdialog.dialog.utils.DialogUtils
import app.eventbus.EventBusHelper
import commentevent.CommentEvent
import app.permission.PermissionDialog
import picker.ItemPickerDialog
import app.profile.UserSession
import app.permission.request.PermissionCallback
import app.permission.result.PermissionResult
import app.share.ShareImageUtils
import permission.ArrayUtils

/**
 * 处理评论图片的长按事件
 */
class CommentImageLongClick(
    private val context: Context,
    private val commentInfo: CommentInfo,
    private val path: String,
    private val post: Post?,
) {
    /**
     * Set by show. The permission callbacks close this picker after a grant or when the user
     * picks the settings option.
     */
    var dialog: ItemPickerDialog? = null
        private set

    /**
     * Builds a PermissionDialog for the permissions listed by ArrayUtils. The context must be a
     * FragmentActivity, or the casts throw ClassCastException. The tip argument is not read here.
     */
    private fun requestStoragePermission(tip: String, callback: () -> Unit) {
        PermissionDialog.Builder.createBuilder()
            .setActivity((context as FragmentActivity))
            .setFragmentManager((context as FragmentActivity).supportFragmentManager)
            .setContent("为了您能正常上传图片/视频、保存图片/视频，星云乐园需要申请媒体文件权限。如您拒绝授权，不影响您使用APP的其他功能。")
            .setTitle("开启媒体文件访问")
            .setCancelCallback {
            }
            .addPermCallback(object : PermissionCallback() {
                // On denial, a confirm dialog offers a settings option; cancelling it leaves the
                // picker open.
                override fun onDenied(result: PermissionResult) {
                    DialogUtils.showConfirmDialog(context, "权限申请", "取消", "去设置", "请在设置中开启存储空间权限,以正常使用Nova APP功能", object : DialogUtils.OnBtnClick {
                        // The settings option closes the picker and hands the context to
                        // Permissions.init.
                        override fun sure() {
                            dialog?.dismiss()
                            Permissions.init(context)
                        }

                        override fun cancel() {

                        }
                    })
                }

                // The action runs before the picker closes.
                override fun onGranted(result: PermissionResult) {
                    callback()
                    dialog?.dismiss()
                }

                override fun preparePermissions(): Array<String> {
                    return ArrayUtils.getPermissions(AppHolder.getContext())
                }
            })
            .build()
            .show()
    }

    fun show() {

        // These are the author's entries: save image, save expression and forward at positions 0
        // to 2.
        val list = mutableListOf(
            AppHolder.getContext().getString(R.string.square_store_native),
            AppHolder.getContext().getString(R.string.square_store_emotion),
            "转发图片给novaer",

        )

        val isMe = commentInfo.isMeComment()
        // For anyone else, report is inserted at index 0, which moves the other three entries to
        // positions 1 to 3.
        if (!isMe)
            list.add(0, AppHolder.getContext().getString(R.string.square_report))
        val pickerDialog = ItemPickerDialog(context, list, null)
        dialog = pickerDialog
        // Example: if a non-author taps position 2, the image is saved as an expression; if the
        // author taps position 2, it is forwarded. When the author taps position 0 to save, the
        // picker stays open until permission is granted.
        pickerDialog.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                when (position) {
                    0 -> {
                        if (isMe) {
                            saveImage(path)
                        } else {
                            reportComment(commentInfo)
                            pickerDialog.dismiss()
                        }
                    }
                    1 -> {
                        if (isMe) {
                            saveExpression(path)
                        } else {
                            saveImage(path)
                        }
                        pickerDialog.dismiss()
                    }
                    2 -> {
                        if (isMe) {
                            shareImage(path)

                        } else {
                            saveExpression(path)
                        }
                        pickerDialog.dismiss()
                    }
                    // Position 3 exists only in the four-entry list shown to non-authors.
                    3 -> {
                        shareImage(path)
                        pickerDialog.dismiss()

                    }
                }
            }
            )
        pickerDialog.setLayoutAnimation(null)
        pickerDialog.show()
    }

    private fun saveExpression(path: String) {
        // The loading view passed to uploadExpression does nothing, so no progress is shown.
        requestStoragePermission("保存表情包") {
            ShareImageUtils.uploadExpression(
                context,
                path,
                object : ILoadingView {
                    override fun showLoading() {

                    }

                    override fun showLoading(msg: String?) {
                    }

                    override fun showLoading(msg: String?, cancel: Boolean, isCanceledOnTouchOutside: Boolean) {
                    }

                    override fun dismissLoading() {

                    }

                    override fun loadingIsShowing(): Boolean {
                        return false
                    }
                })

        }

    }

    private fun saveImage(path: String) {
        requestStoragePermission("保存") {
            ImageDownloader.downloadAndNotify(CdnImageUrls.asIs(path), false)
        }
    }

    private fun shareImage(url: String) {
        // An empty url returns without navigating.
        if (TextUtils.isEmpty(url)) return

        val chatShareInfo = ChatShareInfo()
        chatShareInfo.shareType = 2
        chatShareInfo.url = url
        chatShareInfo.type = MediaType.IMAGE
        chatShareInfo.isFlash = false
        try {
            // The url and two flags are passed as extras. Any exception from routing is caught and
            // printed, so a failed navigation does not crash the menu.
            SoulRouter.instance().build("/message/selectConversationActivity").withString("url", url).withBoolean("isChoice", true).withBoolean("isFromPreview", true).navigate()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Compares the current user's id with the comment's authorIdEcpt. show reads it once, so the
     * entry list and the click mapping agree.
     */
    private fun CommentInfo.isMeComment(): Boolean {
        return UserSession.getCurrentUserIdEcpt() == this.authorIdEcpt
    }


    fun reportComment(comment: CommentInfo) {

        // Without a post, nothing is reported. A false result from PostHelper.reportComment posts
        // a CommentEvent carrying the commentInfo field, and a true result shows a success toast.
        post?.let { currentPost ->
            PostHelper.reportComment(comment, currentPost.id) { it ->
                if (!it)
                    EventBusHelper.post(CommentEvent(commentInfo))
                else
                    ToastPresenter.showString("举报成功")

            }
        }
    }
}
