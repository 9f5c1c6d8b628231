/*
 * Creates one provider per type string on first request and returns that same instance afterwards,
 * ignoring later contexts, until clear empties the map.
 */
package cn.syvefen.android.component.bubble.provider

import android.content.Context

class BubbleProviderCache {

    companion object{
    }
    private val providers = mutableMapOf<String, BaseBubbleProvider>()
    fun clear() = providers.clear()

    fun getProvider(context: Context, type: String): BaseBubbleProvider {
        return providers[type] ?:
        if (type == "TYPE_CUSTOM_DESC")
            CustomBubbleProvider(context).also { providers[type] = it }
        else NormalBubbleProvider(context).also { providers[type] = it }
    }
}
