/*
 * Abstract slide-to-dismiss bottom dialog with a title bar and a content container. initViews
 * finds the title, right title, subtitle, left title and container views. Until it runs, all
 * setters do nothing because those views are still null. Each text setter hides its view when the
 * text is null or empty. On start, the window is sized once to full width and three quarters of
 * the screen height plus getMiSupplementHeight. On every dismiss, the dialog unregisters this
 * fragment from EventBusHelper.
 */
package cn.syvefen.cpnt_welnelor.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.eventbus.EventBusHelper
import cn.syvefen.android.lib.common.fragment.BottomTouchSlideDialogFragment
import cn.syvefen.cpnt_welnelor.R
import app.util2.DisplayUtils

abstract class BaseTitleDialog : BottomTouchSlideDialogFragment() {

    private var titleView: TextView? = null
    private var rightTitleView: TextView? = null
    private var subTitleView: TextView? = null
    private var leftTitleView: TextView? = null
    private var contentContainer: FrameLayout? = null

    /**
     * Subclasses put their content here. Returns null before initViews has run.
     */
    fun getContentContainer(): FrameLayout? {
        return contentContainer
    }

    protected fun getLeftTitleView(): TextView? {
        return leftTitleView
    }

    /**
     * A null or empty title hides the view instead of leaving a blank gap.
     */
    fun setTitle(title: String?) {
        titleView?.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    fun setRightTitle(title: String?) {
        rightTitleView?.apply {
            text = title
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * Replaces any earlier listener. If called before initViews, it does nothing and the listener
     * is lost.
     */
    fun setRightTitleClickListener(onClick: () -> Unit) {
        rightTitleView?.setOnClickListener { onClick.invoke() }
    }

    /**
     * An iconId of 0 leaves the existing compound drawables untouched. The padding of 4 is applied
     * in pixels, whether or not an icon is set.
     */
    fun setSubTitle(subTitle: String?, @DrawableRes iconId: Int) {
        subTitleView?.apply {
            text = subTitle
            if (iconId != 0) {
                this.setCompoundDrawablesWithIntrinsicBounds(null, null, resources.getDrawable(iconId), null)
            }
            compoundDrawablePadding = 4
            visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.c_vp_base_title_dailog
    }

    /**
     * A null view leaves every field null, so later setters have no effect.
     */
    override fun initViews(view: View?) {
        view?.let {
            contentContainer = it.findViewById(R.id.content_container)
            titleView = it.findViewById(R.id.tvTitle)
            rightTitleView = it.findViewById(R.id.tvRightTitle)
            subTitleView = it.findViewById(R.id.tvSubTitle)
            leftTitleView = it.findViewById(R.id.tvLeftTitle)
        }
    }

    override fun onDialogStart() {
        // Without a dialog there is no window to size.
        val dialog = dialog ?: return
        // config height: 3/4 of the screen height
        if (!mAlreadySetLayout && dialog.window != null && context != null && view != null) {
            // Division comes first and truncates: a 2001 px screen gives 2001/4=500, times 3 is
            // 1500, before the supplement is added.
            val dialogHeight = DisplayUtils.getScreenHeight() / 4 * 3 +
                getMiSupplementHeight(context)
            // A width of -1 is MATCH_PARENT.
            dialog.window?.setLayout(-1, dialogHeight)
            // This flag stops later starts from resizing the window again.
            mAlreadySetLayout = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismiss handling.
        EventBusHelper.unregister(this)
    }
}
