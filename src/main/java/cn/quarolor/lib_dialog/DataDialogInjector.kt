/*
 * Turns a list of dialog items into views inside a container by looking up an adapter for each
 * item's exact runtime class, then inflating, placing and binding it. Adapters are stored in a map
 * that the constructor fills after copying the items into a private list. For each item, the
 * adapter's checkVisible result picks the path. When it is true, the view joins a shared row
 * through addViewToTabGroup. When it is false, the view is added straight to the container with
 * its own margins. Items with no registered adapter are skipped.
 */
package cn.quarolor.lib_dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import cn.quarolor.lib_dialog.base.DialogInjector
import elements.ButtonElement
import elements.DialogItem
import elements.IconButtonElement
import elements.ImageCallbackElement
import elements.ImageElement
import elements.LeftTextElement
import elements.MessageElement
import elements.MultiTextElement
import elements.TimerElement
import elements.TitleElement
import elementview.ButtonElementAdapter
import elementview.ElementAdapter
import elementview.ImageCallbackAdapter
import elementview.ImageElementAdapter
import elementview.LeftTextAdapter
import elementview.MultiTextAdapter
import elementview.TailAdapter
import elementview.TextAdapter
import elementview.TimeButtonAdapter
import elementview.TitleAdapter
import kotlin.reflect.KClass
import dimen.DimenUtils

internal class DataDialogInjector(dataList: List<DialogItem>) : DialogInjector {

    /**
     * Keyed by exact class, because lookup uses dataItem::class. A subclass of a registered type
     * finds no adapter unless it is registered itself, and registering a class again replaces the
     * earlier adapter.
     */
    private val dataDialogInjector = HashMap<KClass<out DialogItem>, ElementAdapter<out DialogItem>>()

    /**
     * A copy, so adding to or removing from the caller's list afterwards does not change what
     * fillView renders.
     */
    private val dataItems = ArrayList<DialogItem>().apply {
        dataList.forEach {
            add(it)
        }
    }

    /**
     * Runs after the property initializers above, so the map already exists when registerRenderer
     * writes to it.
     */
    init {

        //注册渲染器
        registerRenderer(TitleElement::class, TitleAdapter())
        registerRenderer(MessageElement::class, TextAdapter())
        registerRenderer(LeftTextElement::class, LeftTextAdapter())
        registerRenderer(ImageElement::class, ImageElementAdapter())
        registerRenderer(ButtonElement::class, ButtonElementAdapter())
        registerRenderer(TimerElement::class, TimeButtonAdapter())
        registerRenderer(MultiTextElement::class, MultiTextAdapter())
        registerRenderer(IconButtonElement::class, TailAdapter())
        registerRenderer(ImageCallbackElement::class, ImageCallbackAdapter())

    }

    private fun getRenderer(dateType: KClass<out DialogItem>): ElementAdapter<out DialogItem>? {
        return dataDialogInjector[dateType]
    }

    /**
     * The shared T ties each class key to an adapter for that same type, which is what lets
     * fillView cast safely.
     */
    fun <T : DialogItem> registerRenderer(
        type: KClass<T>,
        obj: ElementAdapter<T>
    ) {
        dataDialogInjector[type] = obj
    }

    override fun fillView(viewGroup: ViewGroup) {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        for (dataItem: DialogItem in dataItems) {
            // Sound only because registerRenderer pairs each KClass<T> with an ElementAdapter<T>.
            @Suppress("UNCHECKED_CAST")
            val renderer = getRenderer(dataItem::class) as ElementAdapter<DialogItem>?
            if (renderer != null) {
                val view = renderer.inflate(layoutInflater, viewGroup, dataItem)
                // True sends the view into a row with fixed 24dp side margins. False adds it
                // directly below the previous child.
                if (renderer.checkVisible(dataItem)) {
                    //多个元素容器增加
                    addViewToTabGroup(viewGroup, view,
                        marginStartPx = DimenUtils.dp(24),
                        marginEndPx = DimenUtils.dp(24),
                        marginTopPx = DimenUtils.dp(dataItem.marginTop()),
                        marginBottomPx = DimenUtils.dp(dataItem.marginBottom()))
                }else {
                    val params =  LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    params.topMargin = DimenUtils.dp(dataItem.marginTop())
                    params.bottomMargin = DimenUtils.dp(dataItem.marginBottom())
                    // Image adapters get no side margins, so their views span the full container
                    // width.
                    if (renderer !is ImageElementAdapter && renderer !is ImageCallbackAdapter) {
                        params.leftMargin = DimenUtils.dp(24)
                        params.rightMargin = DimenUtils.dp(24)
                    }
                    viewGroup.addView(view, params)
                }
                // Binding comes after the view is added, so the adapter works on a view that
                // already has its parent and layout params.
                renderer.bind(view, dataItem)
            }
        }
    }


}
