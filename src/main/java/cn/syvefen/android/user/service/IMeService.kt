/*
 * Contract for reacting to the me tab's selection state, passed as a Boolean.
 */
package cn.syvefen.android.user.service

interface IMeService {
    fun onMeTabClicked(isSelected: Boolean)
}
