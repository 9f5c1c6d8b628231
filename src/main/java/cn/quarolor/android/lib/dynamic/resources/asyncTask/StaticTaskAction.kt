/*
 * Wraps one deferred static-group lookup as a no-argument function. Each invocation builds new
 * static options for clazz and groupId and passes the consumer to the async read.
 */
package cn.quarolor.android.lib.dynamic.resources.asyncTask

import androidx.core.util.Consumer

import cn.quarolor.android.lib.dynamic.resources.BaseResourcesBody
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager

internal class StaticTaskAction(

    private val clazz: Class<BaseResourcesBody>,

    private val groupId: String,

    private val consumer: Consumer<BaseResourcesBody>,

    ) : () -> Unit {

    override fun invoke() {
        RingResourcesManager.createStaticOptions(clazz).withGroupId(groupId).getAsync(consumer)
    }
}
