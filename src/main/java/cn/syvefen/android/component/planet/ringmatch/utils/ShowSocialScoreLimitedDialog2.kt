/*
 * Same shape as the Void-typed variant but typed Unit?; invoke always returns null and only stores
 * limitConfig.
 */
package cn.syvefen.android.component.planet.ringmatch.utils

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowSocialScoreLimitedDialog2(val limitConfig: DefaultLimitedDialog) : Lambda<Unit?>(0), Function0<Unit?> {
    override fun invoke(): Unit? {
        return null
    }
}
