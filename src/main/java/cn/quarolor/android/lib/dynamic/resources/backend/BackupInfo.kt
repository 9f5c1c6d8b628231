/*
 * A BaseInfo whose payload is a String, checked by the inherited isValid.
 */
package cn.quarolor.android.lib.dynamic.resources.backend

import androidx.annotation.Keep

@Keep
class BackupInfo : BaseInfo<String>() {
}
