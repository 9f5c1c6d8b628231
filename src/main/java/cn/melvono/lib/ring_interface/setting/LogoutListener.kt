package cn.melvono.lib.ring_interface.setting

/**
 * Told when the user logs out.
 */
interface LogoutListener {
    fun onLogout()
}
