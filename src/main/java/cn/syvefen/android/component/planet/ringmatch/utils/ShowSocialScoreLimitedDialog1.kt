/*
 * A zero-argument function object that keeps a DefaultLimitedDialog as limitConfig; invoke always
 * returns null.
 */
package cn.syvefen.android.component.planet.ringmatch.utils

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal class ShowSocialScoreLimitedDialog1(val limitConfig: DefaultLimitedDialog) : Lambda<Void?>(0),
    Function0<Void?> {
    override fun invoke(): Void? {
        return null
    }
}
