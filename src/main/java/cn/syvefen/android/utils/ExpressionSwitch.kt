/*
 * Reads the custom-expression switch from ConfigCenter, falling back to true when the key is
 * absent.
 */
package cn.syvefen.android.utils

import app.config.ConfigCenter

class ExpressionSwitch {
    companion object {
        fun isCustomEnabled(): Boolean {
            return ConfigCenter.getBoolean("expression_custom_switch", true)
        }
    }
}
