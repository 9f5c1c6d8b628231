/*
 * Popup window whose content is inflated on demand and slid from 8dp above its place down to rest.
 * Three lazies chain together: the animator needs the binding's root, the binding needs a layout
 * inflater, and the inflater needs the context given to the constructor. The companion accessors
 * let the separate initializer classes reach the private getters.
 */
package cn.syvefen.lib.sensetime.ui

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import cn.syvefen.lib.sensetime.databinding.LCmLayoutMetaPopBinding

/**
 * 带位移动画的弹窗
 *
 * @property context Context
 *
 */
class MetaPopWindow constructor(
    private val context: Context,
) : PopupWindow() {

    private
    val layoutInflaterLazy: Lazy<LayoutInflater> = lazy(initializer = MetaPopWindowLayoutInflater2(window = this))

    private
    val bindingLazy: Lazy<LCmLayoutMetaPopBinding> = lazy(initializer = MetaPopWindowBinding2(window = this))

    private
    /**
     * Created on first access, which also inflates the binding and makes the inflater if they do
     * not exist yet.
     */
    val translationYAnimatorLazy: Lazy<ObjectAnimator> = lazy(initializer = MetaPopWindowTranslationYAnimator2(window = this))

    override
    fun dismiss() {
        // Reading the animator here creates it, with the binding and inflater, if the window never
        // built them before.
        cancelAnimation()
        showing = false
        super@MetaPopWindow.dismiss()
    }

    private
    fun getTranslationYAnimator(): ObjectAnimator {
        return translationYAnimatorLazy.value
    }

    private
    fun getBinding(): LCmLayoutMetaPopBinding {
        return bindingLazy.value
    }

    private
    fun cancelAnimation() {
        getTranslationYAnimator().cancel()
    }

    fun getContext(): Context {
        return context
    }

    private
    fun getLayoutInflater(): LayoutInflater {
        return layoutInflaterLazy.value
    }



    companion object {

        private
        /**
         * A companion field, so this one flag is shared by every MetaPopWindow rather than kept
         * per window.
         */
        var showing: Boolean = false

        @JvmName(name = "getBindingOf")
        internal
        /**
         * Exposed to the JVM as getBindingOf; the first call inflates the layout through the lazy
         * binding.
         */
        fun getBindingOf(window: MetaPopWindow): LCmLayoutMetaPopBinding {
            val binding: LCmLayoutMetaPopBinding =
                window.getBinding()
            return binding
        }

        @JvmName(name = "getLayoutInflaterOf")
        internal
        fun getLayoutInflaterOf(window: MetaPopWindow): LayoutInflater {
            val inflater: LayoutInflater =
                window.getLayoutInflater()
            return inflater
        }
    }

}
