/*
 * Component service for guide hints: a credit tip on an ImageView, or a toast from resource or
 * text.
 */
package cn.syvefen.android.client.component.middle.platform.service

import android.widget.ImageView
import androidx.annotation.StringRes
import cn.cynevel.android.component.IComponentService

interface GuideHelperService :IComponentService {
    fun showCreditTips(view: ImageView?)
    fun showGuideToast(@StringRes resId: Int, text: String?)
}
