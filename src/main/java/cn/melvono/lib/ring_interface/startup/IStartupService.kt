package cn.melvono.lib.ring_interface.startup

import androidx.fragment.app.Fragment
import cn.cynevel.android.component.IComponentService

/**
 * The launch component: the home screen's state and its tab fragments.
 */
interface IStartupService : IComponentService {
    fun getCurrentMainTab(): Int
    fun isStageHistoryEmpty(): Boolean
    fun isHeavenRunning(): Boolean
    fun getMainFragments(): ArrayList<Fragment>
}
