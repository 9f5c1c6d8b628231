/*
 * Declares what a square page gives its items: a tag top margin, and a lifecycle owner, current
 * tab and tracker, each of which may be null.
 */
package cn.syvefen.android.component.square.main.squarepost.square

import androidx.lifecycle.LifecycleOwner

interface Square {

    /**
     * 分组标签的marginTop
     */

    val groupTagMarginTop : Int

    /**
     * 用来获取当前页面的LifecycleOwner
     */

    val lifecycleOwner: LifecycleOwner?

    /**
     * 用来获取当前页面的Tab
     */

    val tab: String?

    /**
     * 用来统计用户行为
     */

    val track: Track?

}
