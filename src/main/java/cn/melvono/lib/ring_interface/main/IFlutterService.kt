package cn.melvono.lib.ring_interface.main

import cn.cynevel.android.component.IComponentService

/**
 * The Flutter pages' component: hears of login changes and pulls the notices that depend on
 * the Flutter side's state.
 */
interface IFlutterService : IComponentService {
    fun loginStateChanged()
    fun pullNoticesByFlutterStatus()
}
