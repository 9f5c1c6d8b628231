/*
 * PopupWindow subclass declaring a click callback for publish items and companion accessors used
 * by its binding and animator initializers. The listener is a fun interface, so a Kotlin lambda
 * taking a nullable PublishPopBean can stand for it.
 */
package cn.syvefen.lib.sensetime.ui

import android.view.LayoutInflater
import android.widget.PopupWindow
import cn.melvono.lib.ring_entity.square.PublishPopBean
import cn.syvefen.lib.sensetime.databinding.LCmLayoutPublishPopBinding

class PublishPopWindow : PopupWindow() {

    /**
     * 注册监听
     */
    fun interface OnPopClickListener {

        /**
         * 点击某一项
         *
         * @param bean
         */
        fun onPopClick(bean: PublishPopBean?)
    }

    companion object {

        /**
         * Java sees this as getBinding on the Companion object, per its JvmName.
         */
        @JvmName(name = "getBinding")
        internal fun getBindingOf(
            window: PublishPopWindow,
        ): LCmLayoutPublishPopBinding {
            throw NullPointerException()
        }

        /**
         * Java sees this as getLayoutInflater on the Companion object.
         */
        @JvmName(name = "getLayoutInflater")
        internal fun getLayoutInflaterOf(
            window: PublishPopWindow,
        ): LayoutInflater {
            throw NullPointerException()
        }
    }

}
