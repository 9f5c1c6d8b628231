/*
 * Router-registered service that answers startup queries from static state. It reads the main tab
 * index and view flag from HeavenFragment, the stage history from SchedulerState, and the
 * fragments of a live MainActivity.
 */
package startup

import androidx.fragment.app.Fragment
import android.content.Context
import cn.melvono.lib.ring_interface.startup.IStartupService
import cn.syvefen.android.client.component.middle.platform.utils.application.AppListenerHelper
import cn.syvefen.android.component.startup.main.HeavenFragment
import cn.syvefen.android.component.startup.main.MainActivity
import cn.syvefen.android.component.startup.utils.SchedulerState
import cn.cynevel.android.component.annotation.Router

/**
 * 启动服务
 */
@Router(path = "/service/startupService")
class StartupService : IStartupService {
    override fun init(context: Context?) {
    }

    override fun getCurrentMainTab(): Int = HeavenFragment.currentTabIndex

    override fun isStageHistoryEmpty(): Boolean = SchedulerState.getStageHistory().isEmpty()

    override fun isHeavenRunning(): Boolean = HeavenFragment.isViewCreated

    /**
     * Returns a new empty list when no MainActivity is found or the found activity is not one.
     */
    override fun getMainFragments(): ArrayList<Fragment> = ((AppListenerHelper.getActivityOfClass(MainActivity::class.java) as? MainActivity)?.getFragments()) ?: ArrayList()


}
