/*
 * Shows up to three reply previews under a root comment, plus a summary row that opens the full
 * reply list. bind gives the three text rows a link-aware movement method and shows as many rows
 * as there are replies, capped at three. It fills each row through bindSubComment using the
 * supplied formatter, then decides whether the total row appears and what it says. Clicks go to
 * callBack and long presses go to longClick. Row clicks do anything only when the rootComment
 * property has been set separately, because bind's parameter of that name is used only for the
 * total row.
 */
package cn.syvefen.android.square.view

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.syvefen.android.square.R
import cn.syvefen.android.square.base.CommentGroupViewHolder
import cn.syvefen.android.square.comment.bean.CommentInfo
import cn.syvefen.android.square.databinding.ItemCommentSubgroupBinding

import com.vanniktech.emoji.TextViewFixTouchConsume

class CommentSubGroup @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the three reply rows and the total row live directly
     * inside this LinearLayout.
     */
    private val itemBinding = ItemCommentSubgroupBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * lateinit: a click on the total row, or on a reply row once rootComment is set, throws if
     * this was never assigned.
     */
    lateinit var callBack: CommentGroupViewHolder.Callback
    /**
     * Called with (reply, true, rootComment property) and returns the styled row text; bind
     * assigns it, so bindSubComment must not run before bind.
     */
    lateinit var subCommentString: Function3<CommentInfo, Boolean, CommentInfo?, SpannableString>
    /**
     * When null, every long press reports false, meaning not handled.
     */
    var longClick: OnLongClickListener? = null
    var commentId = -1L
    /**
     * Passed to the formatter as its third argument; while null, reply-row clicks do nothing.
     */
    var rootComment: CommentInfo? = null

    fun bind(
        rootComment: CommentInfo,
        subComments: List<CommentInfo>,
        subCommentString: Function3<CommentInfo, Boolean, CommentInfo?, SpannableString>
    ) {
        this.subCommentString = subCommentString
        // Lets clickable spans in the formatted text react to taps instead of being plain text.
        applyMovementMethod(itemBinding.commentSubOne)
        applyMovementMethod(itemBinding.commentSubTwo)
        applyMovementMethod(itemBinding.commentSubThree)
        run {
            // Example: 2 replies show rows one and two and hide three; 0 hides all; 5 falls to
            // else and shows all three.
            when (subComments.size) {
                0 -> {
                    itemBinding.commentSubOne.setVisibility(View.GONE)
                    itemBinding.commentSubTwo.setVisibility(View.GONE)
                    itemBinding.commentSubThree.setVisibility(View.GONE)
                }
                1 -> {
                    itemBinding.commentSubOne.setVisibility(View.VISIBLE)
                    itemBinding.commentSubTwo.setVisibility(View.GONE)
                    itemBinding.commentSubThree.setVisibility(View.GONE)
                }
                2 -> {
                    itemBinding.commentSubOne.setVisibility(View.VISIBLE)
                    itemBinding.commentSubTwo.setVisibility(View.VISIBLE)
                    itemBinding.commentSubThree.setVisibility(View.GONE)
                }
                else -> {
                    itemBinding.commentSubOne.setVisibility(View.VISIBLE)
                    itemBinding.commentSubTwo.setVisibility(View.VISIBLE)
                    itemBinding.commentSubThree.setVisibility(View.VISIBLE)
                }
            }
        }
        subComments.size.let {
            for (i in 0 until it) {
                // The loop only breaks at index 4, so index 3 still reaches bindSubComment, whose
                // when has no branch for it; at most three rows get text.
                if (i > 3) {
                    break
                }
                bindSubComment(subComments[i], i)
            }
        }
        // Reads the root's own subComments list, not the subComments parameter; 0 or 1 stored
        // replies hide the total row.
        if (rootComment.subComments.size <= 1) {
            itemBinding.commentSubTotalLayout.setVisibility(View.GONE)
        } else {
            itemBinding.apply {
                commentSubTotalLayout.setVisibility(View.VISIBLE)
                // Example: 2 stored replies with subCommentCount 2 show the generic "view more"
                // string; 2 stored with a count of 7 show the count text built with 7.
                if (rootComment.subComments.size == 2 &&
                    rootComment.subCommentCount <= 2
                ) {
                    commentSubTotal.text =
                        getContext().getResources().getString(R.string.c_sq_comment_view_more_comments)
                } else {
                    commentSubTotal.text = "共" + rootComment.subCommentCount + "条回复"
                }

                commentSubTotal.setOnClickListener { v: View ->
                    val callBack = callBack

                    callBack.onSubAllReplyComment(rootComment)
                }
                // longClick is notified, and its answer reports whether the press was handled.
                commentSubTotal.setOnLongClickListener { v: View ->
                    longClick?.onLongClick(v) ?: false
                }
            }
        }
    }

    /**
     * Fills one of the three rows by index 0 to 2 and leaves everything unchanged for any other
     * index. Listeners are replaced on every call, so a reused view always points at the latest
     * reply.
     */
    fun bindSubComment(comment: CommentInfo, i: Int) {
        when (i) {
            0 -> {
                itemBinding.commentSubOne.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubOne.setOnClickListener { v: View? ->
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubOne.setOnLongClickListener { v: View ->
                    longClick?.onLongClick(v) ?: false
                }
            }
            1 -> {
                itemBinding.commentSubTwo.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubTwo.setOnClickListener { v: View? ->
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubTwo.setOnLongClickListener { v: View ->
                    longClick?.onLongClick(v) ?: false
                }
            }
            2 -> {
                itemBinding.commentSubThree.text = subCommentString.invoke(comment, true, rootComment)
                itemBinding.commentSubThree.setOnClickListener { v: View? ->
                    rootComment?.let {
                        callBack.onSubCommentClick(it, comment)
                    }
                }
                itemBinding.commentSubThree.setOnLongClickListener { v: View ->
                    longClick?.onLongClick(v) ?: false
                }
            }
        }
    }

    /**
     * Uses the emoji library's shared movement-method instance for every row.
     */
    private fun applyMovementMethod(view: TextView) {
        view.movementMethod = TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance()
    }
}
