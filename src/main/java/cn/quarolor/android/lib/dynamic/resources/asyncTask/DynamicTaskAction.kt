/*
 * Wraps one deferred dynamic-source lookup as a no-argument function so it can sit in a task
 * queue. Invoking it builds fresh options from the stored ids and hands the consumer to the async
 * read.
 */
package cn.quarolor.android.lib.dynamic.resources.asyncTask

import androidx.core.util.Consumer

import cn.quarolor.android.lib.dynamic.resources.DynamicSourcesBean
import cn.quarolor.android.lib.dynamic.resources.RingResourcesManager

internal class DynamicTaskAction(
    private val subTypeId: String,
    private val groupId: String,
    private val sourceId: String,
    private val consumer: Consumer<DynamicSourcesBean>
) : () -> Unit {
    override fun invoke() {
        RingResourcesManager.createDynamicOptions().withSubTypeId(subTypeId).withGroupId(groupId)
            .withSourceId(sourceId).getAsync(consumer)
    }
}
