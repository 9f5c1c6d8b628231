/*
 * Function object that passes the named avatar and gender, plus the target image view, to the
 * legacy avatar loader.
 */
package cn.syvefen.android.component.home.user.adapter

import android.widget.ImageView
import cn.syvefen.android.utils.HeadHelper

internal object NamedAvatarLoader: ((ImageView, String?, String?) -> Unit) {
    override fun invoke(imageView: ImageView, namedAvatar: String?, gender: String?) {
        HeadHelper.loadNamedAvatarLegacy(namedAvatar, gender, imageView)
    }
}
