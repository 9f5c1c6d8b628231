/*
 * Holds an enabled flag and a label that only this class can set.
 */
package cn.quarolor.android.lib.floatwindow.config

class FloatTag {

    var enabled: Boolean = false
        private set

    var label: String? = ""
        private set

}
