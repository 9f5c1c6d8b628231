/*
 * Lets an implementer take in a JSON string through one setter.
 */
package cn.syvefen.android.client.component.middle.platform.view.commonview

interface PostData {
    fun setPostJson(json: String)
}
