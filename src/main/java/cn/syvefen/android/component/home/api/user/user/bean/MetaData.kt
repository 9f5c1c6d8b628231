/*
 * Holds two boolean flags as a Serializable value object.
 */
package cn.syvefen.android.component.home.api.user.user.bean

import java.io.Serializable

data class MetaData(val showMeta: Boolean, val validClient: Boolean) : Serializable
