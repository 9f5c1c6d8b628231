/*
 * Holds a nullable list of result strings, null by default.
 */
package cn.syvefen.android.component.chat.anotherworld

data class InspirationBean(
    var resultList: List<String>? = null
)
