/*
 * Shows a compact notice whose intro image reacts to taps in one of two ways, chosen by a remote
 * boolean config: it opens an upgrade flow on the top activity or it shows a toast. The binding
 * inflates its layout into this view at construction. bindData only attaches the click listener,
 * so taps do nothing until it has been called. A source of "publish", set by the caller, turns
 * every tap into a no-op.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.compact

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.ToastUtils
import cn.mate.android.config.SConfiger
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.client.component.middle.platform.view.commonview.CommonView
import com.syvefen.android.client.component.middle.platform.databinding.CMidLayoutVersionCompactBinding
import java.lang.ref.WeakReference
import kotlin.jvm.JvmOverloads
import app.activity.util.ActivityGuard

class VersionCompactView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs), CommonView {
    val binding: CMidLayoutVersionCompactBinding = CMidLayoutVersionCompactBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Compared against "publish" in handleClick; both the default empty string and null let taps
     * through to the upgrade check.
     */
    var source: String? = ""


    override fun bindData(data: String?) {

        binding.ivIntro.setOnClickListener { handleClick(it) }
    }


    private fun handleClick(view: View) {
        // 非发布页：需要升级则弹升级框，否则提示版本过低
        if (source != "publish") {
            val needUpgrade = needUpgrade()
            if (needUpgrade) {
                openUpgradeDialog()
            } else {
                ToastUtils.showFormattedText("您的版本过低，升级查看完整帖子")
            }
        }
    }

    private fun needUpgrade(): Boolean {
        // Returns true when the config flag is false or unset, so the upgrade flow is the default
        // path.
        return !SConfiger.getBoolean("square_version_unblock_strategy")
    }

    private fun openUpgradeDialog() {
        val activity: Activity? = AppListenerHelper.getTopActivity()
        ActivityGuard.releaseActivity(WeakReference(activity), 1, true)
    }
}
