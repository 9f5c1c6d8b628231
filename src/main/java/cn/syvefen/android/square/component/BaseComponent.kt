/*
 * Base class for view components that wrap a ViewBinding and hold bound data of type T plus page
 * parameters. Subclasses get the root view, its hosting AppCompatActivity and an inflater, and
 * override the click, visibility and recycle hooks; bindData stores the item. showCopyPopup shows
 * a popup anchored to the root view, and tapping its content copies the post text to the
 * clipboard, logs an analytics event and shows a toast, but only on the page whose id is
 * HomePage_Main.
 */
package cn.syvefen.android.square.component

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import app.config.ConfigCenter
import app.context.AppHolder
import app.square.component.PostComponentParams
import cn.syvefen.android.lib.analyticsV2.RingAnalyticsV2
import cn.syvefen.android.square.post.CopyPopupWindow
import cn.syvefen.android.square.post.bean.Post
import cn.syvefen.android.square.utils.PostUtils
import com.syvefen.android.client.component.middle.platform.R
import app.util2.DisplayUtils
import app.util2.SystemUtils
import app.util2.TimeFormatter
import app.util2.ToastUtils

abstract class BaseComponent<VB : ViewBinding, T>(private val binding: VB) : IComponent, LifecycleObserver {
    var data: T? = null

    var extraData: PostComponentParams? = null

    var clickListener: ((View) -> Unit)? = null

    /**
     * Each read returns a new lambda that forwards to onClick2, so subclasses handle clicks by
     * overriding onClick2.
     */
    val clickAction: (View) -> Unit
        get() = { v -> onClick2(v) }

    private val root: View = binding.root

    // Clipping is switched off again on every access
    val rootView: View
        get() = root.apply {
            if (this is ViewGroup) {
                clipChildren = false
                clipToPadding = false
            }
        }
    private var popupWindow: CopyPopupWindow? = null
    /**
     * Property initialisers run in declaration order, so root must stay above this line. The cast
     * is unchecked: a binding whose context is not an AppCompatActivity throws ClassCastException
     * while the object is being built.
     */
    val activity: AppCompatActivity = rootView.context as AppCompatActivity
    val inflater: LayoutInflater = LayoutInflater.from(activity)

    open val isCopyEnabled: Boolean
        get() = false

    override fun onViewAttachedToWindow() {

    }

    override fun onViewDetachedFromWindow() {

    }

    /**
     * Formats createTime as year-month-day hour:minute:second, and subclasses may override this
     * for another format.
     */
    protected open fun formatCreateTime(post: Post): String? {
        return TimeFormatter.formatDateTime(post.createTime, "yyyy-MM-dd HH:mm:ss")
    }

    open fun onClick2(v: View) {}
    open fun onInvisible() {}

    open fun onVisible() {}

    open fun onRecycle() {}

    /**
     * Nothing is shown unless the ugc_me_post_copy config flag, which is true when unset, is on
     * and the page id is HomePage_Main. The vertical offset is -(height + 100), so a 300 px root
     * gives -400.
     */
    fun showCopyPopup(post: Post) {
        if (ConfigCenter.getBoolean("ugc_me_post_copy", true)
            && ("HomePage_Main" == extraData?.pageParams?.id())
        ) {
            val contentView: View = inflater.inflate(R.layout.copy_pop, null)
            popupWindow = CopyPopupWindow.CopyPopupBuilder(rootView.context)
                .setContentView(contentView)
                .setOutsideTouchable(true)
                .build()
                .showAsDropDown(rootView, 0, -rootView.height - 100)
            // The listener is attached after popupWindow is assigned, so onCopyClick can dismiss
            // it. Each call replaces popupWindow, so only the latest popup is dismissed here.
            contentView.setOnClickListener { v: View? -> onCopyClick(post, v) }
        }
    }

    private fun onCopyClick(post: Post, v: View?) {
        copyPostContent(post)
        popupWindow?.dismiss()
    }

    private fun copyPostContent(mPost: Post) {
        // The page id is checked again at copy time because extraData is mutable and may have
        // changed after the popup was shown.
        if ("HomePage_Main" != extraData?.pageParams?.id()) return
        // Null or empty content copies nothing and shows no toast. Inner tags are stripped before
        // the text is copied.
        if (!TextUtils.isEmpty(mPost.content)) {
            trackCopyEvent()
            SystemUtils.copyToClipboard(
                AppHolder.getContext(),
                "CopyPost",
                PostUtils.stripInnerTags(mPost.content)
            )
            ToastUtils.showFormattedText(AppHolder.getContext().getString(R.string.has_copy_suc))
        }
    }


    @JvmName("getBinding1")
    fun getBinding():VB{
        return binding
    }

    /**
     * 埋点Copy
     */
    private fun trackCopyEvent() {
        // The click event is sent with an empty parameter map.
        val map: MutableMap<String, Any> = HashMap()
        RingAnalyticsV2.getInstance().onEvent("clk", "copy_post", map)
    }

    /**
     * This changes only the left margin, converting i from dp to px. The cast assumes LinearLayout
     * parameters and throws if the root has any other kind.
     */
    fun setLeftMargin(i: Int) {
        if (rootView is ViewGroup) {
            val lp = rootView.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DisplayUtils.dpToPx(i.toFloat()).toInt()
        }
    }

    /**
     * Subclasses that override this should call super so that data keeps matching the bound item.
     */
    open fun bindData(data: T, position: Int) {
        this.data = data
    }
}
