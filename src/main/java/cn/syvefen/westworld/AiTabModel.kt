/*
 * Serializable tab record whose id defaults to DEFAULT and name to empty.
 */
package cn.syvefen.westworld

import java.io.Serializable

data class AiTabModel(var tabId:String = "DEFAULT", var name: String = "") : Serializable
