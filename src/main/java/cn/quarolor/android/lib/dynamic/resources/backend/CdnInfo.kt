/*
 * Holds the list of group entries, which stays null until it is assigned.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CdnInfo {
    var groupInfos: List<CndGroupInfo>? = null

    override fun toString(): String {
        return "CdnInfo(groupInfo=$groupInfos)"
    }
}
