/*
 * Holds the server's reply to a homepage like, including whether to show a popup and the popup's
 * texts.
 */
package cn.syvefen.android.component.notice.bean

import android.text.TextUtils
import java.io.Serializable

data class LikeDataBean(
    val state: Boolean,
    val hasLikedMe: Boolean, //是否被对方赞过
    val hasNewLiked: Boolean, //是否是新的赞
    val showPop: Boolean,  //是否显示弹窗
    val mainTitle: String?,    //弹窗标题
    val subTitle: String?, //弹窗描述
    val buttonContent: String?, //按钮文字
    val jumpUrl: String? //跳转地址
) : Serializable {
    /**
     * True only when the title, subtitle and button text are all non-null and non-empty; jumpUrl
     * is not checked.
     */
    fun isDialogValid(): Boolean {
        return !TextUtils.isEmpty(mainTitle) && !TextUtils.isEmpty(subTitle)
                && !TextUtils.isEmpty(buttonContent)
    }
}
