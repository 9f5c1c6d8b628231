/*
 * Fun interface, so a Kotlin lambda can stand for deleteMembers.
 */
package cn.syvefen.android.component.interfaces

fun interface DeleteMemberCallBack {
    fun deleteMembers()
}
