/*
 * Gson target for RingCommonView. Strings default to empty, lists to null and useSysPhoto to 0
 * when the JSON omits them.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview.common

import java.io.Serializable

class RingCommonViewModel : Serializable {
    var imageUrl: String? = ""
    var title: String? = ""
    var content: String? = ""
    var buttonText: String? = ""
    var flagText: String? = ""
    var jumpUrl: String? = ""
    var useSysPhoto = 0
    /**
     * If this is null or empty and useSysPhoto is 1, RingCommonView fills it with three random
     * head URLs.
     */
    var localRandomAvatar: ArrayList<String>? = null
    var users: ArrayList<String>? = null
    var statusText: String? = ""
    var skinColorNo: String? = ""
    var photoStyle: String? = ""
}
