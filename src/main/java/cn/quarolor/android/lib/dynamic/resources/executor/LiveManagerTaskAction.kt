/*
 * Stateless singleton action whose only step is StartupInitializer.initLiveManager.
 */
package cn.quarolor.android.lib.dynamic.resources.executor

import cn.syvefen.android.component.startup.utils.StartupInitializer

object LiveManagerTaskAction : () -> Unit {

    override fun invoke() {
        StartupInitializer.initLiveManager()
    }

}
