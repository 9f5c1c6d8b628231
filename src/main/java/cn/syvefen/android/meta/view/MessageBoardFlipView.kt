/*
 * Shows message board entries one row at a time, each row an avatar and text, inside a ViewFlipper
 * that fills this frame. XML attributes set the interval and the animations at construction.
 * showItems rebuilds the rows and clearItems empties them. Lifecycle pause and resume stop and
 * restart flipping. The text color is kept in a field so existing rows and rows built later share
 * it.
 */
package cn.syvefen.android.meta.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ViewFlipper
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.quarolor.android.nawa.model.MetaMessageBoardItemMo
import cn.syvefen.android.chat.utils.ReflectEmojiManager
import cn.syvefen.android.lib.common.utils.cdn.CDNSwitchUtils
import cn.syvefen.lib.sensetime.databinding.LCmMessageBoardFlipViewBinding
import cn.syvefen.lib.utils.ext.isNotNullOrEmpty

class MessageBoardFlipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * 默认消息滚动间隔
     */
    private val defaultFlipInterval = 3000

    /**
     * 文字大小
     */
    private var itemTextSize = 12;

    /**
     * 滚动文字颜色
     */
    private var textColor = ContextCompat.getColor(context, cn.syvefen.lib.sensetime.R.color.color_s_06)

    /**
     * 消息滚动间隔
     */
    private var flipInterval = defaultFlipInterval

    /**
     * 自动滚动
     */
    private var autoStart = false

    /**
     * 进入动画
     */
    private var inAnimation: Animation? = null

    /**
     * 退出动画
     */
    private var outAnimation: Animation? = null

    /**
     * 滚动数据
     */
    private var items: List<MetaMessageBoardItemMo>? = null

    /**
     * Created on first access, which happens inside init, so attribute setup and addView act on
     * the same instance.
     */
    private val viewFlipper: ViewFlipper by lazy {
        ViewFlipper(context)
    }

    /**
     * Attributes are read only when attrs is given, and a resource id of 0 means no animation;
     * without attrs, no interval or animation is set on the flipper here.
     */
    init {
        attrs?.let {
            val array = context.obtainStyledAttributes(it, cn.syvefen.lib.sensetime.R.styleable.MessageBoardFlipView)
            flipInterval = array.getInt(cn.syvefen.lib.sensetime.R.styleable.MessageBoardFlipView_flipInterval, defaultFlipInterval)
            autoStart = array.getBoolean(cn.syvefen.lib.sensetime.R.styleable.MessageBoardFlipView_autoStart, false)
            val inAnimationId = array.getResourceId(cn.syvefen.lib.sensetime.R.styleable.MessageBoardFlipView_inAnimation, 0)
            if (inAnimationId > 0) {
                viewFlipper.setInAnimation(context, inAnimationId)
            }
            val outAnimationId = array.getResourceId(cn.syvefen.lib.sensetime.R.styleable.MessageBoardFlipView_outAnimation, 0)
            if (outAnimationId > 0) {
                viewFlipper.setOutAnimation(context, outAnimationId)
            }
            viewFlipper.setFlipInterval(flipInterval)
            array.recycle()
        }
        // The flipper fills this frame, and every row is added to the flipper rather than to this
        // view.
        addView(viewFlipper, MarginLayoutParams(MarginLayoutParams.MATCH_PARENT, MarginLayoutParams.MATCH_PARENT))
    }


    /**
     * 生成文字查看
     */
    private fun createItemView(messageBoardItemMo: MetaMessageBoardItemMo): View {
        // Inflated with attachToRoot false, so the row is added to the flipper by the caller and
        // not to this frame.
        val binding = LCmMessageBoardFlipViewBinding.inflate(LayoutInflater.from(context), this, false)
        // For example, fromAvatarName "a1" gives the CDN image domain followed by "heads/a1.png".
        val avatar = CDNSwitchUtils.getImgDomainHttp() + "heads/" + messageBoardItemMo.fromAvatarName + ".png"
        binding.ivAvatar.loadUrl(avatar)
        // Emoji parsing runs only when the content contains both '[' and ']', and uses the text
        // view's current pixel size; any other content is set unchanged.
        binding.tvContent.text = if (messageBoardItemMo.content.contains("[") && messageBoardItemMo.content.contains("]")) {
            ReflectEmojiManager.instance.buildEmojiSpannable(
                messageBoardItemMo.content, binding.tvContent.textSize.toInt(), false
            )
        } else {
            messageBoardItemMo.content
        }
        binding.tvContent.setTextColor(textColor)
        return binding.root;
    }

    /**
     * 展示消息
     */
    fun showItems(mos: List<MetaMessageBoardItemMo>) {
        // A copy is kept for hasItems. Child views are rebuilt only when the list passes
        // isNotNullOrEmpty; otherwise the old rows and the flipping state stay as they were.
        this.items = mos.toMutableList()
        mos.takeIf { it.isNotNullOrEmpty() }?.let {
            viewFlipper.removeAllViews()
            mos.forEach {
                viewFlipper.addView(createItemView(it))
            }
            // With one row, flipping stops so the row stays still. With two or more, for example
            // three rows at the 3000 ms default, each row shows for three seconds and the flipper
            // then wraps back to the first.
            viewFlipper.isAutoStart = it.size > 1
            if (it.size > 1) {
                viewFlipper.startFlipping()
            } else {
                viewFlipper.stopFlipping()
            }
        }

    }

    /**
     * 清除
     */
    fun clearItems() {
        this.items = null
        viewFlipper.stopFlipping()
        viewFlipper.removeAllViews()
    }

    /**
     * 是否有数据
     */
    fun hasItems() : Boolean {
        // A null list counts as zero items.
        return (this.items?.size ?: 0) > 0
    }

    /**
     * 设置文字颜色
     */
    fun setTextColor(color: Int) {
        this.textColor = color;
        for (i in 0 until viewFlipper.childCount) {
            // Rebinding assumes every child came from createItemView; the stored color also
            // applies to rows built later.
            LCmMessageBoardFlipViewBinding.bind(viewFlipper.getChildAt(i)).tvContent.setTextColor(color)
        }
    }

    fun setInAnimation(inAnimation: Animation) {
        this.inAnimation = inAnimation
        viewFlipper.inAnimation = inAnimation
    }

    fun setOutAnimation(outAnimation: Animation) {
        this.outAnimation = outAnimation
        viewFlipper.outAnimation = outAnimation
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun start() {
        // Restarts on resume under the same rule as showItems: at least two rows, and only if it
        // is not already flipping.
        if (viewFlipper.childCount > 1 && !viewFlipper.isFlipping) viewFlipper.startFlipping()
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun stop() {
        // The rows are kept while paused, so start can resume them.
        if (viewFlipper.isFlipping) viewFlipper.stopFlipping()
    }

}
