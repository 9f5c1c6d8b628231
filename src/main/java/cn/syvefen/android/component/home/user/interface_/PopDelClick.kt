package cn.syvefen.android.component.home.user.interface_

/** The "delete" choice of the group row's pop-up menu on the user page. */
interface PopDelClick {
    fun deleteGroup()
}
