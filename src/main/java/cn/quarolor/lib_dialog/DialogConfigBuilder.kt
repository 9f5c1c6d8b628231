/*
 * Collects an ordered list of dialog elements and the close, outside-touch, dismiss and right-text
 * settings through chained calls. It then exposes them through the DialogConfig interface for a
 * dialog to read. Each add call appends one DialogItem in display order. setElementMargins acts on
 * whatever element is last when it is called, so a margin call must follow the add it targets.
 * setRightTextBtn copies the stored right-text settings straight onto a TextView it is given.
 */
package cn.quarolor.lib_dialog

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.quarolor.lib_dialog.base.ClosePos
import cn.quarolor.lib_dialog.base.DialogConfig
import cn.quarolor.lib_dialog.element.ElementLpConfig
import elements.ButtonElement
import elements.DialogItem
import elements.IconButtonElement
import elements.ImageCallbackElement
import elements.ImageElement
import elements.LeftTextElement
import elements.MessageElement
import elements.MultiTextElement
import elements.TitleElement

/**
 * 内部builder
 */
class DialogConfigBuilder : DialogConfig {
    private var isTransform: Boolean = false
    /**
     * Defaults to NULL and is returned by close(); set by both setClosePos and setCloseButton.
     */
    private var closePos: ClosePos = ClosePos.NULL
    private var closeListener: View.OnClickListener? = null
    private var closeCustomListener: ((closePos: ClosePos)->Unit)? = null
    private var canceledOnTouchOutside: Boolean = false
    private var dismissListener: (() -> Unit)? = null
    private var rightText: CharSequence? = null
    private var rightTextColor: Int? = null
    private var rightTextBackground: Int? = null
    private var rightTextClickListener: View.OnClickListener? = null

    /**
     * Becomes true once any addImage call gets a non-empty URL; nothing in this builder sets it
     * back to false.
     */
    var hasImageUrl = false

    /**
     * getData returns this list itself, not a copy, so later add calls and changes by callers
     * affect the same list.
     */
    private val elements = ArrayList<DialogItem>()

    /**
     * Full-width (non-table) button in the primary style, appended after the existing elements.
     */
    fun addPrimaryButton(text: CharSequence, onClickListener: View.OnClickListener): DialogConfigBuilder {
        elements.add(
            ButtonElement(
                isTableItem = false,
                text = text,
                style = R.style.Yes_Button_1,
                onClickListener = onClickListener
            )
        )
        return this
    }

    /**
     * isTableItem marks side-by-side buttons; setElementMargins treats a trailing run of such
     * buttons as one group.
     */
    fun addButton(
        isTableItem: Boolean,
        text: CharSequence,
        style: Int,
        onClickListener: View.OnClickListener
    ): DialogConfigBuilder {
        elements.add(ButtonElement(isTableItem, text, style, onClickListener))
        return this
    }

    fun addSecondaryButton(text: CharSequence, onClickListener: View.OnClickListener): DialogConfigBuilder {
        elements.add(
            ButtonElement(
                isTableItem = false,
                text = text,
                style = R.style.Yes_Button_2,
                onClickListener = onClickListener
            )
        )
        return this
    }

    fun setClosePos(pos: ClosePos): DialogConfigBuilder {
        this.closePos = pos
        return this
    }

    /**
     * Unlike setClosePos, this also stores the listener that closeListener() returns; passing null
     * clears any earlier listener.
     */
    fun setCloseButton(position: ClosePos, listener: View.OnClickListener?): DialogConfigBuilder {
        this.closePos = position
        this.closeListener = listener
        return this
    }

    fun addImage(sourceId: Int, sourceUrl: String?, lpConfig: ElementLpConfig?): DialogConfigBuilder {
        // A null URL is stored as an empty string, and hasImageUrl is flipped only for a non-empty
        // URL.
        elements.add(ImageElement(sourceId, sourceUrl ?: "", lpConfig))
        if (!TextUtils.isEmpty(sourceUrl)) hasImageUrl = true
        return this
    }

