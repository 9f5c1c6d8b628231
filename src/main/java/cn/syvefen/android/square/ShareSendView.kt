/*
 * Builds a share-send panel in code: a 60dp cover box at the top right, a text input to its left
 * and a full-width send button along the bottom. The three child views are created lazily and
 * added by the constructor. updateCover clears the cover box and refills it from a Post, choosing
 * among a placeholder icon, a text preview, an audio icon and a remote image or video cover.
 * Tapping the send button calls whichever callback setSendListener stored most recently, and does
 * nothing while none is set.
 */
package cn.syvefen.android.square

import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import cn.syvefen.android.lib.common.log.Media
import cn.syvefen.android.square.post.bean.Post
import com.bumptech.glide.Glide
import com.syvefen.android.share.R
import transform.RoundedCornersTransform

class ShareSendView : RelativeLayout {

    // 消息发送监听
    private var sendListener: (() -> Unit)? = null

    // 封面图
    val flCover by lazy {
        FrameLayout(context).apply {
            // etContent's LEFT_OF rule points at R.id.fl_cover, so this id is what anchors the
            // input box beside the cover.
            id = R.id.fl_cover
            // FrameLayout 没有 gravity，这里作用于外层的 RelativeLayout
            gravity = Gravity.CENTER
            // Every dp size here is converted with the system display metrics rather than the
            // context's; toInt truncates, so 60dp at density 2.75 becomes 165px.
            layoutParams = LayoutParams(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
                ).toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 60f, Resources.getSystem().displayMetrics
                ).toInt()
            ).apply {
                // Only a horizontal rule is set, so the box sits at the top right, inset by 29dp
                // left, 16dp top, 16dp right and no bottom margin.
                addRule(ALIGN_PARENT_RIGHT)
                setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 29f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    0
                )
            }
        }
    }

    // 发送按钮
    val tvSend by lazy {
        TextView(context).apply {
            id = R.id.tv_send
            // Bold comes from the paint's fake-bold flag rather than a bold typeface.
            paint.isFakeBoldText = true
            setBackgroundResource(R.drawable.shape_s01_corner_full)
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(colorFromRes(R.color.color_s_00))
            text = "发送"
            // The button is full width and 40dp tall, pinned to the bottom with 16dp side margins
            // and 8dp above and below.
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 40f, Resources.getSystem().displayMetrics
            ).toInt()).apply {
                addRule(ALIGN_PARENT_BOTTOM)
                setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                    ).toInt()
                )
            }
            // sendListener is read at click time, so the callback can be set or replaced after the
            // view is built; a null value makes the click a no-op.
            setOnClickListener {
                sendListener?.invoke()
            }
        }
    }

    // 编辑内容
    val etContent by lazy {
        EditText(context).apply {
            // Removing the default EditText background leaves plain text on the panel.
            background = null
            // Text starts at the top of the 100dp box instead of being vertically centred.
            gravity = Gravity.TOP
            setHintTextColor(colorFromRes(R.color.color_s_06))
            setTextColor(colorFromRes(R.color.color_s_02))
            textSize = 15f
            hint = "和Ta说点什么"
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 100f, Resources.getSystem().displayMetrics
            ).toInt()).apply {
                // With MATCH_PARENT width and LEFT_OF, the input fills the space between its 16dp
                // left margin and the cover's left edge. It has no vertical rule, so it sits at
                // the top with an 8dp top margin.
                addRule(LEFT_OF, R.id.fl_cover)
                setMargins(
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics
                    ).toInt(),
                    0,
                    0
                )
            }
        }
    }

    /**
     * A 1dp full-width divider in color_s_04, built on first access.
     */
    val viewLine by lazy {
        View(context).apply {
            setBackgroundColor(colorFromRes(R.color.color_s_04))
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1F, Resources.getSystem().displayMetrics
            ).toInt())
        }
    }


    /**
     * The three shorter constructors all delegate here, so the children are added once whichever
     * constructor is used. Reading the lazy properties here creates them, and the add order sets
     * drawing order, with later views drawn on top.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        addView(flCover)
        addView(tvSend)
        addView(etContent)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context) : this(context, null)

    /**
     * Resolves a colour resource against this view's context through ContextCompat, which works
     * across API levels.
     */
    private fun colorFromRes(@ColorRes colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    /**
     * removeAllViews runs first so repeated calls replace the previous cover instead of stacking
     * on it. Each branch adds its views and returns, so exactly one case fills the box.
     */
    fun updateCover(post: Post?) {
        flCover.removeAllViews()
        // A null post gets the generic placeholder icon, the same one used for unknown media
        // types.
        if (post==null) {
            ImageView(context).apply {
                setImageResource(R.drawable.ic_share_send_other)
            }.run {
                flCover.addView(this)
            }
            return
        }
        val attachment = post.getFirstAttachment()
        // No first attachment means a text-only post: a cropped background image with up to three
        // lines of the post content over it.
        if (attachment==null) {
            ImageView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
                setImageResource(R.drawable.bg_share_send_text)
            }.run {
                flCover.addView(this)
            }

            // Added after the background so it draws on top, inset 5dp on every side; longer
            // content is cut with an ellipsis after the third line.
            TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT).apply {
                    setMargins(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt(),
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5f, Resources.getSystem().displayMetrics).toInt()
                    )
                }
                textSize = 12f
                setTextColor(colorFromRes(R.color.color_s_15))
                maxLines = 3
                ellipsize = TextUtils.TruncateAt.END
                text = post.content
            }.run {
                flCover.addView(this)
            }
            return
        }

        // Audio shows a fixed icon, images load fileUrl, and videos load a cover URL; every other
        // type falls through to the placeholder.
        when(attachment.type) {
            Media.AUDIO -> {
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_share_send_audio)
                }.run {
                    flCover.addView(this)
                }
            }
            Media.IMAGE -> {
                ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.run {
                    // Glide loads asynchronously and is tied to this ImageView, so the view is
                    // added empty and fills in when the image arrives.
                    Glide.with(this).load(attachment.fileUrl).transform(RoundedCornersTransform(8)).into(this)
                    flCover.addView(this)
                }
            }
            Media.VIDEO -> {
                ImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }.run {
                    val url: String?
                    if (TextUtils.isEmpty(attachment.videoCoverUrl)) url = attachment.getVideoPreviewImg() else {
                        url = attachment.videoCoverUrl
                    }
                    Glide.with(this).load(url).transform(RoundedCornersTransform(8)).into(this)
                    flCover.addView(this)
                }
            }
            else -> {
                // Unrecognised media types reuse the placeholder icon shown for a null post.
                ImageView(context).apply {
                    setImageResource(R.drawable.ic_share_send_other)
                }.run {
                    flCover.addView(this)
                }

            }
        }
    }

    /**
     * Passing null clears the callback so later taps do nothing.
     */
    fun setSendListener(listener: (() -> Unit)?) {
        sendListener = listener
    }

}
