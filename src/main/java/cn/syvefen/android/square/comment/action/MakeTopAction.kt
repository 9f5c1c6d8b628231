/*
 * Offers a pin entry for a comment in two network steps. doAction first asks
 * CommentRequests.getTopComment2 how many pins already exist under topId, then shows a
 * confirmation dialog whose wording depends on that count. Confirming sends makeCommentTop with
 * true for the comment's id, and successCallback or errorCallback report the outcome. Before
 * doAction, callers must set a FragmentManager and a positive topId, and commentInfo must be
 * non-null.
 */
package cn.syvefen.android.square.comment.action

import androidx.fragment.app.FragmentManager
import app.context.AppHolder
import cn.quarolor.lib_dialog.RingDialog
import cn.quarolor.lib_dialog.util.RingDialogType
import cn.syvefen.android.square.R
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.comment.bean.TopCommentResModel
import com.walid.rxretrofit.interfaces.SimpleHttpCallback
import app.comment2.CommentRequests

class MakeTopAction(private var commentInfo: CommentInfo?) : ICommentAction {
    /**
     * Defaults to 0, so doAction returns false and does nothing until setTopId gives a positive
     * value.
     */
    private var topId: Long? = 0
    private var fragmentManager: FragmentManager? = null
    var confirmCallback: (() -> Unit)? = null
        private set
    var cancelCallback: (() -> Unit)? = null
        private set
    var successCallback: (() -> Unit)? = null
    var errorCallback: (() -> Unit)? = null

    override fun getActionTitle(): String {
        return AppHolder.getContext().getString(R.string.top_make)
    }

    override fun getCommentInfo(): CommentInfo? {
        return commentInfo;
    }

    override fun setCommentInfo(commentInfo: CommentInfo?) {
        this.commentInfo = commentInfo;
    }

    /**
     * True means the count query was sent; the dialog appears later from its callback, not before
     * this returns.
     */
    override fun doAction(): Boolean {
        var isHandled = false
        if (commentInfo != null && topId != null && topId!! > 0) {
            isHandled = true
            topId?.apply {
                CommentRequests.getTopComment2(this, object :
                    SimpleHttpCallback<TopCommentResModel?>() {
                    override fun onError(code: Int, error: String?) {
                        super.onError(code, error)
                        // A failed count lookup still shows the dialog, with the plain pin prompt
                        // because resModel is null.
                        showDialog(null)
                    }

                    override fun onNext(topCommentResModel: TopCommentResModel?) {
                        showDialog(topCommentResModel)
                    }
                })
            }
        }
        return isHandled
    }

    private fun showDialog(resModel: TopCommentResModel?) {
        fragmentManager?.apply {
            var dialog: RingDialog? = null
            dialog = RingDialog.newInstance(RingDialog.AttributeConfig().apply {
                type = RingDialogType.P35
                // Example: a topNum of 2 yields the replace prompt quoting 2, while a null or 0
                // topNum yields the plain pin prompt.
                title = if ((resModel?.topNum ?: 0) > 0) {
                    "当前已有${resModel?.topNum}条置顶，确认替换？"
                } else {
                    "确定将该评论置顶？"
                }
                // confirmCallback runs right after the request is sent, before its result arrives.
                confirmListener = {
                    dialog?.dismiss()
                    requestMakeTop()
                    confirmCallback?.invoke()
                }
                confirmText = "确认"
                cancelText = "取消"
                cancelListener = {
                    dialog?.dismiss()
                    cancelCallback?.invoke()
                }
            })
            dialog.showDialog(this)
        }
    }

    private fun requestMakeTop() {
        topId?.apply {
            val id = this
            // Relies on the non-null check that doAction made before the dialog was shown.
            val commentId = commentInfo!!.id
            // The true flag asks the server to pin the comment; onNext ignores the response body
            // and only signals success.
            CommentRequests.makeCommentTop(id, commentId, true, object : SimpleHttpCallback<Any?>() {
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
