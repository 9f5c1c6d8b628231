/*
 * Holds one recommended topic for display. Display fields have public getters and private setters,
 * while followed stays publicly writable so the adapter can flip it after a follow request. All
 * properties are declared in the body of an empty constructor, which @Parcelize does not write.
 */
package cn.syvefen.android.square.topic

import android.os.Parcelable
import cn.syvefen.android.lib.common.utils.isNotEmpty
import kotlinx.android.parcel.Parcelize

@Parcelize
class RecTopic() : Parcelable {
    var tagId: Long = 0
        private set
    var name: String? = ""
        private set
    private var followNumber: Int? = 0
    private var postNumber: Int? = 0
    private var type: Int? = 0
    var postCountStr: String? = ""
        private set
    private var seeCount: Int? = 0
    private var seeCountStr: String? = ""
    private var viewCount: Int? = 0
    var viewCountStr: String? = ""
        private set
    var labelImageUrl: String? = ""
        private set
    /**
     * Null is treated as not followed by the adapter, which toggles this after a successful follow
     * request.
     */
    var followed: Boolean? = false
    private var hotRingInfo: HotSoul? = null

    fun hasLabelImage() = labelImageUrl.isNotEmpty()
}
