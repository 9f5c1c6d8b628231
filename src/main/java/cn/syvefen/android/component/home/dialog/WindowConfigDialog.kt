/*
 * Dialog showing a configured popup image from the WindowConfig passed in arguments. Tapping the
 * image opens its refreshToUrl through H5Router, and the close icon only dismisses. Exposure and
 * clicks are reported to ConfigurablePopupTracker under the config id.
 */
package cn.syvefen.android.component.home.dialog

import android.view.View
import android.widget.ImageView
import cn.syvefen.android.component.home.R
import cn.syvefen.lib.basic.dialog.BaseDialogFragment
import com.bumptech.glide.Glide
import com.quarolor.component.componentlib.service.user.bean.WindowConfig
import app.chat.group.H5Router

class WindowConfigDialog : BaseDialogFragment() {

    /**
     * Resolved on first access, after arguments are set; null if the key is absent.
     */
    private val configLazy: Lazy<WindowConfig?> = lazy {
        arguments?.getParcelable("window_config")
    }

    private val config: WindowConfig? by configLazy

    override fun getLayoutId(): Int {
        return R.layout.c_usr_dialog_window_config
    }

    /**
     * Tracking needs a numeric id: an id of "123" reports 123, while a null or non-numeric id
     * skips the report.
     */
    override fun initViews(view: View?) {
        // 上报曝光
        config?.id?.toLongOrNull()?.let { ConfigurablePopupTracker.trackExposure(it) }

        view?.apply {
            findViewById<ImageView>(R.id.ivClose)?.setOnClickListener {
                onCloseClick(it)
            }

            findViewById<ImageView>(R.id.ivMain)?.setOnClickListener {
                onMainClick(it)
            }
            // Loads into the same ivMain view that receives the main click.
            Glide.with(this@WindowConfigDialog)
                .load(config?.url)
                .into(findViewById(R.id.ivMain))

        }
    }

    private fun onCloseClick(it: View) {
        dismiss()
    }

    /**
     * Dismisses on every main click, even when config is null, so a tap always closes the popup.
     */
    private fun onMainClick(it: View) {
        config?.let { windowConfig ->
            H5Router.open(windowConfig.refreshToUrl, null, false)
        }

        // 上报点击统计
        config?.id?.toLongOrNull()?.let {
            ConfigurablePopupTracker.trackClick(it)
        }

        dismiss()
    }

    companion object

}
