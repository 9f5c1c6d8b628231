/*
 * Callback that the permission placeholder views invoke after the requested permission is granted.
 */
package cn.syvefen.lib.sensetime.view.permission

interface OnPermissionGranted {
    fun onGranted()
}
