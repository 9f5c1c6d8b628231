/*
 * Pairs a possibly null HomePagePostInfo with a code and an optional message.
 */
package app.square.model

import cn.syvefen.android.square.bean.HomePagePostInfo

data class HomePagePostModel(
    val homePagePostInfo: HomePagePostInfo?,
    val code: Int,
    val message: String?
)
