/*
 * Plain holder for one group's id, signature, version and URL, which default to 0 and empty
 * strings until they are set.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class CndGroupInfo {
    var groupId = 0
    var dataSignature: String = ""
    var dataVersion = 0
    var cdnUrl: String = ""

    override fun toString(): String {
        return "CndGroupInfo(groupId=$groupId, dataSignature='$dataSignature', dataVersion=$dataVersion, cdnUrl='$cdnUrl')"
    }
}
