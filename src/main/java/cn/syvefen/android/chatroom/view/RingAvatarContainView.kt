/*
 * Shows a row of overlapping RingAvatarView children for a list of RingAvatarModel entries,
 * limited to avatarCount. Size, count and horizontal step default to 20dp, 2 and 14dp. They can be
 * overridden from XML attributes in init or by the setters. bindAvatars rebuilds every child on
 * each call, so new settings only reach views created by later calls.
 */
package cn.syvefen.android.chatroom.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ImageView
import cn.melvono.lib.ring_view.userheader.RingAvatarView
import cn.syvefen.android.chatroom.R
import cn.syvefen.android.chatroom.bean.RingAvatarModel
import cn.syvefen.android.utils.HeadHelper

class RingAvatarContainView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Converted with the system display metrics rather than the context's resources.
     */
    var avatarSize = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        20f, Resources.getSystem().displayMetrics
    ).toInt()
    var avatarCount = 2
    var avatarLeftMargin =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 14f,
            Resources.getSystem().displayMetrics
        )
            .toInt()

    /**
     * Without these JvmName annotations, the explicit setters would clash with the setters the
     * Kotlin properties already generate.
     */
    @JvmName("applyAvatarSize")
    fun setAvatarSize(size: Int) { avatarSize = size }

    @JvmName("applyAvatarCount")
    fun setAvatarCount(count: Int) { avatarCount = count }

    @JvmName("applyAvatarLeftMargin")
    fun setAvatarLeftMargin(margin: Int) { avatarLeftMargin = margin }

    init {
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.RingAvatarContainView)
            // Attributes missing from XML fall back to the same 20dp and 14dp defaults as the
            // field initialisers.
            avatarSize = typedArray.getDimension(
                R.styleable.RingAvatarContainView_avatar_size,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            ).toInt()
            avatarCount = typedArray.getInt(R.styleable.RingAvatarContainView_avatar_count, 2)
            avatarLeftMargin = typedArray.getDimension(
                R.styleable.RingAvatarContainView_avatar_leftMargin,
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    14f, Resources.getSystem().displayMetrics
                ).toInt().toFloat()
            ).toInt()
            typedArray.recycle()
        }
    }

    private fun createAvatarView(index: Int): RingAvatarView {
        val ringAvatar = RingAvatarView(context)
        val layoutParams = MarginLayoutParams(avatarSize, avatarSize)
        // Each child is offset by index times avatarLeftMargin. With 20dp avatars and a 14dp step,
        // the second starts at 14dp and covers the last 6dp of the first, and later children draw
        // on top.
        if (index != 0) {
            layoutParams.marginStart = (index * avatarLeftMargin)
        }
        ringAvatar.layoutParams = layoutParams
        ringAvatar.scaleType = ImageView.ScaleType.CENTER_CROP
        return ringAvatar
    }

    fun bindAvatars(list: List<RingAvatarModel>?) {
        // Old children are cleared first, so a null or empty list leaves the container empty. Five
        // models with avatarCount 2 show only the first two, and a count of zero or less shows
        // none.
        removeAllViews()
        if (!list.isNullOrEmpty()) {
            val size = minOf(list.size, avatarCount)
            repeat(size) { index ->
                val model = list[index]
                val ringAvatarView = createAvatarView(index)
                addView(ringAvatarView)
                HeadHelper.loadAvatarAsyncSized(
                    ringAvatarView,
                    model.avatarName,
                    model.avatarColor,
                    avatarSize,
                    true
                )
            }
        }
    }
}
