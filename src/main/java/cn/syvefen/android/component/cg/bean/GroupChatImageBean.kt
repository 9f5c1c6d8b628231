/*
 * Parcelable wrapper around a nested list of background image URLs, where each level may be null.
 */
package cn.syvefen.android.component.cg.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class GroupChatImageBean : Parcelable {

    val data: GmBgUrlsBean? = null

    @Parcelize
    class GmBgUrlsBean : Parcelable {
        val gmBgUrlList: List<String>? = null
    }
}
