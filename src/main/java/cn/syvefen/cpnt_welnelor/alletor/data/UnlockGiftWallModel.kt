/*
 * Parcelable holder for a title, background image URL, award info, jump URL and share URL, so it
 * can be passed through Intents or Bundles.
 */
package cn.syvefen.cpnt_welnelor.alletor.data

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnlockGiftWallModel(
        private var title: String? = null,
        var backgroundUrl: String? = null,
        var awardInfo: GiftWallAwardInfo? = null,
        var jumpUrl: String? = null,
        var shareUrl: String? = null
) : Parcelable {

    /**
     * The only way outside code can change the private title.
     */
    fun setTitle(title: String?) {
        this.title = title

    }

}