    fun addImageResource(sourceId: Int): DialogConfigBuilder {
        elements.add(ImageElement(sourceId))
        return this
    }

    fun addTextLine(text: CharSequence): DialogConfigBuilder {
        elements.add(MultiTextElement(text))
        return this
    }

    fun addSubtitle(text: CharSequence): DialogConfigBuilder {
        elements.add(LeftTextElement(text))
        return this
    }

    fun addTitle(text: CharSequence): DialogConfigBuilder {
        elements.add(TitleElement(text))
        return this
    }

    fun addIconButton(text: CharSequence, iconShow: Boolean, onClickListener: View.OnClickListener): DialogConfigBuilder {
        elements.add(IconButtonElement(text, iconShow, onClickListener))
        return this
    }

    fun addMessage(message: CharSequence): DialogConfigBuilder {
        elements.add(MessageElement(message))
        return this
    }

    fun addCustomImage(w: Int, h: Int, onBindImage: (ImageView) -> Unit): DialogConfigBuilder {
        elements.add(ImageCallbackElement(w, h, onBindImage))
        return this
    }

    /**
     * 设置最后一个元素的外边距，末尾相邻的并列按钮一并设置
     * @param topMargin 上边距
     * @param bottomMargin 下边距
     */
    fun setElementMargins(topMargin: Int, bottomMargin: Int): DialogConfigBuilder {
        fun DialogItem.updateMargin(top: Int, bottom: Int) {
            setMarginTop(top)
            setMarginBottom(bottom)
        }

        // With no elements there is nothing to update, so the builder is returned unchanged.
        if(elements.size > 0) {
            elements.last().apply {
                setMarginTop(topMargin)
                setMarginBottom(bottomMargin)
            }
        } else {
            return this
        }

        // 逆序遍历末尾的并列按钮设置边距
        for (i in elements.indices.reversed()) {
            val element = elements[i]
            if (element !is ButtonElement || element.isTableItem().not()) break
            element.updateMargin(topMargin, bottomMargin)
        }
        return this
    }

    fun enableTransform() : DialogConfigBuilder {
        isTransform = true
        return this
    }

    fun  enableCancelOnTouchOutside(): DialogConfigBuilder {
        canceledOnTouchOutside = true
        return this
    }

    override fun isTransform(): Boolean {
        return isTransform
    }

    override fun close(): ClosePos {
        return closePos
    }

    override fun closeListener(): View.OnClickListener? {
        return closeListener
    }

    override fun closeCustomListener(): ((closePos: ClosePos) -> Unit)? {
        return closeCustomListener
    }

    override fun isCanceledOnTouchOutside(): Boolean {
        return canceledOnTouchOutside
    }

    override fun dismissListener(): (() -> Unit)? {
        return dismissListener
    }

    override fun getData(): ArrayList<DialogItem> {
        return elements
    }

    fun hasImageUrl() = hasImageUrl

    /**
     * Only stores values; they take effect when setRightTextBtn is called with a view. Unlike most
     * setters here, it does not return the builder.
     */
    fun setRightTextConfig(text: CharSequence?, textColor: Int?, bgColor: Int?, onClickListener: View.OnClickListener?) {
        this.rightText = text
        this.rightTextBackground = bgColor
        this.rightTextColor = textColor
        this.rightTextClickListener = onClickListener
    }

    /**
     * A null view is ignored. The view is hidden when rightText is null or empty. textColor is
     * resolved as a colour resource through ContextCompat and bgColor is applied as a background
     * resource. The listener is passed through as is, so null removes any previous one.
     */
    override fun setRightTextBtn(view: TextView?) {
        view ?: return
        if(TextUtils.isEmpty(rightText)) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
        view.text = rightText
        rightTextBackground?.let { view.setBackgroundResource(it) }
        rightTextColor?.let { view.setTextColor(ContextCompat.getColor(view.context, it)) }
        view.setOnClickListener(rightTextClickListener)
    }

    fun setDismissListener(dismissListener: (() -> Unit)?) {
        this.dismissListener = dismissListener
    }

}
