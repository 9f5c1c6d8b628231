/*
 * Offers an un-pin entry for a comment. doAction shows a confirmation dialog, and confirming sends
 * CommentRequests.makeCommentTop with false for the current comment's id. Callers must first
 * supply a FragmentManager and a positive topId through the setters. Without the manager no dialog
 * appears, and without the id no request is sent. successCallback and errorCallback report the
 * request outcome.
 */
package cn.syvefen.android.square.comment.action

import androidx.fragment.app.FragmentManager
import app.context.AppHolder
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.bean.CommentInfo
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.comment2.CommentRequests

class CancelMakeTopAction(private var commentInfo: CommentInfo?) : ICommentAction {
    private var fragmentManager: FragmentManager? = null
    /**
     * Starts at 0, which requestCancelTop treats like null, so no request is sent until setTopId
     * passes a positive value.
     */
    private var topId: Long? = 0
    var confirmCallback: (() -> Unit)? = null
        private set
    var cancelCallback: (() -> Unit)? = null
        private set
    var successCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null

    override fun getActionTitle(): String {
        return AppHolder.getContext().getString(R.string.cancle_top_make)
    }

    override fun getCommentInfo(): CommentInfo? {
        return commentInfo;
    }

    override fun setCommentInfo(commentInfo: CommentInfo?) {
        this.commentInfo = commentInfo;
    }

    /**
     * Returns true even when no dialog could be shown because fragmentManager is null.
     */
    override fun doAction(): Boolean {
        showDialog()
        return true
    }

    private fun showDialog() {
        fragmentManager?.apply {
            // Declared before newInstance so the listener lambdas can capture it; they only run
            // after the assignment, while the dialog is showing.
            var dialog: RingDialog? = null
            dialog = RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                title = "确定将该评论取消置顶？"
                // Dismisses, then sends the request, then fires confirmCallback, which therefore
                // runs before the server answers and also when requestCancelTop's guard skips the
                // request.
                confirmListener = {
                    dialog?.dismiss()
                    requestCancelTop()
                    confirmCallback?.invoke()
                }
                confirmText = "确定"
                cancelText = "取消"
                cancelListener = {
                    dialog?.dismiss()
                    cancelCallback?.invoke()
                }
            })
            dialog.showDialog(this)
        }
    }

    private fun requestCancelTop() {
        if (commentInfo != null && topId != null && topId!! > 0) {
            val id = topId!!
            val commentId = commentInfo!!.id
            // The false flag asks the server to remove the pin; onNext ignores the response body
            // and only signals success.
            CommentRequests.makeCommentTop(id, commentId, false, object : SimpleHttpCallback<Any?>() {
                override fun onError(code: Int, error: String?) {
                    super.onError(code, error)
                    errorCallback?.invoke()
                }

                override fun onNext(o: Any?) {
                    successCallback?.invoke()
                }
            })
        }
    }

    fun setFragmentManager(fragmentManager: FragmentManager?) {
        this.fragmentManager = fragmentManager
    }

    fun setTopId(topId: Long?) {
        this.topId = topId
    }
}
