/*
 * Lists three message kinds, each carrying a type string equal to its constant name.
 */
package cn.syvefen.android.component.chat.business

enum class GoudanMsgType(val type: String) {
    FOLLOWED("FOLLOWED"),
    UNFOLLOW("UNFOLLOW"),
    TOPPED("TOPPED")
}
